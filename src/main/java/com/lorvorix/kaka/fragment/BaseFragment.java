/*
 * Base screen for the app's fragments that owns view creation, pull-to-refresh wiring, status-bar
 * styling, HTTP task cleanup, analytics page tracking and a double-press exit. onCreateView
 * inflates the layout from setLayout() once and binds ButterKnife fields, then runs the two
 * initView hooks. onViewCreated offsets the title and status-bar views and sets mIsImmersion.
 * ImmersionBar is set up in onLazyLoad only once visibility has also been reported through
 * setUserVisibleHint or onSupportVisible. onDestroy cancels the requests registered under
 * HTTP_TASK_KEY, unbinds views and releases the ImmersionBar.
 */
package com.lorvorix.kaka.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.userInfo.UserManage;
import com.lorvorix.kaka.view.RefreshLinearLayout;
import com.umeng.analytics.MobclickAgent;

import indi.shengl.http.MyHttpCycleContext;
import indi.shengl.util.BaseCommon;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements MyHttpCycleContext {

    /**
     * The key is made unique per instance through hashCode. getHttpTaskKey hands it to the HTTP
     * layer, and onDestroy removes every task registered under it.
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + this.hashCode();
    protected View mRootView;
    public Toolbar toolbar;
    TextView tv_toolbar_title;

    /** 下拉刷新 上级整个框架 */
    SuperSwipeRefreshLayout SwipeRefreshLayout;

    /** 下拉动画管理 */
    public RefreshLinearLayout RefreshLinearLayout;

    /** 标记Fragment已经初始化完毕 */
    protected boolean mIsPrepare;

    /** 标记Fragment是否已经执行过 findViewById 操作 */
    protected boolean mIsImmersion;

    /** 标记当前 Fragment 是否可见 */
    protected boolean mIsVisible;

    /**
     * 初始化ToolBar 标题栏
     *
     * @param view
     */
    protected void initToolbarNav(View view) {
        // Call this before setTitle, otherwise tv_toolbar_title stays null and setTitle silently
        // does nothing.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
    }

    protected LinearLayout ll_no_data;

    /*
     * ================== 下拉刷新 ======================
     */

    /**
     * 生成 一个头部View
     *
     */
    private View creatHeadView() {
        // The header is inflated without a parent. Its refresh view is kept in the
        // RefreshLinearLayout field so the pull callbacks and setRefreshComplete can drive its
        // animation.
        View mHeadView = View.inflate(_mActivity, R.layout.refresh_layout, null);
        RefreshLinearLayout = mHeadView.findViewById(R.id.refresh);
        return mHeadView;
    }

    /**
     * 初始化 布局
     *
     * @param mSwipeRefreshLayout 上级View
     */
    @SuppressLint("InflateParams")
    public void initRefresh(SuperSwipeRefreshLayout mSwipeRefreshLayout) {
        // setRefreshComplete dereferences this field without a null check, so initRefresh must
        // have run before refreshing is ended.
        this.SwipeRefreshLayout = mSwipeRefreshLayout;

        mSwipeRefreshLayout.setHeaderView(creatHeadView());
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // The listener is not null-checked, so setOnRefreshListener must be called before
                // the user can pull.
                listener.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The animation starts only when the pull passes the point that enables a refresh.
                // It is stopped only by setRefreshComplete.
                if (enable) {
                    RefreshLinearLayout.startAnimator();
                }
            }
        });
    }

    public void setRefreshComplete() {

        SwipeRefreshLayout.setRefreshing(false);
        if (RefreshLinearLayout != null) {
            RefreshLinearLayout.stopAnimator();
        }
    }

    public void setOnRefreshListener(RefreshListener mlistener) {
        listener = mlistener;
    }

    public interface RefreshListener {
        // 实现刷新
        void onRefresh();
    }

    RefreshListener listener;

    /**
     * Runs after the three-argument initView, so ButterKnife-bound fields are already set.
     */
    public abstract void initView(View view);

    /*
     * 布局界面
     */
    public abstract int setLayout();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化一些数据
        if (mRootView == null) {
            // The view is built only on the first call. Later calls, for example when the fragment
            // returns from the back stack, reuse mRootView without rebinding or rerunning either
            // initView.
            mRootView = inflater.inflate(setLayout(), null);
            ButterKnife.bind(this, mRootView);
            // The three-argument hook runs first, then the abstract one.
            initView(mRootView, inflater, container);
            initView(mRootView);
        }

        return mRootView;
    }

    /** 初始化一些属性 */
    public void initView(View mRootView, LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setTitleBar() defaults to the toolbar ID. Either lookup may find nothing, and that
        // ImmersionBar step is then skipped.
        if (view != null) {
            // 需要修改子类这个判定方法
            View needOffsetView = view.findViewById(setTitleBar());
            if (needOffsetView != null) {
                ImmersionBar.setTitleBar(_mActivity, needOffsetView);
            }
            View statusBarView = view.findViewById(setStatusBarView());
            if (statusBarView != null) {
                ImmersionBar.setStatusBarView(_mActivity, statusBarView);
            }
            // mIsImmersion is the view-side gate checked by onLazyLoad. The call below styles the
            // bar only if visibility was already reported.
            mIsPrepare = true;
            mIsImmersion = true;
            //这里调用onLazyLoad不能保证是可见的，如果可见，最后会加载一次，如果不可见，就等onVisible加载
            onLazyLoad();
        }
        // Clears the background of the whole activity window, not only this fragment's view.
        _mActivity.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both flags are set here in case the hint arrives before onViewCreated. onLazyLoad still
        // waits for mIsImmersion.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            mIsPrepare = true;//防止没有走onViewCreate就走了onVisible
            onVisible();
        } else {
            mIsVisible = false;
        }
    }

    /**
     * 滑动到可见的时候，在此处等同于可见才懒加载
     */
    protected void onVisible() {
        onLazyLoad();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // MyApplication.isFirstPage is a static flag shared by all fragments. Only while it is
        // false does this mark the fragment visible and try styling. It is then set to true
        // regardless, so later calls skip the branch unless other code resets it.
        if (!MyApplication.isFirstPage) {
            mIsVisible = true;
            onLazyLoad(); 
        }
            MyApplication.isFirstPage = true;
    }

    private void onLazyLoad() {
        //第一次必须在可见之后才会有值
        if (mIsVisible && mIsImmersion) {
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
    }


    /**
     * 初始化沉浸栏
     */
    protected void initImmersionBar() {
        // Subclasses override textColorBlack() to get a dark status-bar font. The instance is kept
        // so onDestroy can destroy it.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(textColorBlack(), 0.0f);
        mImmersionBar.navigationBarWithKitkatEnable(false)
                .init();
    }

    protected ImmersionBar mImmersionBar;
    public boolean textColorBlack() {
        return false;
    }
    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled.
     *
     */
    private boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 当使用ImmersionBar时，可知根据ID选择该view是否加与状态栏一样的高度 与
     */
    protected int setTitleBar() {
        // Subclasses return another view ID to choose which view gets the status-bar offset.
        return R.id.toolbar;
    }
    protected int setStatusBarView() {
        return 0;
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Listeners are registered only after the enter animation ends, not during view creation.
        initListener();
    }

    /**注册事件*/
    public abstract void initListener();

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
        // userManage is available from attach onward, fetched with the activity that
        // super.onAttach makes available.
        super.onAttach(context);
        // 初始化一些数据
        userManage = UserManage.getUserManage(_mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        ButterKnife.unbind(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * * 连续按两次返回键就退出   用于退出程序
     */
    private long mExitTime;

    protected void initNoData(View view,int resId) {
        // The layout must contain both ll_no_data and tv_no_data_tip. The empty view starts hidden
        // and its tip comes from the string resource resId.
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_no_data.setVisibility(View.GONE);
        TextView tv_no_data_tip = view.findViewById(R.id.tv_no_data_tip);
        tv_no_data_tip.setText(resId);
    }

    protected void exit() {
        // For example, a first press at 10000 ms with mExitTime 0 gives 10000 > 2000, so the tip
        // shows and mExitTime becomes 10000. A press at 11500 gives 1500, which flushes analytics
        // and kills the process. A press at 12001 gives 2001 and only shows the tip again.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            BaseCommon.tip(_mActivity, "再按一次  退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            // 保存本地
            MobclickAgent.onKillProcess(_mActivity);
            // 退出
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void backHome() {
        // Opens the launcher as a new task without finishing this activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        _mActivity.startActivity(home);
    }

    /**
     * 连续按两次返回键就退出
     */
    public static final int INTERVAL = 2000;

    /**
     * 使用umeng统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Keyed by the concrete subclass name, so each screen is reported as its own page, paired
        // with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    /**
     * 使用umeng统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
