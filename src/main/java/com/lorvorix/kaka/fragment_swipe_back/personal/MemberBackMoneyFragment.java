/*
 * Shows a member's refund details and lets them confirm a refund. When the enter animation ends,
 * getData fetches the refund summary and keeps it in bean. It then reveals the content and fills
 * in the activation text, the explanation, the fee and a list of records, and keeps the fee string
 * in allMoney. Tapping sureTxt either reports the server-supplied error in a failure dialog or
 * asks for confirmation. Confirming posts the refund, then replaces this screen with the success
 * screen carrying allMoney, while request failures show the page-load error layout.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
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
import com.lorvorix.kaka.adapter.MemberCardAdapter;
import com.lorvorix.kaka.bean.MemberRefundBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

public class MemberBackMoneyFragment extends BaseBackFragment {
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
    @Bind(R.id.activateTxt)
    TextView activateTxt;
    @Bind(R.id.oneView)
    View oneView;
    @Bind(R.id.explainTxt)
    TextView explainTxt;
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
    @Bind(R.id.llroot)
    LinearLayout llroot;
    @Bind(R.id.allMoneyTxt)
    TextView allMoneyTxt;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.cartRecyclerView)
    RecyclerView cartRecyclerView;
    @Bind(R.id.recordsLinearLayout)
    LinearLayout recordLinearLayout;
    /**
     * Rebuilt on every setData call from the records in bean.
     */
    MemberCardAdapter adapter;
    /**
     * Null until getData's first response with code 200. The sureTxt click handler reads it.
     */
    MemberRefundBean bean;
    /**
     * Raw refund fee from the last successful load, without the currency suffix, passed on as
     * refund_money. Stays empty if no load has succeeded.
     */
    private String allMoney = "";

    public static MemberBackMoneyFragment newInstance() {
        MemberBackMoneyFragment fragment = new MemberBackMoneyFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_member_back_money;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("会员退费");
        // The spinner keeps running until getData's onFinish stops and hides it.
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty error in the loaded data blocks the refund: that error is shown
                // instead of the confirmation dialog.
                if (!BaseCommon.empty(bean.getData().getError())) {
                    showFailedDialog(bean.getData().getError());
                } else {
                    showTipDialog();
                }
            }
        });
        recordLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge records screen on top of this one.
                _mActivity.start(RechargeRecordsBackFragment.newInstance());
            }
        });
    }

    private void showTipDialog() {
        final CommDialog commDialog = new CommDialog(_mActivity);
        commDialog.setTitle("小城主真的要离开了吗？");
        commDialog.setMessageContent("小城主有任何不满意的地方或希望租赁的玩具都可以通过【意见反馈】告知我们，我们将尽快为你处理!");
        commDialog.setLestBtn("取消");
        commDialog.setRightBtn("确定退费");
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Type 1 dismisses the dialog and sends the refund. Type 0 pops this screen with
                // the refund unsent. Any other value does nothing.
                if (type == 1) {
                    commDialog.dismiss();
                    refundMember();
                } else if (type == 0) {
                    pop();
                }
            }
        });
        commDialog.show();
    }

    private void refundMember() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // No amount is sent; the request carries only what MyRequestParams builds from the
        // activity and this fragment.
        HttpRequest.post("https://api.toyrental.example/api/v1/member/refund", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // On code 200, startWithPop removes this screen as it opens the success screen, so
                // going back does not return here. Any other code shows the server's message.
                if (response.getInteger("code") == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("refund_money", allMoney);
                    _mActivity.startWithPop(RefundMemberSucessFragment.newInstance(bundle));
                } else {
                    showFailedDialog(response.getString("message"));
                }
            }
        });
    }

    private void showFailedDialog(String message) {
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("退费失败");
        dialog.setMessageContent(message);
        // Only one button remains, and any click on it just closes the dialog.
        dialog.hideLeftButton();
        dialog.setRightBtn("知道了");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading waits until the enter transition has finished; initView has already started the
        // spinner by then.
        getData();
    }

    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.toyrental.example/api/v2/member/refund/show", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // A non-200 code changes no layout visibility here. Only the spinner removal in
                // onFinish applies.
                if (response.getInteger("code") == 200) {
                    // The whole response, not just its data part, is reparsed into
                    // MemberRefundBean.
                    bean = JSONObject.parseObject(response.toJSONString(), MemberRefundBean.class);
                    llroot.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    setData(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The content layout is left as it was; only the error layout is made visible.
                llPageLoadError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void setData(MemberRefundBean bean) {
        activateTxt.setText(bean.getData().getActivate_at());
        explainTxt.setText(bean.getData().getExplain());
        // A refund_fee of 99.00 shows as 99.00元, while allMoney keeps 99.00.
        allMoneyTxt.setText(bean.getData().getRefund_fee() + "元");
        allMoney = bean.getData().getRefund_fee();
        setAdapter(bean);
    }

    private void setAdapter(MemberRefundBean bean) {
        // A fresh adapter and layout manager replace any previous ones each time data arrives.
        adapter = new MemberCardAdapter(bean.getData().getRecords(), _mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        cartRecyclerView.setLayoutManager(layoutManager);
        cartRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
