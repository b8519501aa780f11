/*
 * Lists the user's return orders page by page and lets them act on each row: open its details,
 * cancel it, see its toys or damages, or pay compensation. getData fetches one page and setAdapter
 * fills or extends the list. The result code is posted as a LoadingDataSucessEvent with op "G03",
 * and loadingSucess uses it to choose which panel replaces the loading view. currentPage,
 * returnOrderBean and havaData carry state between these steps, so the paging listeners set
 * currentPage before they call getData. Payment results arrive through PayUtils' listener methods
 * and through PayResultBean events on the bus, and both paths lead to the same failure dialog.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MyReturnAdapter;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.ReturnOrderBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.DoActionEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.ToyListBackFragment;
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

public class MyReturnBackFragment extends BaseBackFragment implements PayUtils.payResultListener{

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
    private MyReturnAdapter adapter;
    /**
     * Page to request next; page 1 replaces the list, higher pages append to it.
     */
    private int currentPage = 1;
    /**
     * True while the list cannot scroll further down; getData shows the end footer only when this
     * is set.
     */
    private boolean isBootom=false;
    /**
     * Set to true once a response has rows; set back to false when page 1 comes back empty.
     */
    private boolean havaData=false;
    /**
     * Last successful response; its next-page URL tells getData whether another page exists.
     */
    ReturnOrderBean returnOrderBean;
    /**
     * Created on first use and reused for every later payment choice.
     */
    PayWayPopWindow payWayPopWindow;
    /**
     * The view tapped to pay (item type 4), kept so the failure dialog's retry can anchor the pay
     * window on it again.
     */
    private TextView twoTxt;
    /**
     * Built once and reused; failedOrderId is updated before each showing, so the listener,
     * created only once, acts on the latest failed order.
     */
    CommDialog failedDialog;
    private int failedOrderId;
    public static MyReturnBackFragment newInstance() {
        MyReturnBackFragment fragment = new MyReturnBackFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods below receive events
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {

        initToolbarNav(view);
        setTitle("我的归还");
        // The animation runs until loadingSucess stops and hides it when the first result event
        // arrives.
        loadingView.startAnimator();

    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The first page is requested only after the enter animation has finished.
        getData(false);
    }
    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the response replaces the rows instead of
                // appending them.
                currentPage = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // currentPage is advanced before the request; getData may still return early when
                // the last response had no next page.
                currentPage++;
                getData(false);
            }
        });

        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying swaps this panel for the loading animation, which loadingSucess hides
                // again when the result event arrives.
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

                //设置是否滚到底部
                if (!recyclerView.canScrollVertically(1)) {
                    isBootom=true;//该方法如果传入为负值，判断是否到顶
                } else {
                    isBootom=false;
                }

                // Scrolling up (dy < 0) hides the end footer and turns load-more back on, undoing
                // what getData does at the last page; the null check covers a footer field that
                // unbind has already cleared.
                if (dy < 0) {
                   //上滑之前把FootView隐藏
                    if(ll_foot!=null){
                        ll_foot.setVisibility(View.GONE);
                        xrvData.setLoadingMoreEnabled(true);
                    }
                }
            }
        });
    }
    /**
     * Requests page currentPage of return orders; isShow is passed to the callback and is true
     * only for refresh events. Example: page 2 came back with an empty next-page URL and load-more
     * raised currentPage to 3, so no request is sent. The spinner stops, and if the list sits at
     * the bottom, load-more is turned off and the footer shown.
     */
    private void getData(final boolean isShow) {
        //已无下一页时不再请求，滚到底部则显示底部提示
        if(currentPage>1&&returnOrderBean!=null&&BaseCommon.empty(returnOrderBean.getData().getNext_page_url())) {
            xrvData.loadMoreComplete();
            if (isBootom) {
                xrvData.setLoadingMoreEnabled(false);
                ll_foot.setVisibility(View.VISIBLE);
            }
            return;
        }
        MyRequestParams myRequestParams=new MyRequestParams(_mActivity,this);
        myRequestParams.addFormDataPart("page",currentPage);
        HttpRequest.get("https://api.toyrent.example/api/v1/return_order", myRequestParams, new MyJsonHttpRequestCallback(_mActivity,isShow,"https://api.toyrent.example/api/v1/return_order") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 updates the list; other codes post their code so a panel replaces
                // the loading view.
                if (200 == jsonObject.getInteger("code")) {
                    // The whole response is parsed and kept, so the next-page check above reads
                    // the latest page.
                    returnOrderBean= JSONObject.parseObject(jsonObject.toJSONString(), ReturnOrderBean.class);
                    // Example: an empty page 1 sets havaData false and the no-data panel shows; an
                    // empty page 3 leaves it true, so the rows already loaded stay visible.
                    if(returnOrderBean.getData().getData().size()>0){
                        havaData=true;
                    }else if(currentPage==1){
                        havaData=false;
                    }
                    setAdapter(returnOrderBean);
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G03", 200));
                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G03", jsonObject.getInteger("code")));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Transport failures post their error code too: 1003 shows llNotNect and any other
                // code shows llPageLoadError.
                EventBus.getDefault().post(new LoadingDataSucessEvent("G03", errorCode));
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the spinner that matches the request: page 1 comes from the first load or a
                // refresh, later pages from load-more.
                if(currentPage==1){
                    xrvData.refreshComplete();
                }else {
                    xrvData.loadMoreComplete();
                }
            }
        });
    }

    /**
     * The first response creates the adapter and configures the list once; later responses replace
     * the rows when currentPage is 1 and append them otherwise.
     */
    private void setAdapter(ReturnOrderBean data) {
        if (adapter == null) {
            adapter = new MyReturnAdapter(data.getData().getData(),_mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(true);
            xrvData.setRefreshProgressStyle(22);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(layoutManager);
            adapter.setOnItemClickListenr(new MyReturnAdapter.onItemClickListener() {
                @Override
                public void oncClick(int postion, View view, int type) {
                    // type tells which control in the row was tapped: 0 opens the order detail, 1
                    // asks to cancel, 2 lists the order's toys, 3 lists its damages and 4 opens
                    // the payment choice, each for the row's order id.
                    if(type==0){
                        Bundle bundle=new Bundle();
                        bundle.putInt("order_id",adapter.getData().get(postion).getId());
                        start(ReturnOrderDetailBackFragment.newInstance(bundle));
                    }
                    if(type==1){
                        showCancelDialog(adapter.getData().get(postion).getId());
                    }
                    if(type==2){
                        Bundle bundle=new Bundle();
                        bundle.putInt("order_id",adapter.getData().get(postion).getId());
                        start(ToyListBackFragment.newInstance(bundle));
                    }

                    if(type==3){
                        Bundle bundle=new Bundle();
                        bundle.putInt("order_id",adapter.getData().get(postion).getId());
                        start(DamageListBackFragment.newInstance(bundle));
                    }

                    if(type==4){
                        showPopWindow(view,adapter.getData().get(postion).getId());
                        // The tapped view is cast to TextView and kept, so a failed payment can
                        // reopen the pay window on it.
                        twoTxt=(TextView)view;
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
     * Called from the cancel dialog's confirm click with isShow false.
     */
    private void cancelReturn(int id,boolean isShow){
        MyRequestParams myRequestParams=new MyRequestParams(_mActivity,this);
        // Cancelling is a PUT on the order; a 200 reloads the list from page 1.
        HttpRequest.put("https://api.toyrent.example/api/v1/return_order/"+id, myRequestParams, new MyJsonHttpRequestCallback(_mActivity,isShow,"https://api.toyrent.example/api/v1/return_order") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    currentPage = 1;
                    getData(false);
                }else if(4013==jsonObject.getInteger("code")){

                }
            }
        });

    }

    /**
     * The title is set but then hidden, so only the content shows; the single button just
     * dismisses the dialog.
     */
    private void showErrorDialog(String title,String content){
        CommDialog dialog=new CommDialog(_mActivity);
        dialog.setTitle(title);
        dialog.setMessageContent(content);
        dialog.hideTitle();
        dialog.setRightBtn("知道了");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void showCancelDialog(final int id){
        CommDialog commDialog=new CommDialog(_mActivity);
        commDialog.setTitle("取消归还订单？");
        commDialog.setMessageContent("确认如有支付款项，则取消后将于3个工作日内\n返还至原支付账户");
        commDialog.setLestBtn("取消");
        commDialog.setRightBtn("确定");
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Only a click reported as type 1 dismisses the dialog and sends the cancel; any
                // other type does nothing here.
                if (type==1){
                    commDialog.dismiss();
                    cancelReturn(id,false);
                }
            }
        });
        commDialog.show();
    }

    /**
     * Handles the status that getData posts for op "G03". On 200, havaData decides whether the
     * list or the no-data panel shows; 1003 shows llNotNect and any other code shows
     * llPageLoadError. In every case the loading animation stops and is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("G03")) {
            if (event.getStatue() == 200) {
                if(havaData){
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                }else {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DoActionEvent event) {
        // A DoActionEvent with op "G03" reloads from page 1 with isShow true.
        if (event.getOp().equals("G03")) {
            currentPage = 1;
            getData(true);
        }
    }

    /**
     * One pay window is reused, but its listener is replaced on each call so it captures this
     * order_id. Example: opening it for order 5 and then for order 8 makes the next choice pay
     * order 8.
     */
    private void showPopWindow(View root, final int order_id) {
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity,_mActivity);
        }
        payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
            @Override
            public void onClick(int type) {
                // 1-微信支付 3-支付宝
                if (type == 1) {
                    if (!BaseCommon.isWeixinAvilible(_mActivity)) {
                        BaseCommon.tip(_mActivity, "本机未安装微信");
                    } else {
                        pay(type,order_id);
                    }
                } else {
                    pay(type,order_id);
                }
            }
        });
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(root);
        }
    }

    /**
     * Asks the server to start the compensation payment with the chosen pay_way, then hands the
     * returned data to PayUtils. payWay 1 parses a WeiXinPayBean, tags it with the order id and
     * calls weiPay. payWay 3 parses an AlipayBean and calls Pay with its pay_params and a
     * PayResultBean carrying the order id. Other codes or pay ways do nothing.
     */
    private void pay(final int payWay, final int order_id){
        final PayUtils payUtils=PayUtils.getpayUtils(null,this,_mActivity,this);
        MyRequestParams params=new MyRequestParams(_mActivity,this);
        params.addFormDataPart("pay_way",payWay);
        HttpRequest.post("https://api.toyrent.example/api/v1/return_order/" + order_id + "/compensation/pay", params, new MyJsonHttpRequestCallback(_mActivity,false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if(jsonObject.getInteger("code")== 200){
                    if(payWay==1){
                        WeiXinPayBean bean=JSONObject.parseObject(jsonObject.toJSONString(),WeiXinPayBean.class);
                        // The order id is stored on the payment data that weiPay receives.
                        bean.getData().setLease_order_id(order_id);
                        payUtils.weiPay(bean);
                    }else if(payWay==3){
                        AlipayBean alipayBean=JSONObject.parseObject(jsonObject.toJSONString(),AlipayBean.class);
                        PayResultBean payResultBean=new PayResultBean();
                        payResultBean.setOrder_id(order_id);
                        String params=alipayBean.getData().getPay_params();
                        payUtils.Pay(params,payResultBean);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_lease;
    }

    @Override
    public void onSucess(PayResultBean data) {

    }

    @Override
    public void onFailed(PayResultBean data) {
            // A failure reported by PayUtils opens the retry dialog for that result's order.
            showFailedDialog(data.getOrder_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event){
        // An errCode of 0 counts as success and only shows a toast; any other value opens the same
        // failure dialog as onFailed.
        if(event.getErrCode()==0){
            BaseCommon.tip(_mActivity,"支付成功");
        }else {
            showFailedDialog(event.getOrder_id());
        }
    }

    private void showFailedDialog(final int order_id){
        // The dialog shows only while the fragment is visible; a dialog that is already showing is
        // left alone.
        if(isVisible()) {
            failedOrderId=order_id;
            if(failedDialog==null) {
                failedDialog = new CommDialog(_mActivity);
                failedDialog.setMessageContent("付款失败");
                failedDialog.setLestBtn("查看订单");
                failedDialog.hideTitle();
                failedDialog.setRightBtn("重新付款");
                failedDialog.setListener(new CommDialog.onClickListener() {
                    @Override
                    public void onClick(int type) {
                        // Type 1 retries the payment on the kept view and type 0 opens the order
                        // detail; the dialog is dismissed after any click.
                        if (type == 1) {
                            showPopWindow(twoTxt, failedOrderId);
                        } else if(type==0){
                            Bundle bundle=new Bundle();
                            bundle.putInt("order_id",failedOrderId);
                            start(ReturnOrderDetailBackFragment.newInstance(bundle));
                        }
                        failedDialog.dismiss();
                    }
                });
                failedDialog.show();
            }else{
                if(!failedDialog.isShowing()){
                    failedDialog.show();
                }
            }
        }
    }



}
