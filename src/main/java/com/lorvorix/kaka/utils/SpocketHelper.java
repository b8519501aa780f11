package com.lorvorix.kaka.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer (ACTION_VIEW with the apk MIME type).
 */
public class SpocketHelper {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * From Android 7 on the file is shared through the FileProvider with the authority
     * "<package>.fileprovider" (declared in the manifest); before that as a file:// uri.
     */
    public static void openApk(File file, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        install(uri, context);
    }

    /** A file:// uri is passed on as its file, so it gets the same treatment as openApk(File). */
    public static void openApk(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            openApk(new File(uri.getPath()), context);
        } else {
            install(uri, context);
        }
    }

    private static void install(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
