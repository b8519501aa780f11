/* Plain stand-in for the JPush push service (not rebuilt; not served by any registry): written from this app's calls. */
package cn.jpush.android.api;

import android.content.Context;

/** No push service here: every call does nothing. */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
