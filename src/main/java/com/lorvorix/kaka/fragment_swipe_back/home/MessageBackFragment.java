/*
 * Shows a paged list of messages fetched over HTTP, with a loading view and three panels for no
 * data, no connection and load errors. The first page is requested when the enter animation ends.
 * Pull-to-refresh resets currentPage to 1 and load-more increments it before each call to
 * getMessageList. A successful response is parsed into messageBean and passed to setAdapter, which
 * either creates the adapter or replaces or appends its items. The outcome is then posted as a
 * LoadingDataSucessEvent with op "F". loadingSucess receives that event on the main thread through
 * EventBus, registered in onCreate and unregistered in onDestroy, and picks the panel to show from
 * the status and havaData.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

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
import com.lorvorix.kaka.adapter.MessageAdapter;
import com.lorvorix.kaka.bean.MessageBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageBackFragment extends BaseBackFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.iv_right)
    Button ivRight;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;

    /**
     * Holds the most recently parsed response; getMessageList reads its total to decide whether a
     * further page may be requested.
     */
    MessageBean messageBean;

    private MessageAdapter adapter;

    /**
     * One-based page number sent as the "page" field; onFinish and setAdapter read it after the
     * response arrives to choose between refresh handling and load-more handling.
     */
    private int currentPage = 1;
    /**
     * Whether the list shows any items; settled on each successful response before the success
     * event is posted, and read by loadingSucess to choose between hiding all panels and showing
     * the no-data panel.
     */
    private boolean
            havaData = true;

    public static MessageBackFragment newInstance() {
        MessageBackFragment fragment = new MessageBackFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the fragment receive the LoadingDataSucessEvent that its own
        // request callbacks post.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first request waits until the enter animation has finished.
        getMessageList();
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("消息中心");

        // Started here and stopped and hidden in onFinish once the request ends, whether it
        // succeeded or failed.
        loadingView.startAnimator();

    }

    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes setAdapter replace the items and makes onFinish end
                // the refresh state.
                currentPage = 1;
                getMessageList();
            }

            @Override
            public void onLoadMore() {
                // If the new page is past the total, getMessageList sends no request and only ends
                // the load-more state.
                currentPage++;
                getMessageList();
            }
        });
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: hides this panel, shows the loading animation again and re-requests the
                // current page.
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getMessageList();
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getMessageList();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_message;

    }

    /**
     * 加载消息列表
     */
    private void getMessageList() {

        // 已超过总页数时只结束加载更多
        if (currentPage > 1) {
            if (messageBean != null) {
                // Only pages after the first are checked, so a refresh always sends a request, and
                // the check needs an earlier response; e.g. with a total of 3 and currentPage 4,
                // load-more is ended and nothing is sent.
                if (currentPage > messageBean.getData().getTotal()) {
                    if (xrvData != null) {
                        xrvData.loadMoreComplete();
                    }
                    return;
                }
            }
        }

        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The page number travels as a form field on a GET request built from the activity and
        // this fragment.
        params.addFormDataPart("page", currentPage);
        //开始请求
        HttpRequest.get("https://api.sample-host.example/api/v1/messages", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 counts as success here; any other code posts no event,
                // so the panels keep their previous state.
                if (200 == jsonObject.getInteger("code")) {
                    messageBean = JSON.parseObject(jsonObject.toJSONString(), MessageBean.class);
                    // An empty page clears havaData, and a non-empty one leaves it alone; after
                    // setAdapter it is set true again whenever the adapter holds items. Example: a
                    // load-more page with 0 items while the adapter holds 10 clears the flag and
                    // then restores it, so no panel appears.
                    if (messageBean.getData().getData().size() > 0) {
                    } else {
                        havaData = false;
                    }

                    setAdapter(messageBean);

                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        havaData = true;
                    }

                    // Posted only after havaData is settled, because loadingSucess reads the flag
                    // when it handles this event.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("F", 200));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                // The error code becomes the event status: loadingSucess shows the no-connection
                // panel for 1003 and the load-error panel for any other code.
                EventBus.getDefault().post(new LoadingDataSucessEvent("F", errorCode));
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure. Exceptions thrown by the view calls below
                // are caught here and do not leave the callback.
                super.onFinish();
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

    /**
     * On the first call this creates the adapter from the page's items, configures the
     * XRecyclerView and installs the item click listener; later calls replace the items on page 1
     * or append them on later pages.
     */
    private void setAdapter(final MessageBean data) {
        if (adapter == null) {
            adapter = new MessageAdapter(data.getData().getData(), _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(true);
            xrvData.setRefreshProgressStyle(22);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(layoutManager);

            adapter.setListener(new OnItemClickListener() {
                @Override
                public void click(int postion, View view, int flag) {

                    // For op "E" only CommonEvenBus("E") is posted. For other ops the op, the
                    // value parsed from op_params and the title are posted, but only when
                    // BaseCommon.empty reports the parsed value as non-empty.
                    String params = parseJson(adapter.getData().get(postion).getOp_params(), adapter.getData().get(postion).getOp());
                    if (adapter.getData().get(postion).getOp().equals("E")) {
                        EventBus.getDefault().post(new CommonEvenBus("E"));
                    } else {
                        if (!BaseCommon.empty(params)) {
                            EventBus.getDefault().post(new CommonEvenBus(adapter.getData().get(
                                    postion).getOp(), params, adapter.getData().get(
                                    postion).getTitle()));
                        }
                    }


                }
            });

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
     * Returns the "url" string for op "WEB" and the "id" integer as text for other ops. It returns
     * null for empty input or when parsing throws. Example: {"id":12} with op "N" gives "12",
     * while a missing id gives the text "null".
     */
    private String parseJson(String json, String op) {
        String result = null;
        if (!BaseCommon.empty(json)) {
            try {
                JSONObject data = JSONObject.parseObject(json);
                if (op.equals("WEB")) {
                    result = data.getString("url");
                } else {
                    result = String.valueOf(data.getInteger("id"));
                }

            } catch (Exception e) {

            }
        }

        return result;

    }


    /**
     * 根据加载结果切换无数据、无网络和加载失败的提示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Handles only events with op "F". Status 200 hides every panel when there is data and
        // otherwise shows the no-data panel; 1003 shows the no-connection panel, and any other
        // status shows the load-error panel.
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
                    tvNoDataTip.setText("小城主,你暂时没有消息哟");
                    // INVISIBLE hides this text but keeps its space in the layout, unlike GONE.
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
        // Matches the register call in onCreate; after this, posted events no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
