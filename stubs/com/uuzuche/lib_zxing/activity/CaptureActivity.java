/* Plain stand-in for the lib_zxing QR scanner (a camera device, not rebuilt; not served by any registry): written from this app's calls. */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** The scanner screen without a camera: it says so and returns RESULT_CANCELED when left. */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("scanner not available here");
        setContentView(text);
    }
}
