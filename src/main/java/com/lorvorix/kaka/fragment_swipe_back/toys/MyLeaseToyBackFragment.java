/*
 * Shows the user's lease orders as a paged, pull-to-refresh list and sends each row action to
 * another screen, a cancel dialog or a payment popup. getData requests one page. On success it
 * stores the parsed response in orderBean, fills or extends the adapter, and posts a
 * LoadingDataSucessEvent. loadingSucess, subscribed on the main thread, turns that event into the
 * llNoData, llPageLoadError or llNotNect panel. currentPage is shared state: refresh resets it to
 * 1 and load-more increments it, and setAdapter and onFinish both read it to choose between
 * replacing and appending. EventBus registration lasts from onCreate to onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MyLeaseAdapter;
import com.lorvorix.kaka.bean.LeaseOrderBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.DoActionEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PayUtils.payResultListener so that PayUtils can report results straight to onSucess
 * and onFailed below.
 */
public class MyLeaseToyBackFragment extends BaseBackFragment implements PayUtils.payResultListener {

    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;
    private int currentPage = 1;
    private MyLeaseAdapter adapter;
    /**
     * Last response that came back with code 200. getData reads its next_page_url to decide
     * whether another page can be requested.
     */
    LeaseOrderBean orderBean;
    /**
     * Starts true so that onSupportVisible does not fetch before onEnterAnimationEnd has done the
     * first load. After that it stays false, and every later return to this fragment reloads.
     */
    private boolean havaGetData = true;
    /**
     * Set by the scroll listener when the list cannot scroll further down. getData shows the end
     * footer only when this is true.
     */
    private boolean isBootom = false;
    PayWayPopWindow payWayPopWindow;
    /**
     * True when the most recent successful page had at least one row. loadingSucess shows llNoData
     * when it is false.
     */
    private boolean havaData = false;
    private int currentPostion = -5;
    private Bundle pay_result;


    public static MyLeaseToyBackFragment newInstance() {
        MyLeaseToyBackFragment fragment = new MyLeaseToyBackFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("我的租赁");
        // The animation keeps running until loadingSucess stops and hides the view when the first
        // result arrives.
        loadingView.startAnimator();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first request is sent only after the enter animation ends. Clearing havaGetData
        // afterwards lets onSupportVisible reload when the user comes back from a screen started
        // here.
        getData(false);
        havaGetData = false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!havaGetData) {
            getData(false);
        }
    }

    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1, so setAdapter replaces the rows instead
                // of appending them.
                currentPage = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response is appended as the next
                // page. When no next page exists, getData returns early without sending a request.
                currentPage++;
                getData(false);
            }
        });

        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both retry panels hide themselves, bring back the loading view and re-request
                // the current page. loadingSucess hides the loading view again once the result
                // arrives.
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(false);
            }
        });

        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(false);
            }
        });
        xrvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(1))//为false表示滑到了底部
                    isBootom = true;
                else
                    isBootom = false;
                // Scrolling up (negative dy) hides the end-of-list footer and re-enables
                // load-more, undoing what getData did at the bottom. The null check covers calls
                // made after unbind cleared the field.
                if (dy < 0) {
                    if (ll_foot != null) {
                        ll_foot.setVisibility(View.GONE);
                        xrvData.setLoadingMoreEnabled(true);
                    }
                }
            }
        });
    }

    /*获取数据*/
    private void getData(boolean isShow) {
        // A page after the first is requested only while the previous response carries a
        // next_page_url. Example: on page 3 with an empty next_page_url, load-more is finished
        // without a request. If the list is also at the bottom, further load-more is turned off
        // and ll_foot is shown.
        if (currentPage > 1 && orderBean != null) {
            if (BaseCommon.empty(orderBean
                    .getData()
                    .getNext_page_url())) {
                try {
                    xrvData.loadMoreComplete();
                    if (isBootom) {
                        xrvData.setLoadingMoreEnabled(false);
                        ll_foot.setVisibility(View.VISIBLE);
                    }
                    return;
                } catch (Exception e) {

                }
            }
        }
        MyRequestParams params = new MyRequestParams(_mActivity, MyLeaseToyBackFragment.this);
        params.addFormDataPart("page", currentPage);
        // The first load, refresh, load-more and retry pass isShow false. The reload after a
        // cancel and the DoActionEvent refresh pass true.
        HttpRequest.get("https://api.toyrental.example/api/v1/lease_orders", params, new MyJsonHttpRequestCallback(_mActivity, isShow, "https://api.toyrental.example/api/v1/lease_orders") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 replaces orderBean and the list. Any other code is posted as it
                // is, so the error panel replaces the loading view.
                if (200 == jsonObject.getInteger("code")) {
                    orderBean = JSONObject.parseObject(jsonObject.toJSONString(), LeaseOrderBean.class);
                    // havaData is taken from this page's row count alone.
                    if (orderBean.getData().getData().size() > 0) {
                        havaData = true;
                    } else havaData = false;
                    setAdapter(orderBean);
                    // havaData is already set when this event is posted, so loadingSucess sees the
                    // value for this page.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G02-01", 200));

                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G02-01", jsonObject.getInteger("code")));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failure posts its errorCode through the same event. loadingSucess then shows
                // llNotNect for 1003 and llPageLoadError for any other code.
                EventBus.getDefault().post(new LoadingDataSucessEvent("G02-01", errorCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Reads the field at finish time: page 1 ends the refresh indicator, and any
                    // later page ends the load-more indicator.
                    if (MyLeaseToyBackFragment.this.currentPage == 1) {
                        xrvData.refreshComplete();
                    } else {
                        xrvData.loadMoreComplete();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /*设置adapter*/
    private void setAdapter(LeaseOrderBean data) {
        // The adapter and the list settings are set up once, on the first successful page. Later
        // pages reuse the adapter and either replace its rows (page 1) or append them.
        if (adapter == null) {
            adapter = new MyLeaseAdapter(data.getData().getData(), _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLoadingMoreEnabled(true);  //加载更多
            xrvData.setPullRefreshEnabled(true);  //下拉刷新
            xrvData.setRefreshProgressStyle(22); //设置loading动画
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(layoutManager);
            adapter.setOnItemClickListenr(new MyLeaseAdapter.onItemClickListener() {
                @Override
                public void oncClick(final int postion, View view, int type) {
                    if (type == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(LeaseOrderDetailBackFragment.newInstance(bundle));
                    }
                    if (type == 1) {
                        showCancelDialog(adapter.getData().get(postion).getId());
                    }
                    if (type == 6) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        bundle.putString("from_page", "lease");
                        _mActivity.start(ToyListBackFragment.newInstance(bundle));
                    }
                    if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pick_info", adapter.getData().get(postion).getId());
                        // This branch starts the screen through the fragment's own start; the
                        // other branches go through _mActivity.
                        start(PickToyInfoBackFragment.newInstance(bundle));
                    }
                    if (type == 5) {
                        currentPostion = postion;
                        showPopWindow(view, adapter.getData().get(postion).getId());
                    }
                    if (type == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("lease_order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(BuyingToysBackFragment.newInstance(bundle));
                    }
                    if (type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("lease_order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(ReturnToyBackFragment.newInstance(bundle));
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

    /*取消订单*/
    private void cancelOrder(int order_id) {
        // No form fields are added. The order id travels in the path: a PUT to the lease_orders
        // URL followed by "/" and order_id.
        MyRequestParams params = new MyRequestParams(_mActivity, MyLeaseToyBackFragment.this);
        HttpRequest.put("https://api.toyrental.example/api/v1/lease_orders"
                        + "/"
                        + order_id
                , params,
                new MyJsonHttpRequestCallback(_mActivity, true, "https://api.toyrental.example/api/v1/lease_orders") {
                    @Override
                    protected void onSuccess(Headers headers, JSONObject jsonObject) {
                        super.onSuccess(headers, jsonObject);
                        // Any code other than 200 leaves the list as it is.
                        if (jsonObject.getInteger("code") == 200) {
                            // Reloads from the first page and shows progress while it runs.
                            currentPage = 1;
                            getData(true);
                        }
                    }
                });
    }

    /*显示取消订单框*/
    private void showCancelDialog(final int id) {
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setMessageContent("小城主确定不把我带走？");
        dialog.hideTitle();
        dialog.setLestBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 dismisses the dialog and sends the cancel request; this listener
                // ignores every other type.
                if (type == 1) {
                    dialog.dismiss();
                    cancelOrder(id);
                }
            }
        });
        dialog.show();
    }

    /*显示支付弹框*/
    private void showPopWindow(View view, final int orderId) {
        // The popup is built once and reused, but its listener is replaced on each call, so a
        // choice pays for the order tapped last. A popup that is already showing is not shown
        // again.
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
        }
        payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
            @Override
            public void onClick(int type) {
                payMent(type, orderId);
            }
        });
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(view);
        }
    }

    /*支付方法*/
    private void payMent(int type, int order_id) {
        // This fragment is passed both as the first argument and as the result listener, so
        // PayUtils can report back through onSucess and onFailed.
        PayUtils.getpayUtils(MyLeaseToyBackFragment.this, _mActivity, MyLeaseToyBackFragment.this).payMent(type, order_id, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        // errCode 0 counts as paid: startWithPop replaces this fragment with the success screen
        // for the order. Any other code only shows a tip and leaves the list in place.
        if (event.getErrCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", event.getOrder_id());
            startWithPop(LeaseSucessBackFragment.newInstance(bundle));
        } else {
            BaseCommon.tip(_mActivity, "支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Only events carrying the same tag that getData posts are handled here.
        if (event.getOp().equals("G02-01")) {
            if (event.getStatue() == 200) {
                // After a 200, all three panels are hidden when rows exist; when the page is
                // empty, llNoData is shown instead.
                if (havaData) {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else if (event.getStatue() == 1003) {
                llNotNect.setVisibility(View.VISIBLE);
            } else {
                llPageLoadError.setVisibility(View.VISIBLE);
            }
            // The loading view is stopped and hidden after every outcome, which is why the retry
            // panels turn it back on themselves in their click listeners.
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DoActionEvent event) {
        if (event.getOp().equals("G02-01")) {
            // Reloads the current page with isShow true; currentPage is not reset here.
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the subscriber methods stop receiving events once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        // The ViewBinder requires all six of its bound ids to exist in this layout.
        return R.layout.fragment_my_lease;
    }

    @Override
    public void onSucess(PayResultBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", data.getOrder_id());
        startWithPop(LeaseSucessBackFragment.newInstance(bundle));
    }

    @Override
    public void onFailed(PayResultBean data) {
        // Only a tip is shown; the order list is not reloaded.
        BaseCommon.tip(_mActivity, "支付失败");
    }
}
