/*
 * Runs a login screen that signs in with a phone number and SMS code, or with WeChat, and animates
 * a header image. Two text watchers enable the buttons, and both read the shared timer field,
 * which is non-null only while the 60-second resend countdown runs. A code login saves the token
 * and uid in userManage and then fetches the baby list. An empty list opens the add-baby screen;
 * otherwise LoginHavaBabyEvent is posted and the fragment pops. A WeChat login starts
 * WXEntryActivity, and the auth code comes back through EventBus (registered in onCreate,
 * unregistered in onDestroy) to onWeiXinLogin, which makes two requests and then opens the bind
 * screen.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.bean.BabyInfoBean;
import com.lorvorix.kaka.bean.LoginBean;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.event.WeiXinLoginEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.share.WeixinShare;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.TestView;
import com.lorvorix.kaka.wxapi.WXEntryActivity;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment：登录界面
 */
public class LoginFragment extends BaseBackFragment {
    @Bind(R.id.phoneInput)
    ClearEditText phoneInput;
    @Bind(R.id.verifactionInput)
    ClearEditText verifactionInput;
    @Bind(R.id.getVerifactionBtn)
    TextView getVerifactionBtn;
    @Bind(R.id.sureBtn)
    TextView sureBtn;
    @Bind(R.id.textXieyi)
    TextView textXieyi;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.textWeiXin)
    TextView textWeiXin;
    @Bind(R.id.llBotoom)
    LinearLayout llBotoom;
    @Bind(R.id.testView)
    TestView testView;
    @Bind(R.id.headImage)
    ImageView headImage;
    @Bind(R.id.fl_head)
    FrameLayout flHead;
    @Bind(R.id.ll_head_default)
    LinearLayout llDefault;

    /**
     * Created in initListener and fed every touch on headImage, so it must exist before the first
     * touch.
     */
    private GestureDetectorCompat mDetector;
    /**
     * Shared by all flings: built on the first startAnimator call, while later calls only change
     * its values so its listeners are added once.
     */
    ValueAnimator animator;
    /**
     * The header's params, edited in place by the fling animation; their starting topMargin is
     * kept as marginHead.
     */
    FrameLayout.LayoutParams flparams;
    /**
     * Params of the default head layout, which moves with the header using lastTop as its base
     * offset.
     */
    FrameLayout.LayoutParams llParams;
    LinearLayout.LayoutParams headParams;
    /**
     * Header top margin when closed; a margin of 0 means open.
     */
    private int marginHead;
    /**
     * Flipped at the end of each fling animation, so it tracks the last finished slide; onFling
     * reads it to choose a direction.
     */
    private boolean isOpenHead = false;
    private int lastHight;
    private int lastTop;
    private LoginBean loginBean;
    /**
     * Decoded in creatBitmap and recycled in onDestroy.
     */
    Bitmap backBitmap;
    /**
     * Starting top margin of the entrance animation, read from the layout before anything changes
     * it.
     */
    int headImageTop;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    /**
     * Each starting margin is read before enterAnimator runs, because the animations write into
     * these same params objects.
     */
    @Override
    public void initView(View view) {
        textXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        creatBitmap();
        flparams = (FrameLayout.LayoutParams) flHead.getLayoutParams();
        marginHead = flparams.topMargin;
        llParams = (FrameLayout.LayoutParams) llDefault.getLayoutParams();
        lastTop = llParams.topMargin;
        headParams = (LinearLayout.LayoutParams) headImage.getLayoutParams();
        headImageTop = headParams.topMargin;
        enterAnimator();
    }

    //头像入场动画
    private void enterAnimator() {
        // A local animator, separate from the fling animator field; for example a top margin of
        // 120 slides the image up to 0 over one second.
        ValueAnimator animator = ValueAnimator.ofInt(headImageTop, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The shared params object is changed and set again so the view lays itself out at
                // the new margin.
                headParams.topMargin = (Integer) animation.getAnimatedValue();
                headImage.setLayoutParams(headParams);
            }
        });
        animator.start();
    }

    //创建自定义View的图片背景
    private void creatBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills options with the image size without loading pixels, and that
        // size goes to calculateInSampleSize with a 1000 by 1000 target.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.login_background, options);
        // Must be reset, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = BaseCommon.calculateInSampleSize(options, 1000, 1000);
        backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.login_background, options);
        testView.setoriginalImage(backBitmap);
    }

    @Override
    public void initListener() {
        mDetector = new GestureDetectorCompat(_mActivity, new MyGestureListener());
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters after trimming enable the code button unless a countdown
                // is running. Any other length disables both buttons.
                if (s.toString().trim().length() == 11) {
                    getVerifactionBtn.setEnabled(timer == null);
                } else {
                    getVerifactionBtn.setEnabled(false);
                    sureBtn.setEnabled(false);
                }
                // Covers the user who typed the code first: once the number reaches 11 characters,
                // the sure button turns on at once.
                if (!BaseCommon.empty(verifactionInput.getText().toString()) && s.toString().trim().length() == 11) {
                    sureBtn.setEnabled(true);
                    getVerifactionBtn.setEnabled(timer == null);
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
                // Both checks trim, so a code of only spaces keeps the sure button disabled.
                if (phoneInput.getText().toString().trim().length() == 11 && !BaseCommon.empty(s.toString().trim())) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        llBotoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信授权，结果由 WXEntryActivity 以 WeiXinLoginEvenBus 送回
                if (!BaseCommon.isWeixinAvilible(_mActivity)) {
                    BaseCommon.tip(_mActivity, "本机未安装微信");
                    return;
                }
                Intent intent = new Intent(_mActivity, WXEntryActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });

        getVerifactionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifaction();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed values are sent, matching the trimmed lengths checked by the watchers.
                login(phoneInput.getText().toString().trim(), verifactionInput.getText().toString().trim());
            }
        });

        // The detector sees every touch. Returning true keeps the gesture on the image, which is
        // not clickable, so the moves that make a fling still arrive.
        headImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_login;
    }

    /**
     * Only flings are handled; the other gestures keep the default behaviour.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String DEBUG_TAG = "Gestures";

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            // A downward fling (positive velocityY) opens a closed header, and an upward one
            // closes an open header. A fling the wrong way for the current state does nothing, yet
            // is still consumed.
            if (velocityY > 0 && !isOpenHead) {
                startAnimator(marginHead, 0);
            } else if (velocityY < 0 && isOpenHead) {
                startAnimator(0, marginHead);
            }
            return true;
        }
    }

    /**
     * Slides the header and the default head layout together over 100 ms. On the first call it
     * builds the shared animator and its listeners; later calls only reset its start and end
     * values.
     */
    public void startAnimator(int start, int end) {
        if (animator == null) {
            animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(100);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    flparams.topMargin = (Integer) animation.getAnimatedValue();
                    flHead.setLayoutParams(flparams);
                    // Keeps the default layout's offset from the header; with marginHead 200 and
                    // lastTop 50, a value of 0 gives -150 and a value of 200 gives 50.
                    llParams.topMargin = (Integer) animation.getAnimatedValue() - marginHead + lastTop;
                    llDefault.setLayoutParams(llParams);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Toggles rather than checking the end value, so each finished run counts as
                    // one change of state.
                    if (isOpenHead) {
                        isOpenHead = false;
                    } else {
                        isOpenHead = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            animator.setIntValues(start, end);
        }
        animator.start();
    }

    private void getVerifaction() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("type", 1);
        // The phone number is trimmed here as in the watchers.
        params.addFormDataPart("mobile", phoneInput.getText().toString().trim());
        HttpRequest.post("https://api.app.example/api/v1/send_yzm", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Only code 200 starts the countdown, which also disables the button; on any other
                // code the server message is shown and the button stays enabled.
                if (200 == response.getInteger("code")) {
                    countDown();
                } else {
                    BaseCommon.tip(_mActivity, response.getString("message"));
                }
            }
        });
    }

    /**
     * 60 秒后才能重新获取验证码
     */
    private void countDown() {
        getVerifactionBtn.setEnabled(false);
        // 60000 ms counted down in 1000 ms ticks; at 59000 ms left the label reads 59s后重发.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerifactionBtn.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                // Cleared before the button is enabled, so the watchers also treat a resend as
                // allowed again.
                timer = null;
                getVerifactionBtn.setText("点击重试");
                getVerifactionBtn.setEnabled(true);
            }
        }.start();
    }

    /**
     * Null means no countdown is running; it is set in countDown, cleared in onFinish and
     * cancelled in onDestroy.
     */
    CountDownTimer timer;

    /**
     * 微信授权码换取用户信息，再去绑定手机号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinLogin(WeiXinLoginEvenBus event) {
        // First request trades the auth code for an access token and openid. Because of
        // ThreadMode.MAIN, this handler runs on the main thread.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("appid", WeixinShare.APP_ID);
        params.addFormDataPart("secret", WeixinShare.AppSecret);
        params.addFormDataPart("code", event.getCode());
        params.addFormDataPart("grant_type", "authorization_code");
        HttpRequest.get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, JSONObject token) {
                super.onSuccess(headers, token);
                // A response with no openid counts as a failed login, and nothing more is
                // requested.
                if (BaseCommon.empty(token.getString("openid"))) {
                    BaseCommon.tip(_mActivity, "微信登录失败");
                    return;
                }
                // Held in a final local so the nested callback can save it after the second
                // request.
                final String openid = token.getString("openid");
                MyRequestParams infoParams = new MyRequestParams(_mActivity, LoginFragment.this);
                infoParams.addFormDataPart("access_token", token.getString("access_token"));
                infoParams.addFormDataPart("openid", openid);
                // Second request reads the WeChat profile with the token and openid from the first
                // response.
                HttpRequest.get("https://api.weixin.qq.com/sns/userinfo", infoParams, new JsonHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Headers headers, JSONObject info) {
                        super.onSuccess(headers, info);
                        // The profile is cached before the openid is set on userInfo, and both are
                        // in place before the bind screen opens.
                        userManage.setUserInfoCache(info, 1);
                        userManage.userInfo.setOpenid(openid);
                        // Replaces this fragment, so going back from the bind screen skips the
                        // login screen.
                        startWithPop(LoginBindWxBackFragment.newInstance());
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                BaseCommon.tip(_mActivity, "微信登录失败");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so the WeChat result is still received while
        // WXEntryActivity is in front.
        EventBus.getDefault().register(this);
    }

    //登录逻辑
    private void login(String mobile, String yzm) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("yzm", yzm);
        HttpRequest.post("https://api.app.example/api/v1/login", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 continues. Any other code shows the server's message.
                if (200 == jsonObject.getInteger("code")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The response is turned back into a JSON string so Gson can map it onto
                    // LoginBean.
                    loginBean = new Gson().fromJson(jsonObject.toJSONString(), LoginBean.class);
                    userManage.userInfo.setToken(loginBean.getData().getApi_token());//将返回的自定义token保存在UserInfo对象里
                    userManage.userInfo.setUid(String.valueOf(loginBean.getData().getUser_id()));//保存uid
                    userManage.userInfo.setLogin(true);//设置已经处于登录状态
                    userManage.userInfo.setNeed_baby_info(loginBean.getData().getNeed_baby_info());//设置是否需要填写宝宝
                    // User info is saved before getBabyInfo starts.
                    userManage.saveUserInfo();//保存用户信息
                    // Passes false where the other requests pass true as the callback's second
                    // argument.
                    getBabyInfo(false);
                } else {
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    //判断是否添加宝宝，已添加宝宝列表则直接登录，没有宝宝则跳去添加界面
    private void getBabyInfo(final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // isShow is passed as the callback's second argument.
        HttpRequest.get("https://api.app.example/api/v1/babies", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    BabyInfoBean bean = JSONObject.parseObject(jsonObject.toJSONString(), BabyInfoBean.class);
                    List<BabyBean> babyBeanList = new ArrayList<>();
                    // Each returned entry is copied field by field into a new BabyBean list, which
                    // replaces the stored list.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        BabyBean babyBean = new BabyBean();
                        babyBean.setName(bean.getData().get(i).getName());
                        babyBean.setId(bean.getData().get(i).getId());
                        babyBean.setBirthday(bean.getData().get(i).getBirthday());
                        babyBean.setMonths(bean.getData().get(i).getMonths());
                        babyBean.setSex(bean.getData().get(i).getSex());
                        babyBeanList.add(babyBean);
                    }
                    userManage.userInfo.setBabyInfoBean(babyBeanList);
                    // Set to true even when the server returns an empty list.
                    userManage.userInfo.setBabyInfo(true);
                    userManage.saveUserInfo();
                    // An empty list opens the add-baby screen with page_from 0 in place of this
                    // one. A non-empty list posts LoginHavaBabyEvent and pops back to the previous
                    // screen. A code other than 200 leaves the screen unchanged.
                    if (bean.getData().size() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_from", 0);
                        startWithPop(AddBabyInfoBackFragment.newInstance(bundle));
                    } else {
                        EventBus.getDefault().post(new LoginHavaBabyEvent());
                        pop();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further onTick and onFinish calls on the button. Recycling
        // frees the decoded background's pixel memory, and setting the field to null prevents a
        // second recycle.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (backBitmap != null) {
            backBitmap.recycle();
            backBitmap = null;
        }
    }
}
