/*
 * Builds a return order for leased toys. The user ticks toys, chooses drop-off at a pick-up point
 * or home collection (pick_way 4), optionally applies the wallet, then submits, and pays first if
 * the quote says money is owed. On entry the address list loads first, and its reply starts the
 * full quote. Each later change re-quotes through getReturnOrderUpdate, whose reply replaces bean
 * and redraws the footer via setAdapter and setFootData. Choices live in shared fields such as
 * isGoHomeWay, selectPostion, selectReceiverPosition and use_wallet, which each request reads at
 * the moment it is built.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.aohanyao.jelly.library.BouncingJellyView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.ReturnToyAdapter;
import com.lorvorix.kaka.bean.AddressBean;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.DeliverTimeBean;
import com.lorvorix.kaka.bean.DiscountBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.PickAddressBean;
import com.lorvorix.kaka.bean.ReturnBean;
import com.lorvorix.kaka.bean.ReturnToyBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.dialog.PickTimeDialog;
import com.lorvorix.kaka.event.CheckEvent;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.PickTimeEvent;
import com.lorvorix.kaka.event.PickUpStoreEvent;
import com.lorvorix.kaka.event.RefreshPageEvent;
import com.lorvorix.kaka.event.UserPacketChangeEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.AddAddressBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.AddressBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.popwindow.PickTimePopWindow;
import com.lorvorix.kaka.popwindow.PickUpPopWindow;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;
import indi.shengl.widget.ReturnGridInsetDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * It is passed to PayUtils.getpayUtils in orderSure, which reports back through onSucess and
 * onFailed. onWeixinPay handles the PayResultBean event path with the same success and failure
 * outcomes.
 */
public class ReturnToyBackFragment extends BaseBackFragment implements PayUtils.payResultListener {
    @Bind(R.id.wallet_layout)
    LinearLayout walletLL;
    @Bind(R.id.rl_pick_store)
    RelativeLayout rl_pick_store;
    @Bind(R.id.xrv_data)
    RecyclerView xrvData;
    @Bind(R.id.profileImage)
    ImageView profileImage;
    @Bind(R.id.storeText)
    TextView storeText;
    /**
     * Scrolled back to the top in each quote request's onFinish, whether the request succeeded or
     * failed.
     */
    @Bind(R.id.scrollView)
    BouncingJellyView scrollView;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.serverLL)
    LinearLayout serverLL;
    @Bind(R.id.despitionLL)
    LinearLayout despitionLL;
    @Bind(R.id.allMoneyTxt)
    TextView allMoneyTxt;
    @Bind(R.id.moneyDesTxt)
    TextView moneyDesTxt;
    @Bind(R.id.flagTxt)
    TextView flagTxt;
    @Bind(R.id.despitionTxt)
    TextView despitionTxt;
    @Bind(R.id.serverDesTxt)
    TextView serverDesTxt;
    @Bind(R.id.expiryTxt)
    TextView expiryTxt;
    @Bind(R.id.despitionView)
    View despitionView;
    @Bind(R.id.pickTimeLL)
    LinearLayout pickTimeLL;
    @Bind(R.id.addressLL)
    LinearLayout addressLL;
    @Bind(R.id.expiryLL)
    LinearLayout expiryLL;
    @Bind(R.id.pickTimeTxt)
    TextView pickTimeTxt;
    @Bind(R.id.defaultDesTxt)
    TextView defaultDesTxt;
    @Bind(R.id.freightLL)
    LinearLayout freightLL;
    @Bind(R.id.freightView)
    View freightView;
    @Bind(R.id.freightTxt)
    TextView freightTxt;
    @Bind(R.id.freightDesTxt)
    TextView freightDesTxt;
    @Bind(R.id.walletTxt)
    TextView walletTxt;
    @Bind(R.id.walletTips)
    TextView walletTips;
    @Bind(R.id.walletCheckImage)
    ImageView walletCheckImage;
    @Bind(R.id.backWayTxt)
    TextView backWayTxt;
    @Bind(R.id.backWayLL)
    LinearLayout backWayLL;
    @Bind(R.id.distanceTxt)
    TextView distanceTxt;

    @Bind(R.id.SendTxt)
    TextView SendTxt;
    @Bind(R.id.SinceTxt)
    TextView SinceTxt;
    @Bind(R.id.rlSend)
    RelativeLayout rlSend;
    @Bind(R.id.rlSince)
    RelativeLayout rlSince;
    @Bind(R.id.wallet_frame_layout)
    FrameLayout walletFrameLayout;

    //没有网络情况
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    //主面板
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    //页面故障
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    /**
     * Holds the amount label. setLeftShowOrHiden shows it and narrows the submit button when there
     * is something to refund or to pay.
     */
    @Bind(R.id.leftLL)
    LinearLayout leftLL;
    @Bind(R.id.fl_root)
    FrameLayout fl_root;
    /**
     * 1 sends use_wallet=1 with each quote and each submit, and 0 sends 0. The wallet row flips
     * it, and initWalletStatus resets it from each quote's use_wallet.
     */
    private int use_wallet = 0;
    /**
     * Gates the wallet row's toggle. initWalletStatus sets it to true once wallet plus pay_money
     * is not negative.
     */
    private boolean canUseWallet = false;

    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    /**
     * Latest quote from return_order/create. It is replaced on each successful full or updated
     * quote and read by the footer and submit methods.
     */
    ReturnToyBean bean;
    /**
     * Saved addresses loaded by getReceiver. Home collection indexes this with
     * selectReceiverPosition, so it must be loaded before any home-collection quote or submit.
     */
    AddressBean addressBean;
    /**
     * Created by setAdapter on the first quote. Its getSelect map, from row key to row position,
     * is where the selected toy ids come from.
     */
    ReturnToyAdapter adapter;
    /**
     * 所有玩具集合
     */
    private List<ReturnToyBean.DataBeanX.DataBean> allToys;
    /**
     * Built on the first payment failure and reused after that.
     */
    CommDialog failedDialog;
    /**
     * 所有数据之和, 押金
     */
    private double AllDeposit;
    /**
     * 所有数据之和, 运费
     */
    private double AllFreight;
    /**
     * 所有数据之和,租金
     */
    private double AllRent;
    /**
     * 所有数据之和,服务费
     */
    private double AllServer;
    @Bind(R.id.serverText)
    TextView serverText;
    /**
     * 所有数据之和,优惠券
     */
    private double Allpacket;
    /**
     * 优惠券id
     */
    private int packet_id;
    /**
     * Expiry rent rounded to one decimal by setExpiryMoney. A value of 0 or below hides its row.
     */
    private double expiryMoney;
    /**
     * Rent total string from the latest footer. The coupon result caps its discount at this
     * amount.
     */
    private String all_rent;
    /**
     * True when the quote's first user address has freight_free 1. FreightTxtShow then strikes
     * through the freight and counts it as 0.
     */
    private boolean isSameAddress = false;
    /**
     * 收货地址下角标
     */
    private int selectReceiverPosition = 0;
    /**
     * 选择的退还方式
     */
    private int selectWayPostion = 0;
    /**
     * Two return-way labels, with the quote's default way first. setFootData rebuilds the list on
     * every quote.
     */
    ArrayList<String> wayList = new ArrayList<>();
    /**
     * 自提点选择下角标
     */
    private int selectPostion = 0;
    /**
     * The chosen collection slot. A home-collection submit sends these as deliver_date,
     * deliver_time_from and deliver_time_to.
     */
    private String deliver_from, deliver_to, deliver_am;

    /**
     * deliver_date is the slot's date value sent to the server. deliver_day is its display name
     * and is used only in pickTimeTxt.
     */
    private String deliver_date, deliver_day;
    /**
     * True while no pick-up point is chosen. Until a PickUpStoreEvent clears it, a drop-off submit
     * is refused and the store row is swapped for a prompt.
     */
    private boolean isNotDefaultAddress = true;
    /**
     * Each pop-up is created on first use and then kept, so it keeps the data it was built with.
     */
    PickTimePopWindow pickTimePopWindow;
    PickUpPopWindow pickUpPopWindow;
    PayWayPopWindow payWayPopWindow;
    /**
     * Set by getReturnOrderUpdate so that the next initSendTime keeps the user's chosen slot
     * instead of the quote's default. initSendTime clears it.
     */
    private boolean updateData = false;
    /**
     * Marks that an address result is pending. getReceiver's reply then re-quotes instead of
     * running the full load, and clears the flag.
     */
    private boolean isOnAlyChangeAddress = false;

    /**
     * Lease order id from the arguments. A value of 0 means the full quote is requested without
     * lease_order_id.
     */
    private int order_id = 0;


    /**
     * Built when the submit succeeds. It is handed to ReturnOrderBackFragment on each success
     * path, paid or not.
     */
    ReturnBean returnBean;
    /**
     * Set by getAllMoney. When true, submit opens the pay-way pop-up and orderSure sends pay_way.
     */
    private boolean isPayMoney = false;
    /**
     * Refund amount copied into returnBean. It holds the positive pay_money, or 0 when nothing is
     * due back.
     */
    private Double canBackMoney = 0.;
    private boolean isPayNotAndHavaLeaseDay = false;
    /**
     * True for home collection, sent as pick_way 4; false for drop-off at a pick-up point.
     */
    private boolean isGoHomeWay = false;

    public ReturnToyBackFragment() {
    }

    public static ReturnToyBackFragment newInstance() {
        ReturnToyBackFragment fragment = new ReturnToyBackFragment();
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, so onEnterAnimationEnd keeps order_id at 0.
     */
    public static ReturnToyBackFragment newInstance(Bundle bundle) {
        ReturnToyBackFragment fragment = new ReturnToyBackFragment();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_return_toy_test;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime and unregistered in onDestroy, so the @Subscribe
        // methods below get events while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    @TargetApi(16)
    public void initView(View view) {
        if (Room.isEmui())
            fl_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        initToolbarNav(view);
        setTitle("归还玩具");
        // The animation runs until the first quote's onFinish stops and hides it.
        loadingView.startAnimator();
        sureTxt.setEnabled(true);
        // The pick-up flag stays hidden until a quote reply or a pick-up point choice sets it.
        flagTxt.setVisibility(View.GONE);
    }

    /**
     * 钱包情况
     */
    private void initWalletStatus(int use) {
        // The row is hidden only when the quote did not apply the wallet and nothing is owed. For
        // example, use 0 with pay_money "3" hides it, while pay_money "-5" shows it so the wallet
        // can be applied.
        if (use == 0 && Double.parseDouble(bean.getData().getPay_money()) >= 0)
            walletLL.setVisibility(View.GONE);
        else
            walletLL.setVisibility(View.VISIBLE);

        //能否使用钱包
        if (Double.parseDouble(bean.getData().getWallet()) + Double.parseDouble(bean.getData().getPay_money()) >= 0) {
            // Example: wallet "10" and pay_money "-5" give 5, which is not negative, so the wallet
            // covers the amount and the row may be toggled.
            canUseWallet = true;
        }
        walletTips.setText(bean.getData().getWallet_tips());
        // The quote's use_wallet overrides the local flag, so a later toggle starts from what the
        // server applied.
        if (use == 1) {
            use_wallet = 1;
            walletCheckImage.setSelected(true);
        } else {
            use_wallet = 0;
            walletCheckImage.setSelected(false);
            walletTips.setTextColor(Color.parseColor("#ff3511"));
        }
    }

    /**
     * 设置默认送回时间  如果默认上午全部送完下午不能送就设置下午第一时间段
     */
    private void initSendTime(DeliverTimeBean bean) {
        // After a user-driven re-quote, the current slot is kept and only the flag is cleared.
        // Otherwise the quote's first day supplies a default slot.
        if (updateData) {
            updateData = false;
        } else {
            deliver_date = bean.getDate();
            deliver_day = bean.getDate_name();
            // Takes the first slot of the first section when it is usable. Otherwise it takes the
            // second section's first or second usable slot. If neither is usable, deliver_from and
            // deliver_to keep their old values while deliver_am changes. When the first slot is
            // unusable, at least two sections are expected.
            if (bean.getDate_sections().get(0).getTime_sections().get(0).getUsable() == 1) {
                deliver_am = bean.getDate_sections().get(0).getDate_section_name();
                deliver_from = bean.getDate_sections().get(0).getTime_sections().get(0).getFrom();
                deliver_to = bean.getDate_sections().get(0).getTime_sections().get(0).getTo();
            } else {
                deliver_am = bean.getDate_sections().get(1).getDate_section_name();
                if (bean.getDate_sections().get(1).getTime_sections().get(0).getUsable() == 1) {
                    deliver_from = bean.getDate_sections().get(1).getTime_sections().get(0).getFrom();
                    deliver_to = bean.getDate_sections().get(1).getTime_sections().get(0).getTo();
                } else if (bean.getDate_sections().get(1).getTime_sections().get(1).getUsable() == 1) {
                    deliver_from = bean.getDate_sections().get(1).getTime_sections().get(1).getFrom();
                    deliver_to = bean.getDate_sections().get(1).getTime_sections().get(1).getTo();
                }
            }
            // The label joins day name, section name and the from-to range, so from "09:00" and to
            // "11:00" end the label with "09:00-11:00".
            pickTimeTxt.setText(deliver_day + deliver_am + deliver_from + "-" + deliver_to);
        }
    }

    private void showTipDialog() {

        // Shown before a submit that includes a day-lease toy with fewer leased days than chosen.
        // The text warns that rent already paid is not refunded.
        final CommDialog commDialog = new CommDialog(_mActivity);
        commDialog.setTitle("部分日租玩具尚未到期");
        commDialog.setMessageContent("提前归还不会退还已付租金");
        commDialog.setLestBtn("取消");
        commDialog.setRightBtn("确定归还");
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Type 1 is the right button. Its value is passed as payWay, but it is not sent,
                // because this dialog is reached only when isPayMoney is false.
                if (type == 1) {

                    orderSure(false, creatIds(adapter.getSelect()), type);
                    commDialog.dismiss();
                } else {
                    // The submit tap disabled the button, so cancelling enables it again.
                    sureTxt.setEnabled(true);
                }
            }
        });
        commDialog.show();

    }


    @Override
    public void initListener() {

        pickTimeLL.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The dialog starts from the current slot and the quote's deliver time types.
                // Confirming replaces all five slot fields and the label.
                PickTimeDialog pickTimeDialog = new PickTimeDialog(_mActivity, deliver_date, deliver_from, deliver_to, bean.getData().getDeliver_time_type());
                pickTimeDialog.show();
                pickTimeDialog.setClicklistener(new PickTimeDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String date, String from, String to, String day, String am) {
                        deliver_date = date;
                        deliver_from = from;
                        deliver_to = to;
                        deliver_am = am;
                        deliver_day = day;
                        pickTimeTxt.setText(deliver_day + deliver_am + deliver_from + "-" + deliver_to);
                        pickTimeDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        pickTimeDialog.dismiss();
                    }
                });
            }
        });

        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home collection needs at least one saved address, and drop-off needs a chosen
                // pick-up point. Otherwise only a tip is shown and the button stays enabled.
                if (isGoHomeWay) {
                    if (addressBean == null || addressBean.getData().size() <= 0) {
                        BaseCommon.tip(_mActivity, "请先选择上门收取地址");
                        return;
                    }
                } else {
                    if (isNotDefaultAddress) {
                        BaseCommon.tip(_mActivity, "请先选择送至自提点地址");
                        return;
                    }
                }

                if (adapter != null) {
                    // Disabled to block a second submit. It is enabled again by a failed or
                    // non-200 reply, by the tip dialog's cancel, or when the pay pop-up is
                    // dismissed.
                    sureTxt.setEnabled(false);
                    // A quote that asks for money goes through the pay-way pop-up. Otherwise the
                    // order is posted at once, after a warning when a day-lease toy is returned
                    // early.
                    if (isPayMoney) {
                        showPopWindow(sureTxt, true);
                    } else {

                        // 8 is handed to orderSure as payWay but is not sent, since isPayMoney is
                        // false on this branch.
                        if (DayLeaseHavaTime())
                            showTipDialog();
                        else
                            orderSure(false, creatIds(adapter.getSelect()), 8);
                    }
                }
            }
        });

        // Retry runs the full quote with isShow true. It does not reload the address list first.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getReturnOrder(true);
            }
        });

        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getReturnOrder(true);
            }
        });

        // Home collection opens the address list and expects result 1092, with the picked index in
        // "postion". Drop-off opens the pick-up pop-up instead.
        rl_pick_store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isGoHomeWay) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "lease_info_sure");
                    _mActivity.startForResult(AddressBackFragment.newInstance(bundle), 1092);
                } else {
                    // Created once, with the pick-up points of the quote current at that moment.
                    if (pickUpPopWindow == null) {
                        pickUpPopWindow = new PickUpPopWindow(_mActivity, _mActivity, bean.getData().getPick_address(), "选择归还方式", 1);
                    }
                    // -1 means no point is preselected. orderHaveBigToy's answer is also passed to
                    // the pop-up.
                    if (isNotDefaultAddress) {
                        pickUpPopWindow.showWindow(rl_pick_store, -1, orderHaveBigToy());
                    } else {
                        pickUpPopWindow.showWindow(rl_pick_store, selectPostion, orderHaveBigToy());
                    }
                }

            }
        });
        backWayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built once from a copy of wayList, so later rebuilds of wayList do not change
                // its rows.
                if (pickTimePopWindow == null) {

                    pickTimePopWindow = new PickTimePopWindow(_mActivity, _mActivity, new ArrayList<>(wayList), "选择归还方式");
                }
                pickTimePopWindow.showWindow(backWayLL, selectWayPostion);
            }
        });

        addressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In home collection this row adds an address and expects result 1365. Otherwise
                // it acts like a tap on the store row.
                if (isGoHomeWay) {
                    _mActivity.startForResult(AddAddressBackFragment.newInstance(null), 1365);

                } else {
                    rl_pick_store.performClick();
                }
            }
        });

        rlSince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tabs set the way before re-quoting, because getReturnOrderUpdate reads
                // isGoHomeWay to choose pick_way and to decide what its position means.
                // getAllMoney then runs on the old quote, and the reply refreshes the totals again
                // through setFootData.
                isGoHomeWay = false;/**选择自提*/
                getReturnOrderUpdate(creatIds(adapter.getSelect()), selectPostion);
                getAllMoney();

            }
        });

        rlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home collection quotes with the address at selectReceiverPosition, not with the
                // pick-up index.
                isGoHomeWay = true; /**选择上门收取*/
                getReturnOrderUpdate(creatIds(adapter.getSelect()), selectReceiverPosition);
                getAllMoney();

            }
        });

        walletLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until canUseWallet is true. The tick and use_wallet flip together, then
                // the current way is re-quoted so that pay_money reflects the wallet.
                if (canUseWallet) {
                    walletCheckImage.setSelected(!(use_wallet == 1));
                    use_wallet = use_wallet == 1 ? 0 : 1;
                    if (isGoHomeWay) {
                        getReturnOrderUpdate(creatIds(adapter.getSelect()), selectReceiverPosition);
                    } else {
                        getReturnOrderUpdate(creatIds(adapter.getSelect()), selectPostion);
                    }
                }
            }
        });

        walletTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canUseWallet) {
                }
            }
        });
    }

    private boolean isSameAddress() {
        return isSameAddress;
    }

    /**
     * 获取收货信息
     */
    private void getReceiver() {
        // Lists saved addresses for a return order. A non-200 reply changes nothing, and the order
        // quote is then not requested.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("type", "return_order");
        HttpRequest.get("https://api.toyrent.example/api/v1/address", params, new MyJsonHttpRequestCallback(_mActivity, false) {

            @Override
            protected void onSuccess(final Headers headers, JSONObject jsonObject) {
                // On first load, the order is fetched only after addresses arrive, because update
                // and submit both index addressBean. After an address change, the order is
                // re-quoted with the chosen address.
                super.onSuccess(headers, jsonObject);
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    addressBean = JSONObject.parseObject(jsonObject.toJSONString(), AddressBean.class);
                    if (isOnAlyChangeAddress) {
                        isOnAlyChangeAddress = false;
                        getReturnOrderUpdate(creatIds(adapter.getSelect()), selectReceiverPosition);
                    } else {
                        getReturnOrder(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 设置收货地址
     */
    private void setReceiver() {
        // Switches the footer to home collection: it shows the slot row, the way colours and the
        // freight. It then shows either the add-address prompt when there is no saved address, or
        // the receiver, mobile and address of the quote's first user_address.
        defaultDesTxt.setText("添加收货地址");
        isGoHomeWay = true;
        rl_pick_store.setEnabled(true);
        profileImage.setVisibility(View.VISIBLE);
        pickTimeLL.setVisibility(View.VISIBLE);
        setSelectWayColor();
        FreightTxtShow();
        // The count needs addressBean loaded. The count decides which row shows, while the labels
        // come from the quote.
        if (addressBean.getData().size() == 0) {
            addressLL.setVisibility(View.VISIBLE);
            rl_pick_store.setVisibility(View.GONE);
        } else {
            addressLL.setVisibility(View.GONE);
            rl_pick_store.setVisibility(View.VISIBLE);
            storeText.setText(bean.getData().getUser_address().get(0).getReceiver());

            distanceTxt.setText(bean.getData().getUser_address().get(0).getMobile());
            // distanceTxt shows the mobile number here, left-aligned. setStore reuses the same
            // view for a right-aligned distance.
            distanceTxt.setGravity(Gravity.LEFT);
            String address = bean.getData().getUser_address().get(0).getProvince() + bean.getData().getUser_address().get(0).getCity() + bean.getData().getUser_address().get(0).getCounty() + bean.getData().getUser_address().get(0).getAddress();
            addressTxt.setText(address);
        }
    }

    /**
     * 运费显示信息
     */
    private void FreightTxtShow() {
        // The cases are checked in order: free same-address collection, then free times left or
        // zero freight, then paid freight. Free times "2" and "0" with freight "0" both land in
        // the second case. "0" with freight "12" lands in the third and sets AllFreight to 12.
        // free_freight_times must parse as an integer.
        if (isSameAddress()) {
            freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.t03));
            freightTxt.setPaintFlags(freightTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            freightTxt.setText(bean.getData().getFreight_original() + "元");
            freightDesTxt.setText("已支付或扣除过此次上门费用");
            AllFreight = 0;
        } else if (Integer.valueOf(bean.getData().getFree_freight_times()) > 0 || (Integer.valueOf(bean.getData().getFree_freight_times()) == 0 && bean.getData().getFreight().equals("0"))) {
            freightDesTxt.setVisibility(View.VISIBLE);
            freightLL.setVisibility(View.VISIBLE);
            freightView.setVisibility(View.VISIBLE);
            // With free collections left, a zero freight shows the original price struck through,
            // and a non-zero freight is shown plainly in red.
            if (Double.parseDouble(bean.getData().getFreight()) == 0) {
                freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.t03));
                freightTxt.setPaintFlags(freightTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                freightTxt.setText(bean.getData().getFreight_original() + "元");

            } else {
                freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.red));
                freightTxt.setPaintFlags(freightTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                freightTxt.setText(bean.getData().getFreight() + "元");
            }
            freightDesTxt.setText("运费减免剩余" + bean.getData().getFree_freight_times() + "次");

            AllFreight = 0;
        } else if (Integer.valueOf(bean.getData().getFree_freight_times()) <= 0) {
            freightLL.setVisibility(View.VISIBLE);
            freightView.setVisibility(View.VISIBLE);
            freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.red));
            freightTxt.setPaintFlags(freightTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            freightTxt.setText(bean.getData().getFreight() + "元");
            freightDesTxt.setText("单次上门费用");
            AllFreight = Double.parseDouble(bean.getData().getFreight());
        }
    }

    /**
     * 设置选中字体颜色
     */
    private void setSelectWayColor() {
        // The selected tab gets white text and the other gets t01.
        if (isGoHomeWay) {
            SinceTxt.setSelected(false);
            SendTxt.setSelected(true);
            SinceTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
            SendTxt.setTextColor(_mActivity.getResources().getColor(R.color.white));
        } else {
            SinceTxt.setSelected(true);
            SendTxt.setSelected(false);
            SinceTxt.setTextColor(_mActivity.getResources().getColor(R.color.white));
            SendTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
        }
    }

    /**
     * 设置自取
     */
    private void setStore() {
        // Switches the footer to drop-off. Freight is hidden and counted as 0, and the labels come
        // from pick_address at selectPostion, so the quote must contain that index.
        isGoHomeWay = false;
        freightLL.setVisibility(View.GONE);
        freightView.setVisibility(View.GONE);
        AllFreight = 0;
        setSelectWayColor();
        addressLL.setVisibility(View.GONE);
        rl_pick_store.setVisibility(View.VISIBLE);
        distanceTxt.setVisibility(View.VISIBLE);
        storeText.setText(bean.getData().getPick_address().get(selectPostion).getName());
        distanceTxt.setText(BaseCommon.showDistance(bean.getData().getPick_address().get(selectPostion).getDistance()));
        addressTxt.setText(bean.getData().getPick_address().get(selectPostion).getAddr());
        distanceTxt.setGravity(Gravity.RIGHT);

        // With no point chosen, the prompt row replaces the store row until a point is picked.
        if (isNotDefaultAddress) {
            rl_pick_store.setVisibility(View.GONE);
            addressLL.setVisibility(View.VISIBLE);
            defaultDesTxt.setText("选择自提点");
        }
    }

    /**
     * 自提点的几种情况
     */
    private void setFlagColor(int type) {

        // The quote's default way decides here, not the current way: with default 4 the flag is
        // left as it is. Type 1 shows a store badge and type 2 a toy cabinet badge. Other types
        // only make the flag visible with its old text.
        if (bean.getData().getDefault_pick_way() == 4) {
        } else {
            flagTxt.setVisibility(View.VISIBLE);
            if (type == 1) {

                flagTxt.setText("门店");
                flagTxt.setBackground(_mActivity.getResources().getDrawable(R.drawable.pick_up_way_flag_store));
            } else if (type == 2) {
                flagTxt.setText("玩具柜");
                flagTxt.setBackground(_mActivity.getResources().getDrawable(R.drawable.pick_up_way_flag_toy));
            }
        }
    }

    /**
     * 默认自提点选择
     */
    private int getDefaultPickAddress(int default_pick_way, int default_pick_address_id) {
        // Finds the pick-up point that matches both id and type. Each outcome also clicks the
        // drop-off tab, which re-quotes. With no match it marks no point as chosen and returns 0.
        for (int i = 0; i < bean.getData().getPick_address().size(); i++) {
            if (default_pick_address_id == bean.getData().getPick_address().get(i).getId() && default_pick_way == bean.getData().getPick_address().get(i).getType()) {
                rlSince.performClick();
                return i;
            }
        }
        isNotDefaultAddress = true;
        rlSince.performClick();
        return 0;
    }


    /**
     * 默认选中哪个方式
     */
    private int getFirstCanUse(ReturnToyBean data) {
        // Chooses the first way from the quote. Default 4 clicks home collection. A default pick
        // address id looks that point up. Otherwise it picks drop-off with no point chosen. It
        // returns the point index, or 0.
        int position = 0;
        if (data.getData().getDefault_pick_way() == 4) {
            isNotDefaultAddress = true;
            rlSend.performClick();

        } else {
            if (!(BaseCommon.empty(data.getData().getDefault_pick_address_id()))) {
                isNotDefaultAddress = false;
                position = getDefaultPickAddress(Integer.valueOf(data.getData().getDefault_pick_way()), Integer.valueOf(data.getData().getDefault_pick_address_id()));
            } else {
                isNotDefaultAddress = true;
                rlSince.performClick();
            }
        }
        return position;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickUpSelect(PickUpStoreEvent event) {
        // Clearing the flag first lets a drop-off submit pass and lets setStore show the store
        // row. The labels and badge are then set from the event's point.
        isNotDefaultAddress = false;
        flagTxt.setVisibility(View.VISIBLE);
        rlSince.performClick();
        // Later quotes, the store row and the submit read this index into pick_address.
        selectPostion = event.getPostion();
        storeText.setText(event.getBean().getName());
        addressTxt.setText(event.getBean().getAddr());
        distanceTxt.setText(BaseCommon.showDistance(event.getBean().getDistance()));
        setFlagColor(event.getBean().getType());
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result that carries no data is ignored entirely.
        if (data != null) {
            // 819 returns a coupon, and its discount is capped at the rent total. Example:
            // subtract "30" against all_rent "20" stores 20, while subtract "5" stores 5.
            // packet_id goes out as coupons_id on submit.
            if (requestCode == 819 && resultCode == RESULT_OK) {
                DiscountBean.DataBeanX.DataBean bean = (DiscountBean.DataBeanX.DataBean) data
                        .getSerializable("packet_result");
                packet_id = bean.getId();
                if (Float.parseFloat(bean.getSubtract()) >= Float.parseFloat(all_rent)
                        ) {
                    Allpacket = Double.parseDouble(all_rent);
                } else
                    Allpacket = Double.parseDouble(bean.getSubtract());

                float money = Float.parseFloat(all_rent) - Float.parseFloat(bean.getSubtract());
                getAllMoney();
            }
            // 1092 comes from the address list with the picked index. 1365 comes from adding an
            // address, which selects index 0.
            if (requestCode == 1092) {
                isOnAlyChangeAddress = true;
                selectReceiverPosition = data.getInt("postion");
            }
            if (requestCode == 1365) {
                isOnAlyChangeAddress = true;
                selectReceiverPosition = 0;
            }
            // A picked or added address reloads the address list first, and its answer triggers
            // the update. Every other result that carries data triggers the update at once.
            if (isOnAlyChangeAddress) {
                getReceiver();
            } else {
                getReturnOrderUpdate(creatIds(adapter.getSelect()), data.getInt("postion"));
            }
        }
    }


    /**
     * Home collection indexes addressBean, so the address list must have loaded first; with no saved
     * address it is quoted without one. A drop-off sends no address (position is a pick-up point's
     * index). Toy ids are sent as lease_toy_ids[0..n-1].
     */
    private void getReturnOrderUpdate(ArrayList<Integer> ids, final int position) {
        // Tells the next initSendTime to keep the user's chosen slot.
        updateData = true;
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // Location is added only when a longitude is known.
        params = setParams(params);
        for (int i = 0; i < ids.size(); i++) {
            params.addFormDataPart("lease_toy_ids[" + i + "]", ids.get(i));
        }
        // position is read only on the drop-off branch, as a pick_address index. Home collection
        // uses selectReceiverPosition instead.
        if (isGoHomeWay) {
            params.addFormDataPart("pick_way", 4);
            if (addressBean.getData().size() > 0)
                params.addFormDataPart("address_id", addressBean.getData().get(selectReceiverPosition).getAddressid());
        } else {
            params.addFormDataPart("pick_way", bean.getData().getPick_address().get(position).getType());
        }
        params.addFormDataPart("use_wallet", use_wallet);
        HttpRequest.get("https://api.toyrent.example/api/v2/return_order/create", params, new MyJsonHttpRequestCallback(_mActivity, false) {

            @Override
            protected void onSuccess(final Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    // bean is replaced but allToys is not, so selection positions still index the
                    // list from the full load.
                    bean = JSONObject.parseObject(jsonObject.toJSONString(), ReturnToyBean.class);
                    // Home collection shows a free badge when the first user address is
                    // freight-free. Drop-off shows the badge for the point at position.
                    if (isGoHomeWay) {
                        isSameAddress = false;
                        if (bean.getData().getUser_address().size() > 0) {
                            if (bean.getData().getUser_address().get(0).getFreight_free() == 1) {
                                isSameAddress = true;
                                flagTxt.setVisibility(View.VISIBLE);
                                flagTxt.setText("同地址免费");
                                flagTxt.setBackground(_mActivity.getResources().getDrawable(R.drawable.pick_up_way_flag_free));

                            } else {
                                flagTxt.setVisibility(View.GONE);
                            }
                        } else {
                            flagTxt.setVisibility(View.GONE);
                        }
                    } else {
                        setFlagColor(bean.getData().getPick_address().get(position).getType());
                        flagTxt.setVisibility(View.VISIBLE);
                    }

                    // setAdapter redraws the footer from the new quote. The grid itself is built
                    // only once.
                    setAdapter(bean);
                    initSendTime(bean.getData().getDeliver_time_type().get(0));
                    initWalletStatus(bean.getData().getUse_wallet());
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                } else {
                    llRoot.setVisibility(View.GONE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.VISIBLE);
                    // The error panel is disabled after a non-200 reply, so tapping it does not
                    // retry.
                    llPageLoadError.setEnabled(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // 1003 shows the no-network panel, and any other code shows the error panel. Both
                // retry with a full quote when tapped.
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Runs after success or failure. Any exception thrown by these views is
                    // swallowed.
                    scrollView.smoothScrollTo(0, 0);
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Posts the return order. Toy ids go as ids[0..n-1], and pay_way only when money is owed;
     * coupons_id and use_wallet are always sent. Home collection sends the full address at
     * selectReceiverPosition and the slot. Drop-off sends the point at selectPostion.
     */
    private void orderSure(boolean isShow, ArrayList<Integer> ids, final int payWay) {
        // Created before the request so that the success callback can start a payment with it.
        // This fragment is passed as its result listener.
        final PayUtils payUtils = PayUtils.getpayUtils(null, this, _mActivity, this);

        MyRequestParams params = new MyRequestParams(_mActivity, this);

        for (int i = 0; i < ids.size(); i++) {
            params.addFormDataPart("ids[" + i + "]", ids.get(i));
        }
        if (isPayMoney) {
            params.addFormDataPart("pay_way", payWay);
        }
        params.addFormDataPart("coupons_id", packet_id);
        params.addFormDataPart("use_wallet", use_wallet);
        if (isGoHomeWay) {
            // The address text joins province, city, county and street with no separator.
            String address = addressBean.getData().get(selectReceiverPosition).getProvince() + addressBean.getData().get(selectReceiverPosition).getCity()
                    + addressBean.getData().get(selectReceiverPosition).getCounty() + addressBean.getData().get(selectReceiverPosition).getAddress();
            params.addFormDataPart("pick_way", 4);
            params.addFormDataPart("province_id", addressBean.getData().get(selectReceiverPosition).getProvinceid());
            params.addFormDataPart("city_id", addressBean.getData().get(selectReceiverPosition).getCityid());
            params.addFormDataPart("county_id", addressBean.getData().get(selectReceiverPosition).getCountyid());
            params.addFormDataPart("address", address);
            params.addFormDataPart("receiver", addressBean.getData().get(selectReceiverPosition).getReceiver());
            params.addFormDataPart("mobile", addressBean.getData().get(selectReceiverPosition).getMobile());
            params.addFormDataPart("deliver_date", deliver_date);
            params.addFormDataPart("deliver_time_from", deliver_from);
            params.addFormDataPart("deliver_time_to", deliver_to);
        } else {
            params.addFormDataPart("select_pick_address_id", bean.getData().getPick_address().get(selectPostion).getId());
            params.addFormDataPart("pick_way", bean.getData().getPick_address().get(selectPostion).getType());
        }

        HttpRequest.post("https://api.toyrent.example/api/v2/return_order", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {

            @Override
            protected void onSuccess(final Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                int code = jsonObject.getInteger("code");
                if (200 == code) {

                    // returnBean takes the point at selectPostion even for home collection, so
                    // pick_address must contain that index.
                    returnBean = new ReturnBean();
                    returnBean.setOrder_id(jsonObject.getJSONObject("data").getInteger("return_order_id"));
                    returnBean.setPickAddressBean(bean.getData().getPick_address().get(selectPostion));
                    returnBean.setLast_return_time(jsonObject.getJSONObject("data").getString("last_return_time"));
                    returnBean.setTip(jsonObject.getJSONObject("data").getString("tips"));
                    returnBean.setGoHomeWay(isGoHomeWay);
                    returnBean.setCanBackMoney(canBackMoney);
                    returnBean.setPick_way(bean.getData().getPick_address().get(selectPostion).getType());

                    // With no payment due, it posts the user packet and page C refresh events,
                    // then replaces this fragment with the return order page.
                    if (!isPayMoney) {

                        Bundle bundle = new Bundle();
                        EventBus.getDefault().post(new UserPacketChangeEvent());
                        bundle.putSerializable("data", returnBean);
                        EventBus.getDefault().post(new RefreshPageEvent("C", true));
                        startWithPop(ReturnOrderBackFragment.newInstance(bundle));
                    } else if (isPayMoney) {
                        // 1 starts a WeChat payment from the reply. 3 hands the reply's pay_params
                        // string to PayUtils.Pay. The outcome later arrives through onWeixinPay or
                        // through onSucess and onFailed.
                        if (payWay == 1) {
                            WeiXinPayBean bean = JSONObject.parseObject(jsonObject.toJSONString(), WeiXinPayBean.class);
                            payUtils.weiPay(bean);
                        }
                        if (payWay == 3) {
                            AlipayBean alipayBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayBean.class);

                            String params = alipayBean.getData().getPay_params();

                            payUtils.Pay(params);
                        }
                    }
                } else {
                    // A non-200 reply enables submit again so the user can retry.
                    sureTxt.setEnabled(true);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                sureTxt.setEnabled(true);
            }
        });
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading starts only after the enter animation ends. getReceiver's reply then requests
        // the full quote.
        Bundle args = getArguments();
        if (args != null) {
            order_id = args.getInt("lease_order_id");
        }
        getReceiver();

    }

    private MyRequestParams setParams(MyRequestParams params) {
        // lat and lng are added only when a longitude is stored. The same params object is
        // returned.
        if (!BaseCommon.empty(userManage.userInfo.getLongitude())) {
            params.addFormDataPart("lat", userManage.userInfo.getLatitude());
            params.addFormDataPart("lng", userManage.userInfo.getLongitude());

        } else {
            if (Build.VERSION.SDK_INT < 23) {
            }
        }

        return params;
    }

    /**
     * 请求数据
     */
    private void getReturnOrder(boolean isShow) {
        // Full quote, used on first load and on retries. Before drawing, it also refreshes allToys
        // and isSameAddress.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params = setParams(params);
        if (order_id != 0) {
            params.addFormDataPart("lease_order_id", order_id);
        }
        // lat and lng are added again here, whatever setParams did.
        params.addFormDataPart("lat", userManage.userInfo.getLatitude());
        params.addFormDataPart("lng", userManage.userInfo.getLongitude());
        HttpRequest.get("https://api.toyrent.example/api/v2/return_order/create", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {

            @Override
            protected void onSuccess(final Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    bean = JSONObject.parseObject(jsonObject.toJSONString(), ReturnToyBean.class);
                    // Same-address freight is free only when the first user address has
                    // freight_free 1.
                    if (bean.getData().getUser_address().size() > 0
                            && bean.getData().getUser_address().get(0).getFreight_free() == 1) {
                        isSameAddress = true;
                    } else {
                        isSameAddress = false;
                    }

                    // Only this full load sets allToys, the list that every selection position
                    // indexes.
                    allToys = bean.getData().getData();
                    setAdapter(bean);
                    initSendTime(bean.getData().getDeliver_time_type().get(0));
                    initWalletStatus(bean.getData().getUse_wallet());
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                } else {
                    llRoot.setVisibility(View.GONE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.VISIBLE);
                    llPageLoadError.setEnabled(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    scrollView.smoothScrollTo(0, 0);
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * 设置优惠券是否显示
     */
    private void setPacketIsShow() {
        if (!havaDayLeaseToy()) {
        }
    }

    private void setServerMoney() {
        // Only the exact string "0" hides the service fee row. Any other value, "0.00" included,
        // is parsed and shown in red.
        if (bean.getData().getService_price().equals("0")) {
            serverLL.setVisibility(View.GONE);
            AllServer = 0;
        } else {
            serverLL.setVisibility(View.VISIBLE);
            serverText.setText(bean.getData().getService_price() + "元");
            serverText.setTextColor(_mActivity.getResources().getColor(R.color.red));
            AllServer = Double.parseDouble(bean.getData().getService_price());
        }
    }

    private void setExpiryMoney() {
        // Rounded through a one-decimal format, so "12.34" becomes 12.3 and shows "12.3元". A value
        // of 0 or below hides the row.
        expiryMoney = Double.parseDouble(bean.getData().getExpiry_rent_total());
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        expiryMoney = Double.parseDouble(decimalFormat.format(expiryMoney));
        if (expiryMoney <= 0) {
            expiryLL.setVisibility(View.GONE);
        } else {
            expiryLL.setVisibility(View.VISIBLE);
            expiryTxt.setText(expiryMoney + "元");
            expiryTxt.setTextColor(_mActivity.getResources().getColor(R.color.red));
        }
    }

    private void setAdapter(ReturnToyBean data) {
        // The footer is redrawn from each quote, before the first-time grid setup below.
        setFootData(data);
        // Only the first quote builds the adapter. Later quotes do not pass their data to it.
        if (adapter == null) {
            adapter = new ReturnToyAdapter(data, _mActivity, 1);
            if (isSameAddress()) {
                // Type 1 ticks each row when it is first bound; tick them now so this quote covers all toys.
                for (int i = 0; i < data.getData().getData().size(); i++) {
                    adapter.getSelect().put(i, i);
                }
                // Switches to home collection and re-quotes with every toy ticked.
                rlSend.performClick();
                isGoHomeWay = true;
            }
            // Two columns. Nested scrolling is off, so the list scrolls with the outer view.
            final GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);

            xrvData.addItemDecoration(new ReturnGridInsetDecoration(_mActivity));
            xrvData.setLayoutManager(layoutManager);

            xrvData.setNestedScrollingEnabled(false);
            // Row clicks and tick changes come back through handleItemClick.
            adapter.setOnItemClickListener(this::handleItemClick);

            xrvData.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


    }


    final void handleItemClick(int postion, View view, int type) {

        // Type 0 opens a toy: it posts event "B03" with the row's toy id.
        if (type == 0) {
            EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(adapter.getData().getData().getData().get(postion).getToy_id())));
        }

        // Type 1 is a tick change. Submit is enabled only when at least one toy is ticked, then
        // the current way is re-quoted with the new ids.
        if (type == 1) {
            HashMap<Integer, Integer> select = adapter.getSelect();
            if (select.size() == 0) {
                sureTxt.setEnabled(false);
            } else {
                sureTxt.setEnabled(true);
            }
            if (isGoHomeWay) {
                getReturnOrderUpdate(creatIds(adapter.getSelect()), selectReceiverPosition);
            } else {

                getReturnOrderUpdate(creatIds(adapter.getSelect()), selectPostion);
            }
        }


    }

    private void Caculate(HashMap<Integer, Integer> select) {
        // Sums the deposits of ticked rows: "100" and "50.5" give 150.5, shown as "150.5元". A
        // total that formats to "0.0" hides the deposit row. The amount panel is refreshed
        // afterwards.
        double Deposit = 0F;
        for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
            int postion = entry.getValue();
            Deposit = Deposit + Double.parseDouble(allToys.get(postion).getDeposit());
        }
        DecimalFormat df = new DecimalFormat("#0.0");
        if (df.format(Deposit).equals("0.0")) {
            despitionLL.setVisibility(View.GONE);
            despitionView.setVisibility(View.GONE);
        } else {
            despitionLL.setVisibility(View.VISIBLE);
            despitionView.setVisibility(View.VISIBLE);
        }
        AllDeposit = Deposit;
        despitionTxt.setText(df.format(Deposit) + "元");
        getAllMoney();

    }

    private void getAllMoney() {

        // Shows the quote's pay_money as an absolute value with up to two decimals: "-12.5"
        // formats to "-12.50" and is shown as 12.5.
        double v = Double.parseDouble(bean.getData().getPay_money());
        DecimalFormat myformat = new DecimalFormat("#0.00");
        String money = myformat.format(v);
        double absMoney = Math.abs(Double.parseDouble(money));

        allMoneyTxt.setText("" + absMoney);
        // A positive amount is a refund. It is stored in canBackMoney, and no payment is needed.
        if (v > 0) {
            moneyDesTxt.setText("可退还: ");
            allMoneyTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
            isPayMoney = false;
            canBackMoney = v;
            setLeftShowOrHiden(true);
        } else if (v < 0) {
            if (havaFreeLeaseToy()) {
                moneyDesTxt.setText("待支付: ");
                allMoneyTxt.setTextColor(_mActivity.getResources().getColor(R.color.red));
                isPayMoney = true;
                setLeftShowOrHiden(true);
            } else {
                moneyDesTxt.setText("可退还: ");
                allMoneyTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
                isPayMoney = false;
                canBackMoney = 0d;
                setLeftShowOrHiden(false);
            }
        } else if (v == 0) {
            moneyDesTxt.setText("可退还: ");
            allMoneyTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
            isPayMoney = false;
            canBackMoney = v;
            setLeftShowOrHiden(false);
        }
        // A ticked day-lease toy overrides a negative amount: nothing is paid and "0.0" is shown.
        // Example: pay_money "-8" with a type 1 toy shows 0.0, even when a type 2 toy is also
        // ticked.
        if (havaDayLeaseToy() && v < 0) {
            moneyDesTxt.setText("可退还: ");
            allMoneyTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
            isPayMoney = false;
            canBackMoney = 0d;
            setLeftShowOrHiden(false);
            allMoneyTxt.setText("0.0");
        }
    }

    /**
     * 弹出支付方式
     *
     * @param view 弹出位置
     */
    private void showPopWindow(final View view, boolean isfirst) {
        // The pop-up and its click handler are created once. Choosing WeChat (type 1) without
        // WeChat installed only shows a tip. Any other choice posts the order with that type as
        // pay_way.
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1 && !BaseCommon.isWeixinAvilible(_mActivity)) {
                        BaseCommon.tip(_mActivity, "本机未安装微信");
                    } else {
                        orderSure(false, creatIds(adapter.getSelect()), type);
                    }
                }
            });
        }
        // Shown only when not already visible, so the failure dialog's retry does not open a
        // second pop-up.
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(view);

        }
        // Dismissal enables submit again and sets the background alpha back to 1.
        payWayPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sureTxt.setEnabled(true);
                payWayPopWindow.setBackgroundAlpha(_mActivity, 1f);
            }
        });
    }


    private int getStoreAddress() {
        // With an oversized toy ticked, returns the first pick-up point of type 1. Otherwise, or
        // when none is found, it returns 0.
        if (orderHaveBigToy()) {
            for (int i = 0; i < bean.getData().getPick_address().size(); i++) {
                if (bean.getData().getPick_address().get(i).getType() == 1) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * 是否含有超大玩具
     */
    private boolean orderHaveBigToy() {

        // Oversized means package_size "OS". Once the adapter exists, only ticked rows count;
        // before that, every toy in the quote counts.
        if (adapter != null) {
            HashMap<Integer, Integer> select = adapter.getSelect();
            for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
                int postion = entry.getValue();
                if (allToys.get(postion).getPackage_size().equals("OS")) {
                    return true;
                }
            }
            return false;
        } else {

            for (int i = 0; i < bean.getData().getData().size(); i++) {
                if (bean.getData().getData().get(i).getPackage_size().equals("OS")) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * 是否含有日租玩具
     */
    private boolean havaDayLeaseToy() {
        // Lease type 1 is day lease. It follows the same ticked-or-all rule as orderHaveBigToy.
        if (adapter != null) {
            HashMap<Integer, Integer> select = adapter.getSelect();
            for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
                int postion = entry.getValue();
                if (allToys.get(postion).getLease_type() == 1) {
                    return true;
                }
            }
            return false;
        } else {

            for (int i = 0; i < bean.getData().getData().size(); i++) {
                if (bean.getData().getData().get(i).getLease_type() == 1) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * 日租玩具有未到期玩具
     */
    private boolean DayLeaseHavaTime() {
        // True when a day-lease toy has fewer leased days than chosen: have_lease_day 3 against
        // choose_lease_day 7 counts, while 7 against 7 does not.
        if (!havaDayLeaseToy()) {
            return false;
        } else {

            if (adapter != null) {
                HashMap<Integer, Integer> select = adapter.getSelect();
                for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
                    int postion = entry.getValue();
                    if (allToys.get(postion).getLease_type() == 1) {
                        if (allToys.get(postion).getHave_lease_day() < allToys.get(postion).getChoose_lease_day())
                            return true;
                    }
                }
                return false;
            } else {

                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    if ((bean.getData().getData().get(i).getLease_type() == 1) && (bean.getData().getData().get(i).getHave_lease_day() < allToys.get(i).getChoose_lease_day())) {
                        return true;
                    }
                }
                return false;
            }

        }
    }

    private boolean havaFreeLeaseToy() {
        // Lease type 2 decides whether getAllMoney charges a negative pay_money.
        if (adapter != null) {
            HashMap<Integer, Integer> select = adapter.getSelect();
            for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
                int postion = entry.getValue();
                if (allToys.get(postion).getLease_type() == 2) {
                    return true;
                }
            }
            return false;
        } else {

            for (int i = 0; i < bean.getData().getData().size(); i++) {
                if (bean.getData().getData().get(i).getLease_type() == 2) {
                    return true;
                }
            }
            return false;
        }

    }

    private ArrayList<Integer> creatIds(HashMap<Integer, Integer> select) {
        // Maps each ticked position to its toy id through allToys. The order follows HashMap
        // iteration, not row order. An empty selection gives an empty list.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : select.entrySet()) {

            int postion = entry.getValue();
            ids.add(allToys.get(postion).getId());
        }
        return ids;
    }

    private void setFootData(ReturnToyBean data) {
        // The quote's default way picks the footer layout, so each reply can set isGoHomeWay back
        // to that default. The way labels below set it again.
        if (data.getData().getDefault_pick_way() == 4) {
            setReceiver();
        } else {
            setStore();
        }

        // Needs pick_address to contain selectPostion, even for home collection.
        setFlagColor(bean.getData().getPick_address().get(selectPostion).getType());
        setPacketIsShow();
        setServerMoney();
        setExpiryMoney();
        // Only the exact string "0.0" hides the deposit row here.
        if (data.getData().getDeposit_total().equals("0.0")) {
            despitionLL.setVisibility(View.GONE);
            despitionView.setVisibility(View.GONE);
        }
        despitionTxt.setText(data.getData().getDeposit_total() + "元");
        AllDeposit = Double.parseDouble(data.getData().getDeposit_total());
        AllRent = Double.parseDouble(data.getData().getRent_total());
        // The amount panel is refreshed from pay_money before all_rent is updated.
        getAllMoney();
        all_rent = data.getData().getRent_total();
        wayList.clear();
        // wayList order follows the default way. The pop-up keeps a copy of the order it was built
        // with, so its rows keep their ways, and selectWayPostion indexes that copy.
        if (data.getData().getDefault_pick_way() == 4) {
            backWayTxt.setText("上门收取");
            wayList.add("上门收取");
            wayList.add("送至自提点");
            isGoHomeWay = true;
        } else {
            backWayTxt.setText("送至自提点");
            wayList.add("送至自提点");
            wayList.add("上门收取");
            isGoHomeWay = false;
        }
        serverDesTxt.setText("会员免租玩具未满" + bean.getData().getToll_member_service_price_time() + "天时收取");
    }


    /**
     * 控制sureTxt的显示宽度
     *
     * @param show 是否显示
     */
    private void setLeftShowOrHiden(boolean show) {
        // When shown, the button is 115dp wide with 15sp text. When hidden, the button fills the
        // row (-1 is MATCH_PARENT) with 17sp text, but only when no adapter exists yet or a toy is
        // ticked. With nothing ticked, the layout is left as it was.
        if (show) {
            leftLL.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sureTxt.getLayoutParams();
            params.width = DisplayUtil.dip2px(_mActivity, 115);
            sureTxt.setLayoutParams(params);
            sureTxt.setTextSize(15);
        } else if (adapter == null || adapter.getSelect().size() > 0) {
            leftLL.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sureTxt.getLayoutParams();
            params.width = -1;
            sureTxt.setLayoutParams(params);
            sureTxt.setTextSize(17);
        }
    }

    /**
     * 监听界面变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void checkChange(CheckEvent event) {
        // Submit is enabled exactly when the adapter exists and at least one toy is ticked.
        if (adapter != null && creatIds(adapter.getSelect()).size() > 0) {
            sureTxt.setEnabled(true);
        } else {
            sureTxt.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickWaySelect(PickTimeEvent event) {
        // The label comes from the event's bean when present, otherwise from its plain way string.
        // The position indexes the pop-up's copy of wayList.
        if (event.getBean() != null) {
            backWayTxt.setText(event.getBean().getContent());
            selectWayPostion = event.getPostion();
        } else {
            backWayTxt.setText(event.getWay());
            selectWayPostion = event.getPostion();
        }


        // The return way is decided from the label text. Any label for home collection must
        // therefore contain "上门", or the drop-off tab's click runs instead.
        if (backWayTxt.getText().toString().contains("上门")) {
            /**上门收取*/
            rlSend.performClick();

        } else {
            rlSince.performClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucess(PayResultBean data) {

        // Same end as an unpaid submit: the user packet and page C refresh events are posted, then
        // the return order page replaces this one with returnBean.
        Bundle bundle = new Bundle();
        EventBus.getDefault().post(new UserPacketChangeEvent());
        bundle.putSerializable("data", returnBean);
        EventBus.getDefault().post(new RefreshPageEvent("C", true));
        startWithPop(ReturnOrderBackFragment.newInstance(bundle));
    }

    @Override
    public void onFailed(PayResultBean data) {
        showFailedDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {

        // errCode 0 means success. Any other code shows the payment failure dialog.
        if (event.getErrCode() == 0) {
            Bundle bundle = new Bundle();
            EventBus.getDefault().post(new UserPacketChangeEvent());
            bundle.putSerializable("data", returnBean);
            EventBus.getDefault().post(new RefreshPageEvent("C", true));
            startWithPop(ReturnOrderBackFragment.newInstance(bundle));
        } else {
            showFailedDialog();
        }

    }

    private void showFailedDialog() {
        // Built and shown once, and later re-shown only when hidden. Its right button (type 1)
        // reopens the pay-way pop-up, and either button dismisses it.
        if (failedDialog == null) {
            failedDialog = new CommDialog(_mActivity);
            failedDialog.setMessageContent("提交归还订单失败，玩具将继续增加租赁时长");
            failedDialog.setTitle("付款失败");
            failedDialog.setLestBtn("取消");
            failedDialog.setRightBtn("重新付款");
            failedDialog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        showPopWindow(sureTxt, false);
                    }
                    failedDialog.dismiss();
                }
            });
            failedDialog.show();
        } else if (!failedDialog.isShowing()) {
            failedDialog.show();
        }
    }
}
