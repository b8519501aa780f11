package indi.shengl.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the pages: emptiness checks, toasts, installed-app checks, map
 * navigation, bitmap compression, storage paths.
 */
public class BaseCommon {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Anything that is neither a letter nor a Chinese character. */
    private static final Pattern EX_CHAR = Pattern.compile("[^a-zA-Z\\u4e00-\\u9fa5]");

    /**
     * True for null, "" (a CharSequence of length 0), the number 0, an empty collection, map
     * (fastjson JSONObject and JSONArray included) or array. Any other object, a view included, is
     * not empty.
     */
    public static boolean empty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Number) {
            return ((Number) obj).doubleValue() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        return false;
    }

    /** A short toast; nothing is shown for an empty message. */
    public static void tip(Context context, String msg) {
        tip(context, msg, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void tip(Context context, String msg, int duration) {
        if (context == null || empty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAvilible(context, "com.tencent.mm");
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A distance in metres as text: "850m" below one kilometre, "1.2km" from there on. Text that is
     * not a number is returned as it is, null as "".
     */
    public static String showDistance(String distance) {
        if (empty(distance)) {
            return "";
        }
        double metres;
        try {
            metres = Double.parseDouble(distance);
        } catch (NumberFormatException e) {
            return distance;
        }
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }

    /**
     * Starts driving navigation to lng/lat (GCJ-02, as the server sends them) in the map app
     * chosen in MapPopWindow: 1 Gaode (Amap), 2 Baidu, 3 Google Maps.
     */
    public static void openMap(Context context, String lng, String lat, int mapIndex) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (mapIndex) {
            case 1:
                intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                        + "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                break;
            case 2:
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                        + "|name:终点&coord_type=gcj02&mode=driving&src=" + context.getPackageName()));
                intent.setPackage("com.baidu.BaiduMap");
                break;
            case 3:
                intent.setData(Uri.parse("google.navigation:q=" + lat + "," + lng));
                intent.setPackage("com.google.android.apps.maps");
                break;
            default:
                return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            tip(context, "无法打开地图");
        }
    }

    /** The bitmap as PNG bytes; recycle frees the bitmap afterwards. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * The bitmap as JPEG bytes of at most maxKb kilobytes (WeChat limits share thumbnails): the
     * quality is lowered first, then the picture is scaled down. The bitmap itself is kept.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int maxKb) {
        int maxBytes = maxKb * 1024;
        Bitmap current = bmp;
        byte[] bytes;
        while (true) {
            int quality = 100;
            bytes = compressJpeg(current, quality);
            while (bytes.length > maxBytes && quality > 10) {
                quality -= 10;
                bytes = compressJpeg(current, quality);
            }
            if (bytes.length <= maxBytes || current.getWidth() <= 1 || current.getHeight() <= 1) {
                break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() * 7 / 10),
                    Math.max(1, current.getHeight() * 7 / 10), true);
            if (current != bmp) {
                current.recycle();
            }
            current = scaled;
        }
        if (current != bmp) {
            current.recycle();
        }
        return bytes;
    }

    private static byte[] compressJpeg(Bitmap bmp, int quality) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        return output.toByteArray();
    }

    /** Whether location is switched on (GPS or network). */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * Drops repeated entries, keeping the last copy of each, so a query searched again counts as
     * the newest one. Returns a new list.
     */
    public static List<String> removeDuplicate(List<String> list) {
        List<String> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!result.contains(list.get(i))) {
                result.add(0, list.get(i));
            }
        }
        return result;
    }

    /**
     * The largest power-of-two sample size that keeps the decoded picture at least reqWidth x
     * reqHeight (options holds the bounds from an inJustDecodeBounds pass).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static boolean isSDcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's folder on external storage, ending with a separator. */
    public static String getSDFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kaka" + File.separator;
    }

    /** The app's private files folder, ending with a separator. */
    public static String getAppPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /** Whether the phone runs Xiaomi's MIUI. */
    public static boolean isMIUI(Context context) {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Splits a number of seconds into days, hours (0-23), minutes and seconds (0-59). */
    public static DiscountTimeBean getdiscountTime(long seconds) {
        DiscountTimeBean bean = new DiscountTimeBean();
        bean.setHavadDay(String.valueOf(seconds / 86400));
        bean.setHavaHour(String.valueOf(seconds % 86400 / 3600));
        bean.setHavaMin(String.valueOf(seconds % 3600 / 60));
        bean.setHavaSecond(String.valueOf(seconds % 60));
        return bean;
    }

    /** True when the text holds any character that is neither a letter nor a Chinese character. */
    public static boolean compileExChar(String text) {
        return text != null && EX_CHAR.matcher(text).find();
    }
}
