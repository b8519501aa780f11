package com.lorvorix.kaka.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * String lists kept in the preference file "share_data": a list under key is stored as
 * key + "_size" and one entry per key + "_" + index.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored list as a new ArrayList; empty when nothing is stored. */
    public static List<String> getStrListValue(Context context, String key) {
        SharedPreferences sp = getSp(context);
        int size = sp.getInt(key + "_size", 0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(sp.getString(key + "_" + i, ""));
        }
        return list;
    }

    /** Replaces the stored list. */
    public static void putStrListValue(Context context, String key, List<String> list) {
        SharedPreferences sp = getSp(context);
        int oldSize = sp.getInt(key + "_size", 0);
        SharedPreferences.Editor editor = sp.edit();
        for (int i = list.size(); i < oldSize; i++) {
            editor.remove(key + "_" + i);
        }
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.apply();
    }

    public static void removeStrList(Context context, String key) {
        SharedPreferences sp = getSp(context);
        int size = sp.getInt(key + "_size", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key + "_size");
        for (int i = 0; i < size; i++) {
            editor.remove(key + "_" + i);
        }
        editor.apply();
    }
}
