/*
 * Links a phone number to a user whose name, openid and avatar are already in userManage. The
 * phone and code fields enable the send and confirm buttons. A successful code request starts a
 * 59-second countdown on a background thread, which reports back through handler. Confirming posts
 * a login request with the phone, code and stored profile, saves the returned token and ids, and
 * then loads the baby list. The fragment then either replaces itself with the add-baby page or
 * returns to MainFragment. The counting flag, countDownThread and handler are shared between the
 * watchers, the network callbacks and onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.bean.BabyInfoBean;
import com.lorvorix.kaka.bean.LoginBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.WaitingBar;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class LoginBindWxBackFragment extends BaseBackFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.iv_right)
    Button ivRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.headImage)
    SimpleDraweeView headImage;
    @Bind(R.id.textUserName)
    TextView textUserName;
    @Bind(R.id.textTip)
    TextView textTip;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.phoneInput)
    ClearEditText phoneInput;
    @Bind(R.id.verifactionInput)
    ClearEditText verifactionInput;
    @Bind(R.id.getVerifactionBtn)
    TextView getVerifactionBtn;
    @Bind(R.id.sureTxt)
    TextView sureBtn;
    @Bind(R.id.wating)
    WaitingBar wating;
    @Bind(R.id.sureFl)
    FrameLayout sureFl;
    @Bind(R.id.textXieyi)
    TextView textXieyi;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.ll_xieyi)
    LinearLayout ll_xieyi;

    /**
     * Receives countdown messages from countDownThread. what 0 shows the seconds left, taken from
     * arg1. what 1 ends the countdown and restores the button text from obj. Any exception from
     * the view updates is caught and dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0: {
                        getVerifactionBtn.setText(msg.arg1 + "s后重发");
                    }
                    break;
                    case 1: {
                        // Clearing the flag here, not on the worker thread, keeps it in step with
                        // the view state that the phone watcher reads.
                        counting = false;
                        getVerifactionBtn.setText(msg.obj + "");
                        getVerifactionBtn.setClickable(true);
                        getVerifactionBtn.setEnabled(true);
                    }
                    break;
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Set only by a successful login response and then read for its data block.
     */
    private LoginBean loginBean;

    /**
     * True from countDown until the what 1 message arrives. While it is true, the phone watcher
     * keeps the send button disabled even when the number has a valid length.
     */
    private boolean counting;

    public static LoginBindWxBackFragment newInstance() {
        LoginBindWxBackFragment fragment = new LoginBindWxBackFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("手机验证");
        // Sets the underline flag on the agreement text's Paint, replacing any flags it had
        // before.
        textXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        setData();
    }

    /**
     * Requires userManage.userInfo to already hold a name and a face URL; login sends the same
     * values again.
     */
    private void setData() {
        textUserName.setText(userManage.userInfo.getName());
        Common.showPic(headImage, userManage.userInfo.getFaceUrl());
    }

    @Override
    public void initListener() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Length is counted in characters after trimming, not digits. For example, eleven
                // digits followed by a space trims to 11 and passes. Any other length disables
                // both buttons.
                if (charSequence.toString().trim().length() == 11) {
                    //可以获取验证码
                    getVerifactionBtn.setEnabled(!counting);
                } else {
                    getVerifactionBtn.setEnabled(false);
                    //不能登录
                    sureBtn.setEnabled(false);
                    sureFl.setBackgroundResource(R.drawable.radiou_alpha_button);
                }
                // This is the only way a phone edit can enable confirm: the code field must be
                // non-empty and the phone must trim to 11 characters. Otherwise confirm stays as
                // the else branch above left it.
                if (!BaseCommon.empty(verifactionInput.getText().toString()) && charSequence.toString().trim().length() == 11) {
                    sureBtn.setEnabled(true);
                    sureFl.setBackgroundResource(R.drawable.loading_radiou_shape);
                    getVerifactionBtn.setEnabled(!counting);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        verifactionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirrors the phone watcher's check, but from the code field's side. Here the code
                // text is trimmed before the emptiness test.
                if (phoneInput.getText().toString().trim().length() == 11 && !BaseCommon.empty(charSequence.toString().trim())) {
                    //可以登录
                    sureBtn.setEnabled(true);
                    sureFl.setBackgroundResource(R.drawable.loading_radiou_shape);
                } else {
                    sureBtn.setEnabled(false);
                    sureFl.setBackgroundResource(R.drawable.radiou_alpha_button);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getVerifactionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed number, so it matches what the length check measured.
                getYzm(phoneInput.getText().toString().trim());
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before the request goes out, so repeated taps cannot send
                // several logins; onFinish turns it back on.
                wating.setVisibility(View.VISIBLE);
                sureBtn.setText("正在开启");
                sureBtn.setEnabled(false);
                login(phoneInput.getText().toString().trim(), verifactionInput.getText().toString().trim());
            }
        });
        ll_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载协议
                EventBus.getDefault().post(new CommonEvenBus("WEB", "https://api.service.example/user_agreement", "用户协议"));
            }
        });
    }

    /**
     * Posts the number with type 1. A code of 200 starts the countdown. Any other code shows the
     * server's message and re-enables the button with retry text, so the user can ask again.
     */
    private void getYzm(String phoneNumber) {
        MyRequestParams myRequestParams = new MyRequestParams(_mActivity, this);
        myRequestParams.addFormDataPart("type", 1);
        myRequestParams.addFormDataPart("mobile", phoneNumber);
        HttpRequest.post("https://api.service.example/api/v1/send_yzm", myRequestParams, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                if (200 == response.getInteger("code")) {
                    countDown();
                } else {
                    BaseCommon.tip(_mActivity, response.getString("message"));
                    getVerifactionBtn.setEnabled(true);
                    getVerifactionBtn.setText("点击重试");
                }
            }
        });
    }

    /**
     * Kept so that onDestroy can interrupt the countdown.
     */
    private Thread countDownThread;

    /**
     * counting is set and the button disabled before the thread starts, so the phone watcher
     * cannot re-enable it during the first second.
     */
    private void countDown() {
        counting = true;
        getVerifactionBtn.setEnabled(false);
        countDownThread = new Thread(new Runnable() {
            // The count lives in the Runnable and goes from 59 down to 1. The first message, after
            // one second, shows 59 and the last, after about 59 seconds, shows 1. The what 1
            // message follows straight after.
            int i = 59;

            @Override
            public void run() {
                try {
                    while (i > 0) {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                        i--;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "点击重试";
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        countDownThread.start();
    }

    /**
     * Sends the phone and code together with the nickname, openid and avatar URL from userInfo. On
     * code 200 it copies the token, the user id as a string, the login flag and need_baby_info
     * into userInfo and saves it. It then sets the push alias before asking for the baby list. A
     * non-200 response changes nothing here.
     */
    private void login(String phoneNumber, String yzm) {
        MyRequestParams myRequestParams = new MyRequestParams(_mActivity, this);
        myRequestParams.addFormDataPart("mobile", phoneNumber);
        myRequestParams.addFormDataPart("yzm", yzm);
        myRequestParams.addFormDataPart("nickname", userManage.userInfo.getName());
        myRequestParams.addFormDataPart("openid", userManage.userInfo.getOpenid());
        myRequestParams.addFormDataPart("head_image", userManage.userInfo.getFaceUrl());
        HttpRequest.post("https://api.service.example/api/v1/login", myRequestParams, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                if (200 == response.getInteger("code")) {
                    loginBean = JSONObject.parseObject(response.toJSONString(), LoginBean.class);
                    userManage.userInfo.setToken(loginBean.getData().getApi_token());
                    userManage.userInfo.setUid(loginBean.getData().getUser_id() + "");
                    userManage.userInfo.setLogin(true);
                    userManage.userInfo.setNeed_baby_info(loginBean.getData().getNeed_baby_info());
                    userManage.saveUserInfo();
                    MyApplication.setAlias(loginBean.getData().getPush_id());//设置推送id信息
                    //请求宝宝信息
                    getBabyInfo(false);
                }
            }

            @Override
            public void onFinish() {
                // Restores the confirm button and hides the waiting bar once the request ends. The
                // try block drops errors that arise if the views are already gone.
                super.onFinish();
                try {
                    sureBtn.setEnabled(true);
                    wating.setVisibility(View.GONE);
                    sureBtn.setText("开启城堡");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * isShow is passed straight to the callback; login passes false. The server's baby entries are
     * copied field by field into new BabyBean objects. For example, two entries give a list of
     * two, and babyInfo is then marked true and saved. An empty list opens the add-baby page with
     * page_from 0, in place of this fragment. Otherwise the code posts LoginHavaBabyEvent and pops
     * back to MainFragment, keeping MainFragment itself.
     */
    private void getBabyInfo(boolean isShow) {
        MyRequestParams myRequestParams = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.service.example/api/v1/babies", myRequestParams, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                if (200 == response.getInteger("code")) {
                    BabyInfoBean babyInfoBean = JSONObject.parseObject(response.toJSONString(), BabyInfoBean.class);
                    List<BabyBean> babyBeanList = new ArrayList<>();
                    for (int i = 0; i < babyInfoBean.getData().size(); i++) {
                        BabyBean babyBean = new BabyBean();
                        babyBean.setName(babyInfoBean.getData().get(i).getName());
                        babyBean.setId(babyInfoBean.getData().get(i).getId());
                        babyBean.setBirthday(babyInfoBean.getData().get(i).getBirthday());
                        babyBean.setMonths(babyInfoBean.getData().get(i).getMonths());
                        babyBean.setSex(babyInfoBean.getData().get(i).getSex());
                        babyBeanList.add(babyBean);
                    }
                    userManage.userInfo.setBabyInfoBean(babyBeanList);
                    userManage.userInfo.setBabyInfo(true);
                    userManage.saveUserInfo();
                    //如果宝宝信息是空，就添加宝宝信息
                    if (babyInfoBean.getData().size() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_from", 0);
                        startWithPop(AddBabyInfoBackFragment.newInstance(bundle));
                    } else {
                        //清空登录的fragment，回到主页面
                        EventBus.getDefault().post(new LoginHavaBabyEvent());
                        popTo(MainFragment.class, false);
                    }
                }
            }

            // Only delegates to the base callback, so a failed fetch leaves the user on this page.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_login_bind;
    }

    /**
     * Interrupting wakes the sleeping thread so it exits. Removing every pending message then
     * stops queued countdown updates from reaching views after destruction.
     */
    @Override
    public void onDestroy() {
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
