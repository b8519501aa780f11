/*
 * Shows the user's fixed deposit and lets them pay one in or have it refunded. After the enter
 * animation, getData loads the deposit, fills the header and the rights list, and posts a
 * LoadingDataSucessEvent that loadingSucess handles on the main thread to pick the content,
 * no-data, no-network or error panel. sureTxt opens the payment popup when the deposit is zero or
 * less and calls refundFixed otherwise. A PayUtils success, a WeChat PayResultBean with error code
 * 0, or a -1 result from the refund success page reloads through getData, which replaces the
 * shared bean that the button handler and the label code read.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lorvorix.kaka.adapter.FixedAdapter;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.FixedBean;
import com.lorvorix.kaka.bean.FixedRefundBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.view.MyLoadingView;
import com.lorvorix.kaka.view.WaitingBar;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固定押金
 */
public class FixedDepositBackFragment extends BaseBackFragment implements PayUtils.payResultListener {
    /**
     * The generated ViewBinder fills these fields, and it treats every id here as required, so the
     * bound layout must contain all of them.
     */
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
    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.depositText)
    TextView depositText;
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.wating)
    WaitingBar waitingBar;
    @Bind(R.id.memberTip)
    TextView memberTip;
    @Bind(R.id.shutLL)
    LinearLayout shutLL;
    @Bind(R.id.memberFl)
    FrameLayout memberFl;
    private View headView;//头布局
    private FixedAdapter mAdapter;
    /**
     * These three flag values are passed to showDialog and matched in its switch: 1 posts the
     * G10-01 event, 2 reopens the payment popup, and -1 runs the operation stored in
     * fixedRefundBean.
     */
    public int openMember = 1;
    public int repay = 2;
    public int error = -1;
    /**
     * Set by each successful getData. The click handler, setSureTxt and both onFinish callbacks
     * read its fixed_deposit string, so they depend on at least one load having succeeded.
     */
    FixedBean bean;
    /**
     * Filled by refundFixed or pay before either one calls showDialog with the -1 flag; that
     * branch reads op and op_params from it when the action button is pressed.
     */
    FixedRefundBean fixedRefundBean;
    PayWayPopWindow payWayPopWindow;

    /**
     * Turns true only when a load returns a non-empty rights list, and nothing in this class sets
     * it back to false, so once data has been seen, later loads keep the no-data panel hidden.
     */
    private boolean havaData = false;


    public static FixedDepositBackFragment newInstance(Bundle args) {
        FixedDepositBackFragment fragment = new FixedDepositBackFragment();
        // A null bundle leaves the arguments unset instead of storing null.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public int setLayout() {
        return R.layout.fixed_deposit_fragment;
    }

    /**
     * 初始化头部
     */
    private void initHead(LayoutInflater inflater) {
        // Inflates the header with no parent and points sdvPic and depositText at the header's
        // views, replacing the ones the binder assigned.
        headView = inflater.inflate(R.layout.fixed_deposit_head, null, false);
        sdvPic = (SimpleDraweeView) headView.findViewById(R.id.sdv_pic);
        depositText = (TextView) headView.findViewById(R.id.depositText);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("固定押金");
        // The animation keeps running until loadingSucess receives the G11-02 event, then stops
        // and hides it.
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
                // Parses the fixed_deposit string from the last load: "0" opens the payment popup,
                // and "200" starts a refund. bean must already be loaded by getData.
                if (Integer.valueOf(bean.getData().getFixed_deposit()) <= 0) {
                    showPopWindow(sureTxt, true);
                } else {
                    // The waiting bar replaces the label while the refund request runs;
                    // refundFixed's onFinish hides the bar and restores the text.
                    waitingBar.setVisibility(View.VISIBLE);
                    sureTxt.setText("");
                    refundFixed();
                }
            }
        });
        memberFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberFl is made visible only for non-members in onEnterAnimationEnd; a tap
                // pushes a new OpenMemberBackFragment.
                _mActivity.start(new OpenMemberBackFragment());
            }
        });
    }

    /**
     * 显示dialog
     */
    private void showDialog(String title, String content, String lestBtnTxt, String rightBtnTxt, final int flag) {
        final CommDialog commDialog = new CommDialog(_mActivity);
        // An empty title or empty left-button text hides that part of the dialog. The right button
        // is always set, and for server errors its text is action_title.
        if (BaseCommon.empty(title)) {
            commDialog.hideTitle();
        } else {
            commDialog.setTitle(title);
        }
        commDialog.setMessageContent(content);
        if (BaseCommon.empty(lestBtnTxt)) {
            commDialog.hideLeftButton();
        } else {
            commDialog.setLestBtn(lestBtnTxt);
        }
        commDialog.setRightBtn(rightBtnTxt);
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 acts. Of the branches, only flag 1 dismisses the dialog itself.
                if (type == 1) {
                    String params;
                    switch (flag) {
                        case 1:
                            CommonEvenBus evenBus = new CommonEvenBus("G10-01");
                            evenBus.setForm_page("fixed_deposit");
                            EventBus.getDefault().post(evenBus);
                            commDialog.dismiss();
                            break;
                        case 2:
                            showPopWindow(sureTxt, true);
                            break;
                        case -1:
                            // parseJson turns op_params into one value, and the event carries op
                            // with it. With op "WEB" and {"url":"u"} the event gets "u"; with
                            // another op and {"id":7} it gets "7".
                            params = parseJson(fixedRefundBean.getData().getError_obj().getOp_params(),
                                    fixedRefundBean.getData().getError_obj().getOp());
                            EventBus.getDefault().post(new CommonEvenBus(fixedRefundBean.getData().getError_obj().getOp(), params));
                            break;
                    }
                }
            }
        });
        commDialog.show();
    }

    /**
     * 解析报错返回的路径汇总的json串
     */
    private String parseJson(String jsonStr, String op) {
        // Stays null for empty input, for a parse failure, and for a null op, whose equals call
        // throws inside the try.
        String result = null;
        if (!BaseCommon.empty(jsonStr)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                if (op.equals("WEB")) {
                    result = jsonObject.getString("url");
                } else {
                    // getInteger yields null when id is absent, and String.valueOf then produces
                    // the text "null", not a null reference.
                    result = String.valueOf(jsonObject.getInteger("id"));
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 支付弹出框的显示
     *
     * @param use 弹出框依附的视图
     * @param off 是否显示
     */
    private void showPopWindow(View use, boolean off) {
        // The popup and its listener are built once and reused. Type 1 is refused with a tip when
        // WeChat is not installed; every other type goes straight to pay.
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        if (!BaseCommon.isWeixinAvilible(_mActivity)) {
                            BaseCommon.tip(_mActivity, "本机未安装微信");
                        } else {
                            pay(type);
                        }
                    } else {
                        pay(type);
                    }
                }
            });
        }
        // With off false the call only makes sure the popup exists. The isShowing check keeps a
        // repeat tap from showing it twice.
        if (off) {
            if (!payWayPopWindow.isShowing()) {
                payWayPopWindow.showWindow(use);
            }
        }
    }

    private void pay(final int type) {
        // The fragment is passed in as a PayUtils.payResultListener, which is how onSucess and
        // onFailed below take part in the payment flow.
        final PayUtils payUtils = PayUtils.getpayUtils(null, this, _mActivity, this);
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // pay_way carries the popup's type. Below, type 1 goes through WeiXinPayBean and weiPay,
        // type 3 through AlipayBean and Pay, and any other type does nothing unless an error
        // object comes back.
        params.addFormDataPart("pay_way", type);
        HttpRequest.post("https://api.toyrental.example/api/v1/user/fixed_deposit/payment", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                if (response.getInteger("code") == 200) {
                    // A non-null error_obj takes precedence over paying. Its fields are copied
                    // into a fresh fixedRefundBean so that showDialog's -1 branch reads op and
                    // op_params the same way it does for a refund error.
                    if (response.getJSONObject("data").getJSONObject("error_obj") != null) {
                        JSONObject object = response.getJSONObject("data").getJSONObject("error_obj");
                        fixedRefundBean = new FixedRefundBean();
                        FixedRefundBean.DataBean.ErrorObjBean errorObjBean = new FixedRefundBean.DataBean.ErrorObjBean();
                        FixedRefundBean.DataBean dataBean = new FixedRefundBean.DataBean();
                        errorObjBean.setTitle(object.getString("title"));
                        errorObjBean.setContent(object.getString("content"));
                        errorObjBean.setAction_title(object.getString("action_title"));
                        errorObjBean.setOp(object.getString("op"));
                        errorObjBean.setOp_params(object.getString("op_params"));
                        dataBean.setError_obj(errorObjBean);
                        fixedRefundBean.setData(dataBean);
                        showDialog(fixedRefundBean.getData().getError_obj().getTitle(),
                                fixedRefundBean.getData().getError_obj().getContent(),
                                "取消",
                                fixedRefundBean.getData().getError_obj().getAction_title(), error);
                    } else {
                        if (type == 1) {
                            WeiXinPayBean bean = JSONObject.parseObject(response.toJSONString(), WeiXinPayBean.class);
                            // The lease order id is forced to 0 before the bean reaches weiPay,
                            // whatever the server sent.
                            bean.getData().setLease_order_id(0);
                            payUtils.weiPay(bean);
                        } else if (type == 3) {
                            AlipayBean alipayBean = JSONObject.parseObject(response.toJSONString(), AlipayBean.class);
                            PayResultBean payResultBean = new PayResultBean();
                            payResultBean.setOrder_id(0);
                            String aliParam = alipayBean.getData().getPay_params();
                            payUtils.Pay(aliParam);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; between the two, loadingSucess and onWeixinPay
        // receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The request starts only after the enter animation ends, while the loading view from
        // initView covers the wait. Members leave memberFl at its layout default.
        getData();
        if (!userManage.userInfo.isMember()) {//如果不是会员
            memberFl.setVisibility(View.VISIBLE);
            memberTip.setText("仅会员可充值固定押金获取2件玩具免押额度");
        }
    }

    /**
     * 获取数据的
     */
    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.toyrental.example/api/v1/user/fixed_deposit", params, new MyJsonHttpRequestCallback(_mActivity, false, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Any code other than 200 is forwarded as the event status: 1003 shows llNotNect
                // and anything else shows llPageLoadError.
                if (response.getInteger("code") == 200) {
                    bean = JSONObject.parseObject(response.toJSONString(), FixedBean.class);
                    // With an empty rights list, llRoot and havaData stay unchanged but the 200
                    // event is still posted, so loadingSucess shows the no-data panel unless data
                    // was seen before.
                    if (bean.getData().getRights_and_interests().size() > 0) {
                        //有数据
                        llRoot.setVisibility(View.VISIBLE);
                        havaData = true;
                        Common.showOrginPic(sdvPic, bean.getData().getCover());
                        depositText.setText("¥ " + bean.getData().getFixed_deposit());
                        setAdapter();
                    }
                    // havaData is written before this post, so the subscriber reads the updated
                    // value.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G11-02", 200));
                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G11-02", response.getInteger("code")));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure. If no load has ever succeeded, bean is null and
                // the label is left unchanged.
                if (bean == null) {
                    return;
                }
                // "0" or "-5" gives 立即充值 and "99" gives 退还押金, the same threshold that setSureTxt
                // uses.
                if (Integer.valueOf(bean.getData().getFixed_deposit()) > 0) {
                    sureTxt.setText("退还押金");
                } else {
                    sureTxt.setText("立即充值");
                }
            }
        });
    }

    /**
     * 退还押金
     */
    private void refundFixed() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.post("https://api.toyrental.example/api/v1/user/fixed_deposit/refund", params, new MyJsonHttpRequestCallback(_mActivity, false, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                //返回code为200时，无错误则跳转退款成功页，否则弹出错误提示
                if (200 == response.getInteger("code")) {
                    fixedRefundBean = JSONObject.parseObject(response.toJSONString(), FixedRefundBean.class);
                    // No error object means the refund went through. The returned deposit goes on
                    // under "deposit", and request code 2457 is what onFragmentResult matches to
                    // reload.
                    if (fixedRefundBean.getData().getError_obj() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("deposit", fixedRefundBean.getData().getFixed_deposit());
                        _mActivity.startForResult(RefundFixedSucessBackFragment.newInstance(bundle),
                                2457);
                    } else {
                        showDialog(fixedRefundBean.getData().getError_obj().getTitle(),
                                fixedRefundBean.getData().getError_obj().getContent(),
                                "取消",
                                fixedRefundBean.getData().getError_obj().getAction_title(), error);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Undoes the click handler's changes after success or failure. It reads bean
                // directly, which the click handler already required to be loaded.
                waitingBar.setVisibility(View.GONE);
                if (Integer.valueOf(bean.getData().getFixed_deposit()) > 0) {
                    sureTxt.setText("退还押金");
                } else {
                    sureTxt.setText("立即充值");
                }
            }
        });
    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only result -1 for request 2457, the refund success page, reloads the deposit; any other
        // result leaves the screen as it is.
        if (resultCode == -1) {
            if (requestCode == 2457) {
                getData();
            }
        }
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        // The label is updated on every call. The adapter is built on the first load and
        // replaced with one holding the new rights list on later loads.
        setSureTxt();
        if (mAdapter == null) {
            mAdapter = new FixedAdapter(bean.getData().getRights_and_interests(), _mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLayoutManager(layoutManager);
            xrvData.setPullRefreshEnabled(false);
            xrvData.setLoadingMoreEnabled(false);
            xrvData.setNestedScrollingEnabled(false);
            xrvData.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // The layout manager and the disabled refresh, load-more and nested-scrolling settings
            // from the first load stay on the recycler; only the adapter is swapped.
            mAdapter = new FixedAdapter(bean.getData().getRights_and_interests(), _mActivity);
            xrvData.setAdapter(mAdapter);
        }
    }

    /**
     * 文字的显示
     */
    private void setSureTxt() {
        // A deposit of zero or below counts as none, matching the click handler's test.
        if (Integer.valueOf(bean.getData().getFixed_deposit()) <= 0) {
            sureTxt.setText("立即充值");
        } else {
            sureTxt.setText("退还押金");
        }
    }


    /**
     * 数据加载成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Events with any other op are ignored. For G11-02, the loading view is stopped and hidden
        // whatever the status.
        if (event.getOp().equals("G11-02")) {
            if (event.getStatue() == 200) {
                // Both branches hide the network and error panels, so a successful reload clears
                // panels left by an earlier failure.
                if (havaData) {
                    //如果有数据
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    //没有数据
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A failure only turns one panel on and leaves the others as they were.
                if (event.getStatue() == 1003) {
                    //网络不可用
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    //其他原因
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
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
        // Reloads after a payment succeeds, so the new deposit and the matching label appear.
        getData();
    }

    @Override
    public void onFailed(PayResultBean data) {
        // Flag repay (2) makes the dialog's action button reopen the payment popup.
        showDialog(null, "付款失败", "取消", "重新付款", repay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        // Error code 0 reloads just as onSucess does; any other code shows the same retry dialog
        // as onFailed.
        if (event.getErrCode() == 0) {
            getData();
        } else {
            showDialog(null, "付款失败", "取消", "重新付款", repay);
        }
    }
}
