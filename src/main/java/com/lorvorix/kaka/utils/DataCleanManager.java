package com.lorvorix.kaka.utils;

import android.content.Context;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches: the internal cache folder (which holds Fresco's image
 * disk cache) and, when mounted, the external one.
 */
public class DataCleanManager {

    /** The size of both cache folders, e.g. "0 KB", "12.5 KB", "3.27 MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /** Empties both cache folders and Fresco's in-memory and disk caches. */
    public static void clearAllCache(Context context) {
        Fresco.getImagePipeline().clearCaches();
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0 KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
    }
}
