/*
 * Shows the membership purchase page and runs its payment. Once the enter animation ends, it
 * fetches the member cards, builds one tappable card per entry with card 0 selected, and shows the
 * prices and the wallet option for that card. selectPostion, use_wallet and canUseWallet are
 * shared state: card taps, the wallet toggle and the confirm button all read or write them.
 * Payment goes through PayUtils. The result comes back through the payResultListener callbacks or
 * through an EventBus event, and either path marks the user as a member or offers a retry dialog.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MemberDesAdapter;
import com.lorvorix.kaka.adapter.MemberTitleAdapter;
import com.lorvorix.kaka.bean.OpenMemberBean;
import com.lorvorix.kaka.bean.PayBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.view.MemberCardLayout;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通咔咔会员
 */
public class OpenMemberBackFragment extends BaseBackFragment implements PayUtils.payResultListener {
    /**
     * The binder fills these view fields by matching their ids, and they are null until that
     * binding has run.
     */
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
    @Bind(R.id.walletTips)
    TextView walletTips;
    @Bind(R.id.walletCheckImage)
    ImageView walletCheckImage;
    @Bind(R.id.arrowImage)
    ImageView arrowImage;
    @Bind(R.id.memberDesRecyclerView)
    RecyclerView memberDesRecyclerView;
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
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.payMoney)
    TextView payMoney;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.originalPriceText)
    TextView originalPriceText;
    @Bind(R.id.salePriceText)
    TextView salePriceText;
    @Bind(R.id.xieyiTxt)
    TextView xieyiTxt;
    @Bind(R.id.memberCardLayout)
    LinearLayout memberCardLayout;

    /**
     * Read from the arguments and passed on unchanged to the success page.
     */
    String from_page;
    private MemberTitleAdapter memberTitleAdapter;
    private MemberDesAdapter memberDesAdapter;
    /**
     * Null until the first successful load. Click handlers and payment callbacks dereference it,
     * so they rely on the load having finished.
     */
    OpenMemberBean memberListBean;
    /**
     * Index into the member_card list for the card currently chosen. It starts at 0 to match the
     * card that is selected by default.
     */
    private int selectPostion;//套餐卡位置
    /**
     * Kept in step with canUseWallet whenever a card is chosen, and toggled by the wallet checkbox
     * only while canUseWallet is true.
     */
    private int use_wallet;//是否使用钱包余额(0不使用 1使用)
    private double wallet;//用户钱包余额
    private boolean canUseWallet;//钱包余额是否足够支付套餐价格
    /**
     * Read from the arguments but not used anywhere else in this class.
     */
    int select_position;
    /**
     * Created lazily once and then reused, so its click listener is attached only a single time.
     */
    PayWayPopWindow payWayPopWindow;
    CommDialog failedDialog;

    /**
     * A null bundle leaves the fragment with no arguments at all.
     */
    public static OpenMemberBackFragment newInstance(Bundle bundle) {
        OpenMemberBackFragment fragment = new OpenMemberBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_open_member;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so onWeixinPay receives PayResultBean
        // events for as long as the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("咔咔会员");
        // The spinner keeps running until onFinish of the load request stops and hides it.
        loadingView.startAnimator();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The request starts only after the enter animation has ended. The arguments are read
        // right after the request is sent.
        getData();
        Bundle bundle = getArguments();
        from_page = bundle.getString("from_page");
        select_position = bundle.getInt("select_position");

        // A user who is already a member sees the confirm button relabelled for renewal instead of
        // first purchase.
        if (userManage.userInfo.isMember()) {
            sureTxt.setText("立即续费");
        }
    }

    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.shop.example/api/v2/member/index", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Only a response code of 200 fills the page. Any other code leaves the content
                // hidden, and onFinish still removes the spinner.
                if (200 == response.getInteger("code")) {
                    memberListBean = JSONObject.parseObject(response.toJSONString(), OpenMemberBean.class);

                    walletTips.setText(memberListBean.getData().getWallet_tips());
                    // wallet has to be stored before initMemberCardLayout runs, because card 0's
                    // wallet check compares it with the sale price.
                    wallet = memberListBean.getData().getWallet();
                    initMemberCardLayout(memberListBean);
                    setData(memberListBean, selectPostion);
                    setMemberTitleAdapter(memberListBean);
                    setMemberDesAdapter(memberListBean);
                    // Content is shown and both error panels are hidden, which also clears a panel
                    // left over from an earlier failure.
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Error code 1003 shows the llNotNect panel, and every other code shows the
                // page-load error panel.
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The card parameters are not used. It only refreshes payMoney from the field state through
     * changeBgColor.
     */
    private void setData(OpenMemberBean memberListBean, int selectPostion) {
        changeBgColor();

    }


    /**
     * Creates one MemberCardLayout per member_card entry and adds it to the row. The loop index
     * goes to the constructor, and the card hands it back as position on click.
     */
    private void initMemberCardLayout(OpenMemberBean memberListBean) {
        for (int i = 0; i < memberListBean.getData().getMember_card().size(); i++) {
            MemberCardLayout memberCardLayout1 = new MemberCardLayout(_mActivity, i);
            // Width 0 with weight 1, set again below, makes every card take an equal share of the
            // row. With 3 cards each gets a third of the space left after the margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                // Every card except the first gets a 10-pixel gap on its left, which separates
                // neighbours without adding an outer margin.
                layoutParams.leftMargin = 10;
            } else {//第0个默认选中
                memberCardLayout1.setIsSelect(true);
                // Prices arrive as strings and are parsed to compare them. With price "99" and
                // sale_price "68", 68 < 99, so "￥ 99" is shown struck through. Equal or higher
                // sale prices hide the original price.
                if (Double.parseDouble(memberListBean.getData().getMember_card().get(i).getSale_price()) < Double.parseDouble(memberListBean.getData().getMember_card().get(i).getPrice())) {
                    originalPriceText.setText("￥ " + memberListBean.getData().getMember_card().get(i).getPrice());
                    originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//此处为设置删除线
                    originalPriceText.setVisibility(View.VISIBLE);
                } else {
                    originalPriceText.setVisibility(View.GONE);
                }
                salePriceText.setText("￥ " + memberListBean.getData().getMember_card().get(i).getSale_price());

                // Example: wallet 50 against sale price 30 gives canUseWallet true and use_wallet
                // 1, so paying will use the wallet. Wallet 20 against 30 gives false and 0.
                if (wallet >= Double.parseDouble(memberListBean.getData().getMember_card().get(i).getSale_price())) {
                    canUseWallet = true;
                    use_wallet = 1;
                } else {
                    canUseWallet = false;
                    use_wallet = 0;
                }
                walletCheckImage.setSelected(canUseWallet);

            }
            layoutParams.width = 0;
            layoutParams.weight = 1;
            memberCardLayout1.setLayoutParams(layoutParams);
            memberCardLayout1.initData(memberListBean.getData().getMember_card().get(i));
            memberCardLayout.addView(memberCardLayout1);

            // The card listener repeats card 0's price and wallet logic for whichever card is
            // tapped, so any change to one of these blocks must be made to the other as well.
            memberCardLayout1.setListener(new MemberCardLayout.onClickItemListener() {
                @Override
                public void onClick(int position) {
                    // Deselects every child except the tapped index. This assumes the row holds
                    // only MemberCardLayout children in load order, because getChildAt is cast to
                    // that type.
                    for (int i = 0; i < memberCardLayout.getChildCount(); i++) {
                        if (position != i) {
                            MemberCardLayout other = (MemberCardLayout) memberCardLayout.getChildAt(i);
                            other.setIsSelect(false);
                        }
                    }
                    // Set before setData and the adapter refresh, because both read selectPostion
                    // rather than the position argument.
                    selectPostion = position;
                    setData(memberListBean, position);
                    setMemberDesAdapter(memberListBean);
                    setMemberTitleAdapter(memberListBean);

                    if (Double.parseDouble(memberListBean.getData().getMember_card().get(position).getSale_price()) < Double.parseDouble(memberListBean.getData().getMember_card().get(position).getPrice())) {
                        originalPriceText.setText("￥ " + memberListBean.getData().getMember_card().get(position).getPrice());
                        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//此处为设置删除线
                        originalPriceText.setVisibility(View.VISIBLE);
                    } else {
                        originalPriceText.setVisibility(View.GONE);
                    }
                    salePriceText.setText("￥ " + memberListBean.getData().getMember_card().get(position).getSale_price());

                    if (wallet >= Double.parseDouble(memberListBean.getData().getMember_card().get(position).getSale_price())) {
                        canUseWallet = true;
                        use_wallet = 1;
                    } else {
                        canUseWallet = false;
                        use_wallet = 0;
                    }
                    walletCheckImage.setSelected(canUseWallet);

                    // Copies the new card's sale price into the payMoney total.
                    changeBgColor();
                }
            });
        }
    }

    /**
     * Writes the selected card's sale_price into payMoney. The background is not touched.
     */
    private void changeBgColor() {
        payMoney.setText(memberListBean.getData().getMember_card().get(selectPostion).getSale_price() + "");
    }


    private void setMemberTitleAdapter(OpenMemberBean memberListBean) {

    }

    private void setMemberDesAdapter(OpenMemberBean memberListBean) {
        // The first call builds the adapter, layout manager and decoration. The decoration is
        // added only here, so repeated calls do not stack extra spacing.
        if (memberDesAdapter == null) {
            memberDesAdapter = new MemberDesAdapter(_mActivity, memberListBean.getData().getMember_card().get(selectPostion).getContent());
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            // Only the second value, 20dp converted to pixels, is used by the decoration, as the
            // top offset of each row.
            memberDesRecyclerView.addItemDecoration(new MemberDesSpaceItemDecoration(DisplayUtil.dip2px(_mActivity, 130), DisplayUtil.dip2px(_mActivity, 20)));
            memberDesRecyclerView.setLayoutManager(layoutManager);
            memberDesRecyclerView.setAdapter(memberDesAdapter);
            memberDesAdapter.notifyDataSetChanged();
        } else {
            // Later calls only swap in the content list of the card at selectPostion.
            memberDesAdapter.setNewData(memberListBean.getData().getMember_card().get(selectPostion).getContent());
        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int top;

        public SpaceItemDecoration(int space, int top) {
            this.space = space;
            this.top = top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Layout positions 0, 1 and 2 get no top offset, and every later item gets top. This
            // suits a grid whose first row holds three items.
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1 || parent.getChildLayoutPosition(view) == 2) {
                outRect.top = 0;
            } else {
                outRect.top = top;
            }
        }
    }

    class MemberDesSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int top;

        public MemberDesSpaceItemDecoration(int space, int top) {
            this.space = space;
            this.top = top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every description row, including the first, is pushed down by top pixels.
            outRect.top = top;
        }
    }


    /**
     * PayUtils callback for success. Marks the user as a member named after the selected card,
     * saves the info, and replaces this page with the success page.
     */
    @Override
    public void onSucess(PayResultBean data) {
        userManage.userInfo.setMember(true);
        userManage.userInfo.setMemberName(memberListBean.getData().getMember_card().get(selectPostion).getName());
        userManage.saveUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("from_page", from_page);
        // startWithPop removes this fragment as the success page opens, so the back key does not
        // return to the purchase page.
        _mActivity.startWithPop(OpenMemberSucessFragment.newInstance(bundle));
    }

    @Override
    public void onFailed(PayResultBean data) {
        showFailedDialog();
    }

    /**
     * Receives payment results posted on EventBus, delivered on the main thread so it can update
     * the UI and open dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        // errCode 0 takes the same success path as onSucess, and any other value opens the retry
        // dialog.
        if (event.getErrCode() == 0) {
            userManage.userInfo.setMember(true);
            userManage.userInfo.setMemberName(memberListBean.getData().getMember_card().get(selectPostion).getName());
            userManage.saveUserInfo();
            Bundle bundle = new Bundle();
            bundle.putString("from_page", from_page);
            _mActivity.startWithPop(OpenMemberSucessFragment.newInstance(bundle));
        } else {
            showFailedDialog();
        }
    }


    @Override
    public void initListener() {
        // The wallet choice decides the route.
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // use_wallet 1 pays at once with pay_way 4 and skips the payment-way window.
                // Otherwise the user first picks a way there.
                if (use_wallet == 1) {//使用钱包余额
                    pay(4);
                } else {//选择支付方式
                    showPopWindow();
                }
            }
        });

        xieyiTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a WEB event whose order id holds the agreement value from the loaded data.
                // It leaves opening the page to whichever subscriber handles the event.
                CommonEvenBus evenBus = new CommonEvenBus("WEB");
                evenBus.setHavaShow(false);
                evenBus.setOrder_id(memberListBean.getData().getAgreement());
                EventBus.getDefault().post(evenBus);
            }
        });

        walletCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when the wallet cannot cover the sale price, so use_wallet
                // stays 0 and the confirm button opens the payment-way window.
                if (canUseWallet) {//如果Wallet余额够付款才可以选择
                    if (use_wallet == 1) {
                        use_wallet = 0;
                        walletCheckImage.setSelected(false);
                    } else {
                        use_wallet = 1;
                        walletCheckImage.setSelected(true);
                    }
                }
            }
        });
    }

    private void showPopWindow() {
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    // Type 1 first checks BaseCommon.isWeixinAvilible. If that check fails, a tip
                    // is shown and no payment starts. Every other type goes straight to pay.
                    if (type == 1 && !BaseCommon.isWeixinAvilible(_mActivity)) {
                        BaseCommon.tip(_mActivity, "本机未安装微信");
                    } else {
                        pay(type);
                    }
                }
            });
        }

        // Calling showWindow only when the window is hidden stops repeated taps from opening it
        // twice.
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(sureTxt);
        }


    }

    /**
     * Sends the chosen pay way and the id of the card at selectPostion. The result returns through
     * onSucess, onFailed or the EventBus event.
     */
    private void pay(int payway) {
        PayBean payBean = new PayBean();
        payBean.setPay_way(payway);
        payBean.setMember_card_id(memberListBean.getData().getMember_card().get(selectPostion).getId());
        PayUtils.getpayUtils(payBean, this, _mActivity, this).openMember(payBean, false);
    }

    /**
     * The dialog is created and wired once. Later failures only re-show it, and only when it is
     * not already visible.
     */
    private void showFailedDialog() {
        if (failedDialog == null) {
            failedDialog = new CommDialog(_mActivity);
            failedDialog.setMessageContent("付款失败");
            failedDialog.setLestBtn("取消");
            failedDialog.setRightBtn("重新付款");
            failedDialog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int position) {
                    // Button position 1 reopens the payment-way window to retry. Any button then
                    // dismisses the dialog.
                    if (position == 1) {
                        showPopWindow();
                    }
                    failedDialog.dismiss();
                }
            });
            failedDialog.show();
        } else {
            if (!failedDialog.isShowing()) {
                failedDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
