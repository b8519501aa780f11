package indi.shengl.util;

import android.content.Context;

public class SystemUtil {

    /**
     * dp to px for the screen density, rounded to the nearest pixel. DisplayUtil.dip2px uses this
     * one too.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
