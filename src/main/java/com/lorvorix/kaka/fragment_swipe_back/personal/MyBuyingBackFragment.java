/*
 * Shows the user's purchase orders in a paged, pull-to-refresh list and switches between the list,
 * a loading animation and three status panels. getData requests one page, and its callback parses
 * the response into BuyBean and hands it to setAdapter. Each outcome is posted as a
 * LoadingDataSucessEvent tagged G04, which loadingSucess receives on the main thread and turns
 * into panel visibility. currentPage, BuyBean, havaData and isBootom are shared by the listeners,
 * the callback and the event handler. EventBus registration spans onCreate to onDestroy, and the
 * first request waits for the enter animation to end.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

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
import com.lorvorix.kaka.adapter.MyBuyingAdapter;
import com.lorvorix.kaka.bean.MyBuyBean;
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

public class MyBuyingBackFragment extends BaseBackFragment {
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
    private MyBuyingAdapter adapter;
    /**
     * This is the 1-based page to request. Refresh resets it to 1 and each load-more raises it by
     * one, even when getData then skips the request.
     */
    private int currentPage = 1;
    /**
     * Holds the parsed body of the latest 200 response, or null before the first one arrives.
     * getData reads its next_page_url to decide whether another page exists.
     */
    MyBuyBean BuyBean;
    /**
     * True while the list cannot scroll further down. getData checks it before showing the
     * end-of-list footer.
     */
    private boolean isBootom = false;
    /**
     * Says whether the latest 200 response held any rows. loadingSucess reads it to pick between
     * the list and the no-data panel.
     */
    private boolean havaData = false;
    public static MyBuyingBackFragment newInstance() {
        MyBuyingBackFragment fragment = new MyBuyingBackFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_lease;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to come before any request, because results reach the panels only
        // through posted events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("我的购买");
        loadingView.startAnimator();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first page is requested only once the enter animation has finished, not in initView.
        getData(false);
    }

    @Override
    public void initListener() {
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setAdapter replace the list contents instead of
                // appending to them.
                currentPage = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request. If the previous response had no next page,
                // getData skips the request.
                currentPage += 1;
                getData(false);
            }
        });
        // Retrying from either error panel hides that panel, restarts the loading animation and
        // repeats the request for the current page. loadingSucess hides the animation again when
        // the result arrives.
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
                // canScrollVertically(1) is false once the last row is fully shown, and this
                // updates on every scroll.
                if (!recyclerView.canScrollVertically(1)) {// 手指不能向上滑动了
                    isBootom = true;
                } else {
                    isBootom = false;
                }
                // Any upward scroll hides the footer and turns load-more back on, undoing what
                // getData did at the end of the list.
                if (dy < 0){
                    ll_foot.setVisibility(View.GONE);
                    xrvData.setLoadingMoreEnabled(true);
                }

            }
        });
    }

    private void getData(boolean isShow) {
        // No request is sent when a later page is asked for and BaseCommon.empty reports the last
        // next_page_url as empty. For example, if page 2 came back with no next link, onLoadMore
        // sets currentPage to 3 and lands here. The footer appears only if the list is already at
        // the bottom.
        if (currentPage > 1 && BuyBean != null && BaseCommon.empty(BuyBean.getData().getNext_page_url())) {
            // Ends the load-more spinner that XRecyclerView started, since no request will run
            // whose onFinish could end it.
            xrvData.loadMoreComplete();
                if (isBootom){
                    xrvData.setLoadingMoreEnabled(false);
                    ll_foot.setVisibility(View.VISIBLE);
                }

        } else {
            MyRequestParams params = new MyRequestParams(_mActivity,this);
            // The page number travels as form data, so the server returns whatever page
            // currentPage points at.
            params.addFormDataPart("page", currentPage);
            HttpRequest.get("https://api.shop.example/api/v1/purchase_order", params, new MyJsonHttpRequestCallback(_mActivity,isShow,"https://api.shop.example/api/v1/purchase_order") {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    Integer code = jsonObject.getInteger("code");
                    // Only a body code of 200 updates the data and posts the success event; other
                    // codes are posted as they are.
                    if (200 == code) {
                        // The whole body is serialised again and parsed into MyBuyBean, replacing
                        // the previous page's bean.
                        BuyBean = JSONObject.parseObject(jsonObject.toJSONString(), MyBuyBean.class);
                        // havaData reflects only this response and must be set before the event
                        // below is posted, since the handler reads it.
                        if (BuyBean.getData().getData().size() > 0){
                            havaData = true;
                        }else {
                            havaData = false;
                        }
                        setAdapter(BuyBean);
                        EventBus.getDefault().post(new LoadingDataSucessEvent("G04",200));
                    } else {
                        EventBus.getDefault().post(new LoadingDataSucessEvent("G04", jsonObject.getInteger("code")));
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // Transport failures are posted with their error code. loadingSucess shows
                    // llNotNect for 1003 and the page-load-error panel for any other value.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G04",errorCode));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the XRecyclerView animation that matches this request: page 1 comes
                    // from the first load or a refresh, and later pages come from load-more.
                    if (currentPage == 1){
                        xrvData.refreshComplete();
                    }else {
                        xrvData.loadMoreComplete();
                    }
                }
            });
        }

    }

    private void setAdapter(MyBuyBean data) {
        // The first successful response creates the adapter and configures the list once. Later
        // responses only change the adapter's data.
        if (adapter == null){
            adapter = new MyBuyingAdapter(data.getData().getData(),_mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(true);
            xrvData.setRefreshProgressStyle(22);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setLayoutManager(layoutManager);
            // Only clicks reported with type 0 open the order detail, passing that row's id as
            // order_id.
            adapter.setOnItemClickListenr(new MyBuyingAdapter.onItemClickListener() {
                @Override
                public void oncClick(int postion, View view, int type) {
                    if (type == 0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id",adapter.getData().get(postion).getId());
                        start(BuyingOrderDetailBackFragment.newInstance(bundle));
                    }

                }
            });
            xrvData.setAdapter(adapter);
        }else {
            // Page 1 replaces the rows, as after a pull-to-refresh. Any later page appends its
            // rows.
            if (currentPage == 1){
                adapter.setNewData(data.getData().getData());
            }else {
                adapter.addData(data.getData().getData());
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event){
        // Only events tagged G04 are handled here. Each one ends by hiding the loading animation,
        // whatever its status.
        if (event.getOp().equals("G04")){
            // Status 200 hides both error panels and shows the no-data panel only when havaData is
            // false. 1003 shows llNotNect, and any other status shows the page-load-error panel.
            if (event.getStatue() == 200){
                    if (havaData){
                        llNotNect.setVisibility(View.GONE);
                        llPageLoadError.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                    }else {
                        llNotNect.setVisibility(View.GONE);
                        llPageLoadError.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
            }else if(event.getStatue() == 1003){
                llNotNect.setVisibility(View.VISIBLE);
            }else {
                llPageLoadError.setVisibility(View.VISIBLE);
            }

            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // The unregister after this pairs with the register in onCreate, so no further events
        // reach a destroyed fragment.
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
