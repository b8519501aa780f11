/*
 * Shows the detail page of one return order. After the enter animation it loads the order by id,
 * then fills the header (pickup method and store or receiver), the price rows and status text, the
 * returned toy list, and a row of action labels chosen by status. orderDetailBean holds the last
 * loaded response and is read later by click handlers, so most actions only work after a
 * successful load. The actions cancel the return, open the damage list or the accessory list, or
 * pay compensation through a pay-way popup and PayUtils. Payment results arrive either through the
 * PayUtils listener methods or as PayResultBean events on EventBus.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.ReturnOrderDetailAdapter;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.ReturnOrderDetailBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.DoActionEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.ToyListBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.MapPopWindow;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passing this to PayUtils.getpayUtils in pay() lets PayUtils report results back through onSucess
 * and onFailed.
 */
public class ReturnOrderDetailBackFragment extends BaseBackFragment implements PayUtils.payResultListener {
    @Bind(R.id.freeRecyclerView)
    RecyclerView freeRecyclerView;
    ReturnOrderDetailAdapter dayAdapter;
    ReturnOrderDetailAdapter freeAdapter;
    @Bind(R.id.freeLL)
    LinearLayout freeLL;

    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    /**
     * Assigned on each successful load and null until then. The store image click, the map popup,
     * the cancel action and addTextView/setTxtValue all read it, so they need a completed load.
     */
    ReturnOrderDetailBean orderDetailBean;
    /**
     * Read from the arguments in onEnterAnimationEnd. Used in every request URL and passed as
     * "order_id" to the damage list and accessory list pages.
     */
    int order_id;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.nameTxt)
    TextView nameTxt;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdv_pic;
    @Bind(R.id.navigationTxt)
    TextView navigationTxt;
    @Bind(R.id.lineview)
    View lineview;
    @Bind(R.id.damageLineView)
    View damageLineView;
    @Bind(R.id.rentView)
    View rentView;
    @Bind(R.id.rentLL)
    LinearLayout rentLL;
    @Bind(R.id.navigationLL)
    LinearLayout navigationLL;
    TextView rentTxt;
    TextView depositTxt;
    TextView damageTxt;
    TextView returnDepositTextTxt;
    @Bind(R.id.packetTxt)
    TextView packetTxt;
    @Bind(R.id.packetLL)
    LinearLayout packetLL;
    @Bind(R.id.packetView)
    View packetView;
    @Bind(R.id.freightTxt)
    TextView freightTxt;
    @Bind(R.id.freightLL)
    LinearLayout freightLL;
    @Bind(R.id.freightView)
    View freightView;
    @Bind(R.id.serverText)
    TextView serverText;
    @Bind(R.id.serverLL)
    LinearLayout serverLL;
    @Bind(R.id.serverView)
    View serverView;
    @Bind(R.id.backDesptionTxt)
    TextView backDesptionTxt;
    TextView orderStatueTxt;
    TextView orderNumTxt;
    TextView createTimeTxt;
    TextView endTimeTxt;
    LinearLayout ll_end;
    TextView threeTxt;
    TextView currentTxt;
    /**
     * These status codes are compared with getStatus() in addTextView and setTxtValue. setStatue
     * switches on the same numbers written as literals.
     */
    public int be_returned = 211; //待归还
    public int be_acceptance = 212; //待验收
    public int be_cancel = 210;//已取消
    public int be_complete = 213;//已结算

    @Bind(R.id.backMoneyLL)
    LinearLayout backMoneyLL;
    @Bind(R.id.wrapLL)
    LinearLayout wrapLL;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.card_bottom)
    CardView card_bottom;
    LinearLayout ll_head_layout;
    /**
     * Labels for the action views, where index i labels wrapLL child i. setTxtValue rebuilds it on
     * every load.
     */
    private String[] textValue;
    CommDialog failedDialog;

    PayWayPopWindow payWayPopWindow;

    TextView discountText;
    @Bind(R.id.wayTxt)
    TextView wayTxt;
    @Bind(R.id.serverTimeDesTxt)
    TextView serverTimeDesTxt;
    @Bind(R.id.allMoneyTxt)
    TextView allMoneyTxt;
    @Bind(R.id.moneyLL)
    LinearLayout moneyLL;
    LinearLayout ll_back_desption;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    private TextView receiverNameTxt;
    private TextView phoneTxt;
    private TextView receiverAddressTxt;
    LinearLayout damageLL;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * With null args no arguments are set. onEnterAnimationEnd calls getArguments().getInt, so
     * callers are expected to pass a Bundle holding "order_id".
     */
    public static ReturnOrderDetailBackFragment newInstance(Bundle args) {
        ReturnOrderDetailBackFragment fragment = new ReturnOrderDetailBackFragment();
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes onWeixinPay receive events. It is paired with unregister in onDestroy
        // so the destroyed fragment stops receiving posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // On EMUI devices the page background gets its own color before anything else is set up.
        if (Room.isEmui()) {
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        setTitle("订单详情");
        loadingView.startAnimator();
        // These views are not in the ViewBinder, so they are looked up here. setStatue and
        // setFootData write to them, which requires initView to run before the first load
        // completes.
        rentTxt = (TextView) view.findViewById(R.id.rentTxt);
        depositTxt = (TextView) view.findViewById(R.id.depositTxt);
        damageTxt = (TextView) view.findViewById(R.id.damageTxt);
        returnDepositTextTxt = (TextView) view.findViewById(R.id.returnDepositTextTxt);
        orderStatueTxt = (TextView) view.findViewById(R.id.orderStatueTxt);
        orderNumTxt = (TextView) view.findViewById(R.id.orderNumTxt);
        createTimeTxt = (TextView) view.findViewById(R.id.createTimeTxt);
        endTimeTxt = (TextView) view.findViewById(R.id.endTimeTxt);
        ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
        threeTxt = (TextView) view.findViewById(R.id.threeTxt);
        currentTxt = (TextView) view.findViewById(R.id.currentTxt);
        ll_back_desption = (LinearLayout) view.findViewById(R.id.ll_back_desption);
        damageLL = (LinearLayout) view.findViewById(R.id.damageLL);
        discountText = (TextView) view.findViewById(R.id.discountText);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Bundle.getInt yields 0 when "order_id" is absent. The load waits until the enter
        // animation ends, and false means the request callback shows no dialog of its own.
        order_id = getArguments().getInt("order_id");
        getData(false);
    }

    @Override
    public void initListener() {
        // Both retry views do the same thing: hide themselves, restart the spinner and reload.
        // getData's onFinish hides the spinner again whether the request succeeds or fails.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(false);
            }
        });

        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(false);
            }
        });

        navigationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMapList();
            }
        });

        sdv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on orderDetailBean, so this works only after a load has succeeded.
                Common.LookImage(_mActivity, orderDetailBean.getData().getStore().getStore_img());
            }
        });
    }

    private void showMapList() {
        // Common.hasMap returns the installed map apps. An empty list only shows a tip; otherwise
        // the chosen type opens that app at the store's longitude and latitude.
        ArrayList<Integer> mapList = Common.hasMap(_mActivity);
        if (mapList.size() == 0) {
            BaseCommon.tip(_mActivity, "本机未检测到导航软件");
        } else {
            MapPopWindow mapPopWindow = new MapPopWindow(_mActivity, mapList);
            mapPopWindow.setOnClickListener(new MapPopWindow.OnClickListener() {
                @Override
                public void onClick(int type) {
                    BaseCommon.openMap(_mActivity, orderDetailBean.getData().getStore().getLng(), orderDetailBean.getData().getStore().getLat(), type);
                }
            });
            mapPopWindow.showPop(addressTxt);
        }
    }

    private void showPopWindow(View view, final int order_id) {
        // The popup is built once and then reused. Its listener keeps the order_id from the first
        // call, which is always the field order_id in the shown callers.
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    // Type 1 is the WeChat path in pay(), so it is refused with a tip when WeChat
                    // is not installed; any other type goes straight to pay().
                    if (type == 1 && !BaseCommon.isWeixinAvilible(_mActivity))
                        BaseCommon.tip(_mActivity, "本机未安装微信");
                    else
                        pay(type, order_id);
                }
            });
        }
        // Prevents a second showWindow while the popup is already open, for example after a
        // repeated tap on the pay label.
        if (!payWayPopWindow.isShowing())
            payWayPopWindow.showWindow(view);
    }

    /**
     * Asks the server to start a compensation payment for the order with the chosen pay_way, then
     * hands the returned parameters to PayUtils. Only pay ways 1 and 3 are acted on; any other
     * value gets no follow-up after a 200 response.
     */
    private void pay(final int payWay, final int order_id) {
        final PayUtils payUtils = PayUtils.getpayUtils(null, this, _mActivity, this);
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("pay_way", payWay);
        HttpRequest.post("https://api.toyrental.example/api/v1/return_order/" + order_id + "/compensation/pay", params, new MyJsonHttpRequestCallback(_mActivity, false) {

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Responses with any code other than 200 are ignored here, so the page stays as it
                // is.
                if (jsonObject.getInteger("code") == 200) {
                    if (payWay == 1) {
                        WeiXinPayBean bean = JSONObject.parseObject(jsonObject.toJSONString(), WeiXinPayBean.class);
                        // Before weiPay runs, the WeChat request data is tagged with this order's
                        // id.
                        bean.getData().setLease_order_id(order_id);
                        payUtils.weiPay(bean);
                    } else if (payWay == 3) {
                        AlipayBean alipayBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayBean.class);
                        PayResultBean payResultBean = new PayResultBean();
                        payResultBean.setOrder_id(order_id);
                        // For pay way 3 the server's pay_params string goes straight to
                        // PayUtils.Pay.
                        String params = alipayBean.getData().getPay_params();
                        payUtils.Pay(params);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }


    /**
     * Asks the user to confirm before cancelling. Only a click of type 1 dismisses the dialog and
     * sends the cancel request.
     */
    private void showCancelDialog(final int id) {
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("取消归还订单？");
        dialog.setMessageContent("确认如有支付款项，则取消后将于3个工作日内\n返还至原支付账户");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    dialog.dismiss();
                    cancelReturn(id, false);
                }
            }
        });
        dialog.show();
    }

    private void cancelReturn(int id, boolean isShow) {
        // isShow is passed on to the callback. The only caller, showCancelDialog, passes false.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // A PUT on the return order cancels it. Only on code 200 is the page closed and the
        // refresh events posted (my returns "G03", my orders "G02"); other codes leave the page open.
        HttpRequest.put("https://api.toyrental.example/api/v1/return_order/" + id, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    EventBus.getDefault().post(new DoActionEvent("G03"));//通知订单刷新
                    EventBus.getDefault().post(new DoActionEvent("G02"));
                    pop();
                }
            }
        });
    }

    /**
     * An empty list hides the whole toy section. Otherwise the RecyclerView is set up once with
     * nested scrolling off, so it scrolls with the page. Later calls only notify the existing
     * adapter, and the list argument is used only when the adapter is first built.
     */
    private void setFreeAdapter(List<ReturnOrderDetailBean.DataBean.ReturnOrderToysBean> data) {
        if (data.size() <= 0) {
            freeLL.setVisibility(View.GONE);
        } else {
            if (freeAdapter == null) {
                freeAdapter = new ReturnOrderDetailAdapter(data, _mActivity);
                LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
                freeRecyclerView.setLayoutManager(layoutManager);
                freeRecyclerView.setNestedScrollingEnabled(false);
                freeRecyclerView.setAdapter(freeAdapter);
                freeAdapter.setOnItemClickListener(new ReturnOrderDetailAdapter.onIntemClickListener() {
                    @Override
                    public void onClick(int potion, View view) {
                        // A tap posts a "B03" event carrying the tapped toy's toy_id as a string.
                        EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(freeAdapter.getData().get(potion).getToy_id())));
                    }
                });
            } else {
                freeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * addTextView must run before setTxtValue, because setTxtValue labels the views that
     * addTextView just created. Both read orderDetailBean, which is why getData assigns the field
     * before calling here.
     */
    private void setHeadData(ReturnOrderDetailBean data) {
        addTextView();
        setTxtValue();
        // pick_way 4 shows the receiver block with the "上门收取" label. Any other value shows the
        // store's name, address and picture with the "送至自提点" label.
        if (data.getData().getPick_way() == 4) {
            showReciverLayout(data);
            wayTxt.setText("上门收取");
        } else {
            nameTxt.setText(data.getData().getStore().getStore_name());
            addressTxt.setText(data.getData().getStore().getStore_address());
            Common.showOrginPic(sdv_pic, data.getData().getStore().getStore_img());
            wayTxt.setText("送至自提点");
        }
    }

    private void showReciverLayout(ReturnOrderDetailBean data) {
        // A ViewStub removes itself from the hierarchy when inflated, so this lookup finds it only
        // on the first call. Later reloads reuse the TextViews found then.
        if (mRootView.findViewById(R.id.receiverStub) != null) {
            ((ViewStub) mRootView.findViewById(R.id.receiverStub)).inflate();
            receiverNameTxt = (TextView) mRootView.findViewById(R.id.receiverNameTxt);
            phoneTxt = (TextView) mRootView.findViewById(R.id.phoneTxt);
            receiverAddressTxt = (TextView) mRootView.findViewById(R.id.receiverAddressTxt);
        }
        navigationLL.setVisibility(View.GONE);
        // The receiver block is filled from the store fields, and the store navigation row is
        // hidden.
        receiverNameTxt.setText(data.getData().getStore().getStore_name());
        receiverAddressTxt.setText(data.getData().getStore().getStore_address());
        phoneTxt.setText(data.getData().getStore().getStore_mobile());
    }

    private void setFootData(ReturnOrderDetailBean bean) {
        // setStatue runs first and may hide rows. The zero checks below can hide more rows, but
        // they never show a row that setStatue hid.
        setStatue(bean.getData().getStatus(), bean);
        depositTxt.setText(bean.getData().getPrice_deposit_total() + "元");
        // Only the exact strings "0.0" and "0" hide a row. The amount text is still set
        // afterwards, so a hidden row just keeps text that is not seen.
        if (bean.getData().getPrice_rent_cumulative().equals("0.0") || bean.getData().getPrice_rent_cumulative().equals("0")) {
            rentLL.setVisibility(View.GONE);
            rentView.setVisibility(View.GONE);
        }
        rentTxt.setText("-" + bean.getData().getPrice_rent_cumulative() + "元");
        if (bean.getData().getDiscount_total().equals("0.0") || bean.getData().getDiscount_total().equals("0")) {
            packetLL.setVisibility(View.GONE);
            packetView.setVisibility(View.GONE);
        }
        packetTxt.setText(bean.getData().getDiscount_total() + "元");
        // Freight is the only amount checked for null. Its text is written only when the row stays
        // visible.
        if (bean.getData().getFreight() == null || bean.getData().getFreight().equals("0.0") || bean.getData().getFreight().equals("0")) {
            freightLL.setVisibility(View.GONE);
            freightView.setVisibility(View.GONE);
        } else {
            freightTxt.setText("-" + bean.getData().getFreight() + "元");
        }
        if (bean.getData().getService_price().equals("0.0") || bean.getData().getService_price().equals("0")) {
            serverLL.setVisibility(View.GONE);
            serverView.setVisibility(View.GONE);
        }
        serverText.setText("-" + bean.getData().getService_price() + "元");
        if (bean.getData().getDamage_price_total().equals("0.0") || bean.getData().getDamage_price_total().equals("0")) {
            damageLL.setVisibility(View.GONE);
        }
        damageTxt.setText("-" + bean.getData().getDamage_price_total() + "元");
        // For a price_deposit_back of "-12.5", the label changes to "赔付差额" and the value shows as
        // "12.5元" through Math.abs. A positive value keeps the layout's label.
        if (Double.parseDouble(bean.getData().getPrice_deposit_back()) < 0) {
            backDesptionTxt.setText("赔付差额");
        }
        if (Double.parseDouble(bean.getData().getPrice_deposit_back()) == 0) {

        }
        returnDepositTextTxt.setText(Math.abs(Double.parseDouble(bean.getData().getPrice_deposit_back())) + "元");
        // discountText appears only for a positive discount total and is never hidden again by
        // this method.
        if (Float.parseFloat(bean.getData().getDiscount_total()) > 0) {
            discountText.setVisibility(View.VISIBLE);
            discountText.setText("已抵扣" + bean.getData().getDiscount_total() + "元红包");
        }
        orderNumTxt.setText(bean.getData().getOrder_sn());
        createTimeTxt.setText(bean.getData().getCreated_at());
        endTimeTxt.setText(bean.getData().getEnd_at());
        // getToll_member_service_price_time is inserted as a day count into the explanation for
        // the service fee.
        serverTimeDesTxt.setText("会员免租玩具未满" + bean.getData().getToll_member_service_price_time() + "天时收取");
    }

    private void setStatue(int statue, ReturnOrderDetailBean data) {
        // Green is set up front, so a status that matches no case still gets a defined color.
        orderStatueTxt.setTextColor(Color.parseColor("#0eb74a"));
        switch (statue) {
            // A cancelled order hides the rent, damage and refund rows and their separators.
            case 210:
                orderStatueTxt.setText("已取消");
                orderStatueTxt.setTextColor(Color.parseColor("#0eb74a"));
                lineview.setVisibility(View.GONE);
                damageLineView.setVisibility(View.GONE);
                rentView.setVisibility(View.GONE);
                rentLL.setVisibility(View.GONE);
                damageLL.setVisibility(View.GONE);
                ll_back_desption.setVisibility(View.GONE);
                backMoneyLL.setVisibility(View.GONE);
                break;
            // Status 211 and status 212 are handled the same way except for the status text. Both
            // hide the damage and refund rows and ll_end, and both relabel currentTxt.
            case 211:
                damageLL.setVisibility(View.GONE);
                ll_back_desption.setVisibility(View.GONE);
                backMoneyLL.setVisibility(View.GONE);
                currentTxt.setText("逾期租金");
                orderStatueTxt.setText("待归还");
                orderStatueTxt.setTextColor(Color.parseColor("#ff9800"));
                ll_end.setVisibility(View.GONE);
                break;
            case 212:
                damageLL.setVisibility(View.GONE);
                ll_back_desption.setVisibility(View.GONE);
                backMoneyLL.setVisibility(View.GONE);
                currentTxt.setText("逾期租金");
                orderStatueTxt.setText("待验收");
                orderStatueTxt.setTextColor(Color.parseColor("#ff9800"));
                ll_end.setVisibility(View.GONE);
                break;
            case 213:
                // The refund total in moneyLL is shown only when both damage_status and
                // compensation_pay_status equal 1. It uses the absolute value of
                // price_deposit_back, so "-30" shows as "30.0".
                if (data.getData().getDamage_status() == 1 && data.getData().getCompensation_pay_status() == 1) {
                    moneyLL.setVisibility(View.VISIBLE);
                    allMoneyTxt.setText("" + Math.abs(Double.parseDouble(data.getData().getPrice_deposit_back())));
                }
                backMoneyLL.setVisibility(View.VISIBLE);
                orderStatueTxt.setText("已结算");
                orderStatueTxt.setTextColor(Color.parseColor("#0eb74a"));

                break;


        }
    }

    /**
     * Loads the order detail. A non-200 code shows the page-error view and leaves the earlier
     * content as it was.
     */
    private void getData(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.toyrental.example/api/v1/return_order/" + order_id, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 != jsonObject.getInteger("code")) {
                    llPageLoadError.setVisibility(View.VISIBLE);
                    return;
                }
                // The field is assigned before setHeadData because addTextView and setTxtValue
                // read orderDetailBean rather than their argument.
                orderDetailBean = JSONObject.parseObject(jsonObject.toJSONString(), ReturnOrderDetailBean.class);
                setHeadData(orderDetailBean);
                setFootData(orderDetailBean);
                setFreeAdapter(orderDetailBean.getData().getReturn_order_toys());
                llRoot.setVisibility(View.VISIBLE);
                llNotNect.setVisibility(View.GONE);
                llPageLoadError.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // errorCode 1003 shows llNotNect, and any other code shows llPageLoadError. Both
                // have retry listeners from initListener.
                if (errorCode == 1003)
                    llNotNect.setVisibility(View.VISIBLE);
                else
                    llPageLoadError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so the spinner always stops once
                // the request ends.
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_return_order_detail;
    }

    /**
     * 支付成功
     */
    @Override
    public void onSucess(PayResultBean data) {
        // Called by PayUtils on success. The page closes after the tip.
        BaseCommon.tip(_mActivity, "支付成功");
        pop();
    }

    /**
     * Called by PayUtils on failure. It shows the shared failure dialog, which offers to reopen
     * the pay-way popup.
     */
    @Override
    public void onFailed(PayResultBean data) {
        showFailedDialog();
    }

    /**
     * 微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        // errCode 0 closes the page. Any other code shows the same failure dialog that onFailed
        // uses.
        if (event.getErrCode() == 0) {
            pop();
        } else {
            showFailedDialog();
        }
    }

    /**
     * 支付失败
     */
    private void showFailedDialog() {
        // The dialog is built once. Later calls only show it again when it is not already visible.
        if (failedDialog == null) {
            failedDialog = new CommDialog(_mActivity);
            failedDialog.setMessageContent("付款失败");
            failedDialog.hideTitle();
            failedDialog.setLestBtn("取消");
            failedDialog.setRightBtn("重新付款");
            failedDialog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    // Any click dismisses the dialog. Type 1 also reopens the pay-way popup
                    // anchored to ll_bottom for the current order.
                    if (type == 1)
                        showPopWindow(ll_bottom, order_id);
                    failedDialog.dismiss();
                }
            });
            failedDialog.show();
        } else {
            if (!failedDialog.isShowing())
                failedDialog.show();
        }
    }

    private void addTextView() {
        // Old labels are removed first, so a reload after a retry does not add a second set.
        if (wrapLL.getChildCount() > 0) {
            wrapLL.removeAllViews();
        }
        ReturnOrderDetailBean.DataBean data = orderDetailBean.getData();
        int[] ids = {R.id.oneTxt, R.id.twoTxt, R.id.threeTxt, R.id.fourTxt};
        int size = 0;
        // The count for each status must equal the length of the array chosen in setTxtValue,
        // because that method indexes textValue by child position. For example, status 211
        // (be_returned) gives 2 here and two labels there.
        if (data.getStatus() == be_complete && data.getCompensation_pay_status() == 1) {
            size = 2;
        } else if (data.getStatus() == be_complete && data.getDamage_status() == 1) {
            size = 1;
        } else if (data.getStatus() == be_returned) {
            size = 2;
        } else if (data.getStatus() == be_acceptance) {
            size = 1;
        }
        if (size == 0) {
            // With no actions the bottom card is hidden. It is shown again when a later load
            // returns a status that has actions.
            card_bottom.setVisibility(View.GONE);
        } else {
            card_bottom.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(_mActivity);
            // ids has four entries, while size never exceeds 2, so only oneTxt and twoTxt are
            // used.
            textView.setId(ids[i]);
            textView.setTextSize(13);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen by comparing the label text, so these strings must
                    // match the ones setTxtValue assigns exactly.
                    CharSequence text = ((TextView) v).getText();
                    if (text.equals("取消归还")) {
                        showCancelDialog(orderDetailBean.getData().getId());
                    } else if (text.equals("损坏情况")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", order_id);
                        start(DamageListBackFragment.newInstance(bundle));
                    } else if (text.equals("去付款")) {
                        showPopWindow(v, order_id);
                    } else if (text.equals("配件清单")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", order_id);
                        start(ToyListBackFragment.newInstance(bundle));
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) _mActivity.getResources().getDimension(R.dimen.view_Left);
            textView.setLayoutParams(lp);
            textView.setTextColor(BaseCommon.getColor(_mActivity, R.color.t02));
            // This placeholder is replaced by setTxtValue, which runs right after addTextView in
            // setHeadData.
            textView.setText("hh");
            wrapLL.addView(textView);
        }
    }

    private void setTxtValue() {
        ReturnOrderDetailBean.DataBean data = orderDetailBean.getData();
        if (data.getStatus() == be_complete && data.getCompensation_pay_status() == 1) {
            textValue = new String[]{"损坏情况", "去付款"};
        } else if (data.getStatus() == be_returned) {
            textValue = new String[]{"取消归还", "配件清单"};
        } else if (data.getStatus() == be_acceptance) {
            textValue = new String[]{"配件清单"};
        } else if (data.getStatus() == be_complete && data.getDamage_status() == 1) {
            textValue = new String[]{"损坏情况"};
        } else {
            textValue = new String[]{};
        }
        // The loop walks wrapLL's children rather than textValue, so the array must have at least
        // as many entries as there are children.
        for (int i = 0; i < wrapLL.getChildCount(); i++) {
            TextView textView = (TextView) wrapLL.getChildAt(i);
            textView.setText(textValue[i]);
            // "去付款" and "配件清单" get the filled yellow style with white text. Every other label gets
            // the hollow style in color t02.
            if (!textValue[i].equals("去付款") && !textValue[i].equals("配件清单")) {
                textView.setTextColor(BaseCommon.getColor(_mActivity, R.color.t02));
                textView.setBackgroundResource(R.drawable.hollow_disable_shape);
            } else {
                textView.setBackgroundResource(R.drawable.fill_yellow_shape);
                textView.setTextColor(BaseCommon.getColor(_mActivity, R.color.white));
            }
        }
    }
}
