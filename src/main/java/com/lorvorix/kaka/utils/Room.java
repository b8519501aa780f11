package com.lorvorix.kaka.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Which vendor ROM the phone runs, from the system properties and Build.
 */
public class Room {

    /** Huawei's EMUI (also Honor phones). */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"))
                || "huawei".equals(Build.MANUFACTURER == null ? null : Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /** Meizu's Flyme. */
    public static boolean isFlyme() {
        return (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme"))
                || getProp("ro.build.display.id").toLowerCase(Locale.ROOT).contains("flyme");
    }

    /** The system property, "" when it is not set or cannot be read. */
    private static String getProp(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
