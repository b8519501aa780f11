/*
 * Shows a paged list of the user's toys, filtered by the toy_status argument (1 to 4), with a
 * title and bottom button bar that depend on that status. initView reads the status and configures
 * the bar. The first fetch starts only after the enter animation ends, and pull-to-refresh or
 * load-more run getData again with currentPage reset or advanced. Each response is reported
 * through EventBus as a LoadingDataSucessEvent tagged "C04". This same fragment receives that
 * event on the main thread and uses it to show or hide the no-network, error and no-data panels.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.SellAllToyAdapter;
import com.lorvorix.kaka.bean.MyToysBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看所有的玩具
 */

public class SeeAllBackFragment extends BaseBackFragment {

    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.oneTxt)
    TextView oneTxt;
    @Bind(R.id.twoTxt)
    TextView twoTxt;
    @Bind(R.id.threeTxt)
    TextView threeTxt;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Sent to the server as the filter, and also chooses the title, the bottom bar and the third
     * button's target; it is read from the arguments in initView.
     */
    int toy_status;

    /**
     * 1-based page to request next. onRefresh resets it to 1, onLoadMore increments it before
     * fetching, and both onFinish and setAdapter branch on whether it is 1.
     */
    private int currentPage = 1;
    private SellAllToyAdapter adapter;
    private boolean havaLease = false;
    /**
     * Last successful response. getData reads its next_page_url to decide whether more pages
     * exist, so it must be set before any page beyond 1 is requested.
     */
    MyToysBean bean;

    /**
     * Arguments are attached only when non-null. Because initView reads toy_status from them, a
     * null Bundle leaves getArguments() null there and that call throws.
     */
    public static SeeAllBackFragment newInstance(Bundle args) {
        SeeAllBackFragment fragment = new SeeAllBackFragment();
        if (null != args)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so loadingSucess only receives
        // events while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        loadingView.startAnimator();
        toy_status = getArguments().getInt("toy_status");
        initToolbarNav(view);

        // Statuses 1 and 2 show the bottom bar with one visible button each (the third for 1, the
        // first for 2), while 3 and 4 hide the bar; any other value sets no title and leaves the
        // layout's defaults.
        if (toy_status == 1) {
            setTitle("待取走玩具");
            llBottom.setVisibility(View.VISIBLE);
            oneTxt.setVisibility(View.GONE);
            twoTxt.setVisibility(View.GONE);
            threeTxt.setVisibility(View.VISIBLE);
            threeTxt.setText("取货管理");
        }

        if (toy_status == 2) {
            setTitle("正在玩的玩具");
            llBottom.setVisibility(View.VISIBLE);
            oneTxt.setVisibility(View.VISIBLE);
            twoTxt.setVisibility(View.GONE);
            threeTxt.setVisibility(View.GONE);
        }

        if (toy_status == 3) {
            setTitle("已购买的玩具");
            llBottom.setVisibility(View.GONE);
        }

        if (toy_status == 4) {
            setTitle("曾玩过的玩具");
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first load waits until the transition finishes and passes isShow false to the
        // request callback.
        getData(false, toy_status);
    }

    /**
     * isShow is forwarded to MyJsonHttpRequestCallback, and op is the toy_status filter sent as a
     * form field together with the page.
     */
    private void getData(final boolean isShow, int op) {

        // Example: page 1 returns an empty next_page_url, then onLoadMore raises currentPage to 2,
        // so this ends the load-more spinner and returns without sending a request.
        if (currentPage > 1 && BaseCommon.empty(bean.getData().getNext_page_url())) {
            xrvData.loadMoreComplete();
            return;
        }

        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("toy_status", op);
        params.addFormDataPart("page", currentPage);
        HttpRequest.get("https://api.toyrental.example/api/v1/user_toys", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 is parsed and shown; any other code posts no event from
                // this branch.
                if (200 == jsonObject.getInteger("code")) {
                    bean = JSONObject.parseObject(jsonObject.toJSONString(), MyToysBean.class);
                    // When the check passes, the second and third buttons appear and all three get
                    // new labels. A later response where the check fails does not hide or relabel
                    // them again.
                    if (havaLeaseToy(bean)) {
                        twoTxt.setVisibility(View.VISIBLE);
                        threeTxt.setVisibility(View.VISIBLE);

                        oneTxt.setText("配件清单");
                        twoTxt.setText("购买玩具");
                        threeTxt.setText("归还玩具");
                    }
                    setAdapter(bean);
                    // Posting 200 makes loadingSucess hide all three status panels.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("C04", 200));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                // The status code is forwarded: loadingSucess shows the no-network panel for 1003
                // and the page-error panel for any other value except 200.
                EventBus.getDefault().post(new LoadingDataSucessEvent("C04", statusCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure. It stops the loading view and ends
                // whichever XRecyclerView spinner matches the page (refresh for page 1, load-more
                // otherwise); any exception thrown here is caught and ignored.
                try {
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                    if (currentPage == 1) {
                        xrvData.refreshComplete();
                    } else {
                        xrvData.loadMoreComplete();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getData(false,toy_status);
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                getData(false,toy_status);
            }
        });

        oneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(ToyListBackFragment.newInstance(null));
            }
        });

        twoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(BuyingToysBackFragment.newInstance(null));
            }
        });

        threeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 opens MyLeaseToyBackFragment, and every other status, including 2 once
                // its third button has been revealed, opens ReturnToyBackFragment.
                if (toy_status == 1) {
                    start(MyLeaseToyBackFragment.newInstance());
                } else {
                    start(ReturnToyBackFragment.newInstance());
                }
            }
        });

        // Both retry panels hide themselves, restart the loading animation and refetch the current
        // page with isShow true.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(true ,toy_status);
            }
        });

        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(true ,toy_status);
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_see_all_layout;
    }

    /**
     * The first successful response, whatever its page, builds the adapter and configures the
     * list. Later responses replace the data when on page 1 and append it on any other page.
     */
    private void setAdapter(MyToysBean data) {
        if (adapter == null) {
            adapter = new SellAllToyAdapter(data.getData().getData(), _mActivity);
            LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(true);
            xrvData.setRefreshProgressStyle(22);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(manager);
            xrvData.setAdapter(adapter);
            adapter.setOnItemClickListener(new SellAllToyAdapter.onItemClickListener() {
                @Override
                public void onClick(int postion, View view) {
                    // The clicked item's toy_id is posted as a string in a CommonEvenBus tagged
                    // "B03"; this fragment does not subscribe to that event itself.
                    EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(adapter.getData().get(postion).getToy_id())));
                }
            });
        } else {
            if (currentPage == 1)
                adapter.setNewData(data.getData().getData());
            else adapter.addData(data.getData().getData());
        }
    }


    /**
     * Returns true and sets havaLease when the page's list is non-empty and the response-level
     * is_exist_playing flag equals 1. An empty list returns false whatever the flag holds.
     */
    private boolean havaLeaseToy(MyToysBean data) {
        for (int i = 0; i < data.getData().getData().size(); i++) {
            if (data.getData().getIs_exist_playing() == 1) {
                havaLease = true;
                return true;
            }
        }

        havaLease = false;
        return false;
    }

    /**
     * Only "C04" events are handled. A 200 hides all three panels, while an error shows one panel
     * without hiding the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("C04")) {
            if (event.getStatue() == 200) {
                llNotNect.setVisibility(View.GONE);
                llPageLoadError.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
            } else if (event.getStatue() == 1003) {
                llNotNect.setVisibility(View.VISIBLE);
            } else {
                llPageLoadError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
