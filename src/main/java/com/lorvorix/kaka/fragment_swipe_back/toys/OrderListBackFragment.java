/*
 * Shows the user's order list one page at a time, filtered by a status read from the arguments,
 * and lets each row open detail screens, cancel, or pay. onLazyInitView starts the loading
 * animation and calls getData. getData's GET callback parses an OrderBean, passes it to
 * setAdapter, and posts a LoadingDataSucessEvent tagged "G02", which loadingSucess turns into the
 * empty, no-network or error view. currentPage and the last orderBean are shared by the list
 * listeners, getData and the reload paths. Payments go through PayUtils, and isPayDamageMoney
 * decides what a successful payment does next. EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MyOrderAdapter;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.OrderBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.DoActionEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.BuyingOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.DamageListBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.ReturnOrderDetailBackFragment;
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

public class OrderListBackFragment extends BaseBackFragment implements PayUtils.payResultListener {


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
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.bottomTxt)
    TextView bottomTxt;
    /**
     * 1-based page number sent as "page". setAdapter checks whether it is 1 to choose between
     * replacing and appending rows, and onFinish checks it to choose between refreshComplete and
     * loadMoreComplete.
     */
    private int currentPage = 1;
    private boolean havaGetData = true;
    /**
     * Read from the "status" argument in onLazyInitView. getData sends a "status" parameter only
     * when this value is non-zero.
     */
    private int status = 0;//0 表示全部订单
    /**
     * Set by the scroll listener to whether the list can no longer scroll down. At the last page,
     * getData disables load-more and shows ll_foot only while this is true.
     */
    private boolean isBootom = false;
    /**
     * Whether the most recent code-200 page held any orders. It reflects only the latest page
     * fetched, not the whole list. loadingSucess reads it to show or hide llNoData.
     */
    private boolean havaData = false;
    private int currentPostion = -5;
    /**
     * Null until the first successful load. setAdapter uses the null check to decide whether to
     * build and configure the list.
     */
    private MyOrderAdapter adapter;
    /**
     * Last parsed page response. For page 2 and later, getData reads its next_page_url to decide
     * whether another request is made.
     */
    OrderBean orderBean;
    /**
     * Created once on first use and then reused. Its click listener is replaced on every
     * showPopWindow call.
     */
    PayWayPopWindow payWayPopWindow;
    private Bundle pay_result;
    /**
     * Set to false for order_type 1 and true for order_type 2 when a pay way is picked.
     * onWeixinPay and onSucess read it to choose between opening the lease success screen and
     * reloading page 1. Only the latest choice counts.
     */
    private boolean isPayDamageMoney =false;


    @Override
    public int setLayout() {
        return R.layout.fragment_my_order;
    }


    /**
     * Arguments are set only when args is non-null. onLazyInitView calls
     * getArguments().getInt("status"), so callers must pass a Bundle. A Bundle without "status"
     * reads as 0, which means all orders.
     */
    public static OrderListBackFragment newInstance(Bundle args) {

        OrderListBackFragment fragment = new OrderListBackFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Sets only the empty-list tip text. The list itself is configured later, in setAdapter, after
     * the first successful response.
     */
    @Override
    public void initView(View view) {
        tvNoDataTip.setText("小城主，这里还什么都没有呢");

    }


    /**
     * status must be read before getData, because getData sends it. The loading animation started
     * here is stopped by loadingSucess once the "G02" event arrives.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        status = getArguments().getInt("status");
        loadingView.startAnimator();
        getData(false);
        havaGetData = false;
        initListener();

    }

    /**
     * The two retry rows each hide themselves, show the loading view again and refetch. They do
     * not reset currentPage, so they repeat the last page requested.
     */
    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes setAdapter replace the rows instead of appending
                // them.
                currentPage = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The counter is increased before fetching: after page 2 this requests page 3. If
                // the last response had no next page URL, getData returns early but the counter
                // keeps the increase.
                currentPage++;
                getData(false);
            }
        });
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // canScrollVertically(1) is false when the list sits at its bottom edge.
                if (!recyclerView.canScrollVertically(1)) {// 手指不能向上滑动
                    isBootom = true;
                } else {
                    isBootom = false;
                }
                // A negative dy means scrolling back up. This hides the end-of-list footer and
                // re-enables load-more, undoing what getData did at the last page. The null check
                // covers calls made after the views are cleared.
                if (dy < 0) {
                    if (ll_foot != null) {
                        ll_foot.setVisibility(View.GONE);
                        xrvData.setLoadingMoreEnabled(true);
                    }
                }
            }
        });
    }


    /**
     * Requests page currentPage, unless this is a load-more (page above 1) and the previous
     * response had no next page URL. In that case it only ends the load-more spinner, and at the
     * bottom it also disables load-more and shows ll_foot. In this file, getData(true) is used
     * after an order cancel and on a "G02" DoActionEvent; every other call passes false.
     */
    private void getData(boolean isShow) {
        // While orderBean is still null, even a page above 1 is requested from the network.
        if (currentPage > 1 && orderBean != null) {
            if (BaseCommon.empty(orderBean.getData().getNext_page_url())) {
                try {
                    xrvData.loadMoreComplete();
                    if (isBootom) {
                        xrvData.setLoadingMoreEnabled(false);
                        ll_foot.setVisibility(View.VISIBLE);
                    }
                    // No request is sent, so onFinish never runs for this call. That is why
                    // loadMoreComplete is called here instead.
                    return;
                } catch (Exception e) {

                }
            }
        }
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // Status 0 means all orders, so only "page" is sent.
        if (status != 0) {
            params.addFormDataPart("status", status);
        }
        params.addFormDataPart("page", currentPage);
        HttpRequest.get("https://api.toyshop.example/api/v1/orders", params, new MyJsonHttpRequestCallback(_mActivity, isShow, "https://api.toyshop.example/api/v1/lease_orders") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 updates the list and posts the 200 event. Other codes are posted
                // as they are, so the error view replaces the loading view.
                if (200 == (jsonObject.getInteger("code"))) {
                    // orderBean is replaced on every code-200 reply, so its next_page_url always
                    // belongs to the latest page fetched.
                    orderBean = JSONObject.parseObject(jsonObject.toJSONString(), OrderBean.class);
                    if (orderBean.getData().getData().size() > 0) {
                        havaData = true;
                    } else {
                        havaData = false;
                    }
                    setAdapter(orderBean);
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G02", 200));
                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G02", jsonObject.getInteger("code")));
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failures go through the same event with their error code. loadingSucess shows
                // llNotNect for 1003 and llPageLoadError for any other code.
                EventBus.getDefault().post(new LoadingDataSucessEvent("G02", errorCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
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
     * On the first success this builds the adapter from that page's rows, configures the
     * XRecyclerView and wires row clicks. After that, page 1 replaces the rows and later pages
     * append them. For example, a refresh with 10 rows calls setNewData with 10; a load-more with
     * 10 more calls addData, and the list then holds 20.
     */
    private void setAdapter(OrderBean data) {
        if (adapter == null) {
            adapter = new MyOrderAdapter(data.getData().getData(), _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);

            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(true);
            xrvData.setRefreshProgressStyle(22);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(layoutManager);
            // Each click carries a type code from the adapter, and only the branch matching that
            // code runs. postion indexes adapter.getData(), the list that setNewData and addData
            // update.
            adapter.setOnItemClickListenr(new MyOrderAdapter.onItemClickListener() {
                @Override
                public void oncClick(int postion, View view, int type) {
                    if (type == 7) {//租赁订单详情
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(LeaseOrderDetailBackFragment.newInstance(bundle));
                    }
                    if (type == 8) {//归还订单详情
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(ReturnOrderDetailBackFragment.newInstance(bundle));
                    }
                    if (type == 9) {//购买订单详情
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(BuyingOrderDetailBackFragment.newInstance(bundle));
                    }
                    if (type == 1) {//取消订单
                        showCancelDialog(adapter.getData().get(postion).getId());
                    }
                    if (type == 6) {//购买或归还选择玩具
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        // Only order_type 1 adds from_page "lease"; other order types pass just
                        // order_id.
                        if(adapter.getData().get(postion).getOrder_type()==1){
                            bundle.putString("from_page","lease");
                        }
                        _mActivity.start(ToyListBackFragment.newInstance(bundle));
                    }
                    if (type == 2) {//取货点领取方式
                        Bundle bundle = new Bundle();
                        // This branch passes the order id under the key "pick_info", not
                        // "order_id".
                        bundle.putInt("pick_info", adapter.getData().get(postion).getId());
                        _mActivity.start(PickToyInfoBackFragment.newInstance(bundle));
                    }
                    if (type == 5) {//选择支付方式
                        // Remembers the clicked row, then opens the pay-way popup with this row's
                        // id and order_type.
                        currentPostion = postion;
                        showPopWindow(view, adapter.getData().get(postion).getId(), adapter.getData().get(postion).getOrder_type());

                    }

                    if (type == 3) {//购买玩具

                        Bundle bundle = new Bundle();
                        // Types 3 and 4 pass the id under "lease_order_id" instead of "order_id".
                        bundle.putInt("lease_order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(BuyingToysBackFragment.newInstance(bundle));
                    }

                    if (type == 4) {//归还玩具
                        Bundle bundle = new Bundle();
                        bundle.putInt("lease_order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(ReturnToyBackFragment.newInstance(bundle));
                    }
                    // Type 10 asks for confirmation before cancelling a return order.
                    if (type == 10) {
                        showCancelReturnDialog(adapter.getData().get(postion).getId());
                    }
                    // Type 11 opens the damage list for the clicked order.
                    if (type == 11) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", adapter.getData().get(postion).getId());
                        _mActivity.start(DamageListBackFragment.newInstance(bundle));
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
     * 取消订单
     *
     * @param order_id
     */
    private void cancelOrder(int order_id) {
        // Only a code 200 reply reloads the list from page 1; any other code leaves the list
        // unchanged.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.put("https://api.toyshop.example/api/v1/lease_orders/" + order_id, params, new MyJsonHttpRequestCallback(_mActivity, true, "https://api.toyshop.example/api/v1/lease_orders") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    currentPage = 1;
                    getData(true);
                }
            }
        });
    }


    /**
     * Only a type 1 click in this listener dismisses the dialog and cancels the order. Other click
     * types do nothing here.
     */
    private void showCancelDialog(int id) {
        CommDialog dialog = new CommDialog(_mActivity);
        dialog.setMessageContent("小城主确定不把我带走？");
        dialog.hideTitle();
        dialog.setLestBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {//确定
                    dialog.dismiss();
                    cancelOrder(id);
                }
            }
        });
        dialog.show();

    }

    /**
     * Same flow as showCancelDialog, with a title added. A confirm cancels the return order,
     * passing false for isShow.
     */
    private void showCancelReturnDialog(final int id) {
        CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("取消归还订单？");
        dialog.setMessageContent("确认如有支付款项，则取消后将于3个工作日内\n返还至原支付账户");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {//确定
                    dialog.dismiss();
                    cancelReturn(id, false);
                }
            }
        });
        dialog.show();

    }

    /**
     * Only a code 200 reply resets to page 1 and reloads. No other reply code, 4013 included,
     * changes the list.
     */
    private void cancelReturn(int id, boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.put("https://api.toyshop.example/api/v1/return_order/" + id, params, new MyJsonHttpRequestCallback(_mActivity, isShow, "https://api.toyshop.example/api/v1/return_order") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == (jsonObject.getInteger("code"))) {
                    currentPage = 1;
                    getData(false);
                }else if(jsonObject.getInteger("code")==4013){


                }
            }
        });
    }


    /**
     * The chosen pay way arrives as type. isPayDamageMoney is set before the payment starts, so
     * the success callbacks know which flow finished. order_type 1 goes through payMent and
     * order_type 2 through payDamage; any other order_type starts nothing. The popup is shown only
     * if it is not already showing.
     */
    private void showPopWindow(View view, final int orderId, final int order_type) {
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
        }
        // 每次重新设置监听，使支付对应当前点击的订单
        payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
            @Override
            public void onClick(int type) {
                if(order_type==1){//支付租赁费用
                    isPayDamageMoney=false;
                    payMent(type,orderId);
                }else if(order_type==2){//支付赔偿费用
                    isPayDamageMoney=true;
                    payDamage(type,orderId);
                }
            }
        });
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(view);
        }
    }

    /**
     * Posts the chosen pay_way for this return order and passes the reply to PayUtils. Pay way 1
     * parses a WeiXinPayBean, stamps order_id into it and calls weiPay. Pay way 3 parses an
     * AlipayBean and passes its pay_params to Pay. Any other pay way, or a non-200 code, starts no
     * payment.
     */
    private void payDamage(final int payWay,final  int order_id) {
        final PayUtils payUtils = PayUtils.getpayUtils(null, this, _mActivity, this);
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("pay_way", payWay);
        HttpRequest.post("https://api.toyshop.example/api/v1/return_order/" + order_id + "/compensation/pay", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    if (payWay == 1) {
                        WeiXinPayBean bean = JSONObject.parseObject(jsonObject.toJSONString(), WeiXinPayBean.class);
                        bean.getData().setLease_order_id(order_id);
                        payUtils.weiPay(bean);

                    } else if (payWay == 3) {
                        AlipayBean alipayBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayBean.class);
                        PayResultBean payResultBean = new PayResultBean();
                        payResultBean.setOrder_id(order_id);
                        String params = alipayBean.getData().getPay_params();
                        payUtils.Pay(params);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

            }

        });
    }

    /**
     * Lease payments are handled by PayUtils.payMent, which receives the pay way and the order id.
     */
    private void payMent(int type, int order_id) {
        PayUtils payUtils = PayUtils.getpayUtils(this, _mActivity, this);
        payUtils.payMent(type, order_id, true);
    }


    /**
     * Handles a PayResultBean posted on EventBus. On success, a lease payment replaces this
     * fragment with the lease success screen through startWithPop, carrying the event's order id;
     * a damage payment reloads page 1 instead. Any other error code shows a failure tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        if (event.getErrCode() == 0) {// 0  表示支付成功
            if(!isPayDamageMoney){
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", event.getOrder_id());
                startWithPop(LeaseSucessBackFragment.newInstance(bundle));
            }else{
                currentPage = 1;
                getData(false);
            }

        } else {
            BaseCommon.tip(_mActivity,"支付失败");
        }
    }


    /**
     * Ignores events whose op is not "G02". Code 200 hides the no-network and error views, and
     * shows llNoData only when havaData is false. 1003 shows llNotNect, and any other code shows
     * llPageLoadError without hiding the other views. In every case the loading view is stopped
     * and hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (!event.getOp().equals("G02")) {
            return;
        }
        if (event.getStatue() == 200) {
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
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DoActionEvent event) {
        if (!event.getOp().equals("G02")) {
            return;
        }
        currentPage = 1;
        getData(true);// 更新订单状态

    }

    /**
     * Unregistering here matches the register in onCreate. Without it, EventBus would keep a
     * reference to the destroyed fragment and keep delivering events to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Listener form of onWeixinPay's success branch, with the same split on isPayDamageMoney
     * between opening the lease success screen and reloading page 1.
     */
    @Override
    public void onSucess(PayResultBean data) {
        if(!isPayDamageMoney){
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", data.getOrder_id());
            startWithPop(LeaseSucessBackFragment.newInstance(bundle));
        }else{
            currentPage = 1;
            getData(false);
        }
    }

    @Override
    public void onFailed(PayResultBean data) {
        BaseCommon.tip(_mActivity,"支付失败");
    }
}
