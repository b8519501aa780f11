/*
 * Shows the user's usable discount entries in one non-paged list. When opened with arguments, it
 * lets the user pick an entry and return it to the caller as a fragment result.
 * onEnterAnimationEnd copies the optional arguments into from_page, allMoney, packet_id and title,
 * then getData requests entries with is_can_used set to 1. A 200 response with at least one entry
 * goes to setAdapter. The arguments pass unchanged to the adapter, whose click callback decides
 * between opening another fragment and returning a result.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import java.io.Serializable;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class MyDiscountFragment extends BaseBackFragment {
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
    DiscountAdapter adapter;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    /**
     * These four fields keep their defaults of 0 or null unless the arguments contain all_money.
     */
    private int from_page;
    private String allMoney;
    private int packet_id;
    private String title;

    /**
     * A null bundle leaves the arguments unset, which onEnterAnimationEnd treats as the plain list
     * mode.
     */
    public static MyDiscountFragment newInstance(Bundle bundle) {
        MyDiscountFragment fragment = new MyDiscountFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_discount;
    }

    @Override
    public void initView(View view) {
        // When Room.isEmui() returns true, the root frame takes a background colour from
        // resources; otherwise the layout's own background stays.
        if (Room.isEmui()){
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        // The shared no-data panel is reused here with its action text hidden and a tip of its
        // own.
        tvNoDataMake.setVisibility(View.GONE);
        tvNoDataTip.setText("小城主,这里还什么都没有呢");
        // The right toolbar slot shows a help image in place of the button.
        rightImage.setImageResource(R.mipmap.home_help);
        rightImage.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        // The fragment only posts a CommonEvenBus event tagged WEB with a page address and title.
        // It does not act on that event itself.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //帮助说明
                EventBus.getDefault().post(new CommonEvenBus("WEB", "https://api.shop.example/pages/6", "优惠说明", false));
            }
        });
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, or with all_money missing, the title is fixed and the fields stay at
        // their defaults. Otherwise all four values come from the arguments, and the caller's
        // title is shown.
        if (bundle == null || bundle.getString("all_money") == null) {
            setTitle("我的优惠");
        } else {
            from_page = bundle.getInt("from_page");
            allMoney = bundle.getString("all_money");
            packet_id = bundle.getInt("packet_id");
            title = bundle.getString("title");
            setTitle(title);
        }
        getData();
    }

    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // Only one request is made and it sends no page number, so the list holds whatever the
        // first response returns.
        params.addFormDataPart("is_can_used", 1);
        HttpRequest.get("https://coupons.shop.example/api/v1/coupons", params, new MyJsonHttpRequestCallback(_mActivity, false, "https://coupons.shop.example/api/v1/coupons") {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Integer code = jsonObject.getInteger("code");
                // Only code 200 changes the panels: no entries shows the no-data panel, some
                // entries fill the list, and in both cases the two error panels are hidden. Other
                // codes and failures leave the panels untouched.
                if (200 == code) {
                    DiscountBean discountBean = JSONObject.parseObject(jsonObject.toJSONString(), DiscountBean.class);
                    if (discountBean.getData().getData().size() > 0) {
                        setAdapter(discountBean);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops and hides the loading animation when the request ends, whether or not data
                // arrived.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter(DiscountBean discountBean) {
        // The adapter is built once from the whole bean plus from_page, allMoney and packet_id.
        // The else branch only notifies it and does not pass it a new bean.
        if (adapter == null) {
            adapter = new DiscountAdapter(1, _mActivity, discountBean, from_page, allMoney, packet_id);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLayoutManager(layoutManager);
            // Paging and pull-to-refresh are switched off because the list shows a single
            // response.
            xrvData.setLoadingMoreEnabled(false);
            xrvData.setPullRefreshEnabled(false);
            xrvData.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Type 0 opens OverDueBackFragment. Type 1 with isCanUse true returns the clicked item
            // and closes this fragment. Any other combination does nothing.
            adapter.setOnItemClickListener(new DiscountAdapter.onItemClickListener() {
                @Override
                public void onClick(View view, int postion, int type, boolean isCanUse) {
                    //去看效期内过期的优惠券
                    if (type == 0) {
                        start(OverDueBackFragment.newInstance());
                    } else if (type == 1 && isCanUse) {
                        Bundle bundle = new Bundle();
                        // The item is cast to Serializable to fit in the bundle, so the adapter's
                        // item type must implement it or the cast throws.
                        bundle.putSerializable("packet_result", (Serializable) adapter.getData().get(postion));
                        // RESULT_OK plus the packet_result entry is what the caller receives once
                        // pop closes this fragment.
                        setFragmentResult(RESULT_OK, bundle);
                        pop();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
