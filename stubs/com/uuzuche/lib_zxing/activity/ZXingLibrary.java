/* Plain stand-in for the lib_zxing QR scanner (a camera device, not rebuilt; not served by any registry): written from this app's calls. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** Nothing to set up without a camera. */
    public static void initDisplayOpinion(Context context) {
    }
}
