/*
 * Shows a paged list of common questions. After the enter animation it requests page 1 of type 2,
 * parses the JSON into CommonProblemBean and fills an XRecyclerView; load-more advances
 * currentPage and requests the next page, appending the results. Each request outcome is posted as
 * a "G05" LoadingDataSucessEvent that this fragment receives on the main thread to switch its
 * no-network and load-error placeholders. Retry taps on those placeholders re-request the current
 * page, and item clicks post a "WEB" event with the item's URL and title.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.CommonProblemAdapter;
import com.lorvorix.kaka.bean.CommonProblemBean;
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

/**
 * 常见问题
 */
public class CommonProblemBackFragment extends BaseBackFragment {

    public static CommonProblemBackFragment newInstance(Bundle bundle) {
        CommonProblemBackFragment fragment = new CommonProblemBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    public int setLayout() {
        return R.layout.fragment_common_proble;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so loadingSucess receives events for the
        // whole fragment lifetime, including the ones this fragment posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("常见问题");
        // The spinner runs until the first request's onFinish hides it.
        loadingView.startAnimator();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // super still calls initListener; the first page of type 2 is then requested with isShow
        // false.
        getList(false, 2);
    }

    /**
     * 1-based page number; onLoadMore advances it before requesting, and onSuccess steps it back
     * for a load-more page whose code is not 200.
     */
    private int currentPage = 1;

    private void getList(final boolean isShow, final int type) {
        // Skips the request only for a load-more after a response whose next_page_url is empty.
        // Example: page 3 returns an empty next_page_url; the next onLoadMore sets currentPage to
        // 4, the condition is false and only loadMoreComplete runs. Page 1, and any call before
        // the first success while bean is null, always requests.
        if (!(currentPage > 1 && bean != null && BaseCommon.empty(bean.getData().getNext_page_url()))) {
            // Captured so every callback uses the page this request asked for, even if currentPage
            // changes before the response arrives.
            final int page = currentPage;
            MyRequestParams params = new MyRequestParams(_mActivity, this);
            params.addFormDataPart("type", type);
            params.addFormDataPart("page", currentPage);
            HttpRequest.get("https://api.toyshop.example/api/v1/page_lists", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    // Only code 200 updates bean and the list. Any other code only steps a
                    // load-more page back, besides what onFinish does.
                    if (200 == jsonObject.getInteger("code")) {
                        bean = JSONObject.parseObject(jsonObject.toJSONString(), CommonProblemBean.class);
                        setAdapter(bean);
                        EventBus.getDefault().post(new LoadingDataSucessEvent("G05", 200));
                    } else if (page > 1) {
                        currentPage = page - 1;
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // The error code goes to loadingSucess, which shows the no-network view for
                    // 1003 and the load-error view for anything else.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G05", errorCode));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The spinner is hidden here rather than in onSuccess or onFailure;
                    // loadMoreComplete is called only for pages above 1.
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                    if (page > 1)
                        xrvData.loadMoreComplete();
                }
            });
        } else {
            xrvData.loadMoreComplete();
        }
    }

    private CommonProblemAdapter adapter;

    private void setAdapter(CommonProblemBean data) {
        // The first successful page builds the adapter from the whole bean and configures the list
        // with load-more on and pull-to-refresh off; later pages only append their item list
        // through addNewData.
        if (adapter == null) {
            adapter = new CommonProblemAdapter(data, _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLayoutManager(layoutManager);
            xrvData.setLoadingMoreEnabled(true);
            xrvData.setPullRefreshEnabled(false);
            xrvData.setLoadingMoreProgressStyle(7);
            xrvData.setAdapter(adapter);
            adapter.setListener(new OnItemClickListener() {
                @Override
                public void click(int postion, View view, int flag) {
                    // Reads the clicked item from the adapter's own data rather than from the last
                    // bean, then posts a "WEB" event with its URL and title for a subscriber
                    // elsewhere.
                    EventBus.getDefault().post(new CommonEvenBus("WEB", adapter.getData().getData().getData().get(postion).getUrl(), adapter.getData().getData().getData().get(postion).getTitle(), false));
                }
            });

        } else {
            adapter.addNewData(data.getData().getData());
        }
    }

    @Override
    public void initListener() {
        // Both retry views hide themselves, show and restart the spinner, and request the current
        // page again with isShow true.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getList(true, 2);
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getList(true, 2);
            }
        });
        xrvData.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before getList runs; a non-200 answer for that page steps it back.
                currentPage++;
                getList(false, 2);
            }
        });
    }

    /**
     * Last successfully parsed response, read by getList to decide whether a next page exists;
     * null until the first code-200 response.
     */
    CommonProblemBean bean;

    /**
     * 根据数据请求结果 切换成功 没网 或加载失败 的视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Events with any other op are ignored here.
        if (event.getOp().equals("G05")) {
            // Status 200 hides all three placeholders; 1003 only shows llNotNect and any other
            // code only shows llPageLoadError, leaving the other views as they were.
            if (event.getStatue() == 200) {
                llNotNect.setVisibility(View.GONE);
                llPageLoadError.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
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
        EventBus.getDefault().unregister(this);
    }

}
