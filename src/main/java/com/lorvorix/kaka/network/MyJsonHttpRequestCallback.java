package com.lorvorix.kaka.network;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.event.AccountNotUseEvent;
import com.lorvorix.kaka.event.LoginNeedEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;

import indi.shengl.dialog.FlippingLoadingDialog;
import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every request callback in the app. The reply is {code, message, data}; callers branch on
 * code themselves, this class only does what is common to all of them:
 * - isShow: a loading dialog is shown from onStart until onFinish;
 * - code 401 (not logged in, or the token is no longer valid) posts LoginNeedEvenBus, which opens
 *   the login page, unless one is open already; code 403 (account suspended) posts
 *   AccountNotUseEvent;
 * - isTip: for any other code than 200 the server's message is shown as a toast.
 * Failures (onFailure) are left to the callers.
 */
public class MyJsonHttpRequestCallback extends JsonHttpRequestCallback {

    private static final int CODE_SUCCESS = 200;
    private static final int CODE_NEED_LOGIN = 401;
    private static final int CODE_ACCOUNT_NOT_USE = 403;

    private Activity activity;
    private boolean isShow;
    private boolean isTip;
    private FlippingLoadingDialog loadingDialog;

    /** No loading dialog, no toast. */
    public MyJsonHttpRequestCallback(Activity activity) {
        this(activity, false, false);
    }

    /** No toast: these callers show the message themselves. */
    public MyJsonHttpRequestCallback(Activity activity, boolean isShow) {
        this(activity, isShow, false);
    }

    public MyJsonHttpRequestCallback(Activity activity, boolean isShow, boolean isTip) {
        this.activity = activity;
        this.isShow = isShow;
        this.isTip = isTip;
    }

    /**
     * tag names the list the request belongs to (its URL); nothing reads it back. These callers
     * show no message of their own, so the server's message is toasted for codes other than 200.
     */
    public MyJsonHttpRequestCallback(Activity activity, boolean isShow, String tag) {
        this(activity, isShow, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShow && activity != null && !activity.isFinishing()) {
            loadingDialog = new FlippingLoadingDialog(activity);
            loadingDialog.show();
        }
    }

    @Override
    protected void onSuccess(Headers headers, JSONObject jsonObject) {
        super.onSuccess(headers, jsonObject);
        Integer code = jsonObject == null ? null : jsonObject.getInteger("code");
        if (code == null || code == CODE_SUCCESS) {
            return;
        }
        if (code == CODE_NEED_LOGIN) {
            if (!loginShowing()) {
                EventBus.getDefault().post(new LoginNeedEvenBus());
            }
        } else if (code == CODE_ACCOUNT_NOT_USE) {
            EventBus.getDefault().post(new AccountNotUseEvent());
        } else if (isTip && activity != null) {
            BaseCommon.tip(activity, jsonObject.getString("message"));
        }
    }

    /** A page that found the user logged out may have opened the login page already: one at a time. */
    private boolean loginShowing() {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LoginFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing() && !activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
