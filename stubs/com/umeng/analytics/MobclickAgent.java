/* Plain stand-in for the Umeng analytics service (not rebuilt; not served by any registry): written from this app's calls. */
package com.umeng.analytics;

import android.content.Context;

/** No analytics here: every call does nothing. */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
