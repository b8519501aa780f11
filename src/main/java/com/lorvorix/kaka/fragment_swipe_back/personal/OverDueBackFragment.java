/*
 * Loads a list of coupons from a remote endpoint and shows it, or shows a status panel in its
 * place. initView sets the title and the no-data texts and starts the loading animation. Once the
 * enter animation ends, getData sends the request. Its callback picks the panel to show, hands the
 * parsed DiscountBean to setAdapter, and on finish stops and hides the loader. adapter is the one
 * piece of state kept across calls; it is created and attached to xrvData on the first successful
 * reply.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.DiscountAdapter;
import com.lorvorix.kaka.bean.DiscountBean;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import okhttp3.Headers;

public class OverDueBackFragment extends BaseBackFragment {

    public static OverDueBackFragment newInstance() {
        OverDueBackFragment fragment =  new OverDueBackFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("历史优惠");
        // INVISIBLE rather than GONE hides the action text but keeps its space in the no-data
        // panel.
        tvNoDataMake.setVisibility(View.INVISIBLE);
        tvNoDataTip.setText("小城主,这里还什么都没有呢");
        // The animation runs until the request's onFinish stops it.
        this.loadingView.startAnimator();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getData();
    }

    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The request always sends is_can_used as 0; no other filter is added here.
        params.addFormDataPart("is_can_used", 0);

        HttpRequest.get("https://coupons.shop.example/api/v1/coupons", params, new MyJsonHttpRequestCallback(_mActivity, false){

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // A reply whose code is not 200 shows the error panel and returns before parsing,
                // so the adapter and the no-data panel are left untouched. getInteger gives an
                // Integer, which is unboxed for the comparison.
                if (200 != jsonObject.getInteger("code")) {
                    llPageLoadError.setVisibility(View.VISIBLE);
                    return;
                }
                DiscountBean discountBean = JSONObject.parseObject(jsonObject.toJSONString(), DiscountBean.class);
                // An empty list still goes on to setAdapter. The no-data panel is shown for it,
                // and the no-connection and error panels are hidden in either case.
                if (discountBean.getData().getData().size() <= 0) {
                    llNoData.setVisibility(View.VISIBLE);
                }
                setAdapter(discountBean);
                llNotNect.setVisibility(View.GONE);
                llPageLoadError.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter(DiscountBean discountBean) {
        // The first call builds the adapter from the bean and gives xrvData a LinearLayoutManager.
        // It also turns off pull-to-refresh and load-more, since getData runs only once, after the
        // enter animation. Later calls keep the existing adapter and only call
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new DiscountAdapter(0, _mActivity, discountBean);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLayoutManager(layoutManager);
            xrvData.setLoadingMoreEnabled(false);
            xrvData.setPullRefreshEnabled(false);
            xrvData.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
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
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;

    /**
     * Null until the first successful reply; setAdapter checks it to decide whether to build the
     * adapter or only refresh it.
     */
    DiscountAdapter adapter;
    @Override
    public int setLayout() {
        return R.layout.fragment_my_discount;
    }
}
