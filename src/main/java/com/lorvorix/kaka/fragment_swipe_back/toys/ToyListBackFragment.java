/*
 * Shows the accessory list for a toy order as a horizontal row of toys above a vertical list of
 * the selected toy's parts. Once the enter animation ends, the order id from the arguments drives
 * getConvertList. A non-empty answer fills the row, and getPartList loads the first toy's parts.
 * Tapping a toy stores its id in currentId, resets currentPage and loads that toy's parts. Both
 * requests share the loading view and two retry panels: a parts failure reveals one of them, and
 * tapping either reloads the row and, if a toy was tapped, its parts.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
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
import com.lorvorix.kaka.adapter.ConvertAdapter;
import com.lorvorix.kaka.adapter.PartsListMainAdapter;
import com.lorvorix.kaka.bean.PartBean;
import com.lorvorix.kaka.bean.PartToyListBean;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.JsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import java.util.HashMap;

import okhttp3.Headers;

/*
 * 玩具配件清单
 */
public class ToyListBackFragment extends BaseBackFragment {

    @Bind(R.id.xrv_convert) RecyclerView xrvConvert;
    @Bind(R.id.xrv_list) XRecyclerView xrvList;
    @Bind(R.id.ll_root) LinearLayout llRoot;
    @Bind(R.id.loadingView) MyLoadingView loadingView;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;

    /**
     * Created on the first successful row response and then kept; its data supplies the ids read
     * by the row's click listener.
     */
    private ConvertAdapter convertAdapter;
    private PartsListMainAdapter partsListMainAdapter;

    PartToyListBean PartToyListBean;

    /**
     * Order id from the arguments. It is 0 when the key is absent, which selects the general row
     * request.
     */
    int id;

    PartBean partBean;

    /**
     * Raised by load-more and reset to 1 on each toy tap. getPartList reads it only in onFinish,
     * to decide whether to close the load-more footer.
     */
    private int currentPage = 1;

    /**
     * Id of the toy last tapped in the row. It stays 0 until the first tap, even while the first
     * toy's parts are shown after the initial load.
     */
    private int currentId;

    /**
     * When non-empty together with a non-zero order id, getConvertList sends the id as a form
     * field instead of in the path.
     */
    private String from_page = "";

    /**
     * onEnterAnimationEnd reads order_id and from_page from the arguments, so callers pass a
     * Bundle holding them here.
     */
    public static ToyListBackFragment newInstance(Bundle args) {
        ToyListBackFragment fragment = new ToyListBackFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("配件清单");
        // The spinner runs from the start and is stopped by getPartList's onFinish or by an empty
        // row response.
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                currentPage++;
                // With no toy tapped yet there is no id to request, so the footer is closed at
                // once.
                if(currentId == 0){
                    xrvList.loadMoreComplete();
                }else{
                    getPartList(false,currentId);
                }
            }
        });
        // Both retry panels reload the category list and, once a category has been tapped, the
        // parts list for currentId.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getConvertList(true,id);
                if(currentId != 0){
                    getPartList(false,currentId);
                }
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getConvertList(true,id);
                if(currentId != 0){
                    getPartList(false,currentId);
                }
            }
        });
    }

    /**
     * Loading waits for the enter animation. The arguments must be present here, because args is
     * dereferenced directly.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle saveInstanceState) {
        super.onEnterAnimationEnd(saveInstanceState);
        Bundle args = getArguments();
        id = args.getInt("order_id");
        from_page = args.getString("from_page");
        getConvertList(false,id);
    }

    /** 获取转换列表
     */
    private void getConvertList(boolean isShow,int id) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        String url = "";
        // Three cases. Id 0 gives the general list. Id 57 with an empty from_page puts 57 in the
        // return_order path. Id 57 with a non-empty from_page uses the general list plus the form
        // field lease_order_id=57.
        if(id == 0){
            url =  "https://api.toy-rental.example/api/v1/accessory_toys_list";
        }else{
            url =  "https://api.toy-rental.example/api/v1/return_order/" + id + "/accessory_toys_list";
        }
        if(!BaseCommon.empty(from_page)){
            if(id != 0) {
                url =  "https://api.toy-rental.example/api/v1/accessory_toys_list";
                params.addFormDataPart("lease_order_id",id);
            }
        }
        HttpRequest.get(url, params,new JsonHttpRequestCallback(_mActivity,isShow){
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Any other code leaves the screen as it is in this override.
                if(200 == jsonObject.getInteger("code")){
                    PartToyListBean = JSONObject.parseObject(jsonObject.toJSONString(),PartToyListBean.class);
                    if(PartToyListBean.getData() != null && PartToyListBean.getData().size()>0){
                        setConvertAdapter(PartToyListBean);
                        // Loads the first toy's parts without setting currentId, so the retry
                        // panels and load-more treat this as no toy selected.
                        getPartList(false,PartToyListBean.getData().get(0).getId());
                    }else{
                        // Disabling the panel keeps the no-parts message from acting as a retry
                        // button.
                        llPageLoadError.setEnabled(false);
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        llPageLoadError.setVisibility(View.VISIBLE);
                        tvPageLoadTip.setText("该玩具没有配件清单");
                    }
                }
            }
        });
    }

    /** 获取配件列表
     */
    private void getPartList(boolean isShow,int id) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        // The toy id goes into the path; currentPage is not added to this request.
        HttpRequest.get("https://api.toy-rental.example/api/v2/toys/" + id + "/accessories", params,new MyJsonHttpRequestCallback(_mActivity,isShow){
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if(200 == jsonObject.getInteger("code")){
                    partBean = JSONObject.parseObject(jsonObject.toJSONString(),PartBean.class);
                    setPartsListAdapter(partBean);
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Code 1003 opens the no-connection panel and any other failure opens the generic
                // error panel. Either panel retries on tap.
                if(errorCode == 1003){
                    llNotNect.setVisibility(View.VISIBLE);
                }else{
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try{
                    // Only a load-more request (page above 1) has an open footer to close.
                    if(currentPage>1){
                        xrvList.loadMoreComplete();
                    }
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                }catch (Exception e){

                }
            }
        });
    }

    private void setConvertAdapter(PartToyListBean convertList){
        // Later responses, such as one from a retry, keep the first adapter and its data.
        if(convertAdapter == null){
            convertAdapter = new ConvertAdapter(convertList,_mActivity);
            HashMap<String, Integer> map = new HashMap<>();
            map.put("left_decoration", 24);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
            xrvConvert.setLayoutManager(layoutManager);
            convertAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int position, View v, int what) {
                    // Reads the id at the tapped position from the adapter's own data.
                    currentId = convertAdapter.getData().getData().get(position).getId();
                    currentPage = 1;
                    getPartList(false,currentId);
                }
            });
            xrvConvert.setAdapter(convertAdapter);
        }
    }

    private void setPartsListAdapter(PartBean partBean){
        // The list is set up once; each response (the toy tapped in the row above) gets its own
        // adapter. Pull-to-refresh and load-more are switched off, so gestures do not reach
        // onRefresh or onLoadMore.
        if(partsListMainAdapter == null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
            xrvList.setPullRefreshEnabled(false);
            xrvList.setLoadingMoreEnabled(false);
            xrvList.setLoadingMoreProgressStyle(7);
            xrvList.setLayoutManager(linearLayoutManager);
        }
        partsListMainAdapter = new PartsListMainAdapter(_mActivity,partBean);
        xrvList.setAdapter(partsListMainAdapter);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_toy_list;
    }
}
