/*
 * Shows a refund confirmation page. initView fills refundMoneyTxt with the amount from the
 * arguments, and a tap on oneTxt opens FeedBackFragment in place of this page.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;

public class RefundMemberSucessFragment extends BaseBackFragment {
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
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.refundMoneyTxt)
    TextView refundMoneyTxt;
    @Bind(R.id.oneTxt)
    TextView oneTxt;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * A null bundle leaves the fragment without arguments. initView reads getArguments(), so
     * callers are expected to pass a bundle with a "refund_money" string.
     */
    public static RefundMemberSucessFragment newInstance(Bundle bundle) {
        RefundMemberSucessFragment fragment = new RefundMemberSucessFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("申请退费成功");
        // The amount is read while the view is set up and placed into the message as text. For
        // "30", the sentence carries 30 between its two fixed parts, and an absent key inserts
        // "null".
        String refund_money = getArguments().getString("refund_money");
        refundMoneyTxt.setText("小城主，你剩余的会员费用" + refund_money + "元将在");
    }

    @Override
    public void initListener() {
        oneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startWithPop opens FeedBackFragment and pops this fragment, so this page does
                // not stay beneath it.
                startWithPop(FeedBackFragment.newInstance());
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_refund_member_sucess;
    }
}
