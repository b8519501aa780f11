/*
 * Base activity whose HTTP tasks are filed under a per-instance key and whose immersive bar is
 * released on destroy. Subclasses call initImmersionBar when they want the styled bars. onDestroy
 * then removes every task filed under the key, and destroys the bar if it was created.
 */
package com.lorvorix.kaka.activity;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.gyf.barlibrary.ImmersionBar;

import indi.shengl.http.MyHttpCycleContext;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the activities that host the fragment stack; HTTP tasks are grouped under its key.
 */
public class BaseActivity extends SupportActivity implements MyHttpCycleContext {

    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    protected ImmersionBar mImmersionBar;

    /**
     * 初始化沉浸栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.0f);
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        // Null when initImmersionBar was never called.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
