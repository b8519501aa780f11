/*
 * Binds a new mobile number to the account. The old number and a secret come from the arguments;
 * the user requests a 4-character code for a valid number, and the number, code and secret are
 * posted, closing the screen on success. Two text watchers keep the send and confirm buttons
 * enabled only for a number that BaseCommon.isMobile accepts, and confirm also needs a 4-character
 * code. counting keeps the send button off during a 59-second countdown, which runs on its own
 * thread and sends ticks to handler for the button text. onDestroy interrupts that thread and
 * drops pending messages.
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
import com.lorvorix.kaka.event.PersonalDataChangeEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.ClearEditText;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class BindNewPhoneBackFragment extends BaseBackFragment {

    @Bind(R.id.phoneInput)
    ClearEditText phoneInput;
    @Bind(R.id.verifactionInput)
    ClearEditText verifactionInput;
    @Bind(R.id.getVerifactionBtn)
    TextView getVerifactionBtn;
    @Bind(R.id.sureBtn)
    TextView sureBtn;

    String bind_phone_secret;
    String old_phone;
    /**
     * Set to true when countDown starts and back to false when handler receives message 1; both
     * watchers read it before enabling the send button.
     */
    private boolean counting;

    public static BindNewPhoneBackFragment newInstance(Bundle bundle) {
        BindNewPhoneBackFragment fragment = new BindNewPhoneBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void initView(View view) {

        initToolbarNav(view);
        setTitle("绑定新手机");

        Bundle bundle = getArguments();
        // The secret is sent with the bind request, and old_phone is compared with the typed
        // number on confirm.
        bind_phone_secret = bundle.getString("bind_phone_secret");
        old_phone = bundle.getString("old_phone");
    }

    @Override
    public void initListener() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For a valid number the send button follows counting, so it stays off during a
                // countdown. An invalid number turns off both buttons.
                if (BaseCommon.isMobile(s.toString().trim())) {
                    getVerifactionBtn.setEnabled(!counting);
                } else {
                    getVerifactionBtn.setEnabled(false);
                    sureBtn.setEnabled(false);
                }

                // A 4-character code that is already typed, plus a valid number, turns confirm
                // back on, for example after the number is corrected while the code field holds
                // 5678.
                if (!BaseCommon.empty(verifactionInput.getText().toString()) && verifactionInput
                        .getText().toString().trim().length() == 4 && BaseCommon.isMobile(s.toString
                        ().trim())) {
                    sureBtn.setEnabled(true);
                    getVerifactionBtn.setEnabled(!counting);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifactionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm needs a valid number and a trimmed code of exactly 4 characters;
                // anything else turns it off.
                if (BaseCommon.isMobile(phoneInput.getText().toString().trim()) && !BaseCommon
                        .empty
                                (s.toString().trim()) && s.toString().trim().length() == 4) {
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
                // A trimmed number equal to the old one only shows a tip and sends no request.
                if (old_phone.equals(phoneInput.getText().toString().trim())) {
                    BaseCommon.tip(_mActivity, "小城主,该手机号已被绑定过了");
                } else {
                    bindNewPhone(phoneInput.getText().toString().trim(), verifactionInput.getText
                            ().toString().trim(), true);
                }
            }
        });
        getVerifactionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYzm(phoneInput.getText().toString().trim());
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_bind_new_phone;
    }

    private void bindNewPhone(String phone, String yzm, boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("yzm", yzm);
        params.addFormDataPart("new_mobile", phone);
        params.addFormDataPart("bind_mobile_secret", bind_phone_secret);

        HttpRequest.post("https://api.app.example/api/v1/user_mobile/verify", params, new MyJsonHttpRequestCallback(_mActivity,
                isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // On code 200 the fragment posts PersonalDataChangeEvent with 0 and pops back; any
                // other code keeps the screen open.
                if (200 == jsonObject.getInteger("code")) {
                    EventBus.getDefault().post(new PersonalDataChangeEvent(0));
                    pop();
                }
            }
        });
    }


    private void getYzm(final String phone) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("type", 9);
        params.addFormDataPart("mobile", phone);

        HttpRequest.post("https://api.app.example/api/v1/send_yzm", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Success starts the countdown. Any other code turns the button back on with retry
                // text so the user can ask again.
                if (200 == jsonObject.getInteger("code")) {
                    countDown();
                } else {
                    getVerifactionBtn.setEnabled(true);
                    getVerifactionBtn.setText("点击重试");
                }
            }
        });
    }

    private Thread countDownThread;

    private void countDown() {
        counting = true;
        getVerifactionBtn.setEnabled(false);
        countDownThread = new Thread(new Runnable() {
            // Each pass sleeps one second and then sends the current value, so the label shows 59
            // down to 1 over about 59 seconds before message 1 resets the button.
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

    /**
     * Message 0 shows the remaining seconds on the button; message 1 sets the retry text, clears
     * counting and turns the button back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        getVerifactionBtn.setText(msg.arg1 + "s" + "后重发");
                        break;
                    case 1:
                        getVerifactionBtn.setText(msg.obj + "");
                        // Clearing counting lets the phone watcher enable the send button again.
                        counting = false;
                        getVerifactionBtn.setClickable(true);
                        getVerifactionBtn.setEnabled(true);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {

            }
        }
    };

    @Override
    public void onDestroy() {
        // Interrupting the thread stops new ticks, and removing queued messages keeps any tick
        // already sent from changing the button after destroy.
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
