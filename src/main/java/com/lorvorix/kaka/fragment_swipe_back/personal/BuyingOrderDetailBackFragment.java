/*
 * Shows the detail of one purchase order. An id taken from the arguments drives a GET request, and
 * the JSON reply is parsed into a BuyingOrderDetailBean. That bean fills a summary of totals,
 * status, order number and creation time, plus a non-scrolling list of items. A loading animation
 * runs from view creation until the request finishes. A failed request reveals either a
 * no-connection panel or a load-error panel, and tapping either one retries the same request. The
 * list adapter is built once, on the first successful reply, and tapping an item posts an EventBus
 * event carrying that item's id.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.BuyingOrderDetailAdapter;
import com.lorvorix.kaka.bean.BuyingOrderDetailBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class BuyingOrderDetailBackFragment extends BaseBackFragment {


    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.priceTxt)
    TextView priceTxt;
    @Bind(R.id.rentText)
    TextView rentText;
    @Bind(R.id.orderStatueTxt)
    TextView orderStatueTxt;
    @Bind(R.id.orderNumTxt)
    TextView orderNumTxt;
    @Bind(R.id.createTimeTxt)
    TextView createTimeTxt;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;


    /**
     * Order id read from the "order_id" argument once the enter animation ends; it is appended to
     * the request path.
     */
    int order_id;
    /**
     * The last parsed reply, replaced on every successful load.
     */
    BuyingOrderDetailBean orderDetailBean;

    /**
     * Created by the first successful setAdapter call. Once it is non-null, the list and summary
     * count as already set up.
     */
    BuyingOrderDetailAdapter adapter;

    /**
     * A null bundle leaves the fragment without arguments, yet onEnterAnimationEnd reads the order
     * id from getArguments. Callers therefore need to pass a bundle holding "order_id".
     */
    public static BuyingOrderDetailBackFragment newInstance(Bundle bundle) {
        BuyingOrderDetailBackFragment fragment = new BuyingOrderDetailBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("订单详情");

        // Started before any request is made; the request callback's onFinish stops and hides it.
        loadingView.startAnimator();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Loading waits until the enter transition is done. A bundle without "order_id" yields 0
        // from getInt.
        order_id = getArguments().getInt("order_id");

        getData(false);
    }

    @Override
    public void initListener() {
        // Both retry panels follow the same steps: hide the panel, show and restart the loading
        // view, then request again. This gives onFinish a running animation to stop.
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
    }

    private void setAdapter(BuyingOrderDetailBean data) {

        // The summary texts are written only on this first pass; later calls just refresh the
        // existing adapter.
        if (adapter == null) {

            setFootData(data);

            adapter = new BuyingOrderDetailAdapter(data, _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);

            // The list shows the complete order at once, so paging and pull-to-refresh are turned
            // off.
            xrvData.setLoadingMoreEnabled(false);   //不能加载更多
            xrvData.setPullRefreshEnabled(false);  //不能刷新

            xrvData.setLayoutManager(layoutManager);
            // Nested scrolling is off, so the list scrolls with its surrounding layout instead of
            // on its own.
            xrvData.setNestedScrollingEnabled(false);

            xrvData.setAdapter(adapter);

            adapter.setOnItemClickListener(new BuyingOrderDetailAdapter.onIntemClickListener() {
                @Override
                public void onClick(int potion, View view) {
                    // The position indexes the toys list of the adapter's bean. That toy's id is
                    // sent as a string with the tag "B03" to whichever subscriber handles it.
                    EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(adapter.getData().getData().getToys().get(potion).getId())));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deposit total and spare rent get a yuan suffix, and the numeric status goes through
     * getStatue.
     */
    private void setFootData(BuyingOrderDetailBean bean) {
        priceTxt.setText(bean.getData().getDeposit_total() + "元");
        rentText.setText(bean.getData().getPrice_rent_spare() + "元");
        orderStatueTxt.setText(getStatue(bean.getData().getStatus()));
        orderNumTxt.setText(bean.getData().getOrder_sn());
        createTimeTxt.setText(bean.getData().getCreated_at());
    }

    /**
     * isShow is handed to MyJsonHttpRequestCallback; every caller in this fragment passes false.
     */
    private void getData(final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);

        HttpRequest.get("https://api.shop.example/api/v1/purchase_order/" + order_id, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // A reply whose code field is not 200 counts as a load error. Only the error panel
                // is shown, and the content stays as it was.
                if (200 != jsonObject.getInteger("code")) {
                    llPageLoadError.setVisibility(View.VISIBLE);
                    return;
                }
                // The whole reply object is serialised back to a string and parsed into the bean,
                // so the bean mirrors the top-level JSON, including its data object.
                orderDetailBean = JSONObject.parseObject(jsonObject.toJSONString(), BuyingOrderDetailBean.class);
                setAdapter(orderDetailBean);
                // The content root appears only after a good reply, and both retry panels are
                // hidden in case this load was a retry.
                llRoot.setVisibility(View.VISIBLE);
                llNotNect.setVisibility(View.GONE);
                llPageLoadError.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // 1003: no network connection
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    // Any failure code other than 1003 shows the generic load-error panel.
                    llPageLoadError.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                // onFinish runs after success and failure alike, so the loading view is stopped
                // and hidden however the request ends.
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_buy_order_detail;
    }

    /**
     * Only status 311 has a label. Any other status gives an empty string, which leaves the status
     * text blank.
     */
    private String getStatue(int type) {
        String s = "";
        switch (type) {
            case 311:
                s = "已购买";
                break;
        }
        return s;
    }
}
