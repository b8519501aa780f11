/*
 * Base class for the app's swipe-back fragments. onCreateView inflates the subclass layout from
 * setLayout() only once, binds ButterKnife fields, runs both initView hooks and wraps the cached
 * root for swipe-back, while initListener waits until the enter animation ends. Subclasses call
 * the toolbar, refresh-header and no-data helpers from initView. The status bar is set up through
 * ImmersionBar when the view is created and again on every onSupportVisible. onDestroy removes
 * HTTP tasks tagged with this instance's key, unbinds views and destroys the immersion bar.
 */
package com.lorvorix.kaka.fragment_swipe_back;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.userInfo.UserManage;
import com.lorvorix.kaka.view.RefreshLinearLayout;

import indi.shengl.http.MyHttpCycleContext;
import indi.shengl.util.BaseCommon;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseBackFragment extends SwipeBackFragment implements MyHttpCycleContext {
    /**
     * Built from hashCode() at construction, so each instance normally tags its requests with its
     * own key; getHttpTaskKey exposes it and onDestroy removes the tasks stored under it.
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();  //网络请求任务标记
    public UserManage userManage;

    /**
     * Cached root view; once set it stays non-null, so onCreateView reuses it instead of inflating
     * and initialising again.
     */
    protected View mRootView;

    public Toolbar toolbar;
    public ImageView iv_back;
    public TextView tv_toolbar_title;  //标题
    public TextView tv_right_txt;      //右边文字
    public Button iv_right;            //右边图标

    /**
     * 初始化Toolbar ---两边图标 文字都显示
     */
    protected void initToolbarNav(View view) {
        initSetToolbar(view, true);
    }

    /**
     * 初始化Toolbar   isBack 是否显示返回图标 ----left 左边图标设置为返回
     */
    protected void initToolbarNav(View view, Boolean isBack) {
        initSetToolbar(view, isBack);
    }

    /**
     * 加载 loadingView 的头部
     */
    private View creatHeadView() {
        // Inflated without a parent and stored in the RefreshLinearLayout field, which
        // onPullEnable and setRefreshComplete later animate.
        View view = View.inflate(_mActivity, R.layout.refresh_layout, null);
        RefreshLinearLayout = (RefreshLinearLayout) view.findViewById(R.id.refresh);
        return view;
    }

    SuperSwipeRefreshLayout SwipeRefreshLayout;
    public RefreshLinearLayout RefreshLinearLayout;
    BaseFragment.RefreshListener listener;

    /**
     * 初始化刷新布局 ---
     *
     * @param mSwipeRefreshLayout SuperSwipeRefreshLayout
     */
    public void initRefresh(SuperSwipeRefreshLayout mSwipeRefreshLayout) {
        // Must run before setRefreshComplete, which dereferences this field without a null check.
        SwipeRefreshLayout = mSwipeRefreshLayout;
        mSwipeRefreshLayout.setHeaderView(creatHeadView());
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Forwards to the listener given to setOnRefreshListener, so that listener should
                // be set before the user can pull.
                listener.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header animation starts only when the layout reports enable as true;
                // setRefreshComplete stops it.
                if (enable)
                    RefreshLinearLayout.startAnimator();
            }
        });

    }

    /**
     * 停止刷新 设置刷新成功
     */
    public void setRefreshComplete() {
        // Ends the refreshing state first; the header animator is stopped only if creatHeadView
        // has created it.
        SwipeRefreshLayout.setRefreshing(false);
        if (RefreshLinearLayout != null)
            RefreshLinearLayout.stopAnimator();
    }

    /**
     * 设置下拉刷新监听
     */
    public void setOnRefreshListener(BaseFragment.RefreshListener mlistener) {
        listener = mlistener;
    }

    /**
     * 刷新监听 回调接口
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * 初始化Toolbar   左边图标使用关闭样式的返回图标
     */
    protected void initToolbarNavClose(View view) {
        initSetToolbar(view, true, R.mipmap.ic_arrow_back_cc_white_24dp);
    }


    // Toolbar 左边图标 设置显示--默认为返回图标
    private void initSetToolbar(View view, Boolean isBack) {
        initSetToolbar(view, isBack, R.mipmap.global_back);
    }

    // Toolbar 左边图标 设置显示 ---- 并获取标题 右边文字 右边图标
    private void initSetToolbar(View view, Boolean isBack, int isPic) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        // When isBack is false the back icon keeps whatever the layout gives it and gets no click
        // handler; otherwise a click pops this fragment and hides the keyboard.
        if (isBack) {
            iv_back.setImageResource(isPic);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                    hideSoftInput();
                }
            });

        }
        // Looked up whatever isBack is; until this runs these fields are null, which makes
        // setTitle and setRightTxt no-ops.
        tv_toolbar_title = (TextView) view.findViewById(R.id.tv_toolbar_title);
        tv_right_txt = (TextView) view.findViewById(R.id.tv_right_txt);
        iv_right = (Button) view.findViewById(R.id.iv_right);

    }

    protected LinearLayout ll_no_data;
    protected ImageView no_data_iv;

    /**
     * 页面刚打开 当没数据时初始化这个  使用ll_no_data 加载无数据占位图
     *
     * @param tip  显示的提示
     */
    protected void initNoData(View view, int tip) {
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The placeholder starts hidden, and tip is a string resource id, so setText(int) resolves
        // it from resources.
        ll_no_data.setVisibility(View.GONE);
        no_data_iv = (ImageView) view.findViewById(R.id.no_data_iv);
        TextView tv_no_data_tip = (TextView) view.findViewById(R.id.tv_no_data_tip);
        tv_no_data_tip.setText(tip);
    }

    /**
     * 设置标题栏
     */
    protected void setTitle(String title) {
        if (tv_toolbar_title != null)
            tv_toolbar_title.setText(title);

    }

    /**
     * 设置右边字体
     */
    protected void setRightTxt(String title) {
        if (tv_right_txt != null) {
            // The right text is made visible only when a label is set, so a page that never calls
            // this keeps the layout's visibility.
            tv_right_txt.setVisibility(View.VISIBLE);
            tv_right_txt.setText(title);
        }

    }

    protected void setBackgroundColor(String backgroundColor) {
        if (backgroundColor != null) {
            // Expects a string Color.parseColor accepts, such as "#FF5722"; an unknown format
            // throws IllegalArgumentException. toolbar must already be set by initToolbarNav.
            toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    /**
     * The layout id is inflated once in onCreateView; initView then runs on it after ButterKnife
     * binding, and initListener runs after the enter animation.
     */
    public abstract int setLayout();

    public abstract void initView(View view);

    public abstract void initListener();

    protected ImmersionBar mImmersionBar;

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // Subclasses choose these views by overriding setTitleBar and setStatusBarView; when
            // no view with that id is found the ImmersionBar call is skipped.
            View titleBarView = view.findViewById(setTitleBar());
            if (titleBarView != null) {
                ImmersionBar.setTitleBar(_mActivity, titleBarView);
            }
            View statusBarView = view.findViewById(setStatusBarView());
            if (statusBarView != null) {
                ImmersionBar.setStatusBarView(_mActivity, statusBarView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isImmersionBarEnabled()) {
            // Runs each time the fragment becomes visible, building a new ImmersionBar with dark
            // status-bar font; each call replaces mImmersionBar, and onDestroy destroys only the
            // last one.
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0f);
            mImmersionBar.navigationBarWithKitkatEnable(false).init();
        }
        // Clears the application-wide flag whenever any swipe-back page is shown.
        MyApplication.isFirstPage = false;
    }

    /**
     * 是否可以使用沉浸式
     */
    private boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 获取设置标题栏的id
     */
    protected int setTitleBar() {
        return R.id.ll_toolbar;
    }

    /**
     * 获取状态栏占位视图的id
     */
    protected int setStatusBarView() {
        // Zero by default; subclasses return a real id to have that view passed to
        // ImmersionBar.setStatusBarView.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops HTTP tasks registered under this fragment's key.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        // Nulls the fields set by the generated ViewBinder.
        ButterKnife.unbind(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userManage = UserManage.getUserManage(_mActivity);
    }

    // 点击两次退出
    public static final int INTERVAL = 2000;
    private long mExitTime;

    protected void exit() {
        // mExitTime starts at 0, so the first press always shows the tip. Example: presses at
        // 10000 and 11500 ms differ by 1500, which is at most 2000, so the second press goes home;
        // a second press at 12500 ms would instead show the tip again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            BaseCommon.tip(_mActivity, "再按一次  退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            backHome();
        }
    }

    /**
     * 退出程序 回到桌面
     */
    public void backHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Starts the home screen; this activity is not finished here, so the app stays in the
        // background.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        _mActivity.startActivity(intent);
    }

    /**
     * 可选的初始化回调 在创建根布局时调用
     */
    public void initView(View view, LayoutInflater inflater, ViewGroup container) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the first inflated root; a later call, such as after returning from the back
        // stack, skips inflation, binding and both initView hooks.
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayout(), null);
            //绑定到butterknife
            ButterKnife.bind(this, mRootView);
            // Binding comes before the hooks so @Bind fields are non-null inside initView; the
            // optional three-argument hook runs before the abstract one.
            initView(mRootView, inflater, container);
            initView(mRootView);
        }
        // A cached root may still be attached to an earlier parent, and Android throws
        // IllegalStateException when a view that has a parent is added again, so it is detached
        // first.
        ViewGroup oldParent = (ViewGroup) mRootView.getParent();
        if (oldParent != null) {
            oldParent.removeView(mRootView);
        }
        return attachToSwipeBack(mRootView);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Listeners are wired only after the enter animation, so subclasses overriding this method
        // must call super to get initListener.
        initListener();
    }
}
