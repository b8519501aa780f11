/*
 * Each conversion reads density or scaledDensity from the context's display metrics; dip2px defers
 * to SystemUtil, while the others divide or multiply and then round.
 */
package com.lorvorix.kaka.utils;

import android.content.Context;

import indi.shengl.util.SystemUtil;

/**
 * Conversions between px, dp and sp for the screen the context belongs to.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return SystemUtil.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results: 45 px at density 2.0 gives
        // 22.5, which becomes 23.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also follows the user's font-size setting, so sp results change with it.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
