/*
 * Shows a wallet screen: after the enter transition, getData fetches the balance and recharge
 * options, fills a three-column grid, and posts a LoadingDataSucessEvent that this same fragment
 * receives through EventBus to switch the loading, no-network, error and empty panels. Tapping a
 * grid item stores its config id in selectConfig; the confirm text opens a pay-way popup whose
 * choice drives pay(), which posts the recharge and hands the returned data to PayUtils for WeChat
 * (pay way 1) or Alipay (pay way 3). Results come back through PayUtils callbacks or a
 * PayResultBean event; success reloads the wallet, failure offers a retry dialog. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.WalletAdapter;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.FixedRefundBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.WalletBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.view.MyLoadingView;
import com.lorvorix.kaka.view.WaitingBar;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletFragment extends BaseBackFragment implements PayUtils.payResultListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.iv_right)
    Button iv_right;
    @Bind(R.id.ll_toolbar)
    FrameLayout llToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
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
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.agreementText)
    TextView agreementText;
    @Bind(R.id.wating)
    WaitingBar waitingBar;
    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    /**
     * Built once by setAdapter; later reloads only replace its data.
     */
    private WalletAdapter mAdapter;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.walletText)
    TextView walletText;
    /**
     * Assigned only by initHead.
     */
    private View headView;
    /**
     * Latest parsed wallet response; the agreement link and the grid click handler read from it.
     */
    WalletBean bean;
    /**
     * Static, so the chosen recharge config id is shared by all instances. initView resets it to
     * 0, and pay() sends nothing while it holds 0.
     */
    public static int selectConfig;
    /**
     * Created lazily on the first showPopWindow call and reused after that.
     */
    PayWayPopWindow payWayPopWindow;
    /**
     * Set true once a wallet response has at least one recharge config and never reset;
     * loadingSucess uses it to decide whether to show the empty panel.
     */
    private boolean havaData = false;
    /**
     * openMember, repay and error are the flag values showDialog switches on: 1 posts the G10-01
     * event, 2 reopens the pay-way popup, -1 runs the action from fixedRefundBean.
     */
    public int openMember = 1;
    public int repay = 2;
    /**
     * Filled by pay() or refundFixed() just before showDialog is called with the error flag, which
     * then reads its op and op_params.
     */
    FixedRefundBean fixedRefundBean;
    public int error = -1;

    /**
     * A null Bundle leaves the fragment without arguments rather than setting an empty one.
     */
    public static WalletFragment newInstance(Bundle arg) {
        WalletFragment fragment = new WalletFragment();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        return fragment;
    }

    /**
     * Clearing selectConfig each time the view is built keeps a selection left by an earlier
     * instance from being paid for. The loading animation started here runs until loadingSucess
     * stops it.
     */
    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("我的钱包");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setText("使用记录");
        selectConfig = 0;
        loadingView.startAnimator();
    }

    @Override
    public void initView(View view, LayoutInflater inflater, ViewGroup container) {
        super.initView(view, inflater, container);
    }

    @Override
    public void initListener() {
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(sureTxt, true);
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement link from the last wallet response by posting a WEB event
                // for another subscriber to handle.
                CommonEvenBus commonEvenBus = new CommonEvenBus("WEB", bean.getData().getAgreement(), "用户协议");
                commonEvenBus.setHavaShow(false);
                EventBus.getDefault().post(commonEvenBus);
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the usage-record screen onto the activity's fragment stack.
                _mActivity.start(WalletRecordBackFragment.newInstance());

            }
        });
    }

    /**
     * A blank title or left-button text hides that part of the dialog. Only a click reported as
     * type 1 (the right button) acts, choosing by flag; for example, flag -1 posts the op stored
     * in fixedRefundBean together with its op_params parsed through parseJson.
     */
    private void showDialog(String title, String message, String leftButton, String rightButton, final int flag) {
        final CommDialog commDialog = new CommDialog(_mActivity);
        if (BaseCommon.empty(title)) {
            commDialog.hideTitle();
        } else {
            commDialog.setTitle(title);
        }
        commDialog.setMessageContent(message);
        if (BaseCommon.empty(leftButton)) {
            commDialog.hideLeftButton();
        } else {
            commDialog.setLestBtn(leftButton);
        }
        commDialog.setRightBtn(rightButton);
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    switch (flag) {
                        case -1:
                            String op = fixedRefundBean.getData().getError_obj().getOp();
                            String params = parseJson(fixedRefundBean.getData().getError_obj().getOp_params(), op);
                            EventBus.getDefault().post(new CommonEvenBus(fixedRefundBean.getData().getError_obj().getOp(), params));
                            break;
                        case 1:
                            CommonEvenBus evenBus = new CommonEvenBus("G10-01");
                            evenBus.setForm_page("fixed_deposit");
                            EventBus.getDefault().post(evenBus);
                            commDialog.dismiss();
                            break;
                        case 2:
                            showPopWindow(sureTxt, true);
                            break;
                    }

                }
            }
        });
        commDialog.show();
    }

    /**
     * For op WEB it returns the url field, otherwise the id field as text. Example: {"id":5} with
     * op X gives "5"; a JSON object without id gives the text "null", because a null Integer goes
     * to String.valueOf(Object). An empty json string, invalid JSON or a null op, which throws
     * inside the try, all give null.
     */
    private String parseJson(String json, String op) {
        String s = null;
        if (!BaseCommon.empty(json)) {
            try {
                JSONObject data = JSONObject.parseObject(json);
                if (op.equals("WEB")) {
                    s = data.getString("url");
                } else {
                    s = String.valueOf(data.getInteger("id"));
                }
            } catch (Exception e) {

            }
        }
        return s;
    }


    /**
     * Builds the popup and its listener once. The ishow flag and the isShowing check keep a second
     * tap from showing the window again while it is open.
     */
    private void showPopWindow(View view, boolean ishow) {
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    // Type 1 is WeChat, which needs the WeChat app installed; otherwise only a tip
                    // is shown and pay is not called.
                    if (type == 1 && !BaseCommon.isWeixinAvilible(_mActivity)) {
                        BaseCommon.tip(_mActivity, "本机未安装微信");
                    } else {
                        pay(type);
                    }

                }
            });


        }
        if (ishow && !payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(view);
        }
    }

    /**
     * Does nothing but show a tip until a grid item has set selectConfig. It sends the pay way and
     * config id; on code 200 a data.error_obj becomes a dialog, otherwise the pay data goes to
     * PayUtils for pay way 1 or 3. Any other pay way, and any non-200 code, ends with no further
     * action here.
     */
    private void pay(final int payWay) {
        if (selectConfig == 0) {
            BaseCommon.tip(_mActivity, "请选择充值金额");
            return;
        }
        // This fragment is passed as the listener, so PayUtils reports back through onSucess and
        // onFailed.
        final PayUtils payUtils = PayUtils.getpayUtils(null, this, _mActivity, this);
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("pay_way", payWay);
        params.addFormDataPart("id", selectConfig);
        HttpRequest.post("https://api.wallet-service.example/api/v1/wallet/recharge", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    // The server's error object is copied field by field into a new
                    // FixedRefundBean so the flag -1 branch of showDialog can read op and
                    // op_params from the same place refundFixed uses.
                    if (jsonObject.getJSONObject("data").getJSONObject("error_obj") != null) {
                        JSONObject error_obj = jsonObject.getJSONObject("data").getJSONObject("error_obj");
                        fixedRefundBean = new FixedRefundBean();
                        FixedRefundBean.DataBean.ErrorObjBean errorObjBean = new FixedRefundBean.DataBean.ErrorObjBean();
                        FixedRefundBean.DataBean dataBean = new FixedRefundBean.DataBean();
                        errorObjBean.setTitle(error_obj.getString("title"));
                        errorObjBean.setContent(error_obj.getString("content"));
                        errorObjBean.setAction_title(error_obj.getString("action_title"));
                        errorObjBean.setOp(error_obj.getString("op"));
                        errorObjBean.setOp_params(error_obj.getString("op_params"));

                        dataBean.setError_obj(errorObjBean);
                        fixedRefundBean.setData(dataBean);
                        showDialog(fixedRefundBean.getData().getError_obj().getTitle(), fixedRefundBean.getData().getError_obj().getContent(), "取消", fixedRefundBean.getData().getError_obj().getAction_title(), error);
                    } else {
                        if (payWay == 1) {
                            WeiXinPayBean bean = JSONObject.parseObject(jsonObject.toJSONString(), WeiXinPayBean.class);
                            // A lease order id of 0 is set on the parsed WeChat data before it is
                            // passed to weiPay.
                            bean.getData().setLease_order_id(0);
                            payUtils.weiPay(bean);
                        } else if (payWay == 3) {
                            AlipayBean alipayBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayBean.class);
                            PayResultBean payResultBean = new PayResultBean();
                            payResultBean.setOrder_id(0);
                            // Alipay takes the server's pay_params string as it is.
                            String params = alipayBean.getData().getPay_params();
                            payUtils.Pay(params);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is needed for loadingSucess and onWeixinPay to receive events;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading starts only once the enter transition has finished, not when the view is
        // created.
        getData();
    }

    @Override
    public int setLayout() {
        return R.layout.my_wallet;
    }


    /**
     * Inflates the head layout without a parent and points sdvPic and walletText at its views,
     * replacing the ones ButterKnife bound from the main layout.
     */
    private void initHead(LayoutInflater inflater) {
        headView = inflater.inflate(R.layout.my_wallet_head, null, false);
        sdvPic = (SimpleDraweeView) headView.findViewById(R.id.sdv_pic);
        walletText = (TextView) headView.findViewById(R.id.walletText);
    }

    /**
     * On code 200 the response is parsed into bean; only when it has at least one recharge config
     * is llRoot shown, the balance written as "¥ " plus the amount, and the grid built or
     * refreshed. A G11-02 event is posted either way, carrying 200 or the server's code, and
     * loadingSucess reacts to it.
     */
    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.wallet-service.example/api/v1/wallet", params, new MyJsonHttpRequestCallback(_mActivity, false, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    bean = JSONObject.parseObject(jsonObject.toJSONString(), WalletBean.class);
                    if (bean.getData().getRecharge_configs().size() > 0) {
                        llRoot.setVisibility(View.VISIBLE);
                        havaData = true;
                        walletText.setText("¥ " + bean.getData().getWallet_balance());
                        setAdapter();
                    }
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G11-02", 200));


                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G11-02", jsonObject.getInteger("code")));
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    /**
     * On code 200 with no error object it opens the success screen with the fixed_deposit value
     * and request code 2457; with an error object it shows the server's dialog under the error
     * flag. waitingBar is hidden in onFinish whatever the outcome.
     */
    private void refundFixed() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.post("https://api.wallet-service.example/api/v1/user/fixed_deposit/refund", params, new MyJsonHttpRequestCallback(_mActivity, false, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    fixedRefundBean = JSONObject.parseObject(jsonObject.toJSONString(), FixedRefundBean.class);
                    if (fixedRefundBean.getData().getError_obj() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("deposit", fixedRefundBean.getData().getFixed_deposit());
                        _mActivity.startForResult(RefundFixedSucessBackFragment.newInstance(bundle), 2457);
                    } else {
                        showDialog(fixedRefundBean.getData().getError_obj().getTitle(), fixedRefundBean.getData().getError_obj().getContent(), "取消", fixedRefundBean.getData().getError_obj().getAction_title(), error);
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                waitingBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * -1 is Android's RESULT_OK value, so the wallet is reloaded only after the refund success
     * screen, request 2457, returns OK.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 2457) {
                getData();
            }
        }
    }

    /**
     * The first call builds the adapter, click handler, grid and spacing decoration. Later calls
     * only hand over the new configs, because adding the decoration again would stack its offsets.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new WalletAdapter(bean.getData().getRecharge_configs(), _mActivity);
            // Example: the first config cell sits at position 1, after the header, so it selects
            // config index 0.
            mAdapter.setOnItemClickListener(new WalletAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Resets every sibling cell to the inactive style first, so that only the
                    // tapped cell ends up highlighted.
                    View vp = (View) view.getParent();
                    if (vp instanceof ViewGroup) {
                        ViewGroup vpList = (ViewGroup) vp;
                        initRechargeViews(vpList);

                    }
                    LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
                    TextView rechargeText = (TextView) view.findViewById(R.id.rechargeText);
                    TextView giftText = (TextView) view.findViewById(R.id.giftText);
                    llRoot.setBackgroundResource(R.drawable.recharge_item_active);
                    rechargeText.setTextColor(Color.parseColor("#ffffff"));
                    giftText.setTextColor(Color.parseColor("#ffffff"));
                    // position includes the list header, so shift it by one
                    selectConfig = ((WalletBean.DataBean.RechargeConfigBean) bean.getData().getRecharge_configs().get(postion - 1)).getId();
                }
            });
            // Three columns per row.
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
            xrvData.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(_mActivity, 10), DisplayUtil.dip2px(_mActivity, 10)));
            xrvData.setLayoutManager(layoutManager);
            xrvData.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setNewData(bean.getData().getRecharge_configs());
        }
    }

    /**
     * Gives every item the same left, right and top offsets and none at the bottom; with both set
     * to 10dp, neighbouring cells in a row end up 20dp apart.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {


        private int space;
        private int top;

        public SpaceItemDecoration(int space, int top) {
            this.space = space;
            this.top = top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;

            outRect.right = space;
            outRect.top = top;

        }
    }

    /**
     * Only children that contain all three of llRoot, rechargeText and giftText are reset to the
     * inactive background and grey text; any other child is skipped.
     */
    private void initRechargeViews(ViewGroup vp) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            View viewChild = vp.getChildAt(i);
            if (viewChild.findViewById(R.id.llRoot) != null && viewChild.findViewById(R.id.rechargeText) != null && viewChild.findViewById(R.id.giftText) != null) {
                LinearLayout llRoot = (LinearLayout) viewChild.findViewById(R.id.llRoot);
                TextView rechargeText = (TextView) viewChild.findViewById(R.id.rechargeText);
                TextView giftText = (TextView) viewChild.findViewById(R.id.giftText);
                llRoot.setBackgroundResource(R.drawable.recharge_item_unactive);
                rechargeText.setTextColor(Color.parseColor("#333333"));
                giftText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Reacts only to G11-02. With status 200, the empty panel shows only when no config has ever
     * loaded; 1003 shows the no-network panel; any other status shows the error panel. The loading
     * view is stopped and hidden in all three cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("G11-02")) {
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucess(PayResultBean data) {
        // A successful payment reloads the wallet to show the new balance.
        getData();

    }

    @Override
    public void onFailed(PayResultBean data) {
        // The retry button carries the repay flag, which reopens the pay-way popup with the
        // current selectConfig.
        showDialog(null, "付款失败", "取消", "重新付款", repay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        if (event.getErrCode() == 0) {
            getData();
        } else {
            showDialog(null, "付款失败", "取消", "重新付款", repay);
        }
    }
}
