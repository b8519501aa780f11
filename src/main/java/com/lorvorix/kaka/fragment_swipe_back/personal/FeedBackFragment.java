/*
 * Feedback screen: the user types text, the submit button is enabled only while the text is
 * non-empty, and tapping it posts the text as a "content" form field to the feedback endpoint.
 * initView wires a text watcher and a click handler, and the click handler calls feedBack.
 * feedBack's callback shows a thank-you tip and pops the fragment on response code 200, and its
 * onFinish restores the waiting bar and button label set by the click handler.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.annotation.TargetApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.WaitingBar;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

public class FeedBackFragment extends BaseBackFragment {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.sureTxt)
    TextView btnConfirm;
    @Bind(R.id.wating)
    WaitingBar wating;
    @Bind(R.id.sureFl)
    FrameLayout sureFl;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    public static FeedBackFragment newInstance() {
        FeedBackFragment fragment = new FeedBackFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Replaces the root background only when Room.isEmui() is true; otherwise the layout's own
        // background stays.
        if(Room.isEmui()) {
            ll_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        setTitle("意见反馈");
        btnConfirm.setText("提交");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @TargetApi(16)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the limit tip on every change while the length is at least 1000, so it
                // shows at 1000 characters and again at 1001. Nothing here truncates the text.
                if(s.length()>=1000){
                    BaseCommon.tip(_mActivity,"内容已超出1000字");
                }
                // The enabled state and the background drawable change together, so emptying the
                // field (length 0) disables the button and restores the faded background.
                if (s.length() >0) {
                    btnConfirm.setEnabled(true);
                    sureFl.setBackgroundResource(R.drawable.loading_radiou_shape);
                } else {
                    btnConfirm.setEnabled(false);
                    sureFl.setBackgroundResource(R.drawable.radiou_alpha_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the waiting bar and the in-progress label before the request starts;
                // onFinish in feedBack reverts both.
                wating.setVisibility(View.VISIBLE);
                btnConfirm.setText("正在提交");
                feedBack(etContent.getText().toString(),true);
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_back_feedback;
    }
    /**
     * isShow is passed straight to MyJsonHttpRequestCallback's constructor; the click handler
     * always passes true.
     */
    private void feedBack(String content , final boolean isShow){
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        params.addFormDataPart("content",content);
        HttpRequest.post("https://api.shop.example/api/v1/feedback",params,new MyJsonHttpRequestCallback(_mActivity,isShow){
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 leads to the tip and pop; any other code leaves the screen open
                // with the typed text still in place.
                if(200 == jsonObject.getInteger("code")){
                    BaseCommon.tip(_mActivity,"已收到小城主的反馈，咔咔城堡将尽快回复");
                    pop();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                wating.setVisibility(View.GONE);
                btnConfirm.setText("提交");
            }
        });
    }
}
