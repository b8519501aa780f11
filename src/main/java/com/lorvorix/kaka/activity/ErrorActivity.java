/*
 * Shows a fixed apology screen after an unexpected failure, using the shared dialog layout as the
 * whole activity content. Only the confirm button stays visible, and pressing it ends the app's
 * process instead of returning to an earlier screen.
 */
package com.lorvorix.kaka.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvorix.kaka.R;

/**
 * 错误页面
 */
public class ErrorActivity extends Activity {
    private TextView tv_message_title;
    private TextView tv_message_content;
    private Button btn_cancel;
    private Button btn_confim;
    private Context mcontext;
    private String des;
    private String title;
    private String leftText;

    private String rightTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout
                .comm_dialog_layout);
        tv_message_title = (TextView) findViewById(R.id.tv_message_title);
        tv_message_content = (TextView) findViewById(R.id.tv_message_content);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confim = (Button) findViewById(R.id.btn_confim);
        // The cancel button from the shared layout is hidden, so confirm is the only way to leave.
        btn_cancel.setVisibility(View.GONE);
        tv_message_title.setText("很抱歉");
        tv_message_content.setText("小城主,程序发生了未知错误,我们已经记录错误并会在第一时间修复。对你造成的不便敬请谅解\n你可以重启应用继续使用");
        btn_confim.setText("拜拜");
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The process is killed rather than the activity being finished, so the app has to
                // be started fresh, as the message text asks.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
    }
}
