/*
 * Free-deposit privilege list. After the enter animation, getData fetches the list, shows its
 * explanation text in the member banner and, when items exist, builds the adapter once. The result
 * is signalled through EventBus as a LoadingDataSucessEvent tagged "G11", which loadingSucess
 * receives on the main thread to choose the empty, no-connection or error panel and stop the
 * loading animation. Item taps become a CommonEvenBus event carrying the item's op and a parameter
 * parsed from its op_params. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so it receives events only between those calls.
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
import com.lorvorix.kaka.adapter.FreeDepositAdapter;
import com.lorvorix.kaka.bean.FreeDepositListBean;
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
 * 免押列表
 */

public class FreeDepositBackFragment extends BaseBackFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.iv_right)
    Button ivRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.ll_toolbar)
    FrameLayout llToolbar;
    @Bind(R.id.memberTip)
    TextView memberTip;
    @Bind(R.id.memberFl)
    FrameLayout memberFl;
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
    @Bind(R.id.shutLL)
    LinearLayout shutLL;

    /**
     * Arguments are attached only when args is non-null.
     */
    public static FreeDepositBackFragment newInstance(Bundle args) {
        FreeDepositBackFragment fragment = new FreeDepositBackFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * adapter stays null until the first successful load that has items, and setAdapter uses that
     * null check to build the list only once.
     */
    FreeDepositAdapter adapter;
    /**
     * Holds the last parsed response; the adapter is built from its item list, and the click
     * handler reads items from it by position.
     */
    FreeDepositListBean listBean;
    //标记是否具有数据
    private boolean havaData = false;

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("免押特权");
        // The animation keeps running until loadingSucess stops it on a "G11" event.
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        // Tapping shutLL hides the member banner; nothing in this class shows it again.
        shutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memberFl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with unregister in onDestroy, and loadingSucess needs it to
        // receive the event that getData posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The request starts only once the enter animation has finished.
        getData();
    }

    @Override
    public int setLayout() {
        return R.layout.free_deposit_fragment;
    }

    private void setAdapter() {
        // When an adapter already exists the call does nothing.
        if (adapter == null) {
            adapter = new FreeDepositAdapter(listBean.getData().getData(), _mActivity);
            LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
            adapter.setOnClickListener(new OnItemClickListener() {
                @Override
                public void click(int position, View view, int flag) {
                    // For position p, the op and op_params of item p are read from listBean.
                    // parseJson turns op_params into a url for op "WEB" or an id string for any
                    // other op, and both values go into the posted event with form page
                    // "free_deposit_list".
                    String oParameter = parseJson(listBean.getData().getData().get(position).getOp_params(), listBean.getData().getData().get(position).getOp());
                    CommonEvenBus eventBus = new CommonEvenBus(listBean.getData().getData().get(position).getOp(), oParameter);
                    eventBus.setForm_page("free_deposit_list");
                    EventBus.getDefault().post(eventBus);
                }
            });
            xrvData.setLayoutManager(manager);
            xrvData.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when op_params is empty or anything inside throws. For example, op "WEB" with
     * {"url":"x"} gives "x", another op with {"id":5} gives "5", and another op with no id gives
     * the string "null".
     */
    private String parseJson(String op_params, String op) {
        String parameter = null;
        try {
            if (!BaseCommon.empty(op_params)) {
                JSONObject j = JSONObject.parseObject(op_params);

                if (op.equals("WEB")) {
                    parameter = j.getString("url");
                } else
                    parameter = j.getInteger("id") + "";
            }
        } catch (Exception e) {

        }
        return parameter;
    }

    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // Only onSuccess is overridden here; the loading view is hidden by loadingSucess once the
        // posted event arrives.
        HttpRequest.get("https://api.shop.example/api/v1/user/free_deposit", params, new MyJsonHttpRequestCallback(_mActivity, false, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                if (response.getInteger("code") == 200) {
                    // Re-serialises the whole response and maps it onto FreeDepositListBean, so
                    // data.explain and the data.data item list come from the same JSON.
                    listBean = JSONObject.parseObject(response.toJSONString(), FreeDepositListBean.class);
                    setTip(listBean.getData().getExplain());
                    // havaData becomes true only for a non-null, non-empty list. It is set before
                    // the event below is posted because loadingSucess reads it to decide whether
                    // to show llNoData.
                    if (listBean.getData().getData() != null && listBean.getData().getData().size() > 0) {
                        havaData = true;
                        setAdapter();
                    }
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G11", 200));
                } else {
                    // Non-200 codes are forwarded as the event status, so loadingSucess can tell
                    // 1003 apart from other failures.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G11", response.getInteger("code")));
                }
            }
        });
    }

    /**
     * An empty explain hides the banner; a non-empty one only sets the text and leaves the
     * visibility unchanged.
     */
    private void setTip(String explain) {
        if (BaseCommon.empty(explain))
            memberFl.setVisibility(View.GONE);
        else
            memberTip.setText(explain);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Ignores events tagged with anything other than "G11".
        if (event.getOp().equals("G11")) {
            // Status 200 hides the no-connection and error panels and shows llNoData only when
            // havaData is false. Status 1003 shows the no-connection panel, and any other status
            // shows the error panel. In every case the loading view is then stopped and hidden.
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

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
