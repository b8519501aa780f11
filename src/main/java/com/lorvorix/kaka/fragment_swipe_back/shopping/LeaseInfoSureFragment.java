/*
 * Builds the confirmation page for a toy lease order and submits it for payment.
 * onEnterAnimationEnd reads the toy ids, then leaseOrder fetches an order preview into bean. Its
 * callback starts getReceiver, which loads the receiver addresses into addressBean and then
 * renders everything through setMemberFreedToy, setAdapter, setHeadData and calculationRent. Later
 * changes (lease days, wallet, coupon, address, membership) go through leaseOrderUpdate, which
 * re-requests the preview with the current selections and refreshes the totals from the server's
 * figures. Submitting builds a PayBean for PayUtils; results come back through onSucess/onFailed
 * or the WeChat PayResultBean event. EventBus also delivers pickup point and time choices, stock
 * and account warnings, and loading status.
 */
package com.lorvorix.kaka.fragment_swipe_back.shopping;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.aohanyao.jelly.library.BouncingJellyView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.LeaseInfoAdapter;
import com.lorvorix.kaka.bean.AddressBean;
import com.lorvorix.kaka.bean.DeliverTimeBean;
import com.lorvorix.kaka.bean.DiscountBean;
import com.lorvorix.kaka.bean.LeaseInfoBean;
import com.lorvorix.kaka.bean.PayBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.PickAddressBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.dialog.PickTimeDialog;
import com.lorvorix.kaka.event.AccountNotUseEvent;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.PickTimeEvent;
import com.lorvorix.kaka.event.PickUpStoreEvent;
import com.lorvorix.kaka.event.ReturnOrderArrearsEvent;
import com.lorvorix.kaka.event.StockIsNotEvent;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.AddAddressBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.AddressBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FeedBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FixedDepositBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDiscountFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.ReturnOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.WalletFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.LeaseOrderDetailBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.popwindow.PickTimePopWindow;
import com.lorvorix.kaka.popwindow.PickUpPopWindow;
import com.lorvorix.kaka.utils.Arith;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;
import com.lorvorix.kaka.view.WheelView;

import indi.shengl.util.BaseCommon;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出租提交订单
 */
public class LeaseInfoSureFragment extends BaseBackFragment implements PayUtils.payResultListener {
    @Bind(R.id.storeText)
    TextView storeText;
    @Bind(R.id.waySelectLL)
    LinearLayout waySelectLL;
    @Bind(R.id.distanceTxt)
    TextView distanceTxt;
    @Bind(R.id.profileImage)
    ImageView profileImage;
    @Bind(R.id.SinceTxt)
    TextView SinceTxt;
    @Bind(R.id.rlSince)
    RelativeLayout rlSince;
    @Bind(R.id.SendTxt)
    TextView SendTxt;
    @Bind(R.id.rlSend)
    RelativeLayout rlSend;
    @Bind(R.id.leaseDayTxt)
    TextView leaseDayTxt;
    @Bind(R.id.leasDayLL)
    LinearLayout leasDayLL;
    /**
     * Despite its id, this shows the server's rent_amount, set in setDayAndRent.
     */
    @Bind(R.id.DiscountrentTxt)
    TextView rentText;
    @Bind(R.id.rentLL)
    LinearLayout rentLL;
    @Bind(R.id.consumeTxt)
    TextView consumeTxt;
    @Bind(R.id.consumeLL)
    LinearLayout consumeLL;
    @Bind(R.id.cosumeOpenMemberLL)
    LinearLayout cosumeOpenMemberLL;
    @Bind(R.id.depositText)
    TextView depositText;
    @Bind(R.id.depositLL)
    LinearLayout depositLL;
    @Bind(R.id.packetMoneyTxt)
    TextView packetMoneyTxt;
    @Bind(R.id.packetLL)
    LinearLayout packetLL;
    @Bind(R.id.allMoneyTxt)
    TextView allMoneyTxt;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    /**
     * Lists the day-lease toys in a two-column grid configured in setAdapter.
     */
    @Bind(R.id.dayLeaseRecyclerView)
    RecyclerView xrvData;
    @Bind(R.id.dayLeaseLL)
    LinearLayout dayLeaseLL;
    /**
     * Made visible when the first address response arrives in getReceiver.
     */
    @Bind(R.id.scrollView)
    BouncingJellyView scrollView;
    @Bind(R.id.addressLL)
    LinearLayout addressLL;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.defaultDesTxt)
    TextView defaultDesTxt;
    @Bind(R.id.flagTxt)
    TextView flagTxt;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.taskTxt)
    TextView taskTxt;
    @Bind(R.id.freightTxt)
    TextView freightTxt;
    @Bind(R.id.freightLL)
    LinearLayout freightLL;
    /**
     * Its selected state mirrors use_wallet, set in initWalletStatus and flipped by the wallet row
     * click.
     */
    @Bind(R.id.walletCheckImage)
    ImageView walletCheckImage;
    @Bind(R.id.wallet_layout)
    LinearLayout walletLL;
    @Bind(R.id.walletTxt)
    TextView walletTxt;
    @Bind(R.id.boxLL)
    LinearLayout boxLL;
    @Bind(R.id.rentView)
    View rentView;
    @Bind(R.id.freightView)
    View freightView;
    @Bind(R.id.depositDesText)
    TextView depositDesText;
    @Bind(R.id.rl_pick_store)
    RelativeLayout rl_pick_store;
    @Bind(R.id.ll_pick_time)
    LinearLayout ll_pick_time;
    @Bind(R.id.pickTimeImage)
    ImageView pickTimeImage;
    @Bind(R.id.boxNameTxt)
    TextView boxNameTxt;
    @Bind(R.id.pickTimeTxt)
    TextView pickTimeTxt;
    @Bind(R.id.selectFl)
    FrameLayout selectFl;
    @Bind(R.id.walletTips)
    TextView walletTips;
    @Bind(R.id.feeFreightTimeTxt)
    TextView feeFreightTimeTxt;
    @Bind(R.id.payMoneyDesTxt)
    TextView payMoneyDesTxt;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    /**
     * Started in initView and stopped by loadingSucess once a LEASE_SURE_INFO status arrives.
     */
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.iv_right)
    Button ivRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;

    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;

    LinearLayout llSend;
    /**
     * These free-lease views exist only after setMemberFreedToy inflates memberFreeViewStub, so
     * they stay null for orders without free toys.
     */
    private LinearLayout memberFreeLeaseLL;
    SimpleDraweeView oneView, twoView;
    TextView onePriceTxt, twopriceTxt, oneBigFlagImage, twoBigFlagImage;

    /**
     * Box id from the arguments; when non-zero, setAddress switches to the box layout, setHeadData
     * treats the pickup as chosen, and both order requests send box_id.
     */
    int box_id = 0;
    /**
     * Toy ids from the arguments, sent as ids[0], ids[1] and so on; a null or empty list makes
     * leaseOrder and leaseOrderUpdate do nothing.
     */
    private ArrayList<Integer> ids = new ArrayList<>();
    LeaseInfoAdapter adapter;
    /**
     * Toys with lease_type 1, refilled by setMemberFreedToy and shared by reference with the grid
     * adapter.
     */
    private List<LeaseInfoBean.DataBean.LeaseToysBean> dayLeaseToy = new ArrayList<>();
    /**
     * Toys with lease_type 2 or 3, shown in the member free-lease tiles.
     */
    private List<LeaseInfoBean.DataBean.LeaseToysBean> freeLeaseToy = new ArrayList<>();

    /**
     * deliver_date, deliver_from and deliver_to are set first by initSendTime, replaced by the
     * time dialog, and copied into the PayBean.
     */
    private String deliver_from;
    private String deliver_to;
    private String deliver_date;
    /**
     * Expense string stored by calculationConsume and read by calculationRealyPay.
     */
    private String consume;
    private String deliver_am;
    private String deliver_day;
    /**
     * Holds the server's pay_money as a string; the submit button compares it with "0.0" and "0"
     * to decide whether a payment method is needed.
     */
    private String realyPayMoney;
    /**
     * Deposit total in whole units, taken from deposit_total_show in calculationDeposit.
     */
    private int allDeposit;
    /**
     * Rent formatted with one decimal by calculationRent; it drives coupon filtering, the
     * minimum-amount check and the coupon page's all_money.
     */
    private String all_rent;
    private List<LeaseInfoBean.DataBean.CouponsBean> canUseList;
    /**
     * True while no pickup point has been chosen; in self-pickup mode, submitting is refused until
     * it turns false.
     */
    private boolean isNotDefaultAddress = true;
    /**
     * True in delivery mode, which is sent as pick_way 4; false in self-pickup mode.
     */
    private boolean isSendTask = false;
    PickTimePopWindow pickTimePopWindow;
    private double Allpacket;
    CommDialog stockIsNot;
    /**
     * While true, calculationRent re-picks the coupon automatically; a coupon chosen on the coupon
     * page sets it false.
     */
    private boolean isCaculatePacket = true;
    /**
     * Coupon id sent as coupons_id and as the PayBean packet_id; 0 when no coupon applies.
     */
    private int packet_id;

    /**
     * Set before getReceiver runs after an address pick, so the response refreshes only the
     * address block; the callback clears it.
     */
    private boolean isOnalyAddress = false;
    private boolean isOpenMemberTask = false;
    /**
     * 是否能使用钱包
     */
    private boolean canUseWallet = true;
    /**
     * The starting value is replaced on the first preview by initWalletStatus(false), which
     * follows whether the wallet covers the expense.
     */
    private int use_wallet = 1; //是否使用钱包支付


    /**
     * Index into addressBean.getData() for the chosen receiver, set from the address page result
     * or reset to 0 after adding an address.
     */
    private int receiver_address_select = 0;

    /**
     * Index into pick_time_type; the id at that index is sent as select_pick_time_type.
     */
    private int selectTimePostion;

    /**
     * Null until the first getReceiver success; isSameAddress, setAddress(2) and pay in delivery
     * mode all read it.
     */
    AddressBean addressBean;


    /**
     * The bundle must carry from_page, box_id and ids, because onEnterAnimationEnd reads them
     * without checking for null arguments.
     */
    public static LeaseInfoSureFragment newInstance(Bundle args) {
        LeaseInfoSureFragment fragment = new LeaseInfoSureFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * EventBus delivers this on the main thread, so the dialog can be built directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void havaOrderArrears(ReturnOrderArrearsEvent event) {
        showReturnOrderTip(event.getReturn_order_id(), event.getTitle());
    }

    /**
     * @param orderid 弹窗
     */
    private void showReturnOrderTip(final String orderid, String title) {
        // The right button (type 1) opens the return-order detail; orderid must parse as an int,
        // or Integer.parseInt throws.
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle(title);
        dialog.setLestBtn("取消");
        dialog.setRightBtn("查看订单");
        dialog.setMessageContent("你还有归还订单需支付费用，支付完成后即可继续租赁");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id", Integer.parseInt(orderid));
                    _mActivity.start(ReturnOrderDetailBackFragment.newInstance(bundle));
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the low-stock dialog, which can register arrival reminders for every toy in the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StockIsNot(StockIsNotEvent event) {

        StcokIsNotDialog();
    }

    /**
     * Dialog
     */
    AlertDialog dialog;
    /**
     * The wheel and its dialog are built once in showLeaseDaySelectDialog and reused on later
     * opens.
     */
    WheelView wv;
    /**
     * Index into lease_day_array, set by getNumbers from the server's lease_day and by confirming
     * the wheel.
     */
    private int selectLeaseDayPostion;
    CommDialog accountNotDilog;

    /**
     * Shows the account-suspended dialog, built once and reused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AccountCanNot(AccountNotUseEvent event) {
        AccountCanNotDialog();
    }

    /**
     * 注册广播
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the @Subscribe methods below receive pickup, payment, stock,
        // account and loading events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("确认信息");
        // The animation keeps running until loadingSucess stops it.
        loadingView.startAnimator();
        // On EMUI devices, the root and bottom bar get a device-specific background colour.
        if(Room.isEmui()){
            ll_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            ll_bottom.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
    }

    String from_page;

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        Bundle bundle = getArguments();
        from_page = bundle.getString("from_page");
        box_id = bundle.getInt("box_id");
        ids = bundle.getIntegerArrayList("ids");
        // isShow false asks the callback not to show its own progress indicator; the page relies
        // on loadingView instead.
        leaseOrder(false, from_page);
    }

    /**
     * 设置配送时间
     *
     * @param data
     */
    private void initSendTime(DeliverTimeBean data) {
        // Picks the first usable delivery slot: the first slot of section 0, otherwise slot 0 or
        // slot 1 of section 1. For example, with section 0 slot 0 unusable, section 1 slot 0
        // unusable and slot 1 usable, from/to come from section 1 slot 1. If none of these is
        // usable, from/to keep their previous values.
        deliver_date = data.getDate();
        deliver_day = data.getDate_name();
        if (data.getDate_sections().get(0).getTime_sections().get(0).getUsable() == 1) {
            deliver_am = data.getDate_sections().get(0).getDate_section_name();
            deliver_from = data.getDate_sections().get(0).getTime_sections().get(0).getFrom();
            deliver_to = data.getDate_sections().get(0).getTime_sections().get(0).getTo();
        } else {
            deliver_am = data.getDate_sections().get(1).getDate_section_name();
            if (data.getDate_sections().get(1).getTime_sections().get(0).getUsable() == 1) {
                deliver_from = data.getDate_sections().get(1).getTime_sections().get(0).getFrom();
                deliver_to = data.getDate_sections().get(1).getTime_sections().get(0).getTo();
            } else if (data.getDate_sections().get(1).getTime_sections().get(1).getUsable() == 1) {
                deliver_from = data.getDate_sections().get(1).getTime_sections().get(1).getFrom();
                deliver_to = data.getDate_sections().get(1).getTime_sections().get(1).getTo();
            }
        }
    }

    /**
     * 设置会员免费租
     */

    private void setMemberFreedToy() {
        /**
         * 置空数据
         */
        freeLeaseToy.clear();
        // Both lists are cleared first because this runs on every full address reload, and
        // appending again would duplicate toys.
        dayLeaseToy.clear();
        /**
         * 遍历，取出免费租的对象
         */
        for (int i = 0; i < bean.getData().getLeaseToys().size(); i++) {
            // lease_type 2 and 3 go to the free list and 1 to the day list; any other value lands
            // in neither.
            if (bean.getData().getLeaseToys().get(i).getLease_type() == 2 || bean.getData().getLeaseToys().get(i).getLease_type() == 3) {
                freeLeaseToy.add(bean.getData().getLeaseToys().get(i));
            } else if (bean.getData().getLeaseToys().get(i).getLease_type() == 1) {
                dayLeaseToy.add(bean.getData().getLeaseToys().get(i));
            }
        }
        /**
         * 设置会员免费租
         */
        if (freeLeaseToy.size() > 0) {
            // Once inflated, a ViewStub removes itself from the hierarchy, so this lookup returns
            // null afterwards; inflation and listener wiring therefore happen only once.
            if (mRootView.findViewById(R.id.memberFreeViewStub) != null) {
                ((ViewStub) (mRootView.findViewById(R.id.memberFreeViewStub))).inflate();
                memberFreeLeaseLL = (LinearLayout) mRootView.findViewById(R.id.memberFreeLeaseLL);
                oneView = (SimpleDraweeView) mRootView.findViewById(R.id.oneSimpleDraweeView);
                twoView = (SimpleDraweeView) mRootView.findViewById(R.id.twoSimpleDraweeView);
                onePriceTxt = (TextView) mRootView.findViewById(R.id.onePriceTxt);
                twopriceTxt = (TextView) mRootView.findViewById(R.id.twoPriceTxt);
                oneBigFlagImage = (TextView) mRootView.findViewById(R.id.oneBigFlagImage);
                twoBigFlagImage = (TextView) mRootView.findViewById(R.id.twoBigFlagImage);

                oneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a "B03" CommonEvenBus carrying the toy id as a string, for
                        // subscribers of that op.
                        EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(freeLeaseToy.get(0).getId())));
                    }
                });
                twoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(freeLeaseToy.get(1).getId())));
                    }
                });
            }

            // Only free lists of size 1 or 2 fill the tiles; the second tile's container is shown
            // only in the size-2 branch.
            if (freeLeaseToy.size() == 1) {
                Common.showOrginPic(oneView, freeLeaseToy.get(0).getCover());
                // Package size "OS" shows the flag label on the tile.
                if (freeLeaseToy.get(0).getPackage_size().equals("OS")) {
                    oneBigFlagImage.setVisibility(View.VISIBLE);
                } else {
                    oneBigFlagImage.setVisibility(View.GONE);
                }
                // A deposit of "0" or "0.0" shows the original deposit struck through; otherwise
                // the deposit is cast to int, so "129.9" displays as 129元.
                if (freeLeaseToy.get(0).getDeposit().equals("0") || freeLeaseToy.get(0).getDeposit().equals("0.0")) {
                    onePriceTxt.setText("押金：" + (int) Double.parseDouble(freeLeaseToy.get(0).getDeposit_original()) + "元");
                    onePriceTxt.getPaint().setFlags(onePriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    onePriceTxt.setText("押金：" + (int) Double.parseDouble(freeLeaseToy.get(0).getDeposit()) + "元");
                }
            }
            if (freeLeaseToy.size() == 2) {
                Common.showOrginPic(oneView, freeLeaseToy.get(0).getCover());
                if (freeLeaseToy.get(0).getPackage_size().equals("OS")) {
                    oneBigFlagImage.setVisibility(View.VISIBLE);
                } else {
                    oneBigFlagImage.setVisibility(View.GONE);
                }
                if (freeLeaseToy.get(0).getDeposit().equals("0") || freeLeaseToy.get(0).getDeposit().equals("0.0")) {
                    onePriceTxt.setText("押金：" + (int) Double.parseDouble(freeLeaseToy.get(0).getDeposit_original()) + "元");
                    onePriceTxt.getPaint().setFlags(onePriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    onePriceTxt.setText("押金：" + (int) Double.parseDouble(freeLeaseToy.get(0).getDeposit()) + "元");
                }

                mRootView.findViewById(R.id.twoLL).setVisibility(View.VISIBLE);
                Common.showOrginPic(twoView, freeLeaseToy.get(1).getCover());
                if (freeLeaseToy.get(1).getPackage_size().equals("OS")) {
                    twoBigFlagImage.setVisibility(View.VISIBLE);
                } else {
                    twoBigFlagImage.setVisibility(View.GONE);
                }
                if (freeLeaseToy.get(1).getDeposit().equals("0") || freeLeaseToy.get(1).getDeposit().equals("0.0")) {
                    twopriceTxt.setText("押金：" + (int) Double.parseDouble(freeLeaseToy.get(1).getDeposit_original()) + "元");
                    twopriceTxt.getPaint().setFlags(twopriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    twopriceTxt.setText("押金：" + (int) Double.parseDouble(freeLeaseToy.get(1).getDeposit()) + "元");
                }
            }
        }
        /**
         * 判断是否有行租玩具，没有的时候不显示行租界面
         */
        if (dayLeaseToy.size() > 0) {
            // setAdapter runs in both branches because it also runs setHeadData and reveals the
            // root and bottom bar; only the grid's visibility differs.
            dayLeaseLL.setVisibility(View.VISIBLE);
            setAdapter(dayLeaseToy);
        } else {
            setAdapter(dayLeaseToy);
            dayLeaseLL.setVisibility(View.GONE);
        }
        /**
         * 运费信息的展示
         */
        FreightTxtShow();
        /**
         * 没有日租玩具不用显示分割线
         */
        if (dayLeaseToy.size() == 0) {
            rentLL.setVisibility(View.GONE);
            rentView.setVisibility(View.GONE);
        }
        /**
         * 开通押金提示
         */
        setFreeDepositDes();
    }

    /**
     * 运费信息的展示
     */
    private void FreightTxtShow() {
        // Chooses one of three freight states. A free-freight receiver address, or remaining
        // free-freight times above 0, shows freight_original struck through in a muted colour.
        // Otherwise the real freight is shown plainly. setFlags(ANTI_ALIAS_FLAG) replaces every
        // paint flag, which removes any earlier strike-through.
        if (isSameAddress()) {
            freightTxt.getPaint().setFlags(freightTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.t03));
            freightTxt.setText(bean.getData().getFreight_original() + "元");
            feeFreightTimeTxt.setText("已支付或扣除过此次上门费用");
        } else if (Integer.valueOf(bean.getData().getFree_freight_times()) > 0) {
            freightTxt.getPaint().setFlags(freightTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.t03));
            freightTxt.setText(bean.getData().getFreight_original() + "元");
            feeFreightTimeTxt.setText("运费减免剩余" + bean.getData().getFree_freight_times() + "次");
        } else {
            freightTxt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            freightTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
            freightTxt.setText(bean.getData().getFreight() + "元");
            feeFreightTimeTxt.setText("单次上门费用");
        }
    }


    /**
     * 开通押金提示语
     */
    private void setFreeDepositDes() {
        // A member without free-deposit rights sees the fixed-deposit prompt. The text is red from
        // "充值" to the end; for "会员仅需充值99元固定押金 >   " the span starts at index 4.
        if (bean.getData().isHave_free_deposit_rights() == false && userManage.userInfo.isMember()) {
            depositDesText.setText("会员仅需充值" + bean.getData().getFixed_deposit() + "元固定押金 >   ");
            if (depositDesText.getText().toString().contains("充值")) {
                SpannableStringBuilder builder = new SpannableStringBuilder(depositDesText.getText().toString());
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(_mActivity.getResources().getColor(R.color.text_red_light));
                int spanStartIndex = depositDesText.getText().toString().indexOf("充值");
                int spanEnd = spanStartIndex + depositDesText.getText().toString().length();
                builder.setSpan(redSpan, spanStartIndex, depositDesText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                depositDesText.setText(builder);
            }
        } else if (bean.getData().isHave_free_deposit_rights() || userManage.userInfo.isMember()) {
            if (isAllFreeDeposit() == 2 && dayLeaseToy.size() <= 0) {
                depositDesText.setText("已享受信用免押");
            } else if (isAllFreeDeposit() == 1) {
                depositDesText.setText("仅免租玩具可享受免押");
            } else if (isAllFreeDeposit() == 2 && dayLeaseToy.size() > 0) {
                depositDesText.setText("仅免租玩具可享受免押");
            } else if (isAllFreeDeposit() == 0) {
                depositDesText.setText("仅免租玩具可享受免押");
            }
        }
    }

    /**
     * 设置adapter
     *
     * @param leaseToys
     */
    private void setAdapter(List<LeaseInfoBean.DataBean.LeaseToysBean> leaseToys) {
        // setHeadData runs first so the pickup mode and totals are set before the page is
        // revealed. The adapter is created once around dayLeaseToy; later calls only notify it,
        // since that list is the same object, cleared and refilled.
        setHeadData(bean);
        if (adapter == null) {
            adapter = new LeaseInfoAdapter(leaseToys, _mActivity);
            GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
            xrvData.setLayoutManager(manager);
            xrvData.setAdapter(adapter);
            xrvData.addItemDecoration(new MyItemSpace(DisplayUtil.px2dip(_mActivity, 30)));
            xrvData.setNestedScrollingEnabled(false);

            adapter.setOnItemClickListener(new LeaseInfoAdapter.onIntemClickListener() {
                @Override
                public void onClick(int potion, View view) {
                    // Grid taps post the same "B03" event as the free tiles, with the tapped toy's
                    // id.
                    EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(adapter.getData().get(potion).getId())));
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }
        // The content and bottom bar become visible only after this first render.
        ll_root.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Id of an order whose payment failed; 0 means none, so the pay popup creates a new order;
     * non-zero makes it retry that order through restartPay.
     */
    int order_id = 0;
    /**
     * Index into pick_address for the chosen pickup point.
     */
    private int selectPostion = 0;

    /**
     * 设置取货方式、取货时间及租期信息
     */
    private void setHeadData(LeaseInfoBean data) {
        // getFirstCanUse both returns the default pickup index and switches the pickup mode
        // through performClick.
        int potion = getFirstCanUse(data);
        // Box orders count as having a pickup point chosen.
        if (box_id != 0) {
            isNotDefaultAddress = false;
        }
        selectPostion = potion;
        // Coming from "zsg" locks the page to the first pickup address and first time type, hides
        // the distance and arrows, and disables both rows.
        if (from_page != null && from_page.equals("zsg")) {
            selectPostion = 0;
            distanceTxt.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            storeText.setText(data.getData().getPick_address().get(selectPostion).getName());
            addressTxt.setText(data.getData().getPick_address().get(selectPostion).getAddr());
            rl_pick_store.setEnabled(false);
            pickTimeTxt.setText(data.getData().getPick_time_type().get(selectPostion).getContent().trim());
            selectTimePostion = 0;
            pickTimeImage.setVisibility(View.INVISIBLE);
            ll_pick_time.setEnabled(false);
        } else {
            if (orderHaveBigToy()) {
            }
            setFlagColor(data.getData().getPick_address().get(selectPostion).getType());
            isSelectTimeCanSelect();
        }

        // Members do not see the open-membership row.
        if (userManage.userInfo.isMember()) {
            cosumeOpenMemberLL.setVisibility(View.GONE);
        }
        // With at most one time type, there is nothing to choose, so the time row is disabled.
        if (data.getData().getPick_time_type().size() <= 1) {
            pickTimeImage.setVisibility(View.INVISIBLE);
            ll_pick_time.setEnabled(false);
        }
        // getNumbers aligns the wheel index with the server's lease_day. The arguments are
        // evaluated first, so calculationRent (all totals) runs before setDayAndRent.
        getNumbers();
        setDayAndRent(data.getData().getLease_day(), calculationRent(String.valueOf(data.getData().getLease_day())));
        // A free-freight receiver address switches the page to delivery.
        if (isSameAddress()) {
            rlSend.performClick();
        }
    }


    private void setDayAndRent(int lease_day, String calculationRent) {
        // Displays the server's lease_day and rent_amount from bean.
        leaseDayTxt.setText(bean.getData().getLease_day() + "天");
        rentText.setText(bean.getData().getRent_amount() + "元");
    }

    /**
     * 设置显示或者隐藏
     */
    private void setShowOrHiden() {
        // Without day-lease toys, the lease-day, rent, coupon and consume rows are hidden. This
        // method never shows them again, and the freight row follows the delivery mode.
        if (dayLeaseToy.size() <= 0) {
            leasDayLL.setVisibility(View.GONE);
            rentLL.setVisibility(View.GONE);
            packetLL.setVisibility(View.GONE);
            consumeLL.setVisibility(View.GONE);
        }
        if (isSendTask) {
            freightLL.setVisibility(View.VISIBLE);
        } else {
            freightLL.setVisibility(View.GONE);
        }
    }

    /**
     * 点击租赁天数计算票价
     */
    private String calculationRent(String day) {
        // Rent is rent_amount capped at sale_total and formatted "#0.0". For example, rent_amount
        // "35.5" with sale_total "30" gives "30.0". DecimalFormat rounds half-even, so 12.25
        // becomes "12.2".
        day = day.replace("天", "");
        double rent;
        rent = Double.parseDouble(bean.getData().getRent_amount());
        if (rent > Double.parseDouble(bean.getData().getSale_total())) {
            rent = Double.parseDouble(bean.getData().getSale_total());
        }
        DecimalFormat myformat = new DecimalFormat("#0.0");
        String format = myformat.format(rent);
        all_rent = format;
        // Coupons are refiltered, and the first usable one taken, on every recalculation until
        // the user picks one on the coupon page (819).
        if (isCaculatePacket) {
            canUseList = sortList();
            packetIsCanUse();
        }
        // The consume line shows the server's expense unchanged.
        consumeTxt.setText(calculationConsume() + "元");
        // When every toy is lease_type 2, calculationDeposit still runs to update allDeposit, but
        // the label shows deposit_total_original struck through. Otherwise it shows allDeposit in
        // red.
        if (isAllFreeDeposit() == 2) {
            calculationDeposit(day);
            depositText.setTextColor(_mActivity.getResources().getColor(R.color.t03));
            depositText.getPaint().setFlags(depositText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            depositText.setText(bean.getData().getDeposit_total_original() + "元");
        } else {
            depositText.setTextColor(_mActivity.getResources().getColor(R.color.text_red_light));
            depositText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            depositText.setText(calculationDeposit(day) + "元");
        }
        allMoneyTxt.setText(calculationRealyPay());
        setShowOrHiden();
        // A null least_money falls back to a minimum of 50.
        setSureTxtSize(bean.getData().getLeast_money() == null ? 50 : Double.parseDouble(bean.getData().getLeast_money()));
        return format;
    }

    /**
     * Returns 2 when every toy in the order has lease_type 2, 1 when some but not all do, and 0
     * otherwise. For example, types 2, 3, 1 give one match out of three, so 1; types 3, 3 give 0,
     * even though both sit in the free list.
     */
    private int isAllFreeDeposit() {
        int types = 0;
        int freeCounts2 = 0;
        if (freeLeaseToy.size() > 0) {
            for (LeaseInfoBean.DataBean.LeaseToysBean info : freeLeaseToy) {
                if (info.getLease_type() == 2) {
                    freeCounts2 = freeCounts2 + 1;
                }
            }
            if (bean.getData().getLeaseToys().size() == freeCounts2) {
                types = 2;
            } else if (freeCounts2 > 0 && freeCounts2 < bean.getData().getLeaseToys().size()) {
                types = 1;
            }
        }
        return types;
    }

    /**
     * With day-lease toys below the minimum, submitting is disabled and the shortfall is shown.
     * For example, least 50 and all_rent "32.5" give "50.0元起租\n还差17.5元", with the second line at
     * 11sp. Orders without day-lease toys are never blocked.
     */
    private void setSureTxtSize(double least_money) {
        if (dayLeaseToy.size() > 0) {
            if (Double.parseDouble(all_rent) < least_money) {
                double free_price = Arith.sub(least_money, Double.parseDouble(all_rent));
                DecimalFormat myformat = new DecimalFormat("#0.0");
                String free_pricePay = myformat.format(free_price);
                String string = String.valueOf(least_money) + "元起租" + "\n" + "还差" + free_pricePay + "元";
                sureTxt.setText(string);
                Spannable span = new SpannableString(sureTxt.getText());
                int start = string.indexOf("还差" + free_pricePay + "元");
                span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(_mActivity, 11)), start, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sureTxt.setText(span);
                sureTxt.setEnabled(false);
            } else {
                sureTxt.setEnabled(true);
                sureTxt.setText("提交订单");
            }
        } else {
            sureTxt.setEnabled(true);
            sureTxt.setText("提交订单");
        }

    }

    /**
     * 判断收货地址是否是免运费
     *
     * @return
     */

    private boolean isSameAddress() {
        // True when the selected receiver address has freight_free 1; an empty list gives false.
        // addressBean must already be loaded.
        if (addressBean.getData().size() > 0 && addressBean.getData().get(receiver_address_select).getFreight_free() == 1) {
            return true;
        }
        return false;
    }


    /**
     * 计算消费金额
     *
     * @return
     */
    private String calculationConsume() {
        // Returns the server's expense as a string and stores it in consume for
        // calculationRealyPay.
        bean.getData().getFreight();
        String format = String.valueOf(bean.getData().getExpense());
        consume = format;
        return format;
    }

    /**
     * @param day 计算押金
     * @return
     */
    private int calculationDeposit(String day) {
        // Before the adapter exists, the server's lease_day is used; afterwards, the day argument
        // is used, which must parse as an int. Either way, allDeposit is then replaced by the
        // server's deposit_total_show, and that value is returned.
        if (adapter == null) {
            calculationDefaultDeposit(bean.getData().getLease_day());
        } else {
            calculationDefaultDeposit(Integer.valueOf(day));
        }
        allDeposit = Integer.valueOf(bean.getData().getDeposit_total_show());
        return allDeposit;
    }

    /**
     * Per toy, deposit minus rent_preferential × day, floored at 0 and truncated to int. For
     * example, deposit 200 and rent 3.5 over 30 days give 95; over 60 days, -10 becomes 0.
     */
    private void calculationDefaultDeposit(int day) {
        allDeposit = 0;
        for (int i = 0; i < bean.getData().getLeaseToys().size(); i++) {
            LeaseInfoBean.DataBean.LeaseToysBean info = bean.getData().getLeaseToys().get(i);
            double deposit = Double.parseDouble(info.getDeposit());
            double rent = Double.parseDouble(info.getRent_preferential()) * day;
            double PayDeposit = Arith.sub(deposit, rent);
            allDeposit += (int) (PayDeposit <= 0 ? 0 : PayDeposit);
        }
    }

    /**
     * 计算应付金额
     *
     * @return
     */
    private String calculationRealyPay() {
        // The note about the refundable deposit appears only when allDeposit is positive. The
        // value returned is the server's pay_money.
        double add = Arith.add(Double.parseDouble(consume), allDeposit);
        DecimalFormat myformat = new DecimalFormat("#0.0");
        String format = myformat.format(add);
        realyPayMoney = format;
        if (allDeposit <= 0) {
            payMoneyDesTxt.setVisibility(View.GONE);
        } else {
            payMoneyDesTxt.setVisibility(View.VISIBLE);
            payMoneyDesTxt.setText(" 押金" + allDeposit + "元归还即退");
        }
        realyPayMoney = String.valueOf(bean.getData().getPay_money());

        return realyPayMoney;
    }

    /**
     * 计算是否可以使用红包
     */
    private void packetIsCanUse() {
        // An empty list shows "none available" and clears the coupon id. Otherwise the label shows
        // the server's coupon_show, the first usable coupon's id is kept, and Allpacket becomes
        // the smaller of its subtract and all_rent.
        if (canUseList.size() <= 0) {
            packetMoneyTxt.setText("暂无可用");
            Allpacket = 0.0;
            packet_id = 0;
        } else {
            packetMoneyTxt.setText("-" + bean.getData().getCoupon_show() + "元");
            if (Float.parseFloat(canUseList.get(0).getSubtract()) >= Float.parseFloat(all_rent)) {
                if (dayLeaseToy.size() < 0) {
                    Allpacket = 0.0;
                } else {
                    Allpacket = Double.parseDouble(all_rent);
                }
            } else {
                if (dayLeaseToy.size() < 0) {
                    Allpacket = 0.0;
                } else {
                    Allpacket = Double.parseDouble(canUseList.get(0).getSubtract());
                }
            }
            packet_id = canUseList.get(0).getId();
        }
    }


    /**
     * When a default pickup address id is present, its index is found by id and type. Otherwise,
     * default_pick_way 4 switches to delivery, and any other way means self-pickup with no point
     * chosen yet.
     */
    private int getFirstCanUse(LeaseInfoBean data) {
        int potion = 0;
        if (!BaseCommon.empty(data.getData().getDefault_pick_address_id())) {
            isNotDefaultAddress = false;
            potion = getDefaultPickAddress(Integer.valueOf(data.getData().getDefault_pick_way()), Integer.valueOf(data.getData().getDefault_pick_address_id()));
        } else {
            if (data.getData().getDefault_pick_way() == 4) {
                isNotDefaultAddress = false;
                rlSend.performClick();
            } else {
                isNotDefaultAddress = true;
                rlSince.performClick();
            }
        }
        return potion;
    }

    private String CalculationMoney() {
        if (isSendTask) {
            double depositMoney = Double.parseDouble("11");
            double freightMoney = Double.parseDouble(bean.getData().getFreight());
            DecimalFormat myformat = new DecimalFormat("#0.00");
            double add = Arith.add(depositMoney, freightMoney);
            String format = String.valueOf(add);
            return format;
        }
        return "11";
    }

    PickUpPopWindow pickUpPopWindow;
    PayWayPopWindow payWayPopWindow;
    CommDialog failedDialog;

    @Override
    public void initListener() {
        // Checks that a delivery order has an address and a pickup order has a chosen point. A
        // non-zero amount then opens the payment-method popup, and a zero amount submits directly
        // with pay way 8.
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendTask) {
                    if (addressBean != null && addressBean.getData().size() > 0) {

                    } else{
                        BaseCommon.tip(_mActivity, "请先选择收货地址");
                        return;
                    }
                } else {
                    if (isNotDefaultAddress) {
                        BaseCommon.tip(_mActivity, "请先选择自提点");
                        return;
                    }
                }
                // Only the exact strings "0.0" and "0" count as nothing to pay.
                if (!realyPayMoney.equals("0.0") && !realyPayMoney.equals("0")) {
                    showPopWindow(sureTxt, true);
                } else {
                    if (use_wallet == 1) {
                        pay(8);
                    } else {
                        pay(8);
                    }
                }
            }
        });

        // Non-members go to the membership page with request code 1638; onFragmentResult reloads
        // the preview if the user has become a member.
        consumeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userManage.userInfo.isMember()) {

                } else {
                    isOpenMemberTask = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "LEASE_SURE_INFO");
                    _mActivity.startForResult(OpenMemberBackFragment.newInstance(bundle), 1638);
                }
            }
        });
        // The fixed-deposit page (request 2184) opens only for members without free-deposit
        // rights.
        depositLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已开通固定押金，不能够查看
                if (bean.getData().isHave_free_deposit_rights() == false && userManage.userInfo.isMember()) {
                    _mActivity.startForResult(FixedDepositBackFragment.newInstance(null), 2184);
                }
            }
        });

        // In self-pickup mode, the pickup popup is built once from the pickup list and opened with
        // -1 instead of selectPostion while no point is chosen. In delivery mode, the address list
        // opens with request code 1092.
        rl_pick_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSendTask) {
                    if (pickUpPopWindow == null) {
                        pickUpPopWindow = new PickUpPopWindow(_mActivity, _mActivity, bean.getData().getPick_address(), "选择取货方式", 0);
                    }
                    if (isNotDefaultAddress) {
                        pickUpPopWindow.showWindow(rl_pick_store, -1, orderHaveBigToy());
                    } else {
                        pickUpPopWindow.showWindow(rl_pick_store, selectPostion, orderHaveBigToy());
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from_page", "lease_info_sure");
                    _mActivity.startForResult(AddressBackFragment.newInstance(bundle), 1092);
                }
            }
        });

        // The dialog starts from the current slot; confirming stores the new date, slot and labels
        // that pay later sends.
        ll_pick_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final PickTimeDialog pickTimeDialog = new PickTimeDialog(_mActivity, deliver_date,
                        deliver_from, deliver_to, bean.getData().getDeliver_time_type());
                pickTimeDialog.show();
                //监听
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

        // Switches to self-pickup: it fills the pickup point, fixes the time text and recomputes
        // totals for the chosen lease day. If no point is chosen, or any toy has package size
        // "OS", it shows the "choose pickup point" prompt instead of the store row.
        rlSince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_pick_store.setVisibility(View.VISIBLE);
                addressLL.setVisibility(View.GONE);
                flagTxt.setVisibility(View.VISIBLE);
                SinceTxt.setSelected(true);
                SendTxt.setSelected(false);
                SinceTxt.setTextColor(_mActivity.getResources().getColor(R.color.white));
                SendTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
                setAddress(1);
                taskTxt.setText("取货时间");
                isSendTask = false;
                isSelectTimeCanSelect();
                setFlagColor(bean.getData().getPick_address().get(selectPostion).getType());
                calculationRent(bean.getData().getLease_day_array().get(selectLeaseDayPostion));
                if (isNotDefaultAddress || orderHaveBigToy()) {
                    rl_pick_store.setVisibility(View.GONE);
                    addressLL.setVisibility(View.VISIBLE);
                    defaultDesTxt.setText("选择自提点");
                }
            }
        });
        // Switches to delivery, showing the selected address or an "add address" prompt. It reads
        // addressBean directly, so the address list must have loaded before this click runs.
        rlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressBean != null && addressBean.getData().size() > 0) {
                    rl_pick_store.setVisibility(View.VISIBLE);
                    addressLL.setVisibility(View.GONE);
                    setAddress(2);
                } else {
                    rl_pick_store.setVisibility(View.GONE);
                    addressLL.setVisibility(View.VISIBLE);
                    defaultDesTxt.setText("添加收货地址");
                }
                if (isSameAddress()) {
                    flagTxt.setVisibility(View.VISIBLE);
                    flagTxt.setText("同地址免费");
                    flagTxt.setBackground(_mActivity.getResources().getDrawable(R.drawable.pick_up_way_flag_free));
                } else {
                    flagTxt.setVisibility(View.GONE);
                }
                rl_pick_store.setEnabled(true);
                profileImage.setVisibility(View.VISIBLE);
                SinceTxt.setSelected(false);
                SendTxt.setSelected(true);
                SinceTxt.setTextColor(_mActivity.getResources().getColor(R.color.t01));
                SendTxt.setTextColor(_mActivity.getResources().getColor(R.color.white));
                taskTxt.setText("配送时间");
                isSendTask = true;
                isSelectTimeCanSelect();
                calculationRent(bean.getData().getLease_day_array().get(selectLeaseDayPostion));
            }
        });

        // In delivery mode, this opens the add-address page (request 1365); in self-pickup mode,
        // it opens the pickup popup.
        addressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendTask) {
                    _mActivity.startForResult(AddAddressBackFragment.newInstance(null), 1365);
                } else {
                    rl_pick_store.performClick();
                }

            }
        });

        leasDayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示WhelView
                showLeaseDaySelectDialog();
            }
        });

        // Opens the coupon page with the current rent and coupon id; the chosen coupon comes back
        // under request code 819.
        packetLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到选择红包的界面 from_page = 1 为从租赁页面进入
                Bundle bundle = new Bundle();
                bundle.putInt("from_page", 1);
                bundle.putString("all_money", all_rent);
                bundle.putInt("packet_id", packet_id);
                bundle.putString("title", "选择红包");
                startForResult(MyDiscountFragment.newInstance(bundle), 819);
            }
        });

        // Toggling is allowed only when the wallet covers the expense; each toggle re-requests the
        // preview with the new use_wallet.
        walletLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (canUseWallet) {
                    /**
                     * 选择钱包（钱包必须先充值后满足条件再选中）
                     */
                    walletCheckImage.setSelected(use_wallet == 1 ? false : true);
                    use_wallet = use_wallet == 1 ? 0 : 1;
                    leaseOrderUpdate(from_page);
                }
            }
        });
        // While the wallet cannot be used, the tips text opens the wallet page.
        walletTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canUseWallet) {
                    Bundle bundle = new Bundle();
                    start(WalletFragment.newInstance(bundle));
                }
            }
        });
    }

    /**
     * 显示当前是否可选
     */
    private void isSelectTimeCanSelect() {
        // Delivery mode enables the time row and shows the chosen slot; self-pickup disables it.
        if (isSendTask) {

            pickTimeImage.setVisibility(View.VISIBLE);
            ll_pick_time.setEnabled(true);
            pickTimeTxt.setText(deliver_day + deliver_am + deliver_from + "-" + deliver_to);
        } else {

            pickTimeImage.setVisibility(View.INVISIBLE);
            ll_pick_time.setEnabled(false);
            // Self-pickup shows time type 1, or time type 0 when only one is returned.
            pickTimeTxt.setText(bean.getData().getPick_time_type().get(bean.getData().getPick_time_type().size() > 1 ? 1 : 0).getContent());
        }
    }

    /**
     * 筛选可用红包
     *
     * @return
     */
    private List<LeaseInfoBean.DataBean.CouponsBean> sortList() {
        // Type 0 coupons are always kept; other types only when all_rent reaches their condition.
        // For example, all_rent "30.0" with condition "50" drops the coupon. Server order is kept,
        // so packetIsCanUse takes the first remaining one.
        List<LeaseInfoBean.DataBean.CouponsBean> couponsList = bean.getData().getCoupons();
        List<LeaseInfoBean.DataBean.CouponsBean> canUseList = new ArrayList<>();
        for (int i = 0; i < couponsList.size(); i++) {
            if (couponsList.get(i).getType() == 0) {
                canUseList.add(couponsList.get(i));
            } else {
                if (Float.parseFloat(all_rent) >= Float.parseFloat(couponsList.get(i).getCondition())) {
                    canUseList.add(couponsList.get(i));
                }
            }
        }
        return canUseList;
    }

    /**
     * The dialog is built on first use; later opens only reload the wheel items at the current
     * index. Confirming strips "天", stores the index, updates the adapter's lease day and
     * re-requests the preview.
     */
    private void showLeaseDaySelectDialog() {
        if (dialog == null) {
            View outerView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_leas_day_view, null);
            wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
            wv.setItems(bean.getData().getLease_day_array(), selectLeaseDayPostion);
            wv.setIsLoop(false);
            wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int selectedIndex, String item) {
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setView(outerView);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedItem = wv.getSelectedItem().replace("天", "");
                    selectLeaseDayPostion = wv.getSelectedPosition();
                    if (adapter != null) {
                        adapter.setLeaseDay(Integer.valueOf(selectedItem));
                    }
                    leaseOrderUpdate(from_page);
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.show();
        } else {
            wv.setItems(bean.getData().getLease_day_array(), selectLeaseDayPostion);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Finds where the server's lease_day sits in lease_day_array. For example, ["7天","15天","30天"]
     * with lease_day 15 gives index 1; if there is no match, the previous index is kept.
     */
    private void getNumbers() {
        for (int i = 0; i < bean.getData().getLease_day_array().size(); i++) {
            if (Integer.valueOf(bean.getData().getLease_day_array().get(i).replace("天", "")) == bean.getData().getLease_day()) {
                selectLeaseDayPostion = i;
                return;
            }
        }
    }

    /**
     * Day number from the last wheel confirm, "0" until then; leaseOrderUpdate passes it to
     * calculationRent.
     */
    private String selectedItem = "0";

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1092) {
            if (data == null) return;
            isOnalyAddress = true;
            receiver_address_select = data.getInt("postion");
            getReceiver();
        }

        if (requestCode == 1365) {
            if (data == null) return;
            isOnalyAddress = true;
            receiver_address_select = 0;
            getReceiver();
        }

        // A picked coupon turns off automatic coupon choice. The result bundle is read without a
        // null check.
        if (requestCode == 819 && resultCode == RESULT_OK) {
            DiscountBean.DataBeanX.DataBean dataBean = (DiscountBean.DataBeanX.DataBean) data.getSerializable("packet_result");
            packet_id = dataBean.getId();
            isCaculatePacket = false;
            calculationRent(bean.getData().getLease_day_array().get(selectLeaseDayPostion));
        }

        // After the membership or fixed-deposit pages, the preview is fully reloaded and any
        // failed order id is dropped, so the next payment creates a new order.
        if (requestCode == 1638 && userManage.userInfo.isMember()) {
            leaseOrder(false, from_page);
            order_id = 0;
        }

        if (requestCode == 2184) {
            leaseOrder(false, from_page);
            order_id = 0;
        }

        // This refresh still runs after leaseOrder, so both requests can be in flight at once.
        leaseOrderUpdate(from_page);
    }

    /**
     * 获取收货信息
     */
    private void getReceiver() {
        // Loads the receiver addresses. On success, it posts a LEASE_SURE_INFO 200 status to clear
        // the error views and stop loading. It then either refreshes only the address block or
        // renders the whole page for the first time.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("type", "lease_order");
        HttpRequest.get("https://api.toyrental.example/api/v1/address", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("LEASE_SURE_INFO", 200));
                    addressBean = JSONObject.parseObject(jsonObject.toJSONString(), AddressBean.class);
                    if (isOnalyAddress) {
                        addressLL.setVisibility(View.GONE);
                        rl_pick_store.setVisibility(View.VISIBLE);
                        setAddress(2);
                        isOnalyAddress = false;
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                        if (bean.getData().getDefault_pick_way() == 4) {
                            setAddress(2);
                        } else {
                            setAddress(1);
                        }

                        if (bean != null) {
                            setMemberFreedToy();
                        }
                    }
                }
            }

        });
    }

    private int getStoreAddress() {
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
     * True when any toy has package size "OS"; such orders are sent to the pickup-point prompt in
     * self-pickup mode.
     */
    private boolean orderHaveBigToy() {
        for (int i = 0; i < bean.getData().getLeaseToys().size(); i++) {
            if (bean.getData().getLeaseToys().get(i).getPackage_size().equals("OS")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both paths switch to self-pickup. A match on both id and type returns its index; no match
     * marks the point as not chosen and returns 0.
     */
    private int getDefaultPickAddress(int type, int address_id) {
        for (int i = 0; i < bean.getData().getPick_address().size(); i++) {
            if (address_id == bean.getData().getPick_address().get(i).getId() && type == bean.getData().getPick_address().get(i).getType()) {
                rlSince.performClick();
                return i;
            }
        }
        isNotDefaultAddress = true;
        rlSince.performClick();
        return 0;
    }


    /**
     * 租赁订单
     */
    LeaseInfoBean bean;

    /**
     * Requests the order preview. On success, bean is replaced, the wallet choice reset, the
     * address load started and the default slot taken from the first deliver_time_type. The
     * address response comes back later through its callback, after initSendTime has run. Failures
     * post their error code so loadingSucess shows the matching error layout.
     */
    private void leaseOrder(boolean isShow, String from) {
        if (ids != null && ids.size() > 0) {
            isOpenMemberTask = false;
            MyRequestParams params = new MyRequestParams(_mActivity, this);
            for (int i = 0; i < ids.size(); i++) {
                params.addFormDataPart("ids[" + i + "]", ids.get(i));
            }
            params.addFormDataPart("from", from);
            MyRequestParams params1 = setParams(params);
            if (box_id != 0) {
                params1.addFormDataPart("box_id", box_id);
            }
            params.addFormDataPart("lat", userManage.userInfo.getLatitude());
            params.addFormDataPart("lng", userManage.userInfo.getLongitude());
            HttpRequest.get("https://api.toyrental.example/api/v2/lease_orders/create", params1, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    if (200 == jsonObject.getInteger("code")) {
                        bean = JSONObject.parseObject(jsonObject.toJSONString(), LeaseInfoBean.class);
                        initWalletStatus(false);
                        getReceiver();
                        initSendTime(bean.getData().getDeliver_time_type().get(0));
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    EventBus.getDefault().post(new LoadingDataSucessEvent("LEASE_SURE_INFO", errorCode));
                }
            });
        }
    }

    /**
     * The wallet is usable when its balance covers the expense; for example, "20.00" against 25 is
     * not, and the tips turn red. With updata false (a fresh preview), the wallet choice is also
     * reset; updates keep the user's choice.
     */
    private void initWalletStatus(boolean updata) {
        walletTips.setText(bean.getData().getWallet_tips());
        if (Double.parseDouble(bean.getData().getWallet()) >= bean.getData().getExpense()) {
            canUseWallet = true;
            if (!updata) {
                use_wallet = 1;
                walletCheckImage.setSelected(true);
            }
        } else {
            canUseWallet = false;
            if (!updata) {
                use_wallet = 0;
                walletCheckImage.setSelected(false);
            }
            walletTips.setTextColor(Color.parseColor("#ff3511"));
        }
    }

    /**
     * Re-requests the preview with every current selection: pick_way 4 or the pickup point's type,
     * address index, coupon, wallet flag, and lease day. The lease day is the server's value when
     * there are no day-lease toys, otherwise the wheel's. The response refreshes rent, coupon,
     * freight, consume, deposit and total.
     */
    private void leaseOrderUpdate(String from) {
        if (ids != null && ids.size() > 0) {
            isOpenMemberTask = false;
            MyRequestParams params = new MyRequestParams(_mActivity, this);
            for (int i = 0; i < ids.size(); i++) {
                params.addFormDataPart("ids[" + i + "]", ids.get(i));
            }
            params.addFormDataPart("from", from);
            MyRequestParams params1 = setParams(params);
            if (box_id != 0) {
                params1.addFormDataPart("box_id", box_id);
            }
            if (isSendTask) {
                params1.addFormDataPart("pick_way", 4);
            } else {
                params1.addFormDataPart("pick_way", bean.getData().getPick_address().get(selectPostion).getType());
            }
            params1.addFormDataPart("address_id", receiver_address_select);
            params1.addFormDataPart("coupons_id", packet_id);
            params1.addFormDataPart("use_wallet", use_wallet);
            if (dayLeaseToy.size() <= 0) {
                params1.addFormDataPart("lease_day", Integer.valueOf(bean.getData().getLease_day()));
            } else {
                params1.addFormDataPart("lease_day", Integer.valueOf(bean.getData().getLease_day_array().get(selectLeaseDayPostion).replace("天", "")));
            }
            HttpRequest.get("https://api.toyrental.example/api/v2/lease_orders/create", params1, new MyJsonHttpRequestCallback(_mActivity, false) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    if (200 == jsonObject.getInteger("code")) {
                        bean = JSONObject.parseObject(jsonObject.toJSONString(), LeaseInfoBean.class);
                        initWalletStatus(true);
                        // Rebuilds rent, coupon and minimum-amount state from the new bean.
                        setDayAndRent(Integer.valueOf(selectedItem), calculationRent(selectedItem));
                        if (bean.getData().getCoupons().size() <= 0) {
                            packetMoneyTxt.setText("暂无可用");
                        } else {
                            packetMoneyTxt.setText("-" + bean.getData().getCoupon_show() + "元");
                        }
                        FreightTxtShow();
                        consumeTxt.setText(calculationConsume() + "元");
                        calculationDeposit("1");
                        depositText.setText(calculationDeposit("1") + "元");
                        if (allDeposit <= 0) {
                            payMoneyDesTxt.setVisibility(View.GONE);
                        } else {
                            payMoneyDesTxt.setVisibility(View.VISIBLE);
                            payMoneyDesTxt.setText(" 押金" + allDeposit + "元归还即退");
                        }
                        // The total always shows the server's pay_money.
                        allMoneyTxt.setText(String.valueOf(bean.getData().getPay_money()));
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    EventBus.getDefault().post(new LoadingDataSucessEvent("LEASE_SURE_INFO", errorCode));
                }
            });
        }
    }

    /**
     * Adds lat/lng only when a longitude is known. It returns the same object it was given, so
     * entries added to params or params1 land in the same request.
     */
    private MyRequestParams setParams(MyRequestParams params) {
        if (!BaseCommon.empty(userManage.userInfo.getLongitude())) {
            params.addFormDataPart("lat", userManage.userInfo.getLatitude());
            params.addFormDataPart("lng", userManage.userInfo.getLongitude());
        } else {
            if (Build.VERSION.SDK_INT < 23) {

            } else {
            }
        }
        return params;
    }

    /**
     * @param type
     */
    private void setAddress(int type) {
        // A box order hides the pickup-way selector and the store row, and shows the box name from
        // the pickup list. Type 1 shows the pickup point with its distance right-aligned. Type 2
        // shows the receiver, mobile and joined province/city/county/address, left-aligned, and
        // leaves the texts unchanged when the list is empty.
        if (box_id != 0) {
            boxLL.setVisibility(View.VISIBLE);
            rl_pick_store.setVisibility(View.GONE);
            waySelectLL.setVisibility(View.GONE);
            selectFl.setVisibility(View.GONE);
            boxNameTxt.setText(bean.getData().getPick_address().get(selectPostion).getName());
        } else {
            switch (type) {
                case 1:
                    distanceTxt.setText(BaseCommon.showDistance(bean.getData().getPick_address().get(selectPostion).getDistance()));
                    storeText.setText(bean.getData().getPick_address().get(selectPostion).getName());
                    addressTxt.setText(bean.getData().getPick_address().get(selectPostion).getAddr());
                    distanceTxt.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    if (addressBean.getData().size() > 0) {
                        String address = addressBean.getData().get(receiver_address_select).getProvince() + addressBean.getData().get(receiver_address_select).getCity() +
                                addressBean.getData().get(receiver_address_select).getCounty() + addressBean.getData().get(receiver_address_select).getAddress();
                        storeText.setText(addressBean.getData().get(receiver_address_select).getReceiver());
                        distanceTxt.setText(addressBean.getData().get(receiver_address_select).getMobile());
                        addressTxt.setText(address);
                        distanceTxt.setGravity(Gravity.LEFT);
                    }
                    break;
            }
        }
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_lease_sure_test;
    }

    @Override
    /**
     * 反注册
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The popup is built once. Type 1 needs WeChat installed. Otherwise, with no failed order
     * (order_id 0), a new order is paid; with a failed order, that order is paid again.
     */
    private void showPopWindow(View view, boolean isTure) {
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1 && !BaseCommon.isWeixinAvilible(_mActivity)) {
                        BaseCommon.tip(_mActivity, "本机未安装微信");
                    } else {
                        if (order_id == 0) {
                            pay(type);
                        } else {
                            restartPay(type, order_id);
                        }
                    }
                }
            });
        }
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(view);
        }
    }

    /**
     * 提交并支付出租订单
     *
     * @param pay_way
     */
    private void pay(int pay_way) {
        // Collects slot, wallet flag, server result_key, time type id and coupon. Delivery adds
        // pick_way 4 and the receiver's region ids, joined address, name and mobile. Self-pickup
        // adds the point's type and id. PayUtils reports back through onSucess/onFailed.
        PayBean payBean = new PayBean();
        payBean.setPay_way(pay_way);
        payBean.setDeliver_date(deliver_date);
        payBean.setDeliver_from(deliver_from);
        payBean.setDeliver_to(deliver_to);
        payBean.setUse_wallet(use_wallet);
        payBean.setResult_key(bean.getData().getResult_key());
        payBean.setSelect_pick_time_type(bean.getData().getPick_time_type().get(selectTimePostion).getId());
        if (isSendTask) {
            payBean.setPick_way(4);
            payBean.setProvince_id(addressBean.getData().get(receiver_address_select).getProvinceid());
            payBean.setCity_id(addressBean.getData().get(receiver_address_select).getCityid());
            payBean.setCounty_id(addressBean.getData().get(receiver_address_select).getCountyid());
            String address = addressBean.getData().get(receiver_address_select).getProvince() + addressBean.getData().get(receiver_address_select).getCity() +
                    addressBean.getData().get(receiver_address_select).getCounty() + addressBean.getData().get(receiver_address_select).getAddress();
            payBean.setAddress(address);
            payBean.setReceiver(addressBean.getData().get(receiver_address_select).getReceiver());
            payBean.setMobile(addressBean.getData().get(receiver_address_select).getMobile());
        } else {
            payBean.setPick_way(bean.getData().getPick_address().get(selectPostion).getType());
            payBean.setSelect_pick_address_id(bean.getData().getPick_address().get(selectPostion).getId());
        }
        payBean.setPacket_id(packet_id);
        if (dayLeaseToy.size() <= 0) {
            payBean.setLease_day(Integer.valueOf(bean.getData().getLease_day()));
        } else {
            payBean.setLease_day(Integer.valueOf(bean.getData().getLease_day_array().get(selectLeaseDayPostion).replace("天", "")));
        }
        PayUtils.getpayUtils(payBean, this, _mActivity, this).getpayInfo(false);
    }

    /**
     * Pays again for an existing order id instead of creating a new one.
     */
    private void restartPay(int pay_way, int order_id) {
        PayUtils.getpayUtils(this, _mActivity, this).payMent(pay_way, order_id, false);
    }

    @Override
    public void onSucess(PayResultBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", data.getOrder_id());
        startWithPop(LeaseSucessBackFragment.newInstance(bundle));

    }

    @Override
    public void onFailed(PayResultBean data) {
        showFailedDialog(data.getOrder_id());
        order_id = data.getOrder_id();
    }

    /**
     * 微信支付结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        if (event.getErrCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", event.getOrder_id());
            startWithPop(LeaseSucessBackFragment.newInstance(bundle));
        } else {
            showFailedDialog(event.getOrder_id());
            order_id = event.getOrder_id();
        }
    }

    /**
     * 根据地址类型设置标签的颜色
     *
     * @param type
     */
    private void setFlagColor(int type) {
        // Type 1 labels a store and type 2 a toy cabinet; other types leave the flag unchanged.
        if (type == 1) {
            flagTxt.setText("门店");
            flagTxt.setBackground(_mActivity.getResources().getDrawable(R.drawable.pick_up_way_flag_store));
        } else if (type == 2) {
            flagTxt.setText("玩具柜");
            flagTxt.setBackground(_mActivity.getResources().getDrawable(R.drawable.pick_up_way_flag_toy));
        }
    }

    /**
     * @param event 选择的自提点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickUpSelect(PickUpStoreEvent event) {
        // Marks a point as chosen and runs the self-pickup switch first, then overwrites name,
        // address and distance with the event's point. A store (type 1) enables time choice from
        // the first time type; a cabinet (type 2) fixes it to type 1, or 0 when only one exists.
        isNotDefaultAddress = false;
        rlSince.performClick();
        flagTxt.setVisibility(View.VISIBLE);
        selectPostion = event.getPostion();
        storeText.setText(event.getBean().getName());
        addressTxt.setText(event.getBean().getAddr());
        if (event.getBean().getType() == 1) {
            pickTimeTxt.setText(bean.getData().getPick_time_type().get(0).getContent());
            selectTimePostion = 0;
            pickTimeImage.setVisibility(View.VISIBLE);
            ll_pick_time.setEnabled(true);
        } else if (event.getBean().getType() == 2) {
            pickTimeImage.setVisibility(View.INVISIBLE);
            ll_pick_time.setEnabled(false);
            selectTimePostion = bean.getData().getPick_time_type().size() > 1 ? 1 : 0;
            pickTimeTxt.setText(bean.getData().getPick_time_type().get(selectTimePostion).getContent());
        }
        setFlagColor(event.getBean().getType());
        distanceTxt.setText(BaseCommon.showDistance(event.getBean().getDistance()));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickUpTimeSelect(PickTimeEvent event) {
        // Stores the chosen time type's index for pay and shows its text.
        pickTimeTxt.setText(event.getBean().getContent());
        selectTimePostion = event.getPostion();

    }


    /**
     * Built once and reused. The left button (0) replaces this page with the order detail for the
     * field order_id. The right button (1) reopens the payment-method popup, which retries that
     * order because order_id is non-zero.
     */
    private void showFailedDialog(final int order_id) {
        if (failedDialog == null) {
            failedDialog = new CommDialog(_mActivity);
            failedDialog.setMessageContent("付款失败");
            failedDialog.setLestBtn("查看订单");
            failedDialog.setRightBtn("重新付款");
            failedDialog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", LeaseInfoSureFragment.this.order_id);
                        _mActivity.startWithPop(LeaseOrderDetailBackFragment.newInstance(bundle));
                    }
                    if (type == 1) {
                        showPopWindow(sureTxt, false);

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

    /**
     * The right button opens the feedback page; both buttons dismiss the dialog.
     */
    private void AccountCanNotDialog() {
        if (accountNotDilog == null) {
            accountNotDilog = new CommDialog(_mActivity);
            accountNotDilog.setTitle("该账号已被暂停使用");
            accountNotDilog.setMessageContent("因该账号存在违规行为，现已被暂停使用。如有疑问可反馈至管理人员。");
            accountNotDilog.setLestBtn("取消");
            accountNotDilog.setRightBtn("反馈");
            accountNotDilog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        start(FeedBackFragment.newInstance());
                        //跳转到反馈页面
                    }
                    accountNotDilog.dismiss();
                }
            });
            accountNotDilog.show();
        } else {
            if (!accountNotDilog.isShowing()) {
                accountNotDilog.show();
            }
        }
    }

    /**
     * The right button registers arrival reminders for the whole order through notifyCart.
     */
    private void StcokIsNotDialog() {
        if (stockIsNot == null) {
            stockIsNot = new CommDialog(_mActivity);
            stockIsNot.setTitle("玩具库存不足");
            stockIsNot.setMessageContent("订单中有玩具当前库存不足，建议开启【到货提醒】便于及时获得到货通知");
            stockIsNot.setLestBtn("取消");
            stockIsNot.setRightBtn("到货提醒");
            stockIsNot.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        notifyCart(true);
                    }
                    stockIsNot.dismiss();
                }
            });
            stockIsNot.show();
        } else {
            if (!stockIsNot.isShowing()) {
                stockIsNot.show();
            }
        }
    }

    /**
     * Sends every toy id in the order as toys_ids[i]. On success, it posts a CommonEvenBus "E" and
     * pops back to MainFragment.
     */
    private void notifyCart(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        for (int i = 0; i < bean.getData().getLeaseToys().size(); i++) {
            params.addFormDataPart("toys_ids[" + i + "]", bean.getData().getLeaseToys().get(i).getId());
        }
        HttpRequest.post("https://api.toyrental.example/api/v1/cart/notify", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                EventBus.getDefault().post(new CommonEvenBus("E"));
                popTo(MainFragment.class, false);
            }
        });
    }

    /**
     * Spaces the two-column grid. Odd positions get a left gap and even ones a right gap; the
     * first two items get no top gap, and every item gets a bottom gap. For example, position 3
     * gets left, top and bottom gaps of mleft.
     */
    class MyItemSpace extends RecyclerView.ItemDecoration {
        private int mleft;

        public MyItemSpace(int mleft) {
            this.mleft = mleft;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int position = layoutParams.getViewAdapterPosition();
            if (position % 2 == 1) {
                outRect.left = mleft;
            } else {
                outRect.right = mleft;
            }
            if (position == 0 || position == 1) {
                outRect.top = 0;
            } else {
                outRect.top = mleft;
            }
            outRect.bottom = mleft;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 成功后统一处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Only LEASE_SURE_INFO statuses apply here. 200 hides both error layouts, 1003 shows the
        // no-connection layout, and any other code shows the load-error layout; in every case the
        // loading view stops.
        if (event.getOp().equals("LEASE_SURE_INFO")) {
            if (event.getStatue() == 200) {
                llNotNect.setVisibility(View.GONE);
                llPageLoadError.setVisibility(View.GONE);
            } else {
                if (event.getStatue() == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }
            loadingView.stop();
            loadingView.setVisibility(View.INVISIBLE);
        }
    }


}
