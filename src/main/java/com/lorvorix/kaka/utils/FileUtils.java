package com.lorvorix.kaka.utils;

import com.lorvorix.kaka.activity.MyApplication;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * A new empty file in the app's temp folder (MyApplication.FILE_PATH_TEMP), the folder the
     * downloaded apk is moved to, so a renameTo from one to the other stays on one file system.
     */
    public static File createTempFile(String prefix, String suffix) throws IOException {
        File dir = new File(MyApplication.FILE_PATH_TEMP);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // File.createTempFile wants a prefix of three characters or more; the app passes "IS".
        return File.createTempFile(prefix + "-", suffix, dir);
    }
}
