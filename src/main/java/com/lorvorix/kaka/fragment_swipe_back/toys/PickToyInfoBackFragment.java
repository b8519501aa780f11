/*
 * Shows the pick-up details of one lease order in a swipe-back screen. The order id arrives in the
 * arguments under "pick_info" and is read only when the enter animation ends, which starts the
 * first load with isShow false. Pull-to-refresh and taps on the two error panels reload with
 * isShow true. getData fetches the record and, on code 200, parses it into bean and hands it to
 * setData. setData fills either the store block or an inflated receiver block, the pick code row
 * and the trace list. Tapping the navigation text opens a map picker that reads bean's device
 * coordinates.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.StepViewAdapter;
import com.lorvorix.kaka.bean.PickInfoBean;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.JsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.MapPopWindow;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.MyLoadingView;
import com.lorvorix.kaka.view.VpSuperSwipeRefreshLayout;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class PickToyInfoBackFragment extends BaseBackFragment {


    /**
     * Arguments are set only when bundle is non-null. onEnterAnimationEnd reads an int from them,
     * and without a bundle getArguments returns null there.
     */
    public static PickToyInfoBackFragment newInstance(Bundle bundle) {
        PickToyInfoBackFragment fragment = new PickToyInfoBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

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

    @Bind(R.id.id_swipe_ly)
    VpSuperSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.nameTxt)
    TextView nameTxt;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.navigationTxt)
    TextView navigationTxt;
    @Bind(R.id.pickWayTxt)
    TextView pickWayTxt;
    @Bind(R.id.pickTimeTxt)
    TextView pickTimeTxt;
    @Bind(R.id.ll_pick_time)
    LinearLayout llPickTime;
    @Bind(R.id.pickCodeTxt)
    TextView pickCodeTxt;
    @Bind(R.id.ll_pick_code)
    LinearLayout llPickCode;
    @Bind(R.id.lvTrace)
    ListView lvTrace;
    @Bind(R.id.noInfoTxt)
    TextView noInfoTxt;
    @Bind(R.id.navigationLL)
    LinearLayout navigationLL;
    @Bind(R.id.timeNameTxt)
    TextView timeNameTxt;

    /**
     * Assigned only when the receiver stub is inflated, so they stay null for store pick-ups.
     */
    private TextView receiverNameTxt, phoneTxt, receiverAddressTxt;

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("取货信息");
        // The loading view keeps animating until the request's onFinish stops it and hides it.
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        initRefresh(mSwipeRefreshLayout);
        // Refresh reads the id field, which holds 0 until onEnterAnimationEnd sets it.
        setOnRefreshListener(new BaseFragment.RefreshListener() {
            @Override
            public void onRefresh() {
                getData(true,id);
            }
        });
        // Both retry panels hide themselves and bring the loader back before reloading, because
        // onFinish hides the loader again at the end of each request.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(true,id);
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(true,id);
            }
        });
        navigationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapList();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_pick_info_layout;
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The id is read here rather than in initView, so the first request starts only after the
        // transition animation completes.
        id = getArguments().getInt("pick_info");
        getData(false,id);
    }

    /**
     * Order id shared by the first load, refresh and both retry handlers; the getData parameter of
     * the same name shadows it.
     */
    int id;
    private void getData(boolean isShow,int id){
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.get("https://api.toyrental.example/api/v2/lease_orders/"+id+"/pick_up_info",params,new JsonHttpRequestCallback(_mActivity,isShow){
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 updates the screen. With any other code, onSuccess leaves all
                // panels as they were and llRoot keeps its earlier visibility.
                if(200 == jsonObject.getInteger("code")){
                    // The whole response, not just its payload, is serialised again and mapped
                    // onto PickInfoBean, whose getData holds the payload.
                    bean = JSONObject.parseObject(jsonObject.toJSONString(),PickInfoBean.class);
                    setData(bean);
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Error code 1003 shows the llNotNect panel; every other failure code shows
                // llPageLoadError.
                if(errorCode==1003){
                    llNotNect.setVisibility(View.VISIBLE);
                }else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // The loader and the refresh indicator are cleared here rather than in onSuccess
                // or onFailure, so neither of those paths has to do it.
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                setRefreshComplete();
            }
        });
    }
    /**
     * Used for pick_way 4: hides the navigation row and shows the pick address's name, address and
     * mobile in the receiver block. Because the stub id no longer resolves after inflation, a
     * refresh skips the inflate step and reuses the three text views found on the first call.
     */
    private void showReciverLayout(PickInfoBean data){
        // The stub is only present until its first inflation
        if (mRootView.findViewById(R.id.receiverStub) != null) {
            ((ViewStub) mRootView.findViewById(R.id.receiverStub)).inflate();
            receiverNameTxt = (TextView) mRootView.findViewById(R.id.receiverNameTxt);
            phoneTxt = (TextView) mRootView.findViewById(R.id.phoneTxt);
            receiverAddressTxt = (TextView) mRootView.findViewById(R.id.addressTxt);
        }
        navigationLL.setVisibility(View.GONE);
        receiverNameTxt.setText(data.getData().getPick_address().getName());
        receiverAddressTxt.setText(data.getData().getPick_address().getAddress());
        phoneTxt.setText(data.getData().getPick_address().getMobile());

    }

    /**
     * Used for pick_way 1 to 3: fills the store name, address and cover image from the same
     * pick_address object that the receiver block reads.
     */
    private void setStore(PickInfoBean data) {
        nameTxt.setText(data.getData().getPick_address().getName());
        addressTxt.setText(data.getData().getPick_address().getAddress());
        Common.showOrginPic(sdvPic,data.getData().getPick_address().getCover());
    }

    private void setData(PickInfoBean data) {
        pickTimeTxt.setText(data.getData().getPicked_at());
        // Only pick_way 4 relabels the time row. Other ways keep whatever label is already there,
        // and a later record with another way does not restore the original one.
        if(data.getData().getPick_way() == 4){
            timeNameTxt.setText("配送时间");
        }
        // Ways 1, 2 and 3 set the same text and the store block. A value outside 1 to 4 sets
        // neither, so the way text and both address blocks keep their current content.
        switch (data.getData().getPick_way()){
            case 1:
                pickWayTxt.setText("到点自提");
                setStore(data);
                break;
            case 2:
                pickWayTxt.setText("到点自提");
                setStore(data);
                break;
            case 3:
                pickWayTxt.setText("到点自提");
                setStore(data);
                break;
            case 4:
                pickWayTxt.setText("配送上门");
                showReciverLayout(data);
                break;
        }
        // The pick code row is hidden when status is 103 or the way is 2. It is shown with the
        // code only when status is 104 and the way is 1. Any other pair leaves the row as it was;
        // for example, status 104 with way 3 changes nothing.
        if(data.getData().getStatus() == 103 || data.getData().getPick_way() == 2){
            llPickCode.setVisibility(View.GONE);
        }else if(data.getData().getStatus() == 104 && data.getData().getPick_way() == 1){
            llPickCode.setVisibility(View.VISIBLE);
            pickCodeTxt.setText(data.getData().getPick_up_code());
        }
        setLisetTraceAdapter(data.getData().getStock_progress());
    }
    /**
     * Trace adapter; it stays null until a call brings a non-null progress list.
     */
    private StepViewAdapter StepViewAdapter;
    private void setLisetTraceAdapter(List<PickInfoBean.DataBean.StockProgressBean> data) {
        // The adapter is built on the first call that has a non-null list. If the first call has a
        // null list, the empty-state text replaces the list. After the adapter exists, a non-null
        // list gets a new adapter, and each call then runs notifyDataSetChanged on it.
        if(StepViewAdapter == null){
            if(data!=null){
                StepViewAdapter = new StepViewAdapter(_mActivity,data);
                lvTrace.setAdapter(StepViewAdapter);
            }else {
                noInfoTxt.setVisibility(View.VISIBLE);
                lvTrace.setVisibility(View.GONE);
            }
        }else {
            if(data!=null){
                StepViewAdapter = new StepViewAdapter(_mActivity,data);
                lvTrace.setAdapter(StepViewAdapter);
            }
            // With a null list this refreshes the previous adapter, so the earlier trace stays on
            // screen.
            StepViewAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Set only by a successful load; the map picker reads the device coordinates from it.
     */
    PickInfoBean bean;
    /**
     * Lets the user pick an installed map app to navigate to the device location.
     */
    private void showMapList(){
        ArrayList<Integer> mapList = Common.hasMap(_mActivity);
        // An empty result shows a tip instead of opening the popup.
        if(mapList.size()==0){
            BaseCommon.tip(_mActivity,"本机未检测到导航软件");
        }else {
            MapPopWindow mapPopWindow = new MapPopWindow(_mActivity,mapList);
            mapPopWindow.setOnClickListener(new MapPopWindow.OnClickListener() {
                @Override
                public void onClick(int type) {
                    // The chosen type is passed along with the device's longitude, then latitude,
                    // taken from the last loaded bean.
                    BaseCommon.openMap(_mActivity,bean.getData().getDevice().getLng(),bean.getData().getDevice().getLat(),type);
                }
            });
            // The popup is anchored to addressTxt.
            mapPopWindow.showPop(addressTxt);
        }
    }

}
