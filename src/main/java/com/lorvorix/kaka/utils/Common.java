package com.lorvorix.kaka.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvorix.kaka.activity.ViewPagerActivity;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Image loading with Fresco and a few device checks. The show* helpers accept an empty or null url
 * (the view then shows its placeholder) and play animated pictures.
 */
public class Common {

    /** A picture decoded at most as wide as the screen (covers, pictures in lists). */
    public static void showPic(SimpleDraweeView view, String url) {
        int size = DisplayUtil.getScreenWidthPx(view.getContext());
        show(view, url, new ResizeOptions(size, size), null);
    }

    /** A small picture, decoded at most a quarter of the screen wide (rows of several covers). */
    public static void showPicLittle(SimpleDraweeView view, String url) {
        int size = Math.max(1, DisplayUtil.getScreenWidthPx(view.getContext()) / 4);
        show(view, url, new ResizeOptions(size, size), null);
    }

    /** The picture at its original size, rendered progressively while it loads. */
    public static void showOrginPic(SimpleDraweeView view, String url) {
        show(view, url, null, null);
    }

    /**
     * A picture whose height follows its own proportions: once loaded, the view's aspect ratio is
     * set to the picture's, so a view of fixed width shows it whole. Decoded at most screen-wide.
     */
    public static void showThumb(final SimpleDraweeView view, String url, Context context) {
        int size = DisplayUtil.getScreenWidthPx(context);
        show(view, url, new ResizeOptions(size, size), new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo != null && imageInfo.getHeight() > 0) {
                    view.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                }
            }
        });
    }

    private static void show(SimpleDraweeView view, String url, ResizeOptions resizeOptions,
                             BaseControllerListener<ImageInfo> listener) {
        if (BaseCommon.empty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        } else {
            builder.setProgressiveRenderingEnabled(true);
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }

    /**
     * The installed map apps, by the codes MapPopWindow and BaseCommon.openMap use: 1 Gaode, 2
     * Baidu, 3 Google Maps, in that order; empty when there is none.
     */
    public static ArrayList<Integer> hasMap(Context context) {
        ArrayList<Integer> mapList = new ArrayList<>();
        if (BaseCommon.isAvilible(context, "com.autonavi.minimap")) {
            mapList.add(1);
        }
        if (BaseCommon.isAvilible(context, "com.baidu.BaiduMap")) {
            mapList.add(2);
        }
        if (BaseCommon.isAvilible(context, "com.google.android.apps.maps")) {
            mapList.add(3);
        }
        return mapList;
    }

    /** Whether a service with this class name is running (it must belong to this app). */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the picture through Fresco (from its caches when it is there) and sends it to the
     * handler as a Message whose obj is a Bitmap (a copy the receiver owns). Nothing is sent when
     * loading fails or is cancelled.
     */
    public static void getFrescoCacheBitmap(final Handler handler, Uri uri, Context context) {
        FrescoBitmapCallback<Bitmap> callback = new FrescoBitmapCallback<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap bitmap) {
                handler.sendMessage(handler.obtainMessage(0, bitmap));
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
            }

            @Override
            public void onCancel(Uri uri) {
            }
        };
        loadBitmap(uri, context, callback);
    }

    private static void loadBitmap(final Uri uri, Context context, final FrescoBitmapCallback<Bitmap> callback) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline's bitmap is released when this returns, so a copy is handed on.
                if (bitmap == null) {
                    callback.onFailure(uri, null);
                    return;
                }
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                callback.onSuccess(uri, bitmap.copy(config, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onFailure(uri, dataSource.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onCancel(uri);
            }
        }, CallerThreadExecutor.getInstance());
    }

    /** The bitmap as JPEG bytes of at most maxKb kilobytes; see BaseCommon.bmpToByteArray. */
    public static byte[] bmpToByteArray(Bitmap bmp, int maxKb) {
        return BaseCommon.bmpToByteArray(bmp, maxKb);
    }

    /** Shows one picture full screen in the picture viewer. */
    public static void LookImage(Activity activity, String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        ViewPagerActivity.startViewPagerActivity(activity, urls, 0);
    }
}
