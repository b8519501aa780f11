/*
 * Shows one lease order, fetched by order_id, and offers the actions its status allows. Once the
 * enter animation ends, getData requests the order. On code 200 it parses orderDetailBean, splits
 * the toys into free and per-day lists, fills the footer, the header and both lists, and reveals
 * the content; a failure shows a retry panel instead. The bottom buttons come from two steps that
 * must agree on count: addTextView creates one TextView per action, and setTxtValue labels them by
 * index. Payment results arrive through the PayUtils listener methods, or as a PayResultBean on
 * the event bus, which is registered in onCreate and released in onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.adapter.OrderDetailAdapter;
import com.lorvorix.kaka.bean.OrderDetailBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.DoActionEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.MapPopWindow;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.Arith;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLinearLayout;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租赁订单详情
 *
 */
public class LeaseOrderDetailBackFragment extends BaseBackFragment implements PayUtils.payResultListener {

    @Bind(R.id.freeRecyclerView)
    RecyclerView freeRecyclerView;//免费的recycleView
    @Bind(R.id.dayRecyclerView)
    RecyclerView dayRecyclerView;
    @Bind(R.id.allMoneyTxt)
    TextView allMoneyTxt;//应付总额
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
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;//最底部
    @Bind(R.id.ll_foot_layout)
    LinearLayout ll_foot_layout;
    @Bind(R.id.card_bottom)
    CardView card_bottom;//底部操作
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.nameTxt)//名字
            TextView nameTxt;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.sendInfoLL)//红色参数进度条
    MyLinearLayout sendInfoLL;
    @Bind(R.id.navigationTxt)//导航文字
            TextView navigationTxt;
    @Bind(R.id.sdv_pic)//略缩图
            SimpleDraweeView sdvPic;
    @Bind(R.id.navigationLL)//导航父类容器
            LinearLayout navigationLL;
    @Bind(R.id.wayTxt)//取货方式
            TextView wayTxt;
    @Bind(R.id.dayLL)
    LinearLayout dayLL;
    @Bind(R.id.freeLL)//包含标签的容器
            LinearLayout freeLL;
    @Bind(R.id.freightLL)
    LinearLayout freightLL;
    @Bind(R.id.freightTxt)
    TextView freightTxt;
    @Bind(R.id.freightView)
    View freightView;
    @Bind(R.id.reallyPayTxt)//展示真实付款
            TextView reallyPayTxt;
    @Bind(R.id.reallyPayLL)
    LinearLayout reallyPayLL;
    @Bind(R.id.leaseDayTxt)//租多少天
            TextView leaseDayTxt;
    @Bind(R.id.expDateTxt)
    TextView expDateTxt;//有效期到
    @Bind(R.id.packetMoneyTxt)//-红包
            TextView packetMoneyTxt;
    @Bind(R.id.consumeTxt)//消费
            TextView consumeTxt;
    @Bind(R.id.payMoneyDesTxt)//可退押金。。。
            TextView payMoneyDesTxt;
    @Bind(R.id.wrapLL)
    LinearLayout wrapLL;//动态添加的控件
    @Bind(R.id.leasDayLL)
    LinearLayout leasDayLL;//租几天
    @Bind(R.id.llLeaseMoney)
    LinearLayout llLeaseMoney;//优惠和押金
    @Bind(R.id.packetLL)
    LinearLayout packetLL;//红包
    @Bind(R.id.consumeLL)
    LinearLayout consumeLL;//消费
    /**
     * Not bound by annotation. initView looks it up by hand, and setFootData hides it when the
     * order has no end time.
     */
    LinearLayout ll_end;//结束时间父控件

    /**
     * Set only by a successful getData. The click handlers, the payment callbacks and the button
     * builders all read it, so they all depend on the order having loaded first.
     */
    OrderDetailBean orderDetailBean;
    private TextView receiverNameTxt;
    private TextView phoneTxt;
    private TextView receiverAddressTxt;
    /**
     * Read from the arguments under "order_id" in onEnterAnimationEnd. It is used in the GET and
     * PUT request paths, the payment call and the return-toy page.
     */
    int order_id;
    TextView zxgNameTxt;
    private View headView;
    LinearLayout ll_head_layout;
    /**
     * Created on the first pay tap and reused after that, together with the listener attached when
     * it was built.
     */
    PayWayPopWindow payWayPopWindow;

    /**
     * These six views, like ll_end, are looked up by hand in initView rather than filled in by the
     * binder.
     */
    TextView orderNumTxt;//订单号
    TextView createTimeTxt;//创建时间
    TextView endTimeTxt;//结束时间
    TextView orderStatueTxt;//订单状态
    TextView depositTextTxt;//押金金额
    TextView preferentialTxt;//优惠金额

    private ArrayList<Integer> mapList = new ArrayList<>();//有导航列表:1:高德 2:百度 3:谷歌


    /**
     * Arguments are attached only when args is non-null. onEnterAnimationEnd later reads order_id
     * from them.
     */
    public static LeaseOrderDetailBackFragment newInstance(Bundle args) {

        LeaseOrderDetailBackFragment fragment = new LeaseOrderDetailBackFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy unregisters, so onWeixinPay can receive PayResultBean
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs once the bound views are ready. When Room.isEmui() holds, it swaps two backgrounds for
     * a dedicated color resource. It then starts the loading animation, which getData's onFinish
     * stops.
     */
    @Override
    public void initView(View view) {
        if (Room.isEmui()) {
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            ll_foot_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        setTitle("订单详情");
        loadingView.startAnimator();
        preferentialTxt = (TextView) view.findViewById(R.id.preferentialTxt);
        depositTextTxt = (TextView) view.findViewById(R.id.depositTextTxt);
        orderStatueTxt = (TextView) view.findViewById(R.id.orderStatueTxt);
        orderNumTxt = (TextView) view.findViewById(R.id.orderNumTxt);
        createTimeTxt = (TextView) view.findViewById(R.id.createTimeTxt);
        endTimeTxt = (TextView) view.findViewById(R.id.endTimeTxt);
        ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
    }

    /**
     * The order is fetched only after the enter animation ends. getData(false) passes false on to
     * the callback's show flag.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        order_id = getArguments().getInt("order_id");
        getData(false);
    }

    /**
     * Inflates lease_order_detail_head without attaching it to container. It recolors the head's
     * root under the same Room.isEmui() check as initView, then reassigns addressTxt to the view
     * found in the head.
     */
    private void initHeadView(LayoutInflater inflater, ViewGroup container) {
        headView = inflater.inflate(R.layout.lease_order_detail_head, container, false);
        ll_head_layout = (LinearLayout) headView.findViewById(R.id.ll_head_layout);
        if (Room.isEmui()) {
            ll_head_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }

        addressTxt = (TextView) headView.findViewById(R.id.addressTxt);
    }

    @Override
    public void initListener() {

        // Both retry panels work the same way: hide the panel, show and restart the loading view,
        // then fetch again. onFinish hides the loader again when the request ends.
        llNotNect.setOnClickListener(new View.OnClickListener() {//网络联接错误监听
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(false);
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {//页面加载错误监听
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(false);
            }
        });
        // Tapping the navigation text opens the map chooser, which is built from the map apps
        // found on the device at tap time.
        navigationTxt.setOnClickListener(v -> showMapList());
        // Tapping the progress bar opens the pick-up details page, passing the order id under
        // "pick_info".
        sendInfoLL.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                Bundle bundle = new Bundle();
                bundle.putInt("pick_info", orderDetailBean.getData().getId());
                start(PickToyInfoBackFragment.newInstance(bundle));
            }
        });
        // Opens the image viewer with a one-element list that holds the pick-up cover, starting at
        // index 0.
        sdvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(orderDetailBean.getData().getPick_address().getCover());
                ViewPagerActivity.startViewPagerActivity(_mActivity, imageUrl, 0);
            }
        });
    }

    /**
     * 是否导航
     */
    private void hasMap() {
        // The list is rebuilt on every call, so it reflects the apps installed at tap time. Codes
        // are added in the fixed order 1, 2, 3 as each package is found; a device with only the
        // third app yields [3].
        mapList.clear();
        if (BaseCommon.isAvilible(_mActivity, "com.autonavi.minimap")) {//是否存在 高德
            mapList.add(1);
        }
        if (BaseCommon.isAvilible(_mActivity, "com.baidu.BaiduMap")) {//是否存在 百度
            mapList.add(2);
        }
        if (BaseCommon.isAvilible(_mActivity, "com.google.android.apps.maps")) {//是否存在 谷歌
            mapList.add(3);
        }
    }

    /**
     * 展示地图选择列表
     */
    private void showMapList() {
        hasMap();
        // An empty list shows a tip instead of a popup. Otherwise the chosen type code goes to
        // BaseCommon.openMap along with the pick-up longitude and latitude, and the popup is
        // anchored on addressTxt.
        if (mapList.size() == 0) {
            BaseCommon.tip(_mActivity, "本机未检测到导航软件");
        } else {
            MapPopWindow mapPopWindow = new MapPopWindow(_mActivity, mapList);
            mapPopWindow.setOnClickListener(new MapPopWindow.OnClickListener() {
                @Override
                public void onClick(int type) {
                    BaseCommon.openMap(_mActivity, orderDetailBean.getData().getPick_address().getLng(),
                            orderDetailBean.getData().getPick_address().getLat(), type);
                }
            });
            mapPopWindow.showPop(addressTxt);
        }
    }

    /**
     * 确定不想玩了吗？
     */
    private void showCancelDialog() {
        CommDialog dialog = new CommDialog(_mActivity);
        dialog.setMessageContent("小城主确定不把我带走？");
        dialog.hideTitle();
        dialog.setLestBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 dismisses the dialog and sends the cancel request; any other type is
                // ignored here.
                if (type == 1) {
                    dialog.dismiss();
                    cancelOrder();
                }
            }
        });
        dialog.show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // A PUT to the order's URL cancels it. Only code 200 shows the tip, has my orders ("G02")
        // reload and closes the page; this override does nothing for any other code.
        HttpRequest.put("https://api.toyrental.example/api/v1/lease_orders/" + order_id, params, new MyJsonHttpRequestCallback(_mActivity, true) {

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    BaseCommon.tip(_mActivity, "取消订单成功");
                    EventBus.getDefault().post(new DoActionEvent("G02"));//通知订单刷新
                    pop();
                }
            }
        });

    }

    private void showPopWindow(View view) {
        // The popup and its listener are built only once, and later taps reuse them. A tap while
        // the popup is already showing does nothing.
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity, _mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    payMent(type);
                }
            });
        }
        if (!payWayPopWindow.isShowing()) {
            payWayPopWindow.showWindow(view);
        }
    }

    private void payMent(int type) {
        // Passes the chosen pay type and order_id to PayUtils, with this fragment as the result
        // listener, so onSucess or onFailed follows. The final true is passed through unchanged.
        PayUtils.getpayUtils(this, _mActivity, this).payMent(type, order_id, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        // errCode 0 is the success case. It replaces this page with the lease success page,
        // passing the order id and page_from 1 exactly as onSucess does; any other code shows a
        // failure tip.
        if (event.getErrCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", orderDetailBean.getData().getId());
            bundle.putInt("page_from", 1);
            startWithPop(LeaseSucessBackFragment.newInstance(bundle));
        } else {
            BaseCommon.tip(_mActivity, "支付失败");
        }
    }

    private void setFreeAdapter(ArrayList<OrderDetailBean.DataBean.LeaseOrderToysBean> data) {
        // An empty list hides freeLL but still installs the adapter. The adapter is created once;
        // later calls only call notifyDataSetChanged, which refreshes from whatever list the
        // adapter holds.
        if (data.size() <= 0) {
            freeLL.setVisibility(View.GONE);
        }
        if (freeAdapter == null) {
            // A tap on an item posts a CommonEvenBus "B03" event carrying the tapped toy's toy_id
            // as a string.
            freeAdapter = new OrderDetailAdapter(data, _mActivity);

            //管理类
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            freeRecyclerView.setLayoutManager(layoutManager);
            // With nested scrolling off, the list scrolls along with its parent instead of on its
            // own.
            freeRecyclerView.setNestedScrollingEnabled(false);
            freeRecyclerView.setAdapter(freeAdapter);
            //条目监听
            freeAdapter.setOnItemClickListener((position, view) -> {
                //发送
                EventBus.getDefault().post(new CommonEvenBus("B03",
                        String.valueOf(freeAdapter.getData().get(position).getToy_id())));
            });
        } else {
            freeAdapter.notifyDataSetChanged();
        }
    }

    OrderDetailAdapter freeAdapter;
    OrderDetailAdapter dayAdapter;

    /**
     * 设置玩具列表控件数据
     *
     * @param data
     */
    private void setDayRecyclerAdapter(ArrayList<OrderDetailBean.DataBean.LeaseOrderToysBean> data) {
        // Mirrors setFreeAdapter for the per-day list: dayLL is hidden when the list is empty, and
        // item taps post the same "B03" event.
        if (data.size() <= 0) {
            dayLL.setVisibility(View.GONE);
        }
        if (dayAdapter == null) {
            dayAdapter = new OrderDetailAdapter(data, _mActivity);

            //管理类
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            dayRecyclerView.setLayoutManager(layoutManager);
            dayRecyclerView.setNestedScrollingEnabled(false);
            dayRecyclerView.setAdapter(dayAdapter);
            //条目监听
            dayAdapter.setOnItemClickListener((position, view) -> {
                //发送
                EventBus.getDefault().post(new CommonEvenBus("B03",
                        String.valueOf(dayAdapter.getData().get(position).getToy_id())));
            });
        } else {
            dayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 收货人模式
     *
     * @param data
     */
    private void showReciverLayout(OrderDetailBean data) {
        //初始化收货人布局
        if (mRootView.findViewById(R.id.receiverStub)!=null){
            ((ViewStub) mRootView.findViewById(R.id.receiverStub)).inflate();
            // A ViewStub inflates only once and then leaves the hierarchy, so the null check
            // passes only on the first call. After that, the three text fields keep the views
            // found here.
            receiverNameTxt = (TextView) mRootView.findViewById(R.id.receiverNameTxt);
            phoneTxt = (TextView) mRootView.findViewById(R.id.phoneTxt);
            receiverAddressTxt = (TextView) mRootView.findViewById(R.id.receiverAddressTxt);

        }
        //隐藏导航布局
        navigationLL.setVisibility(View.GONE);

        // In this mode the pick-up address fields hold the receiver's name, address and mobile
        // number.
        receiverNameTxt.setText(data.getData().getPick_address().getName());
        receiverAddressTxt.setText(data.getData().getPick_address().getAddress());
        phoneTxt.setText(data.getData().getPick_address().getMobile());
        wayTxt.setText("配送上门");
        freightLL.setVisibility(View.VISIBLE);
        freightView.setVisibility(View.VISIBLE);
        // The strike-through applies only when original_freight is present and parses higher than
        // freight; for example, "15" against "5" shows "15元" struck through. Otherwise, including
        // when original_freight is null, freight itself is shown. Both strings must parse as
        // numbers.
        if (data.getData().getOriginal_freight() != null && Double.parseDouble(data.getData().getOriginal_freight()) > Double.parseDouble(data.getData().getFreight())) {
            freightTxt.setText(data.getData().getOriginal_freight() + "元");
            freightTxt.getPaint().setFlags(freightTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            freightTxt.setText(data.getData().getFreight() + "元");
        }
    }

    /**
     * 计算总共应付
     */
    private void calculationPayMoney() {
        // Adds expense and deposit_total with Arith.add and formats the result to one decimal with
        // "#0.0", so a sum of 3 shows "3.0" and 112.5 shows "112.5". Both strings must parse as
        // doubles.
        double add = Arith.add(Double.parseDouble(orderDetailBean.getData().getExpense()), Double.parseDouble(orderDetailBean.getData().getDeposit_total()));
        DecimalFormat myformat = new DecimalFormat("#0.0");//保留一位小数
        String format = myformat.format(add);
        allMoneyTxt.setText(format);
        // The deposit note is hidden only for the exact strings "0.0" or "0"; a value such as
        // "0.00" still shows the note.
        if (orderDetailBean.getData().getDeposit_total().equals("0.0") || orderDetailBean.getData().getDeposit_total().equals("0")) {
            payMoneyDesTxt.setVisibility(View.GONE);
        } else
            payMoneyDesTxt.setText("押金" + orderDetailBean.getData().getDeposit_total() + "元归还即退");
    }


    /**
     * 设置头布局
     *
     * @param data
     */
    private void setHeadData(OrderDetailBean data) {
        // addTextView must run before setTxtValue, because setTxtValue labels the children that
        // addTextView has just created. Pick way 4 takes the receiver layout, 3 takes the zxg
        // stub, and any other value fills the name, address and way text directly.
        addTextView();
        setTxtValue();//展示按钮
        if (data.getData().getPick_way() == 4) {//收货人模式
            showReciverLayout(data);

        } else if (data.getData().getPick_way() == 3) {
            showZXGLayout(data);
        } else {//到点自提
            nameTxt.setText(data.getData().getPick_address().getName());
            addressTxt.setText(data.getData().getPick_address().getAddress());
            wayTxt.setText("到点自提");
        }

    }

    /**
     * 展示自行购模式
     *
     * @param data
     */
    private void showZXGLayout(OrderDetailBean data) {
        //初始化自行购布局
        if (mRootView.findViewById(R.id.zxgStub)!=null){
            ((ViewStub) mRootView.findViewById(R.id.zxgStub)).inflate();
            // Follows the same single-inflate rule as the receiver stub. The name is filled only
            // when pick_address is present, and both the navigation row and the way text are
            // hidden.
            zxgNameTxt = (TextView) mRootView.findViewById(R.id.zxgNameTxt);

        }

        if (data.getData().getPick_address() != null) {
            zxgNameTxt.setText(data.getData().getPick_address().getName());
        }
        //隐藏导航布局
        navigationLL.setVisibility(View.GONE);
        wayTxt.setVisibility(View.GONE);
    }

    /**
     * 设置尾布局的数据
     *
     * @param bean
     */
    private void setFootData(OrderDetailBean bean) {
        // The cover is read from pick_address when it is present.
        if (bean.getData().getPick_address() != null) {
            Common.showOrginPic(sdvPic, bean.getData().getPick_address().getCover());
        }
        //设置进度条
        if (bean.getData().getStatus() == 101 || bean.getData().getStatus() == 105 ||
                bean.getData().getStatus() == 106 || bean.getData().getStatus() == 102) {
            // Statuses 101, 102, 105 and 106 hide the progress bar. Any other status, such as 103
            // or 104, shows progress_name as its left text.
            sendInfoLL.setVisibility(View.GONE);
        } else {
            sendInfoLL.setLeftTxt(bean.getData().getProgress_name());
        }
        preferentialTxt.setText(bean.getData().getRent_amount() + "元");//填充优惠金额
        // When every free toy has lease_type 2, the original deposit total is shown in color t03
        // with a strike-through. Otherwise deposit_total is shown. This check needs initToyList to
        // have filled freeToyList first.
        if (isAllFreeDeposit() == 2) {//全部是免押
            depositTextTxt.setTextColor(_mActivity.getResources().getColor(R.color.t03));
            depositTextTxt.setText(bean.getData().getDeposit_original_total() + "元");//填充押金原价
            depositTextTxt.getPaint().setFlags(depositTextTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            depositTextTxt.setText(bean.getData().getDeposit_total() + "元");//填充押金总价
        }
        // Besides returning the label, getStatue sets the status color and the visibility of
        // reallyPayLL and ll_tip.
        orderStatueTxt.setText(getStatue(bean.getData().getStatus(), orderStatueTxt));//填充状态
        orderNumTxt.setText(bean.getData().getOrder_sn());//填充订单编号
        createTimeTxt.setText(bean.getData().getCreated_at());//填充创建时间
        if (!BaseCommon.empty(bean.getData().getEnd_time())) {
            endTimeTxt.setText(bean.getData().getEnd_time());//结束时间
        } else {
            ll_end.setVisibility(View.GONE);
        }
        leaseDayTxt.setText(bean.getData().getLease_day() + "天");//填充租赁天数
        if (bean.getData().getStatus() == 106) {//已完成 才填充有效时间
            expDateTxt.setText(bean.getData().getExp_date());//填充有效时间
        } else {
            expDateTxt.setVisibility(View.GONE);
        }
        packetMoneyTxt.setText("-" + bean.getData().getDiscount() + "元");//填充红包金额
        consumeTxt.setText(bean.getData().getExpense() + "元");//费用
        reallyPayTxt.setText(bean.getData().getPay_money() + "元");//填充实付金额

        // A lease_day of 0 hides the whole row, so its "0天" text is never seen.
        if (bean.getData().getLease_day() == 0) {
            leasDayLL.setVisibility(View.GONE);
        }
        // As with the deposit note, each of these rows hides only on the exact strings "0.0" or
        // "0".
        if (bean.getData().getDiscount().equals("0.0") || bean.getData().getDiscount().equals("0")) {
            packetLL.setVisibility(View.GONE);
        }
        if (bean.getData().getExpense().equals("0.0") || bean.getData().getExpense().equals("0")) {
            consumeLL.setVisibility(View.GONE);
        }
        if (bean.getData().getRent_amount().equals("0.0") || bean.getData().getRent_amount().equals("0")) {
            llLeaseMoney.setVisibility(View.GONE);
        }
        calculationPayMoney();
    }

    /**
     * 免费列表里押金免租的情况：0:没有 1:部分 2:全部
     */
    private int isAllFreeDeposit() {
        // Counts the lease_type 2 toys in freeToyList. With 3 toys and 3 matches the result is 2;
        // with 3 toys and 1 match it is 1; with no matches, or an empty list, it stays 0.
        int type = 0;
        int count = 0;
        if (freeToyList.size() > 0) {
            for (OrderDetailBean.DataBean.LeaseOrderToysBean toy : freeToyList) {
                if (toy.getLease_type() == 2) {
                    count++;
                }
            }
            if (count == freeToyList.size()) {//全部是押金免租类型
                type = 2;
            } else if (count > 0 && count < freeToyList.size()) {//列表里有收费和不收费
                type = 1;
            }
        }
        return type;
    }

    private ArrayList<OrderDetailBean.DataBean.LeaseOrderToysBean> freeToyList = new ArrayList<>();
    private ArrayList<OrderDetailBean.DataBean.LeaseOrderToysBean> dayToyList = new ArrayList<>();

    /**
     * 将玩具列表分给两部分：按天收费，按套餐收费
     */
    private void initToyList() {
        // Toys with lease_type 2 or 3 go to freeToyList and all others to dayToyList, keeping the
        // order they came in. Entries are appended to whatever the lists already hold.
        for (int i = 0; i < orderDetailBean.getData().getLease_order_toys().size(); i++) {
            if (orderDetailBean.getData().getLease_order_toys().get(i).getLease_type() == 2 ||
                    orderDetailBean.getData().getLease_order_toys().get(i).getLease_type() == 3) {
                //免押和免费都属于免费
                freeToyList.add(orderDetailBean.getData().getLease_order_toys().get(i));
            } else {
                dayToyList.add(orderDetailBean.getData().getLease_order_toys().get(i));
            }
        }
    }

    /**
     * 获取数据
     *
     * @param isShow
     */
    private void getData(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The GET for this order; isShow is passed through to the callback.
        HttpRequest.get("https://api.toyrental.example/api/v1/lease_orders/" + order_id, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    orderDetailBean = JSONObject.parseObject(jsonObject.toJSONString(), OrderDetailBean.class);
                    // initToyList must run before setFootData, whose deposit check reads
                    // freeToyList, and before the two adapters are given their lists.
                    initToyList();
                    setFootData(orderDetailBean);
                    setHeadData(orderDetailBean);
                    setFreeAdapter(freeToyList);
                    setDayRecyclerAdapter(dayToyList);
                    //展示下方父控件
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                } else {
                    // A code other than 200 only shows the server's message; the content and both
                    // retry panels keep their current visibility.
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Error code 1003 shows the no-connection panel; any other failure shows the
                // page-error panel. Both panels fetch again when tapped.
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Stops and hides the loader when the request finishes, after both the success and
                // the failure path.
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_lease_order_detail;
    }


    /**
     * 获取订单的状态
     *
     * @param type
     * @return
     */
    private String getStatue(int type, TextView orderStatueTxt) {
        // Maps a status code to its label and styles the view as a side effect. 105 and 106 share
        // one text color; 101, 103 and 104 share another; 102 keeps the current color. An unlisted
        // code returns an empty string and changes nothing.
        String stutus = "";
        switch (type) {
            case 105://已取消
                stutus = "已取消";
                orderStatueTxt.setTextColor(Color.parseColor("#0eb74a"));
                break;
            case 106://已完成
                stutus = "已完成";
                orderStatueTxt.setTextColor(Color.parseColor("#0eb74a"));
                //设置实付显示
                reallyPayLL.setVisibility(View.VISIBLE);
                break;
            case 102://支付成功
                stutus = "支付成功";
                break;
            case 101://待付款
                stutus = "待付款";
                // Only status 101 reveals ll_tip.
                ll_tip.setVisibility(View.VISIBLE);
                orderStatueTxt.setTextColor(Color.parseColor("#ff9800"));
                reallyPayLL.setVisibility(View.GONE);
                break;
            case 104://待取货
                stutus = "待取货";
                orderStatueTxt.setTextColor(Color.parseColor("#ff9800"));
                //设置实付显示
                reallyPayLL.setVisibility(View.VISIBLE);
                break;
            case 103://备货中
                stutus = "备货中";
                orderStatueTxt.setTextColor(Color.parseColor("#ff9800"));
                //设置实付显示
                reallyPayLL.setVisibility(View.VISIBLE);
                break;
        }
        return stutus;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the same outcome as a zero errCode in onWeixinPay: the success page replaces this one.
     */
    @Override
    public void onSucess(PayResultBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderDetailBean.getData().getId());
        bundle.putInt("page_from", 1);
        startWithPop(LeaseSucessBackFragment.newInstance(bundle));
    }

    @Override
    public void onFailed(PayResultBean data) {
        BaseCommon.tip(_mActivity, "支付失败");
    }

    private void addTextView() {
        // Clears the earlier buttons, so reloading the order does not stack a second set.
        if (wrapLL.getChildCount() > 0) {
            wrapLL.removeAllViews();
        }
        int childCount;
        //定义资源id(最多显示4个)
        int[] ids = new int[]{R.id.oneTxt, R.id.twoTxt, R.id.threeTxt, R.id.fourTxt};
        OrderDetailBean.DataBean data = orderDetailBean.getData();
        // Button counts by status: 2 for 101 and 103, 1 for 104, 3 or 1 for 106 depending on
        // playing_toys, and 0 otherwise, which hides card_bottom. ids has four slots, one more
        // than the most ever added.
        if (data.getStatus() == be_payMoney) {//状态：待付款：两个操作
            childCount = 2;
        } else if (data.getStatus() == be_stock_up) {//状态：备货中；两个操作
            childCount = 2;
        } else if (data.getStatus() == be_pickup) {//状态：待取货
            childCount = 1;
        } else if (data.getStatus() == be_complete) {//状态：已完成
            //是否有寄存玩具
            if (data.getPlaying_toys().size() > 0) {
                childCount = 3;
            } else {
                childCount = 1;
            }

        } else {//其他情况-->隐藏底部操作
            childCount = 0;
        }
        if (childCount == 0) {
            card_bottom.setVisibility(View.GONE);
        } else {
            card_bottom.setVisibility(View.VISIBLE);
            for (int i = 0; i < childCount; i++) {//动态添加到布局上
                TextView textView = new TextView(_mActivity);
                textView.setId(ids[i]);
                textView.setTextSize(13f);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle;
                        // Clicks are dispatched on the button's current label, so these strings
                        // must match the ones set in setTxtValue exactly; a label with no match
                        // does nothing.
                        CharSequence text = ((TextView) v).getText();
                        if (text.equals("不想租了")) {//不想租了
                            showCancelDialog();
                        } else if (text.equals("取货信息")) {//取货信息
                            bundle = new Bundle();
                            bundle.putInt("pick_info", orderDetailBean.getData().getId());
                            start(PickToyInfoBackFragment.newInstance(bundle));
                        } else if (text.equals("去付款")) {//支付
                            showPopWindow(v);
                        } else if (text.equals("配件清单")) {//配件清单
                            // 从租赁订单过来
                            bundle = new Bundle();
                            bundle.putInt("order_id", orderDetailBean.getData().getId());
                            bundle.putString("from_page", "lease");
                            _mActivity.start(ToyListBackFragment.newInstance(bundle));
                        } else if (text.equals("买下玩具")) {
                            //跳转购买玩具页面
                            _mActivity.start(BuyingToysBackFragment.newInstance(null));
                        } else if (text.equals("归还玩具")) {
                            //跳转归还玩具
                            bundle = new Bundle();
                            bundle.putInt("lease_order_id", order_id);
                            _mActivity.start(ReturnToyBackFragment.newInstance(bundle));
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The right margin comes from view_Left and spaces the buttons apart. setTxtValue
                // later replaces each button's text and sets its background and color.
                lp.rightMargin = (int) _mActivity.getResources().getDimension(R.dimen.view_Left);
                textView.setLayoutParams(lp);
                textView.setTextColor(BaseCommon.getColor(_mActivity, R.color.t02));
                textView.setText("hh");
                wrapLL.addView(textView);
            }
        }
    }

    /**
     * Holds the labels for the current status; index i labels wrapLL child i.
     */
    private String[] textValue;
    //定义状态常量
    public int be_stock_up = 103;
    public int be_pickup = 104;
    public int be_cancel = 105;
    public int be_complete = 106;
    public int be_payMoney = 101;

    /**
     * 根据订单状态设置底部按钮的文字和样式
     */
    private void setTxtValue() {
        OrderDetailBean.DataBean data = orderDetailBean.getData();
        if (data.getStatus() == be_payMoney) {//状态：待付款
            textValue = new String[]{"不想租了", "去付款"};
        } else if (data.getStatus() == be_stock_up) {//状态：备货中
            textValue = new String[]{"不想租了", "取货信息"};
        } else if (data.getStatus() == be_pickup) {//状态：待取货
            textValue = new String[]{"取货信息"};
        } else if (data.getStatus() == be_complete) {//状态：已完成
            //是否有寄存玩具
            if (data.getPlaying_toys().size() > 0) {
                textValue = new String[]{"配件清单", "买下玩具", "归还玩具"};
            } else {
                textValue = new String[]{"配件清单"};
            }

        } else {//其他情况-->清空布局
            textValue = new String[0];
        }
        // The loop walks wrapLL's children and reads textValue at the same index. Each branch
        // above must therefore give exactly as many labels as addTextView made buttons for that
        // status, or the array is indexed past its end.
        for (int i = 0; i < wrapLL.getChildCount(); i++) {//最多四个
            TextView textView = (TextView) wrapLL.getChildAt(i);
            textView.setText(textValue[i]);
            // The pay and return buttons get the filled style with white text; every other button
            // gets the hollow style with color t02.
            if (textValue[i].equals("去付款") || textValue[i].equals("归还玩具")) {
                textView.setBackgroundResource(R.drawable.fill_yellow_shape);//实心
                textView.setTextColor(BaseCommon.getColor(_mActivity, R.color.white));
            } else {//空心
                textView.setTextColor(BaseCommon.getColor(_mActivity, R.color.t02));
                textView.setBackgroundResource(R.drawable.hollow_disable_shape);
            }
        }
    }
}
