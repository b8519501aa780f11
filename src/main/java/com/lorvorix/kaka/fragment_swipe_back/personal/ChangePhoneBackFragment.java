/*
 * Confirms control of the current phone number before a new one is bound. It sends a verification
 * code to the old number, counts down before another send is allowed, and posts the typed code for
 * checking. The countdown runs on a background thread that sleeps one second per step and posts
 * each step to a main-thread Handler, which updates the send button. A reply with code 200 to the
 * check hands the returned secret and the old number to BindNewPhoneBackFragment, which replaces
 * this screen. onDestroy interrupts the thread and empties the handler queue so no late message
 * reaches the views.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.ClearEditText;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

/**
 * 检测到旧手机验证码正确就跳转到绑定新手机界面
 */
public class ChangePhoneBackFragment extends BaseBackFragment {


    @Bind(R.id.currentPhoneTxt)
    TextView currentPhoneTxt;
    @Bind(R.id.verifactionInput)
    ClearEditText verifactionInput;
    @Bind(R.id.getVerifactionBtn)
    TextView getVerifactionBtn;
    @Bind(R.id.sureBtn)
    TextView sureBtn;

    /**
     * Old number from the "old_phone" argument. It is shown on screen, used as the destination for
     * the code, and forwarded to the next screen.
     */
    String oldPhone;

    /**
     * Message what 0 shows the seconds left from arg1; what 1 shows the text in obj and makes the
     * button clickable again. Any exception while updating, such as when the views are gone, is
     * caught and dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        getVerifactionBtn.setText(msg.arg1 + "s后重发");
                        break;
                    case 1:
                        getVerifactionBtn.setText(msg.obj + "");
                        getVerifactionBtn.setClickable(true);
                        getVerifactionBtn.setEnabled(true);
                        break;
                }
            } catch (Exception e) {
            }
        }

    };


    public static ChangePhoneBackFragment newInstance(Bundle bundle) {
        ChangePhoneBackFragment fragment = new ChangePhoneBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);

        setTitle("变更手机号");

        oldPhone = getArguments().getString("old_phone");

        currentPhoneTxt.setText(oldPhone);
    }

    @Override
    public void initListener() {
        verifactionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only when the trimmed text is exactly four
                // characters. For example, " 1234 " enables it, while "123" or "12345" does not.
                if (!BaseCommon.empty(s.toString()) && s.toString().trim().length() == 4) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed here too, matching the length check above.
                changePhoneVerify(verifactionInput.getText().toString().trim(), true);
            }
        });
        getVerifactionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYzm();
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_change_phone;
    }


    private void changePhoneVerify(String yzm, final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);

        params.addFormDataPart("yzm", yzm);

        HttpRequest.post("https://api.shop.example/api/v1/user_mobile/verify", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // The server's "bind_mobile_secret" is passed on under the key
                // "bind_phone_secret". startWithPop removes this screen, so going back does not
                // return to it. Other codes leave the screen as it is.
                if (200 == jsonObject.getInteger("code")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bind_phone_secret", jsonObject.getString("bind_mobile_secret"));
                    bundle.putString("old_phone", oldPhone);
                    startWithPop(BindNewPhoneBackFragment.newInstance(bundle));
                }
            }
        });
    }

    private void getYzm() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);

        params.addFormDataPart("type", 8);
        params.addFormDataPart("mobile", oldPhone);  //手机号
        HttpRequest.post("https://api.shop.example/api/v1/send_yzm", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                // Only a 200 reply starts the countdown; otherwise the button is re-enabled with a
                // retry label.
                if (200 == jsonObject.getInteger("code")) {
                    countDown();
                } else {
                    getVerifactionBtn.setEnabled(true);
                    getVerifactionBtn.setText("点击重试");
                }
            }
        });
    }

    /**
     * Kept so onDestroy can interrupt a countdown still in progress. A second countDown call
     * replaces the reference with a new thread.
     */
    private Thread countDownThread;

    private void countDown() {
        // The button stays disabled for the whole countdown; only the what 1 message or a failed
        // send turns it back on.
        getVerifactionBtn.setEnabled(false);
        countDownThread = new Thread(new Runnable() {
            // The count starts at 59 and each message follows a one-second sleep. The button
            // therefore shows 59 after one second and 1 after 59 seconds, and the retry message is
            // sent straight after the loop.
            int i = 59;

            @Override
            public void run() {
                try {
                    while (i > 0) {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 0;
                        message.arg1 = i;
                        handler.sendMessage(message);
                        i--;
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "点击重试";
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        countDownThread.start();

    }

    @Override
    public void onDestroy() {
        // Interrupting wakes the sleeping thread so it stops counting. Clearing the handler with
        // null removes every pending message before the fragment goes away.
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
