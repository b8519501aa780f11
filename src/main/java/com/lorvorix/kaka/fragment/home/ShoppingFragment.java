/*
 * Shows the rental cart. It downloads the cart, splits the items into a leasable list and an
 * out-of-stock list, each with its own adapter, and keeps the bottom bar (selected count, price,
 * action button) in step with the selection. Loading starts in onLazyInitView or a pull to refresh
 * and goes to getCartList. Its success path calls SeparateData, then posts a
 * LoadingDataSucessEvent that this same fragment receives and uses to choose between the content,
 * empty, no-network and error layouts. Adapter events (AllMoneyEvent, NotAllSelect) trigger
 * recalculation of the totals and of the select-all icon. Edit mode (isEditCart) turns the action
 * button into delete and keeps selection local instead of sending it to the server.
 */
package com.lorvorix.kaka.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.NoAlphaItemAnimator;
import com.lorvorix.kaka.adapter.ShoppingRecomdeAdapter;
import com.lorvorix.kaka.adapter.ShoppingTestAdapter;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.bean.LeaseInfoBean;
import com.lorvorix.kaka.bean.ShoppingBean;
import com.lorvorix.kaka.bean.ShoppingDataBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.AddCartSucessEvent;
import com.lorvorix.kaka.event.AllMoneyEvent;
import com.lorvorix.kaka.event.AnimatorCompleteEvent;
import com.lorvorix.kaka.event.CanNotReduceEvent;
import com.lorvorix.kaka.event.CartNumEvent;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.EditCartEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.event.MessageUnReadCountEvent;
import com.lorvorix.kaka.event.NotAllSelect;
import com.lorvorix.kaka.event.OpenGpsResultEvent;
import com.lorvorix.kaka.event.RefreshCompleteEvent;
import com.lorvorix.kaka.event.RefreshPageEvent;
import com.lorvorix.kaka.event.SelectAllEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.MessageBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Arith;
import com.lorvorix.kaka.utils.GetLocationUtil;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：购物车
 */

public class ShoppingFragment extends BaseFragment {

    @Bind(R.id.canLeaseView)
    XRecyclerView canLeaseView;
    @Bind(R.id.canRecomdeView)
    XRecyclerView canRecomdeView;
    @Bind(R.id.selectImage)
    ImageView selectImage;
    @Bind(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @Bind(R.id.selectAllTxt)
    TextView selectAllTxt;
    @Bind(R.id.allRentText)
    TextView allRentText;
    @Bind(R.id.completeTxt)
    TextView completeTxt;
    @Bind(R.id.ll_all_money)
    LinearLayout llAllMoney;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.ll_recomde)
    LinearLayout llRecomde;
    @Bind(R.id.recomde_view)
    View recomde_view;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.id_swipe_ly)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tv_no_data_make;
    @Bind(R.id.message_image)
    ImageView message_image;
    @Bind(R.id.ll_message)
    LinearLayout ll_message;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.card_bottom)
    CardView card_bottom;
    /**
     * Last cart response parsed in getCartList, holding every item before the split; its rent
     * section also feeds the member banner.
     */
    ShoppingBean shoppingBean;
    private ShoppingRecomdeAdapter canRecomdeAdapter;
    private ShoppingTestAdapter canLeaseAdapter;
    /**
     * Leasable items rebuilt by each SeparateData call; the leasable adapter's selected positions
     * index into this list.
     */
    private ShoppingBean canLeaseBean;
    /**
     * Out-of-stock items (inventory_status 0) rebuilt by each SeparateData call; the appointment
     * clicks read button_type and is_notify from it by position.
     */
    private ShoppingBean canRecomdeBean;
    // 记录数量 的map
    private HashMap<Integer, Integer> numHashMap = new HashMap<>();
    private int i = 0;
    private boolean isPageChange = false;
    private boolean isEditCart = false;
    /**
     * Sum of quantity times rent_preferential over the selected leasable items, recomputed from
     * zero by CalculationNum.
     */
    private double selectMoney;
    /**
     * Sum of quantity times rent_day over all leasable items, recomputed in SeparateData.
     */
    private float allMoney;
    private int selectNum;
    /**
     * Number of items in the whole cart, both lists together; in edit mode select-all compares
     * against this.
     */
    private int allSzie;
    /**
     * Total units across leasable items; addCart adds or subtracts one per successful change.
     */
    private int CanLeaseallNum;
    /**
     * Number of leasable rows; outside edit mode select-all compares the leasable selection
     * against this.
     */
    private int canLeaseItem;
    LeaseInfoBean leaseInfoBean;
    /**
     * Toy ids chosen for leasing. It is a field, not a local, because openGpsResultEvent reads it
     * later, after the location check finishes.
     */
    ArrayList<Integer> toysid;
    CommDialog deleteDialog, yuyueDialog;
    String messag;
    @Bind(R.id.memberFl)
    FrameLayout memberFl;
    @Bind(R.id.memberTip)
    TextView memberTip;
    private String free_explain_url;
    /**
     * Member allowances from the cart response: the total number of free units and how many of
     * them may be OS-size. memberCalculate copies them before spending them, so they stay
     * unchanged across recalculations.
     */
    private int free_all_num_orginal, free_os_num_orginal;
    /**
     * True when the last successful cart response had at least one item; decides between showing
     * the content and the empty layout.
     */
    private boolean havaData = false;
    /**
     * Selected leasable toys with one entry per unit, so a row with quantity 3 appears three
     * times; memberCalculate spends free units on these entries.
     */
    private ArrayList<ShoppingDataBean.ToyBean> selecToyList = new ArrayList<>();
    private ArrayList<Integer> ids = new ArrayList<>();
    /**
     * Set once the first lazy load has started; loginSucess ignores logins that happen before
     * that.
     */
    private boolean havaCreat = false;
    /**
     * Set by a login after creation so the next RefreshPageEvent for page "E" reloads the cart
     * once, then it is cleared.
     */
    private boolean isChangePhone = false;
    /**
     * Set once a cart load returned code 200; animatonComplete only replaces the loading view
     * after that.
     */
    private boolean isSucess = false;

    public static ShoppingFragment newInstance() {
        ShoppingFragment fragment = new ShoppingFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any load, because getCartList reports its result through
        // an event that loadingSucess receives here; unregistration happens in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        // Changes two backgrounds when Room.isEmui() is true; nothing else on the screen depends
        // on it.
        if (Room.isEmui()) {
            recomde_view.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            ll_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        tv_no_data_make.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The animator is tagged with this class's name, and animatonComplete only reacts to a
        // completion event that carries that same name.
        loadingView.startAnimator(getClass().getName());
        // First load without the request indicator; isNotify true so existing adapters would also
        // be refreshed.
        getCartList(false, true);
        havaCreat = true;
    }

    @Override
    protected int setTitleBar() {
        return R.id.fl_title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the message badge when the stored unread count is zero or less, so returning to
        // the screen reflects counts changed elsewhere.
        if (Integer.valueOf(userManage.userInfo.getUnreadMessage()) <= 0) {
            message_image.setVisibility(View.INVISIBLE);
        } else {
            message_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // 全选
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the icon first; the new state is both the payload of SelectAllEvent and
                // the choice between the two server requests below.
                selectImage.setSelected(!selectImage.isSelected());
                SelectAllEvent event = new SelectAllEvent(selectImage.isSelected());
                EventBus.getDefault().post(event);
                // 非编辑模式下同步选中状态到服务端
                if (!isEditCart) {
                    if (selectImage.isSelected()) {
                        checkToy("all_checked", false);
                    } else {
                        checkToy("all_cancel", false);
                    }
                }
            }
        });

        // 编辑完成
        completeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode: the action button becomes delete and is enabled even with
                // nothing selected, the out-of-stock header is hidden and the price total is
                // hidden.
                if (!isEditCart) {
                    sureTxt.setEnabled(true);
                    sureTxt.setText("删除");
                    sureTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.normal_red));
                    llRecomde.setVisibility(View.GONE);
                    recomde_view.setVisibility(View.VISIBLE);
                    isEditCart = !isEditCart;
                    completeTxt.setText("完成");
                    llAllMoney.setVisibility(View.INVISIBLE);
                    // Recalculates the count before the adapters switch to edit mode; outside edit
                    // mode CalculationNum would also restyle sureTxt, but isEditCart is already
                    // true at this point, so the button keeps its delete styling.
                    CalculationNum();
                    canLeaseAdapter.changeData(canLeaseBean, isEditCart, true);
                    canRecomdeAdapter.changeData(canRecomdeBean, isEditCart, true);
                } else {
                    sureTxt.setText("立即租赁");
                    sureTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_color_yellow));
                    isPageChange = true;
                    isEditCart = !isEditCart;
                    completeTxt.setText("编辑");
                    llAllMoney.setVisibility(View.VISIBLE);
                    canRecomdeAdapter.changeData(canRecomdeBean, isEditCart, true);
                    getCartList(true, true);
                }

            }
        });

        //租赁确定点击事件
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode both adapters' selections are deleted together; outside it only the
                // leasable selection is leased.
                if (isEditCart) {
                    //在编辑模式中的删除操作
                    ArrayList<Integer> toysid = new ArrayList<>();
                    HashMap<Integer, Integer> data = canRecomdeAdapter.getSelectId();
                    for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
                        toysid.add(entry.getValue());
                    }
                    HashMap<Integer, Integer> canLeas = canLeaseAdapter.getSelectId();
                    for (Map.Entry<Integer, Integer> entry : canLeas.entrySet()) {
                        toysid.add(entry.getValue());
                    }
                    // The else-if is the exact opposite of the first test, so with nothing
                    // selected in either list only the tip is shown.
                    if (canLeas.size() > 0 || data.size() > 0) {
                        showDeleteDialog(toysid);
                    } else if (canLeas.size() <= 0 && data.size() <= 0) {
                        BaseCommon.tip(_mActivity, "请先选择需要删除的玩具哟");
                    }
                } else {
                    //立即租赁操作
                    toysid = new ArrayList<>();
                    HashMap<Integer, Integer> data = canLeaseAdapter.getSelectId();
                    for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
                        toysid.add(entry.getValue());
                    }
                    // Leasing first goes through the location check; the order page opens either
                    // from its cancel callback or from the OpenGpsResultEvent for "shopping".
                    checkPermission(toysid, "cart");
                }
            }
        });

        //下拉刷新
        initRefresh(mSwipeRefreshLayout);
        // A pull to refresh reloads the cart, the unread message count and the cart badge count in
        // three independent requests.
        setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                getCartList(false, true);
                getMessage();
                getCartNum(false);
            }
        });

        // 滑动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull to refresh is allowed only at offset 0 or 20; 20 is where getCartList
                // scrolls after every successful load, so the list counts as being at the top
                // there too. At any other offset the refresh gesture is turned off so it does not
                // fight the scroll.
                if (scrollY == 20 || scrollY == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });


        //无网络
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path: hides the no-network layout and restarts the loading animation
                // before reloading. Unlike onLazyInitView, the animation is started without the
                // class-name tag.
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getCartList(false, true);
            }
        });


        //页面加载失败
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getCartList(false, true);
            }
        });

        //消息
        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.start(MessageBackFragment.newInstance());
            }
        });

        //会员说明
        memberFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonEvenBus commonEvenBus = new CommonEvenBus("WEB", free_explain_url);
                commonEvenBus.setHavaShow(false);
                EventBus.getDefault().post(commonEvenBus);
            }
        });
    }


    /**
     * ///////////////////////
     * <p>
     * 是否选中了预留玩具
     */

    private boolean isHavaReserveToy() {
        // Keys of getSelectId are positions in the leasable list, used here to index canLeaseBean.
        // A toy counts as reserved when its title is not empty, so one reserved toy in the
        // selection is enough to return true.
        boolean isHava = false;
        HashMap<Integer, Integer> selectId = canLeaseAdapter.getSelectId();
        for (Map.Entry<Integer, Integer> entry : selectId.entrySet()) {
            if (!BaseCommon.empty(canLeaseBean.getData().getData().get(entry.getKey()).getToy().getTitle())) {
                isHava = true;
                break;
            }
        }
        return isHava;
    }

    /**
     * Selecting any reserved toy adds a title and a warning message to the confirmation. Only
     * callback type 1 deletes and dismisses; any other type leaves the dialog to handle itself.
     */
    private void showDeleteDialog(final ArrayList<Integer> toyId) {
        CommDialog dialog = new CommDialog(_mActivity);
        if (isHavaReserveToy()) {
            dialog.setTitle("小城主要删除所选玩具吗？");
            dialog.setMessageContent("删除预留玩具后，该玩具库存将转给其他用户？");
        } else {
            dialog.hideTitle();
            dialog.setMessageContent("小城主要删除所选玩具吗？");
        }
        dialog.setLestBtn("取消");
        dialog.setRightBtn("删除");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    deleteCart(toyId, true);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    // 获取购物车列表
    private void getCartList(boolean isShow, final boolean isNotify) {
        // isShow is passed to the callback, and isNotify decides whether existing adapters get new
        // data. Every path ends in onFinish, so the refresh spinner always stops, whatever the
        // outcome.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.shop.example/api/v2/cart", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 updates the cart. Other codes are posted as they are, so the error
                // layout is shown.
                if (200 == jsonObject.getInteger("code")) {
                    // The whole response is serialised again and parsed into ShoppingBean;
                    // havaData then records whether the cart has any items.
                    shoppingBean = JSONObject.parseObject(jsonObject.toJSONString(), ShoppingBean.class);
                    if (shoppingBean.getData().getData().size() > 0) {
                        havaData = true;
                    } else {
                        havaData = false;
                    }
                    // Split and bind before posting the load event, so the lists are filled by the
                    // time loadingSucess makes them visible.
                    SeparateData(shoppingBean, isNotify);
                    // The page key "E" and status 200 are what loadingSucess checks before showing
                    // the content or the empty layout.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("E", 200));
                    // Scrolls to offset 20, which the scroll listener treats as the top and so
                    // keeps pull to refresh enabled.
                    scrollView.smoothScrollTo(0, 20);
                    getCartNum(false);

                    // The member banner appears only for members whose response has a non-empty
                    // explain text; only then are the free allowances and link stored, so a
                    // non-member keeps any values left from an earlier load.
                    if (userManage.userInfo.isMember() && !BaseCommon.empty(shoppingBean.getData().getRent().getExplain())) {
                        memberFl.setVisibility(View.VISIBLE);
                        memberTip.setText(shoppingBean.getData().getRent().getExplain());
                        free_all_num_orginal = shoppingBean.getData().getRent().getFree_all_num();
                        free_os_num_orginal = shoppingBean.getData().getRent().getFree_os_num();
                        free_explain_url = shoppingBean.getData().getRent().getUrl();
                    } else {
                        memberFl.setVisibility(View.GONE);
                    }
                } else {
                    // A response that arrives but carries another code is forwarded with that
                    // code; for example 1003 selects the no-network layout in loadingSucess.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("E", jsonObject.getInteger("code")));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A transport failure is reported through the same event, with errorCode as its
                // status.
                EventBus.getDefault().post(new LoadingDataSucessEvent("E", errorCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the spinner is stopped even when the response
                // could not be used.
                setRefreshComplete();
            }
        });
    }


    // 分离可租赁与可预约列表
    private void SeparateData(ShoppingBean data, boolean isNotify) {
        // Resets every total before rebuilding, so a reload never adds to the previous values.
        allSzie = data.getData().getData().size();
        allMoney = 0;
        CanLeaseallNum = 0;
        canLeaseItem = 0;
        canLeaseBean = null;
        canRecomdeBean = null;
        ArrayList<ShoppingDataBean> canLease = new ArrayList<>();
        ArrayList<ShoppingDataBean> canRecomde = new ArrayList<>();

        for (int i = 0; i < data.getData().getData().size(); i++) {
            ShoppingDataBean dataBean = data.getData().getData().get(i);
            // Inventory status 0 puts an item in the out-of-stock list; any other value makes it
            // leasable. For example statuses [0, 2, 1] give one out-of-stock item and two leasable
            // ones.
            if (dataBean.getToy().getInventory_status() == 0) {
                canRecomde.add(dataBean);
            } else {
                canLease.add(dataBean);
                CanLeaseallNum += dataBean.getNumber();
                // rent_day is a string and has to parse as a float; for example quantity 2 and
                // "3.5" add 7.0 to allMoney.
                allMoney += dataBean.getNumber() * Float.parseFloat(dataBean.getToy().getRent_day());
            }
        }

        // New wrapper beans are built each time, so the adapters always receive new objects and
        // never the previous lists.
        canLeaseBean = new ShoppingBean();
        canRecomdeBean = new ShoppingBean();

        ShoppingBean.DataBean dataBeanOne = new ShoppingBean.DataBean();
        ShoppingBean.DataBean dataBeanTwo = new ShoppingBean.DataBean();
        canLeaseBean.setData(dataBeanOne);
        canRecomdeBean.setData(dataBeanTwo);
        canLeaseBean.getData().setList(canLease);
        canRecomdeBean.getData().setList(canRecomde);

        // The leasable adapter is set up first; on the first load this creates both adapters and
        // their click listeners, and later loads only pass them new data.
        setCanLeaseAdapter(canLeaseBean, isNotify);
        setCanRecomdeAdapter(canRecomdeBean, isNotify);

        // 可租赁
        numHashMap.clear();
        // Position i here matches position i in the leasable adapter, which is what addCart relies
        // on when it looks up quantities by position.
        for (int i = 0; i < canLease.size(); i++) {
            numHashMap.put(i, canLease.get(i).getNumber());
        }
        //可租赁大小
        canLeaseItem = canLease.size();

        //不可租赁的
        if (isEditCart) {
            // In edit mode the out-of-stock header stays hidden even when that list has items,
            // matching the state set by the edit button.
            llRecomde.setVisibility(View.GONE);
            recomde_view.setVisibility(View.VISIBLE);
        } else {
            //不可租赁的大小
            if (canRecomdeBean.getData().getData().size() > 0) {
                llRecomde.setVisibility(View.VISIBLE);
                recomde_view.setVisibility(View.VISIBLE);
            } else {
                llRecomde.setVisibility(View.GONE);
                recomde_view.setVisibility(View.GONE);
            }
        }
    }

    // 可租赁
    private void setCanLeaseAdapter(final ShoppingBean bean, boolean isNotify) {
        // Enables the action button when any item arrives already checked on the server; it never
        // disables it here, CalculationNum does that.
        if (bean.getData().getData().size() > 0) {
            for (int i = 0; i < bean.getData().getData().size(); i++) {
                if (bean.getData().getData().get(i).getChecked() == 1) {
                    sureTxt.setEnabled(true);
                }
            }
        }

        try {
            // The adapter is created only once. Later loads pass their data through changeData,
            // and only when isNotify is true; the first load ignores isNotify.
            if (canLeaseAdapter == null) {
                canLeaseAdapter = new ShoppingTestAdapter(_mActivity, bean);
                LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
                canLeaseView.setLayoutManager(layoutManager);
                // 设置无透明度动画
                canLeaseView.setItemAnimator(new NoAlphaItemAnimator());
                // 关闭条目变更动画
               ((SimpleItemAnimator) canLeaseView.getItemAnimator()).setSupportsChangeAnimations(false);
                // Nested scrolling is turned off because the list sits inside the
                // NestedScrollView, which does the scrolling; the list's own refresh and load-more
                // are off for the same reason.
                canLeaseView.setAdapter(canLeaseAdapter);
                canLeaseView.setPullRefreshEnabled(false);
                canLeaseView.setLoadingMoreEnabled(false);
                canLeaseView.setNestedScrollingEnabled(false);
                canLeaseAdapter.setOnItemClickListener(new ShoppingTestAdapter.onIntemClickListener() {
                    @Override
                    public void onClick(int potion, int type, View view) {
                        // Types used below: 0 toggles selection, 3 decreases the quantity and 4
                        // increases it. Any exception from the position lookups is caught and
                        // dropped.
                        try {
                            //选中操作
                            if (type == 0) {
                                // Outside edit mode the row changes state only after the server
                                // confirms the check (the three-argument checkToy); in edit mode
                                // the selection is local.
                                if (!isEditCart) {
                                    checkToy(canLeaseAdapter.getData().getData().getData().get(potion).getToy_id(), false, potion);
                                } else {
                                    canLeaseAdapter.changeSelect(potion);
                                }
                            }

                            //减少
                            if (type == 3) {
                                // Types 3 and 4 go to the same addCart call; addCart chooses the
                                // request from the type.
                                addCart(potion, canLeaseAdapter.getData().getData().getData().get(potion).getToy_id(), true, type);
                            }

                            //增加
                            if (type == 4) {
                                addCart(potion, canLeaseAdapter.getData().getData().getData().get(potion).getToy_id(), true, type);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onClick(View view, int postion, ImageBrowseParam param) {
                        // Opens the toy's detail page, passing the toy id and the tapped image's
                        // parameters in the bundle.
                        int id = canLeaseAdapter.getData().getData().getData().get(postion).getToy_id();
                        Bundle bundle = new Bundle();
                        bundle.putInt("toy_id", id);
                        bundle.putSerializable("share_image", param);
                        _mActivity.start(GoodsDetailsBackFragment.newInstance(bundle));
                    }

                    @Override
                    public void onLongClick(int postion, int type, View view) {
                        showDeleteCart(canLeaseAdapter.getData().getData().getData().get(postion).getToy_id());
                    }
                });
            } else {
                // Only the reuse path checks isNotify; the adapter receives the current edit mode
                // so rows render in the right style.
                if (isNotify) {
                    canLeaseAdapter.changeData(bean, isEditCart, isNotify);
                }
            }
        } catch (Exception e) {
        }
    }

    // 不可租赁
    private void setCanRecomdeAdapter(final ShoppingBean bean, boolean isNotify) {

        // Unlike the leasable list, this list keeps its default item animator.
        if (canRecomdeAdapter == null) {
            canRecomdeAdapter = new ShoppingRecomdeAdapter(_mActivity, bean);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            canRecomdeView.setLayoutManager(layoutManager);
            canRecomdeView.setAdapter(canRecomdeAdapter);
            canRecomdeView.setPullRefreshEnabled(false);
            canRecomdeView.setLoadingMoreEnabled(false);
            canRecomdeView.setNestedScrollingEnabled(false);
            canRecomdeAdapter.setOnItemClickListener(new ShoppingRecomdeAdapter.onIntemClickListener() {
                @Override
                public void onClick(int potion, int type, View view) {
                    // Type 1 is the appointment button. is_notify 0 means the user is not yet
                    // waiting, so the tap subscribes; otherwise it cancels. button_type 2 asks for
                    // confirmation first, and any other button type sends the request at once.
                    if (type == 1) {
                        // Reads from canRecomdeBean by position; that bean has to match what the
                        // adapter shows, which SeparateData ensures by giving both the same
                        // object.
                        if (canRecomdeBean.getData().getData().get(potion).getIs_notify() == 0) {
                            if (canRecomdeBean.getData().getData().get(potion).getButton_type() == 2) {
                                messag = "已有" + canRecomdeBean.getData().getData().get(potion).getToy().getWait_appointment() + "人预约,到货后将按预约顺序享受优先租赁";
                                showAddYuyueDialog("确定预约该玩具?", messag, true, potion);
                            } else {
                                notifyCart(true, canRecomdeBean.getData().getData().get(potion).getToy_id(), false, potion);
                            }

                        } else {
                            // 取消预约
                            if (canRecomdeBean.getData().getData().get(potion).getButton_type() == 2) {
                                // Cancel confirmation with an empty title, which makes
                                // showAddYuyueDialog hide the title area.
                                messag = "确定取消预约？";
                                showAddYuyueDialog("", messag, false, potion);
                            } else {
                                notifyCart(false, canRecomdeBean.getData().getData().get(potion).getToy_id(), false, potion);
                            }
                        }
                    }


                    // Type 0 toggles the row's selection locally; out-of-stock items have no
                    // checked state on the server.
                    if (type == 0) {
                        canRecomdeAdapter.changeSelect(potion);
                    }
                }

                @Override
                public void onClick(View view, int postion, ImageBrowseParam param) {
                    int id = canRecomdeAdapter.getData().getData().getData().get(postion).getToy_id();
                    // Instead of opening the detail page directly, this list posts a CommonEvenBus
                    // with key "B03" and the toy id as text, for a subscriber elsewhere.
                    EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(id)));
                }

                @Override
                public void onLongClick(int postion, int type, View view) {
                    showDeleteCart(canRecomdeAdapter.getData().getData().getData().get(postion).getToy_id());
                }
            });
            // Called once after setup; later updates go through changeData.
            canRecomdeAdapter.notifyDataSetChanged();
        } else {
            if (isNotify) {
                canRecomdeAdapter.changeData(bean, isEditCart, true);
            }
        }
    }


    /**
     * The dialog is stored in a field so the listener can dismiss it. Confirming dismisses first
     * and then sends the appointment request for the toy at position; an empty title hides the
     * title area.
     */
    private void showAddYuyueDialog(String title, String message, final boolean isYuyue, final int position) {
        yuyueDialog = new CommDialog(_mActivity);
        yuyueDialog.setMessageContent(message);
        if (BaseCommon.empty(title)) {
            yuyueDialog.hideTitle();
        } else {
            yuyueDialog.setTitle(title);
        }
        yuyueDialog.setLestBtn("取消");
        yuyueDialog.setRightBtn("确定");
        yuyueDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Type 1 confirms; any other type leaves the dialog open unless CommDialog closes
                // it itself.
                if (type == 1) {
                    yuyueDialog.dismiss();
                    notifyCart(isYuyue, canRecomdeBean.getData().getData().get(position).getToy_id(), false, position);
                }
            }
        });

        yuyueDialog.show();
    }

    /**
     * 是否全选
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moneyChange(AllMoneyEvent event) {
        // Totals are recomputed before the select-all icon is updated, on the main thread as the
        // subscription requires.
        CalculationNum();
        if (isSelectll()) {
            selectImage.setSelected(true);
        } else {
            selectImage.setSelected(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notSelectAll(NotAllSelect event) {
        // Same select-all check as moneyChange but without recalculating the totals.
        if (isSelectll()) {
            selectImage.setSelected(true);
        } else {
            selectImage.setSelected(false);
        }
    }


    /**
     * In edit mode every item in both lists has to be selected: with 3 leasable and 2 out-of-stock
     * items, select-all needs 5 selections. Outside edit mode only the leasable rows count, so it
     * needs 3. An empty cart compares 0 with 0 and reads as all selected.
     */
    private boolean isSelectll() {
        boolean isAllSelect = false;
        if (isEditCart) {
            if ((canLeaseAdapter.getSelectId().size() + canRecomdeAdapter.getSelectId().size()) == allSzie) {
                isAllSelect = true;
            }
        } else {
            if (canLeaseAdapter.getSelectId().size() == canLeaseItem) {
                isAllSelect = true;
            }
        }
        return isAllSelect;
    }


    // 计算底部数据
    private void CalculationNum() {

        // Rebuilds the count, price and per-unit toy list from the leasable selection on every
        // call; any exception, such as a null adapter before the first load, is caught and the bar
        // is left as it was.
        try {
            selectNum = 0;
            selectMoney = 0;
            HashMap<Integer, Integer> canLeaseData = canLeaseAdapter.getSelectId();
            ShoppingBean bean = canLeaseAdapter.getData();
            selecToyList.clear();
            for (Map.Entry<Integer, Integer> entry : canLeaseData.entrySet()) {
                // Adds the toy once per unit, so quantity 3 adds three entries that
                // memberCalculate can treat as free one at a time.
                for (int i = 0; i < bean.getData().getData().get(entry.getKey()).getNumber(); i++) {
                    selecToyList.add(bean.getData().getData().get(entry.getKey()).getToy());
                }
                selectNum += bean.getData().getData().get(entry.getKey()).getNumber();
                int num = bean.getData().getData().get(entry.getKey()).getNumber();
                // Each row's price is rounded to two decimals before it is added; for example
                // quantity 2 at 4.25 gives 8.50, which is shown as "8.5" using the one-decimal
                // format.
                double money = num * bean.getData().getData().get(entry.getKey()).getToy().getRent_preferential();
                DecimalFormat myformat = new DecimalFormat("#0.00");
                money = Double.parseDouble(myformat.format(money));
                selectMoney += money;
            }

            // Member pricing applies only while the stored free allowance is positive; otherwise
            // the plain selected total is shown.
            if (userManage.userInfo.isMember() && free_all_num_orginal > 0) {
                //计算会员数据
                memberCalculate();
            } else {
                DecimalFormat df = new DecimalFormat("#0.0");
                allRentText.setText("" + df.format(selectMoney));
            }
            // Shows units, not rows: two rows with quantities 1 and 3 read as 4.
            selectAllTxt.setText("已选择" + selectNum + "件");

            //非编辑模式下更新租赁按钮状态
            if (!isEditCart) {
                // Outside edit mode the lease button is enabled only when at least one leasable
                // row is selected; in edit mode the delete button is left as it is.
                if (canLeaseData.size() > 0) {
                    sureTxt.setEnabled(true);
                    sureTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_color_yellow));
                } else {
                    sureTxt.setEnabled(false);
                    sureTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.alpha_button));
                }
            }
        } catch (Exception e) {
        }
    }

    //计算会员
    private void memberCalculate() {
        // Works on copies so the stored allowances are the same on every recalculation.
        int free_os_num = free_os_num_orginal;
        int free_all_num = free_all_num_orginal;
        // Sorts prices from highest to lowest, so free units go to the most expensive toys first.
        Collections.sort(selecToyList, new Comparator<ShoppingDataBean.ToyBean>() {
            @Override
            public int compare(ShoppingDataBean.ToyBean o1, ShoppingDataBean.ToyBean o2) {
                if (o1.getRent_preferential() < o2.getRent_preferential()) {
                    return 1;
                } else if (o2.getRent_preferential() == o1.getRent_preferential()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        //没有OS免费数量的情况
        if (free_os_num <= 0) {
            // Without an OS-specific allowance, the first free_all_num entries are free. For
            // example with 2 free and prices 30, 20, 10, only 10 is charged.
            if (free_all_num >= selecToyList.size()) {
                allRentText.setText("0");
            } else {
                Double allMoney = 0d;
                // Arith.add sums from the first unit that is not free.
                for (int i = free_all_num; i < selecToyList.size(); i++) {
                    allMoney = Arith.add(allMoney, selecToyList.get(i).getRent_preferential());
                }
                allRentText.setText("" + allMoney);
            }
        } else {
            // With an OS allowance, each OS-size unit uses up both the OS and the total allowance,
            // and other units use only the total allowance. For example with 1 OS and 2 total
            // free, and units OS 30, OS 20, other 10, the result is 20.
            Double allMoney = 0d;
            for (ShoppingDataBean.ToyBean bean : selecToyList) {
                // The equals call is made on the package size, so every toy is expected to have a
                // package size.
                if (bean.getPackage_size().equals("OS")) {
                    // An OS unit is free only while both allowances remain; once the OS allowance
                    // is used up, further OS units are charged even if total free units remain.
                    if (free_os_num > 0 && free_all_num > 0) {
                        free_os_num--;
                        free_all_num--;
                    } else {
                        allMoney = Arith.add(allMoney, bean.getRent_preferential());
                    }
                } else {
                    if (free_all_num > 0) {
                        free_all_num--;
                    } else {
                        allMoney = Arith.add(allMoney, bean.getRent_preferential());
                    }
                }
            }

            allRentText.setText("" + allMoney);
        }
    }

    //刷新购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCart(AddCartSucessEvent event) {
        // Any AddCartSucessEvent reloads the whole cart, so toys added on other screens show up
        // here.
        getCartList(false, true);
    }

    /**
     * 消息未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadNum(MessageUnReadCountEvent event) {
        // Same badge rule as onResume, driven by the count carried in the event; the event
        // getMessage posts arrives here too.
        if (event.getNum() <= 0) {
            message_image.setVisibility(View.INVISIBLE);
        } else {
            message_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * /////////////////////////////
     * 接口请求区域
     */
    // 预约或取消预约
    private void notifyCart(final boolean isNotify, int toyid, boolean isShow, final int postion) {
        // Sends a single toy in the toys_ids[0] form field. POST subscribes and PUT cancels, both
        // to the same endpoint.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("toys_ids[0]", toyid);
        if (isNotify) {
            //加入预约
            HttpRequest.post("https://api.shop.example/api/v1/cart/notify", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    // The adapter flips the row's appointment state whenever the success callback
                    // runs; the response code is not checked here.
                    canRecomdeAdapter.notifySelect(postion);
                }
            });
        } else {
            //取消预约
            HttpRequest.put("https://api.shop.example/api/v1/cart/notify", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    canRecomdeAdapter.notifySelect(postion);
                }
            });
        }
    }


    //修改玩具数量
    private void addCart(final int postion, int toyid, boolean isShow, final int type) {
        // A decrease that would bring the quantity to 0 or below is dropped before any request, so
        // a row with quantity 1 cannot go lower; deleting the row is the way to remove it.
        if (type == 3 && numHashMap.get(postion) - 1 <= 0) {
            return;
        }
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // POST adds one unit and PUT removes one, on the same per-toy endpoint.
        if (type == 4) {
            //用post 加 put 减去
            HttpRequest.post("https://api.shop.example/api/v1/cart/toys/" + toyid, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    if (200 == jsonObject.getInteger("code")) {
                        EditCartEvent editCartEvent = new EditCartEvent();
                        editCartEvent.setEditCart(true);
                        editCartEvent.setType(1);
                        // Only a response with code 200 changes the local count; it goes into
                        // numHashMap and into the EditCartEvent posted with this position, and any
                        // other code shows the server's message instead.
                        int currentNum = numHashMap.get(postion) + 1;
                        numHashMap.put(postion, currentNum);
                        editCartEvent.setPostion(postion);
                        editCartEvent.setValue(currentNum);
                        EventBus.getDefault().post(editCartEvent);
                        // Moves the total units by one to match the new row quantity.
                        CanLeaseallNum += 1;
                    } else {
                        BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                    }
                }
            });

        } else {
            HttpRequest.put("https://api.shop.example/api/v1/cart/toys/" + toyid, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    if (200 == jsonObject.getInteger("code")) {
                        EditCartEvent editCartEvent = new EditCartEvent();
                        editCartEvent.setEditCart(true);
                        editCartEvent.setType(1);
                        // Same flow as the increase, one unit lower.
                        int currentNum = numHashMap.get(postion) - 1;
                        numHashMap.put(postion, currentNum);
                        editCartEvent.setPostion(postion);
                        editCartEvent.setValue(currentNum);
                        EventBus.getDefault().post(editCartEvent);
                        CanLeaseallNum -= 1;
                    } else {
                        BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                    }
                }
            });
        }
        // Posts numHashMap as it is when the request is sent; the response callbacks above change
        // the count afterwards.
        EventBus.getDefault().post(new CanNotReduceEvent(numHashMap));
    }


    /**
     * ////////////
     * <p>
     * 可租赁网络请求
     */
    private void checkToy(int toyid, boolean isShow) {
        // Tells the server to check the toy with this id; the response is not used.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.put("https://api.shop.example/api/v1/cart/toys/" + toyid + "/checked", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
            }
        });
    }


    private void checkToy(String toyid, boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // Same endpoint, but with a word in place of the id; the select-all click passes the two
        // words it uses to mark or clear every item.
        HttpRequest.put("https://api.shop.example/api/v1/cart/toys/" + toyid + "/checked", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);


            }
        });
    }

    private void checkToy(int toyid, boolean isShow, final int postion) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.put("https://api.shop.example/api/v1/cart/toys/" + toyid + "/checked", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // The row's selection changes only after the server replies, so the local state
                // follows the server.
                canLeaseAdapter.changeSelect(postion);
            }
        });
    }


    /**
     * Each id becomes its own indexed form field, toys_ids[0], toys_ids[1] and so on, all in one
     * DELETE request.
     */
    private void deleteCart(ArrayList<Integer> toyid, boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        for (int i = 0; i < toyid.size(); i++) {
            params.addFormDataPart("toys_ids" + "[" + i + "]", toyid.get(i));
        }
        HttpRequest.delete("https://api.shop.example/api/v1/cart", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Reloads the cart after deleting, which rebuilds both lists and the position keys
                // used in numHashMap.
                getCartList(false, true);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                BaseCommon.tip(_mActivity, msg);
            }
        });
    }

    /**
     * //////////////////
     * <p>
     * 预留区域判断
     */

    private boolean isYuLiuToy(int id) {
        boolean isHava = false;
        // Looks the toy up by id in the leasable list only, so an out-of-stock toy always gets the
        // short message.
        for (int i = 0; i < canLeaseBean.getData().getData().size(); i++) {
            if (id == canLeaseBean.getData().getData().get(i).getToy_id() && !BaseCommon
                    .empty(canLeaseBean.getData().getData().get(i).getToy().getTitle())) {
                isHava = true;
                break;
            }
        }
        return isHava;
    }


    private void showDeleteCart(final int id) {
        deleteDialog = new CommDialog(_mActivity);
        // A reserved toy, meaning one with a non-empty title, gets a title and a warning about its
        // stock going to other users.
        if (isYuLiuToy(id)) {
            deleteDialog.setTitle("小城主要删除所选玩具吗？");
            deleteDialog.setMessageContent("删除预留玩具后，该玩具库存将转给其他用户");
        } else {
            deleteDialog.hideTitle();
            deleteDialog.setMessageContent("小城主要删除所选玩具吗？");
        }
        deleteDialog.setLestBtn("取消");
        deleteDialog.setRightBtn("确定");
        deleteDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    ArrayList<Integer> toyId = new ArrayList<Integer>();
                    toyId.add(id);
                    deleteCart(toyId, true);
                    deleteDialog.dismiss();
                } else {
                    deleteDialog.dismiss();
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * /////////////////////////
     * 订单信息确认
     */


    private void leaseOrder(ArrayList<Integer> toyid, String page_from) {
        // The order confirmation page receives the source page and the toy ids in its bundle.
        Bundle bundle = new Bundle();
        bundle.putString("from_page", page_from);
        bundle.putIntegerArrayList("ids", toyid);
        _mActivity.start(LeaseInfoSureFragment.newInstance(bundle));
    }

    /**
     * /////////////////////////
     * <p>
     * GPS定位
     */

    private void checkPermission(final ArrayList<Integer> toyid, final String page_from) {
        // GetLocationUtil is built with mode 3. Cancelling its dialog still opens the order page,
        // so leasing does not require location.
        GetLocationUtil getLocationUtil = new GetLocationUtil(_mActivity, 3);
        getLocationUtil.setCancelListener(new GetLocationUtil.onResultListener() {
            @Override
            public void dialogCancel() {
                leaseOrder(toyid, page_from);
            }
        });
        getLocationUtil.checkLoactionPerMission(_mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openGpsResultEvent(OpenGpsResultEvent event) {
        // Only the result tagged "shopping" continues to the order page, using the ids that the
        // lease click stored in the field.
        if (event.getClassName().equals("shopping")) {
            leaseOrder(toysid, "cart");
        }
    }

    // 获取未读消息数
    private void getMessage() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.shop.example/api/v1/messages/unread_count", params,
                new MyJsonHttpRequestCallback(_mActivity, true) {
                    @Override
                    protected void onSuccess(Headers headers, JSONObject jsonObject) {
                        super.onSuccess(headers, jsonObject);
                        if (200 == jsonObject.getInteger("code")) {
                            // Stores the count in the user info and saves it, so onResume shows
                            // the same badge later.
                            int unreadNum = jsonObject.getInteger("data");
                            if (unreadNum <= 0) {
                                message_image.setVisibility(View.INVISIBLE);
                            } else {
                                message_image.setVisibility(View.VISIBLE);
                            }
                            userManage.userInfo.setUnreadMessage(unreadNum);
                            userManage.saveUserInfo();
                            // This fragment subscribes to the same event, so the badge is set a
                            // second time by unReadNum.
                            EventBus.getDefault().post(new MessageUnReadCountEvent(unreadNum));
                        }
                    }
                }
        );


    }


    // 购物车数量
    private void getCartNum(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.shop.example/api/v1/cart/count", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    // The count is read from data.cart_count, stored and saved with the user info,
                    // then posted in a CartNumEvent.
                    int cartNum = jsonObject.getJSONObject("data").getInteger("cart_count");
                    userManage.userInfo.setCartNum(cartNum);
                    userManage.saveUserInfo();
                    EventBus.getDefault().post(new CartNumEvent(cartNum));
                }
            }
        });
    }


    //登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucess(LoginHavaBabyEvent event) {
        // Logins before the first lazy load are ignored, since onLazyInitView loads the cart
        // anyway.
        if (havaCreat) {
            isChangePhone = true;
            getCartList(true, true);
        }
    }

    //手机换号码主页面切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        // Only the event for page "E", after a login, reloads the cart and the cart count, then
        // clears the flag so this happens once per login.
        if (event.getPage().equals("E")) {
            if (isChangePhone) {
                getCartList(true, true);
                getCartNum(true);
                isChangePhone = false;
            }
        }
    }


    /**
     * ////////////////////////
     * 加载完成请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("E")) {
            // Status 200 marks the load as done. With items, the content is shown only if the
            // loading animation has already stopped; otherwise animatonComplete shows it when the
            // animation ends.
            if (event.getStatue() == 200) {
                isSucess = true;
                if (havaData) {
                    // Content and the bottom card appear together, and the error and empty layouts
                    // are hidden in every case with data.
                    if (loadingView.isStop()) {
                        ll_root.setVisibility(View.VISIBLE);
                        card_bottom.setVisibility(View.VISIBLE);
                    }
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    ll_root.setVisibility(View.GONE);
                    card_bottom.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else if (event.getStatue() == 1003) {
                // 1003 shows the no-network layout, and any other status shows the general error
                // layout; both stop the animation.
                loadingView.stop();
                loadingView.setVisibility(View.INVISIBLE);
                llNotNect.setVisibility(View.VISIBLE);
            } else {
                loadingView.stop();
                loadingView.setVisibility(View.INVISIBLE);
                llPageLoadError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ////////////////////////////////////////
     * 接受动画完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animatonComplete(AnimatorCompleteEvent event) {
        // Acts only after a successful load and for a completion tagged with this class's name,
        // which matches the tag set in onLazyInitView; an empty cart leaves the empty layout as it
        // is.
        if (isSucess && (event != null) && !BaseCommon.empty(event.getClassName()) && event.getClassName().equals(this.getClass().getName())) {
            loadingView.stop();
            loadingView.setVisibility(View.INVISIBLE);
            if (havaData) {
                ll_root.setVisibility(View.VISIBLE);
                card_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ///////////////////////////
     * 刷新动画完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCompete(RefreshCompleteEvent event) {
        // Ends the refresh spinner and shows the content again when the cart has items.
        setRefreshComplete();
        if (havaData) {
            ll_root.setVisibility(View.VISIBLE);
            card_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the fragment so no later event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        // The two list adapters register themselves on the bus when they are built.
        if (canLeaseAdapter != null) {
            // Each adapter is unregistered only if it was ever created, which happens on the first
            // successful cart load.
            EventBus.getDefault().unregister(canLeaseAdapter);
        }
        if (canRecomdeAdapter != null) {
            EventBus.getDefault().unregister(canRecomdeAdapter);
        }
    }
}
