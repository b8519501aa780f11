/*
 * Runs the home tab: a ViewPager of toy pages whose adapter is built from the user's babies, a
 * pull-to-refresh wrapper, and two entries that open the search page and the limited-discount
 * page. Refresh runs through EventBus in both directions. Pulling posts RefreshDataEvent; the
 * fragment stops the spinner on CompletetEvent, turns pulling on or off on RefreshEvent and
 * GotoTopEvent, rebuilds pages on LoginHavaBabyEvent, and turns a RefreshPageEvent for page "B"
 * into a RefreshDataEvent. Registration lasts from onCreate to onDestroy, so events can arrive
 * while no view exists.
 */
package com.lorvorix.kaka.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.GoodsFragmentPageAdapterTest;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.event.CompletetEvent;
import com.lorvorix.kaka.event.GotoTopEvent;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.event.RefreshDataEvent;
import com.lorvorix.kaka.event.RefreshEvent;
import com.lorvorix.kaka.event.RefreshPageEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.LimitDiscountBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.SearchHistoryBackFragment;

import indi.shengl.util.BaseCommon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：搜索入口、限时折扣入口，宝贝的玩具页（下拉刷新）
 */
public class HomeFragment extends BaseFragment {

    SuperSwipeRefreshLayout swipeRefreshLayout;
    ViewPager viewPager;
    View searchView, limitView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscriptions cover the
        // fragment's whole life, including stretches when its view does not exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.id_swipe_ly);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        searchView = view.findViewById(R.id.ll_search);
        limitView = view.findViewById(R.id.tv_limit_discount);
        // The user's baby list decides which adapter constructor runs. When BaseCommon.empty
        // reports the list empty, -1 is passed in place of a list; otherwise the list itself is
        // passed.
        List<BabyBean> babies = userManage.userInfo.getBabyInfoBean();
        // 有宝贝时按第一个宝贝的年龄推荐
        if (BaseCommon.empty(babies)) {
            viewPager.setAdapter(new GoodsFragmentPageAdapterTest(getChildFragmentManager(), -1));
        } else {
            viewPager.setAdapter(new GoodsFragmentPageAdapterTest(getChildFragmentManager(), babies));
        }
        // The refresh listener does no loading itself. It only posts RefreshDataEvent to whichever
        // pages subscribe, and the spinner is stopped in refreshComplete when a CompletetEvent
        // comes back.
        initRefresh(swipeRefreshLayout);
        setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new RefreshDataEvent());
            }
        });
    }

    @Override
    public void initListener() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.start(SearchHistoryBackFragment.newInstance());
            }
        });
        limitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.start(LimitDiscountBackFragment.newInstance(null));
            }
        });
    }

    /** 列表在顶部时才可以下拉刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void canRefresh(RefreshEvent event) {
        // Copies the event's flag directly, so the most recent RefreshEvent decides whether
        // pulling is allowed.
        swipeRefreshLayout.setEnabled(event.isCanRefresh());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoTop(GotoTopEvent event) {
        // Reaching the top always re-enables pulling; the event's isTop value is not read.
        swipeRefreshLayout.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComplete(CompletetEvent event) {
        setRefreshComplete();
    }

    /** 登录后按宝贝重建玩具页（视图已销毁时，重建视图的 initView 按新宝贝建页） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucess(LoginHavaBabyEvent event) {
        if (getView() == null) {
            return;
        }
        ((GoodsFragmentPageAdapterTest) viewPager.getAdapter()).changeData(userManage.userInfo.getBabyInfoBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        // Only page code "B" is handled here. The reload then goes out just as a pull does,
        // through RefreshDataEvent, so the same subscribers reload.
        if ("B".equals(event.getPage())) {
            EventBus.getDefault().post(new RefreshDataEvent());
        }
    }
}
