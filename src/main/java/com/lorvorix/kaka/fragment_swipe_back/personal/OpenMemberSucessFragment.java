/*
 * Shows the screen that follows a successful membership opening and sends the user onward from it.
 * initView sets the title and swaps the loading view for the content. onEnterAnimationEnd then
 * trims the screen using the from_page argument and the user's free-deposit rights. initListener
 * wires three buttons: one returns to MainFragment and posts a CommonEvenBus event, one only pops
 * this screen, and one posts a different event. The views come from the bound fields at the end,
 * which the matching ViewBinder fills.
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
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import org.greenrobot.eventbus.EventBus;

public class OpenMemberSucessFragment extends BaseBackFragment {

    /**
     * A null bundle leaves the fragment without arguments, and onEnterAnimationEnd treats that the
     * same as a missing from_page.
     */
    public static OpenMemberSucessFragment newInstance(Bundle bdlArgument) {
        OpenMemberSucessFragment fragment =  new OpenMemberSucessFragment();
        if (bdlArgument != null) {
            fragment.setArguments(bdlArgument);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);

        setTitle("会员开通成功");
        // The content needs no request, so the loading view is hidden at once and the content
        // container shown.
        loadingView.setVisibility(View.GONE);
        llroot.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        Bundle arguments = this.getArguments();
        String fromPage = arguments == null ? null : arguments.getString("from_page");
        // twoTxt stays visible only when from_page equals LEASE_SURE_INFO. A value that
        // BaseCommon.empty rejects is caught first, so equals is not called on it. For example,
        // from_page "MEMBER" fails equals and hides the button.
        if (BaseCommon.empty(fromPage) || !fromPage.equals("LEASE_SURE_INFO")) {
            twoTxt.setVisibility(View.GONE);
        }
        // Only a value of exactly 0 reveals the free-deposit button and replaces desTxt's text.
        // Any other value, negatives included, leaves both as the layout defines them.
        int free_deposit_rights = userManage.userInfo.getFree_deposit_rights();
        if(free_deposit_rights == 0){
            freeDepositTxt.setVisibility(View.VISIBLE);
            desTxt.setText("【开启免押】可获取2件玩具免押特权");
        }
    }

    @Override
    public void initListener() {
        oneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popTo(MainFragment.class, false);

                // The event is posted after popTo is called, so it goes out as the screen is
                // leaving, not before the navigation starts.
                EventBus.getDefault().post(new CommonEvenBus("B"));
            }
        });

        twoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        freeDepositTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a different event code from oneTxt's button and does not pop, so this
                // screen stays on the stack.
                EventBus.getDefault().post(new CommonEvenBus("G11"));
            }
        });
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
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
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.oneTxt)
    TextView oneTxt;
    @Bind(R.id.twoTxt)
    TextView twoTxt;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.freeDepositTxt)
    TextView freeDepositTxt;
    /**
     * Not the same view as llRoot above; llroot is the container that initView makes visible.
     */
    @Bind(R.id.llroot)
    LinearLayout llroot;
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
    @Bind(R.id.desTxt)
    TextView desTxt;

    /**
     * This layout must hold every id bound above, or binding throws.
     */
    @Override
    public int setLayout() {
        return R.layout.fragment_open_member_sucess;
    }
}
