/*
 * Shows a version-update prompt in a full-screen transparent dialog, with title and message text,
 * and passes taps on the ignore area, cancel and confirm to one IClickCallback. Each constructor
 * stores the text and then calls init(), which finds the views once, so the setters work any time
 * after construction. isForceUpdata can switch the dialog into a mode where it cannot be cancelled
 * and the cancel button is hidden. In that mode Back needs two presses within INTERVAL
 * milliseconds, and then the device home screen opens.
 */
package com.lorvorix.kaka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;

import indi.shengl.util.BaseCommon;

public class CheckVersionDialog extends Dialog implements View.OnClickListener {
    public static final int INTERVAL = 2000;// 再次点击的时间间隔
    private String mTitle;// 标题
    private String mContent;// 内容
    /**
     * Set only through isForceUpdata(boolean). onBackPressed reads it to choose between normal
     * dismissal and the double-press exit.
     */
    private boolean isForceUpdata = false;// 是否强制升级
    private TextView ht_content;
    private TextView ht_title;
    private RelativeLayout rl_neglect;
    private ImageView iv_neglect;
    private Button cancel;
    private Button confim;
    private IClickCallback iClickCallback;
    /**
     * Time in milliseconds of the last Back press that showed the hint. It starts at 0, so the
     * first press in forced mode always shows the hint.
     */
    private long mExitTime;
    Context mContext;

    /**
     * Works only after init() has found the confirm button, which every constructor ensures.
     */
    public void setConfirmButtonText(String message) {
        confim.setText(message);
    }

    public CheckVersionDialog(Context context, String content) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        this.mContent = content;
        init();
    }

    public CheckVersionDialog(Context context, String content, String title) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        this.mContent = content;
        this.mTitle = title;
        init();
    }


    public CheckVersionDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        init();
    }

    /**
     * Text from a constructor is applied only when BaseCommon.empty reports it non-empty;
     * otherwise the views stay as inflated.
     */
    private void init() {
        setContentView(R.layout.dialog_check_version);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        ht_title = (TextView) findViewById(R.id.tv_message_title);
        ht_content = (TextView) findViewById(R.id.tv_message_content);
        rl_neglect = (RelativeLayout) findViewById(R.id.rl_neglect);
        iv_neglect = (ImageView) findViewById(R.id.iv_neglect);
        cancel = (Button) findViewById(R.id.btn_cancel);
        confim = (Button) findViewById(R.id.btn_confim);
        rl_neglect.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confim.setOnClickListener(this);
        if (!BaseCommon.empty(mContent)) {
            setMsg(mContent);
        }
        if (!BaseCommon.empty(mTitle)) {
            setTitle(mTitle);
        }


    }

    public void setMsg(String content) {
        this.mContent = content;
        ht_content.setText(mContent);
    }

    public void setTitle(String title) {
        this.mTitle = title;
        ht_title.setText(mTitle);
    }

    public void setCancelBackgound(int id) {
        cancel.setBackgroundResource(id);
    }

    public void setConfimBackgound(int id) {
        confim.setBackgroundResource(id);
    }

    public void setNeglectBackgound(boolean isNegleacted) {

    }

    public void setClickCallback(IClickCallback iClickCallback) {
        this.iClickCallback = iClickCallback;
    }

    /**
     * Chooses the callback method by view id, so setClickCallback must be called before any of
     * these views is tapped. The dialog is not dismissed here, so the callback has to close it if
     * needed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_neglect:
                iClickCallback.onNeglect();
                break;
            case R.id.btn_cancel:
                iClickCallback.onCancel();
                break;
            case R.id.btn_confim:
                iClickCallback.onConfirm();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The isShowing() guard means repeated dismiss calls do nothing after the first, for
        // example when both a callback and the caller dismiss.
        if (isShowing()) super.dismiss();
    }

    /**
     * true blocks Back-key and outside-touch cancelling, hides the cancel button with GONE so it
     * takes no layout space, and sends Back to exit(). false restores all three.
     */
    public void isForceUpdata(boolean isForce) {
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
        this.isForceUpdata = isForce;
        if (isForceUpdata) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isForceUpdata) {
            exit();
        } else super.onBackPressed();
    }

    protected void exit() {
        // Example with INTERVAL 2000: a press at t=10000 shows the hint and stores 10000. A second
        // press at t=11500 gives 1500, which is not above 2000, so backHome runs. A second press
        // at t=12500 gives 2500, so it only shows the hint again and stores the new time.
        if (System.currentTimeMillis() - mExitTime > INTERVAL) {
            BaseCommon.tip(mContext, "再按一次  退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            backHome();
        }
    }

    /**
     * Opens the home screen without finishing any activity, so the app only goes to the
     * background. FLAG_ACTIVITY_NEW_TASK is set because mContext need not be an Activity.
     */
    public void backHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(intent);
    }

    /**
     * The caller implements this. Each method matches one of the three clickable views wired in
     * init().
     */
    public interface IClickCallback {
        public void onConfirm();

        public void onCancel();

        public void onNeglect();
    }


}
