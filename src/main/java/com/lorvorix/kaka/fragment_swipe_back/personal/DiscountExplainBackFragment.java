/*
 * Shows a page using fragment_explain_layout, with no views or listeners of its own. After the
 * enter animation ends it GETs a fixed page address once. The success override only calls super,
 * so nothing in this class reads the response; whatever happens with it is left to
 * MyJsonHttpRequestCallback.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.view.View;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;

import okhttp3.Headers;

public class DiscountExplainBackFragment extends BaseBackFragment {

    public static DiscountExplainBackFragment newInstance() {

        DiscountExplainBackFragment fragment = new DiscountExplainBackFragment();

        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_explain_layout;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {

    }
    /**
     * The request waits until the enter animation has finished.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getData();
    }

    private void getData(){
        MyRequestParams params=new MyRequestParams(_mActivity,this);
        // Passes false for the callback's isShow flag, as the damage fragment does on its first
        // load.
        HttpRequest.get("https://api.toyrental.example/pages/6",params,new MyJsonHttpRequestCallback(_mActivity,false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
            }
        });
    }
}
