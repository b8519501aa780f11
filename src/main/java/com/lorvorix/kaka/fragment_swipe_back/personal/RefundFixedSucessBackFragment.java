/*
 * Confirms a refunded deposit. It shows the amount passed in its arguments, and a tap on the
 * confirm text hands RESULT_OK back to the fragment awaiting its result and closes this page.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.app.Activity;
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

public class RefundFixedSucessBackFragment extends BaseBackFragment {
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
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * A null bundle leaves the fragment without arguments. onEnterAnimationEnd reads
     * getArguments(), so callers are expected to pass a bundle that holds a "deposit" string.
     */
    public static RefundFixedSucessBackFragment newInstance(Bundle bundle){
        RefundFixedSucessBackFragment fixedSucessBackFragment=new RefundFixedSucessBackFragment();
        if (bundle!=null) {
            fixedSucessBackFragment.setArguments(bundle);
        }
        return fixedSucessBackFragment;
    }
    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("退还押金");
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The amount is taken as text and prefixed with the yuan sign. For a deposit of "99" the
        // view reads "¥ 99", and an absent key gives "¥ null".
        String deposit = getArguments().getString("deposit");
        refundMoneyTxt.setText("¥ "+deposit);

    }

    @Override
    public void initListener() {
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries only RESULT_OK and no data. It is set before pop so that it
                // is in place when this fragment leaves the stack.
                setFragmentResult(Activity.RESULT_OK, null);
                pop();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_refund_fixed_sucess;
    }
}
