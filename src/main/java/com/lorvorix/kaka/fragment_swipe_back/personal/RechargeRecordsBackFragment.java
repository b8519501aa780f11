/*
 * Fetches the recharge records from the server once the enter animation ends and lists them in a
 * RecyclerView, with a loading animation running meanwhile. The request callback parses the reply
 * and fills the list when it has entries. It records in havaData whether it did, then posts a
 * LoadingDataSucessEvent with op "G10-04" and a status on the global EventBus. loadingSucess runs
 * on the main thread and uses that status and havaData to choose among the no-connection,
 * load-error and no-data layouts, then stops and hides the loader. The fragment is registered with
 * the bus from onCreate to onDestroy, which is what lets it receive its own event.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.RechargeAdapter;
import com.lorvorix.kaka.bean.RechargeBen;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeRecordsBackFragment extends BaseBackFragment {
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
    @Bind(R.id.ll_toolbar)
    FrameLayout llToolbar;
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
    RecyclerView xrvData;
    /**
     * The request callback sets this before it posts its event, so at status 200 loadingSucess can
     * tell an empty result from a filled one.
     */
    private boolean havaData = false;
    /**
     * The last result event posted by this instance's own request.
     */
    private LoadingDataSucessEvent resultEvent;
    RechargeAdapter adapter;
    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("充值记录");
    }

    public static RechargeRecordsBackFragment newInstance() {
        RechargeRecordsBackFragment fragment = new RechargeRecordsBackFragment();
        return fragment;
    }

    /**
     * The request starts only after the enter animation ends, and the loader keeps running until
     * loadingSucess stops it.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        loadingView.startAnimator();
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the register call in onCreate; without it the bus would keep this instance as a
     * subscriber after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initListener() {

    }

    /**
     * Builds a fresh adapter and layout manager around the parsed records on every call and
     * attaches both to xrvData.
     */
    private void setAdapter(RechargeBen  data){
        adapter=new RechargeAdapter(data,_mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        xrvData.setLayoutManager(layoutManager);
        xrvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.shop.example/api/v1/member/recharge_records", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // A code of 200 posts a success event. Any other code posts that code as the status.
                if (jsonObject.getInteger("code") == 200) {
                    // The reply is serialized back to text and parsed again as RechargeBen, which
                    // gives typed access to the nested record list.
                    String jsons = jsonObject.toJSONString();
                    RechargeBen ben = JSONObject.parseObject(jsons, RechargeBen.class);
                    // The records sit two levels deep in the reply. An empty list attaches no
                    // adapter and leaves havaData false, so loadingSucess shows llNoData.
                    if (ben.getData().getData().size() > 0) {
                        havaData = true;
                        setAdapter(ben);
                    } else {
                        havaData = false;
                    }
                    // resultEvent is assigned before posting so that the identity check in
                    // loadingSucess matches this exact event.
                    resultEvent = new LoadingDataSucessEvent("G10-04", 200);
                    EventBus.getDefault().post(resultEvent);
                } else {
                    resultEvent = new LoadingDataSucessEvent("G10-04", jsonObject.getInteger("code"));
                    EventBus.getDefault().post(resultEvent);
                }
            }

            // A transport failure reports errorCode as the status, so it ends in the same
            // loadingSucess path as a non-200 reply.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                resultEvent = new LoadingDataSucessEvent("G10-04", errorCode);
                EventBus.getDefault().post(resultEvent);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.recharge_records_layout;
    }

    /**
     * Reacts only to events tagged "G10-04" that this instance posted. The bus is global, so every registered instance of
     * this fragment receives the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("G10-04") && event == resultEvent) {
            // A status of 200 hides all three placeholders when havaData is true, or shows only
            // llNoData when it is false. Status 1003 shows llNotNect. Any other status, from a
            // reply code or from errorCode, shows llPageLoadError. In those last two cases only
            // that one layout's visibility changes.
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
            // The loader is stopped and hidden for every event that passes the filter, whatever
            // its status.
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

}
