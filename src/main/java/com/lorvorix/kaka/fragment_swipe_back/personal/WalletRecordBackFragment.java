/*
 * Paged screen of wallet usage records. The first fetch starts once the enter animation ends.
 * Pull-to-refresh, load-more and taps on either error panel call getRecordList again with the
 * current value of currentPage. A successful response is parsed into recordBean and handed to the
 * adapter, which replaces its data for page 1 and appends for later pages. Every outcome is posted
 * over the default EventBus as a LoadingDataSucessEvent with op "F". This same fragment receives
 * that event on the main thread and chooses which state panel to show. The subscription lives from
 * onCreate to onDestroy, so any "F" event posted in that span reaches the handler.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.WalletRecordAdapter;
import com.lorvorix.kaka.bean.WalletRecordBean;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletRecordBackFragment extends BaseBackFragment {
    @Bind(R.id.no_data_iv)
    ImageView    noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView     tvNoDataTip;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.toolbar)
    Toolbar       toolbar;
    @Bind(R.id.iv_back)
    ImageView     ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView      tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView      tvRightTxt;
    @Bind(R.id.iv_right)
    Button        ivRight;
    @Bind(R.id.rightImage)
    ImageView     rightImage;
    @Bind(R.id.tv_no_connect_tip)
    TextView      tvNoConnectTip;
    @Bind(R.id.tv_page_load_tip)
    TextView      tvPageLoadTip;
    @Bind(R.id.tv_no_data_make)
    TextView      tvNoDataMake;
    /**
     * Holds the last successfully parsed response. Its total field is the limit that getRecordList
     * checks before asking for another page.
     */
    WalletRecordBean    recordBean;
    /**
     * Page to request next. It starts at 1, refresh resets it to 1, and load-more raises it before
     * fetching.
     */
    private int                 currentPage = 1;
    /**
     * Decides, on a successful event, between showing the no-data panel and hiding all panels.
     */
    private boolean             havaData    = true;
    private WalletRecordAdapter adapter;

    public static WalletRecordBackFragment newInstance() {
        WalletRecordBackFragment fragment = new WalletRecordBackFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any request can post, so the first result event is never
        // missed. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The first fetch waits until the enter animation has finished, not until the view is created.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getRecordList();
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("钱包使用记录");
        // The spinner runs from here until onFinish of the first request stops and hides it.
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getRecordList();
            }

            @Override
            public void onLoadMore() {
                // The page is raised first so that getRecordList asks for the next page. The total
                // check in getRecordList may then skip the request.
                currentPage++;
                getRecordList();
            }
        });
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getRecordList();
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getRecordList();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_wallet_record;
    }

    private void getRecordList() {
        // Only past page 1, and only once a response exists, is currentPage compared with the
        // reported total. For example, with a total of 3 and currentPage raised to 4, the loading
        // footer is closed and no request is sent. Page 1 is always requested.
        if (currentPage > 1) {
            if (recordBean != null) {
                if (currentPage > recordBean.getData().getTotal()) {
                    // The null check guards against a list view that has already been unbound.
                    if (xrvData != null)
                        xrvData.loadMoreComplete();
                    return;
                }
            }
        }
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("page", currentPage);
        // The page number goes as a form part of a GET request. The callback is built with
        // _mActivity and true.
        HttpRequest.get("https://api.wallet-app.example/api/v1/wallet/records", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 is parsed. For any other code nothing is posted, so no
                // panel changes, though onFinish still hides the spinner.
                if (200 == jsonObject.getInteger("code")) {
                    recordBean = JSON.parseObject(jsonObject.toJSONString(), WalletRecordBean.class);
                    // An empty page marks havaData false. The adapter check below sets it back to
                    // true if earlier pages left items in the list. For example, an empty page 2
                    // after a page 1 of ten records still counts as having data.
                    if (recordBean.getData().getData().size() <= 0) {
                        havaData = false;
                    }
                    // Each record's content has its literal backslash-n sequences turned into real
                    // line breaks before display.
                    for (int i = 0; i < recordBean.getData().getData().size(); i++) {
                        recordBean.getData().getData().get(i).setContent(recordBean.getData().getData().get(i).getContent().replace("\\n", "\n"));
                    }
                    setAdapter(recordBean);
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        havaData = true;
                    }
                    EventBus.getDefault().post(new LoadingDataSucessEvent("F", 200));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The failure code is forwarded unchanged. The handler treats 1003 as no
                // connection and any other code as a load error.
                EventBus.getDefault().post(new LoadingDataSucessEvent("F", errorCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                    if (currentPage == 1) {
                        xrvData.refreshComplete();
                    } else {
                        xrvData.loadMoreComplete();
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * The first response creates the adapter from that response's list and sets up the list's
     * layout manager, paging and progress styles. Later responses replace the data on page 1 and
     * append it on other pages.
     */
    private void setAdapter(WalletRecordBean data) {
        if (adapter == null) {
            adapter = new WalletRecordAdapter(data.getData().getData(), _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(true);
            xrvData.setRefreshProgressStyle(22);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(layoutManager);
            xrvData.setAdapter(adapter);
        } else {
            if (currentPage == 1) {
                adapter.setNewData(data.getData().getData());
            } else {
                adapter.addData(data.getData().getData());
            }
        }
    }

    /**
     * Acts only on op "F". Status 200 either hides every panel or shows the no-data panel with its
     * tip, depending on havaData. Status 1003 shows the no-connection panel, and any other status
     * shows the load-error panel. The error branches only make their own panel visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("F")) {
            if (event.getStatue() == 200) {
                if (havaData) {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    tvNoDataTip.setText("小城主,你暂时没有钱包使用记录哟");
                    // INVISIBLE hides the extra action text but keeps the space it takes in the
                    // panel.
                    tvNoDataMake.setVisibility(View.INVISIBLE);
                }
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
        // Unregistering here stops events posted after destruction from touching views this
        // fragment no longer shows.
        EventBus.getDefault().unregister(this);
    }
}
