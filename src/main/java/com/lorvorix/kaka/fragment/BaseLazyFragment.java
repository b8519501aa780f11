/*
 * Lighter base fragment that leaves view creation to subclasses and runs initLazyView at most once
 * per instance. It runs once curView has been assigned and the fragment has been reported visible
 * through setUserVisibleHint. The check is repeated from onActivityCreated and from every
 * visibility change, so whichever of the two comes last triggers it. Toolbar title, HTTP task key,
 * empty-view and back-to-exit helpers mirror the fuller base class, except that exit sends the
 * user home instead of killing the process.
 */
package com.lorvorix.kaka.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.userInfo.UserManage;

import indi.shengl.http.MyHttpCycleContext;
import indi.shengl.util.BaseCommon;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseLazyFragment extends SupportFragment implements MyHttpCycleContext {

    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + this.hashCode();
    public View mRootView;
    public Toolbar toolbar;
    TextView tv_toolbar_title;
    /**
     * Subclasses must assign this before onActivityCreated or before a visibility change,
     * otherwise initLazyView is never called.
     */
    public View curView = null;
    protected LinearLayout ll_no_data;

    /**
     * 初始化ToolBar 标题栏
     *
     * @param view
     */
    protected void initToolbarNav(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
    }

    protected void setTitle(String str){
        if(tv_toolbar_title!=null){
            tv_toolbar_title.setText(str);
        }
    }



    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    /** 配置对象 */
    public UserManage userManage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 初始化一些数据
        userManage = UserManage.getUserManage(_mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this instance's key.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
    }


    protected void initNoData(View view,int resId) {
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_no_data.setVisibility(View.GONE);
        TextView tv_no_data_tip = view.findViewById(R.id.tv_no_data_tip);
        tv_no_data_tip.setText(resId);
    }

    /**
     *  用于初始化视图懒加载
     */
    Boolean isLoad=false;
    /**
     * First chance to load, after the subclass has built its view. It succeeds only if the
     * visibility hint was already true.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLoad();
    }


    boolean isVisibleToUser;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        isLoad();
    }

    private void isLoad(){
        // Uses non-short-circuit & on booleans, which gives the same result as &&. For example, a
        // true hint arriving while curView is null does nothing. onActivityCreated with curView
        // set then loads, and later hint changes see isLoad true and skip.
        if(curView!=null&isVisibleToUser&!isLoad){
            isLoad=true;
            initLazyView();
        }
    }

    /**
     * 用于初始化界面，保证curView已经被处理了
     */
    protected abstract void initLazyView();


    private long mExitTime;
    protected void exit() {
        // Unlike the fuller base class, the second press within 2000 ms only moves the task to the
        // background and leaves the process running.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            BaseCommon.tip(_mActivity, "再按一次  退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            backHome();
        }
    }

    public void backHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        _mActivity.startActivity(home);
    }

    /**
     * 连续按两次返回键就退出
     */
    public static final int INTERVAL = 2000;
}
