/*
 * Shows a rental shopping cart. getCartList loads the cart, and SeparateData splits the items into
 * a rentable list and an unavailable list, each shown by its own adapter. CalculationNum, and
 * memberCalculate for members with a free quota, keep the selected count and total rent in the
 * bottom bar up to date. Server calls for checking, changing quantity, deleting and arrival
 * notices update the adapters in their callbacks. Results and cross-screen updates travel over
 * EventBus, so the fragment registers in onCreate and unregisters itself and both adapters in
 * onDestroy. The edit toggle isEditCart switches the bottom button between leasing the selected
 * rentable items and deleting selected items from both lists.
 */
package com.lorvorix.kaka.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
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
import com.lorvorix.kaka.bean.AddressBean;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.bean.LeaseInfoBean;
import com.lorvorix.kaka.bean.ShoppingBean;
import com.lorvorix.kaka.bean.ShoppingDataBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.AddCartSucessEvent;
import com.lorvorix.kaka.event.AllMoneyEvent;
import com.lorvorix.kaka.event.CanNotReduceEvent;
import com.lorvorix.kaka.event.CartNumEvent;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.EditCartEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.event.NotAllSelect;
import com.lorvorix.kaka.event.OpenGpsResultEvent;
import com.lorvorix.kaka.event.RefreshCompleteEvent;
import com.lorvorix.kaka.event.RefreshPageEvent;
import com.lorvorix.kaka.event.SelectAllEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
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
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondShoppingFragment extends BaseBackFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_right_txt)
    TextView tv_right_txt;
    @Bind(R.id.clickll)
    LinearLayout clickll;
    @Bind(R.id.ll_toolbar)
    FrameLayout ll_toolbar;
    @Bind(R.id.canLeaseView)
    XRecyclerView canLeaseView;
    @Bind(R.id.recomde_view)
    View recomde_view;
    @Bind(R.id.ll_recomde)
    LinearLayout llRecomde;
    @Bind(R.id.lineView)
    View lineView;
    @Bind(R.id.canRecomdeView)
    XRecyclerView canRecomdeView;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.selectImage)
    ImageView selectImage;
    @Bind(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @Bind(R.id.selectAllTxt)
    TextView selectAllTxt;
    @Bind(R.id.allRentText)
    TextView allRentText;
    @Bind(R.id.ll_all_money)
    LinearLayout llAllMoney;
    @Bind(R.id.sureTxt)
    TextView sureTxt;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.card_bottom)
    CardView card_bottom;

    @Bind(R.id.loadingView)
    MyLoadingView loadingView;

    @Bind(R.id.tv_no_connect_tip)
    TextView tv_no_connect_tip;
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

    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;

    @Bind(R.id.id_swipe_ly)
    SuperSwipeRefreshLayout idSwipeLy;

    @Bind(R.id.memberFl)
    FrameLayout memberFl;
    @Bind(R.id.memberTip)
    TextView memberTip;

    /**
     * Both adapters are built lazily by the first SeparateData call and reused afterwards. Code
     * that touches them before the first successful load must expect null.
     */
    private ShoppingTestAdapter canLeaseAdapter;
    private ShoppingRecomdeAdapter canRecomdeAdapter;

    /**
     * These are rebuilt from scratch on every SeparateData call. Click handlers index into them by
     * adapter position, so they must match what the adapters display.
     */
    private ShoppingBean canLeaseBean;
    private ShoppingBean canRecomdeBean;

    /**
     * Both are written only by CalculationNum and reset to zero at its start.
     */
    private int selectNum;
    private double selectMoney;

    /**
     * Maps a position in the rentable list to that item's quantity. SeparateData rebuilds it, and
     * addCart's callbacks move single entries up or down after the server accepts a change.
     */
    private HashMap<Integer, Integer> numHashMap = new HashMap<>();
    private int i = 0;
    private boolean isPageChange = false;
    /**
     * True while the cart is in edit mode. It decides whether the bottom button deletes or leases,
     * and whether checking an item also calls the server.
     */
    private boolean isEditCart = false;

    /**
     * Set by getCartList before it posts LoadingDataSucessEvent. loadingSucess reads it to choose
     * between the content layout and the no-data layout.
     */
    private boolean havaData = false;

    public static SecondShoppingFragment newInstance() {
        SecondShoppingFragment fragment = new SecondShoppingFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.second_fragment_shopping;
    }


    /**
     * Registers as early as onCreate, so the subscriber methods below can receive events before
     * the first load; onDestroy pairs it with unregister.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Starts the loading animation, which keeps running until loadingSucess stops it after the
     * first load result.
     */
    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("购物车");
        tv_right_txt.setVisibility(View.VISIBLE);
        tv_right_txt.setText("编辑");
        // When Room.isEmui() is true, both backgrounds get a separate color resource.
        if (Room.isEmui()) {
            recomde_view.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            ll_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        loadingView.startAnimator();
    }

    /**
     * The first cart request waits until the enter animation has finished. havaCreat is set here,
     * so LoginHavaBabyEvent only schedules a reload after this first load.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getCartList(false, true);
        havaCreat = true;
    }


    @Override
    public void initListener() {
        // Flips the select-all icon and posts SelectAllEvent so the adapters update their items.
        // Outside edit mode it also sends all_checked or all_cancel to the server through the
        // String overload of checkToy. In edit mode the selection stays on the device.
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage.setSelected(!selectImage.isSelected());
                //全选or取消
                SelectAllEvent event = new SelectAllEvent(selectImage.isSelected());
                EventBus.getDefault().post(event);
                //推送到服务器
                if (!isEditCart) {
                    if (selectImage.isSelected()) {
                        checkToy("all_checked", false);
                    } else {
                        checkToy("all_cancel", false);
                    }
                }
            }
        });
        //编辑购物车
        clickll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditCart) {
                    sureTxt.setEnabled(true);
                    sureTxt.setText("删除");
                    sureTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.normal_red));
                    llRecomde.setVisibility(View.GONE);
                    recomde_view.setVisibility(View.VISIBLE);
                    // This flips the flag; in this branch it always becomes true.
                    isEditCart = !isEditCart ? true : false;
                    tv_right_txt.setText("完成");
                    llAllMoney.setVisibility(View.INVISIBLE);
                    CalculationNum();
                    //更新可租和失效列表
                    canLeaseAdapter.changeData(canLeaseBean, isEditCart, true);
                    canRecomdeAdapter.changeData(canRecomdeBean, isEditCart, true);
                } else {
                    sureTxt.setText("立即租赁");
                    sureTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_color_yellow));
                    isPageChange = true;
                    isEditCart = !isEditCart ? true : false;
                    tv_right_txt.setText("编辑");
                    llAllMoney.setVisibility(View.VISIBLE);
                    //更新失效列表
                    canRecomdeAdapter.changeData(canRecomdeBean, isEditCart, true);
                    getCartList(true, true);
                }
            }
        });
        //编辑时删除所选，否则租赁所选
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditCart) {
                    ArrayList<Integer> toyIds = new ArrayList<>();
                    HashMap<Integer, Integer> data = canRecomdeAdapter.getSelectId();
                    for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
                        toyIds.add(entry.getValue());
                    }
                    HashMap<Integer, Integer> canLeas = canLeaseAdapter.getSelectId();
                    for (Map.Entry<Integer, Integer> entry : canLeas.entrySet()) {
                        toyIds.add(entry.getValue());
                    }
                    if (canLeas.size() <= 0 && data.size() <= 0) {
                        BaseCommon.tip(_mActivity, "请先选择需要删除的玩具哟");
                    } else {
                        showDeleteDialog(toyIds);
                    }
                } else {
                    // toysid is kept in a field rather than a local because openGpsResultEvent
                    // later starts the order with the same list.
                    toysid = new ArrayList<>();
                    HashMap<Integer, Integer> data = canLeaseAdapter.getSelectId();
                    for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
                        toysid.add(entry.getValue());
                    }
                    checkPermission(toysid, "cart");
                }
            }
        });

        //添加刷新事件
        initRefresh(idSwipeLy);
        // Pull-to-refresh reloads without a progress indicator but with adapter updates.
        setOnRefreshListener(new BaseFragment.RefreshListener() {
            @Override
            public void onRefresh() {
                getCartList(false, true);
            }
        });
        //滑动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY == 20 || scrollY == 0){
                    idSwipeLy.setEnabled(true);
                }else{
                    idSwipeLy.setEnabled(false);
                }
            }
        });
        // Both retry layouts, this one and the error layout below, hide themselves, restart the
        // loading animation and repeat the first-load request. loadingSucess then decides what to
        // show.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getCartList(false, true);
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getCartList(false, true);
            }
        });
        // Sends the member explanation link out as a "WEB" CommonEvenBus event. free_explain_url
        // stays null until a load has set it.
        memberFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonEvenBus commonEvenBus = new CommonEvenBus("WEB",free_explain_url);
                commonEvenBus.setHavaShow(false);
                EventBus.getDefault().post(commonEvenBus);
            }
        });
    }

    /**
     * Written by getCartList for members and by getMemberExplain.
     */
    private String free_explain_url;

    /**
     * Selection keys are positions in canLeaseBean's list. The method returns true as soon as one
     * selected rentable item's toy has a non-empty title, which picks the longer dialog wording.
     * Unavailable selections are not checked.
     */
    private boolean isHavaReserveToy(){
        HashMap<Integer,Integer> selectId = canLeaseAdapter.getSelectId();
        Iterator iterator = selectId.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry) iterator.next();
            if(!BaseCommon.empty(canLeaseBean.getData().getData().get((Integer) entry.getKey()).getToy().getTitle())){
                return true;
            }
        }
        return false;
    }

    /**
     * Wording depends on isHavaReserveToy. Only button type 1 triggers deleteCart, with a progress
     * indicator; the reload after deletion comes from deleteCart's callback.
     */
    private void showDeleteDialog(ArrayList<Integer> toyId) {

        final CommDialog deleteDialog = new CommDialog(_mActivity);
        if (isHavaReserveToy()) {
            deleteDialog.setTitle("小城主要删除所选玩具吗？");
            deleteDialog.setMessageContent("删除预留玩具后，该玩具库存将转给其他用户？");
        } else {
            deleteDialog.hideTitle();
            deleteDialog.setMessageContent("小城主要删除所选玩具吗？");
        }
        deleteDialog.setLestBtn("取消");
        deleteDialog.setRightBtn("删除");
        deleteDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    deleteCart(toyId, true);
                    deleteDialog.dismiss();
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * Free-rent quotas from the last member response. memberCalculate copies them into locals, so
     * each recalculation starts from these values and never uses them up.
     */
    private int free_all_num_orginal;
    private int free_os_num_orginal;

    /**
     * 获取购物车列表
     *
     * @param isShow
     * @param isNotify
     */
    private void getCartList(final boolean isShow, final boolean isNotify) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.get("https://api.toyrent.example/api/v2/cart", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 updates the page. Any other code in a successful response is only
                // forwarded in a LoadingDataSucessEvent so the error layout can be shown.
                if (200 == jsonObject.getInteger("code")) {
                    // The whole response is serialized again and parsed into ShoppingBean, so the
                    // bean sees the same fields as the raw JSON.
                    ShoppingBean shoppingBean = JSONObject.parseObject(jsonObject.toJSONString(), ShoppingBean.class);
                    // havaData must be set before the event on the next lines is posted, because
                    // loadingSucess reads it on the main thread.
                    if (shoppingBean.getData().getData().size() > 0) {
                        havaData = true;
                    } else {
                        havaData = false;
                    }
                    SeparateData(shoppingBean, isNotify);
                    EventBus.getDefault().post(new LoadingDataSucessEvent("E", 200));
                    // Scrolls to offset 20, the value the scroll listener accepts as refreshable.
                    scrollView.smoothScrollTo(0, 20);
                    //获取购物车数量
                    getCartNum(false);

                    // The banner appears only for members when the explanation is non-empty.
                    // Quotas and the link are refreshed only in this branch, so for non-members
                    // the previous values stay in the fields.
                    if (userManage.userInfo.isMember() && !BaseCommon.empty(shoppingBean.getData().getRent().getExplain())) {
                        memberFl.setVisibility(View.VISIBLE);
                        memberTip.setText(shoppingBean.getData().getRent().getExplain());
                        //设置原始值
                        free_all_num_orginal = shoppingBean.getData().getRent().getFree_all_num();
                        free_os_num_orginal = shoppingBean.getData().getRent().getFree_os_num();

                        free_explain_url = shoppingBean.getData().getRent().getUrl();
                    } else {
                        memberFl.setVisibility(View.GONE);
                    }
                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("E", jsonObject.getInteger("code")));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The transport error code goes into the same event as a response code, so
                // loadingSucess treats it like any other non-200 status.
                EventBus.getDefault().post(new LoadingDataSucessEvent("E", errorCode));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                setRefreshComplete();
            }
        });
    }

    /**
     * 获取会员免租说明
     */
    private void getMemberExplain() {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.get("https://api.toyrent.example/api/v1/cart/rent_free_explain", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    if (BaseCommon.empty(jsonObject.getJSONObject("data"))) {
                        memberFl.setVisibility(View.GONE);
                    } else {
                        memberTip.setText(jsonObject.getJSONObject("data").getString("explain"));
                        free_explain_url = jsonObject.getJSONObject("data").getString("url");

                        free_all_num_orginal = jsonObject.getJSONObject("data").getInteger("free_all_num");
                        free_os_num_orginal = jsonObject.getJSONObject("data").getInteger("free_os_num");
                    }
                }
            }
        });
    }

    LeaseInfoBean leaseInfoBean;

    /**
     * Total item count of the last load across both lists, used by isSelectll in edit mode.
     */
    private int allSzie;

    private boolean havaCreat = false;

    /**
     * 拆分数据
     *
     * @param data      总数据
     * @param isNotify
     */
    private void SeparateData(ShoppingBean data, boolean isNotify) {
        allSzie = data.getData().getData().size();
        allMoney = 0;
        CanLeaseallNum = 0;
        canLeaseItem = 0;
        ArrayList<ShoppingDataBean> canLease = new ArrayList<>();
        ArrayList<ShoppingDataBean> canRecomde = new ArrayList<>();
        canLeaseBean = null;
        canRecomdeBean = null;

        for (int i = 0; i < data.getData().getData().size(); i++) {
            ShoppingDataBean dataBean = data.getData().getData().get(i);
            if (dataBean.getToy().getInventory_status() == 0) {
                //不可租
                canRecomde.add(dataBean);
            } else {
                canLease.add(dataBean);
                CanLeaseallNum += dataBean.getNumber();
                allMoney += dataBean.getNumber() * Float.parseFloat(dataBean.getToy().getRent_day());
            }
        }

        // Each sublist is wrapped in a new ShoppingBean with the same nesting as the response,
        // because both adapters take a whole ShoppingBean.
        canLeaseBean = new ShoppingBean();
        canRecomdeBean = new ShoppingBean();
        ShoppingBean.DataBean canLeaseData = new ShoppingBean.DataBean();
        ShoppingBean.DataBean canRecomdeData = new ShoppingBean.DataBean();
        canLeaseBean.setData(canLeaseData);
        canRecomdeBean.setData(canRecomdeData);


        canLeaseBean.getData().setList(canLease);
        canRecomdeBean.getData().setList(canRecomde);

        // On the first call these build the adapters. On later calls they pass the new beans only
        // when isNotify is true.
        setCanLeaseAdapter(canLeaseBean, isNotify);
        setCanRecomdeAdapter(canRecomdeBean, isNotify);

        // Keys are rebuilt from the rentable list's order, which matches adapter positions. For
        // example, a rentable list of A×2 and B×1 gives {0:2, 1:1}.
        numHashMap.clear();
        for (int i = 0; i < canLease.size(); i++) {
            numHashMap.put(i, canLease.get(i).getNumber());
        }

        // Item count, not unit count; isSelectll compares it with the rentable selection size.
        canLeaseItem = canLease.size();


        // In edit mode the header and divider are hidden but the container stays visible. Outside
        // edit mode all three follow whether the unavailable list has any items.
        if (isEditCart) {
            llRecomde.setVisibility(View.GONE);

            recomde_view.setVisibility(View.VISIBLE);

            lineView.setVisibility(View.GONE);
        } else {
            if (canRecomdeBean.getData().getData().size() > 0) {
                llRecomde.setVisibility(View.VISIBLE);

                recomde_view.setVisibility(View.VISIBLE);

                lineView.setVisibility(View.VISIBLE);
            } else {
                llRecomde.setVisibility(View.GONE);

                recomde_view.setVisibility(View.GONE);

                lineView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The first call builds the adapter and configures the list. Later calls only push new data
     * when isNotify is true. Exceptions anywhere in here are swallowed, so a failure leaves the
     * list as it was.
     */
    private void setCanLeaseAdapter(ShoppingBean bean, boolean isNotify) {

        try {
            if (canLeaseAdapter == null) {
                canLeaseAdapter = new ShoppingTestAdapter(_mActivity, bean);
                //可租列表
                LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
                canLeaseView.setLayoutManager(layoutManager);
                canLeaseView.setItemAnimator(new NoAlphaItemAnimator());
                ((SimpleItemAnimator) canLeaseView.getItemAnimator()).setSupportsChangeAnimations(false);
                canLeaseView.setAdapter(canLeaseAdapter);
                // Pull and load-more are disabled, and nested scrolling is turned off. The list
                // has no paging or pull refresh of its own; refresh comes from idSwipeLy, and the
                // list scrolls as part of the outer NestedScrollView.
                canLeaseView.setPullRefreshEnabled(false);
                canLeaseView.setLoadingMoreEnabled(false);
                canLeaseView.setNestedScrollingEnabled(false);
                canLeaseAdapter.setOnItemClickListener(new ShoppingTestAdapter.onIntemClickListener() {
                    @Override
                    public void onClick(int potion, int type, View view) {
                        try {

                            // Type 0 toggles the check. Outside edit mode the item only flips
                            // after the server accepts it, through the three-argument checkToy. In
                            // edit mode it flips locally at once.
                            if (type == 0) {
                                if (!isEditCart) {
                                    checkToy(canLeaseAdapter.getData().getData().getData().get(potion).getToy_id(), false, potion);
                                } else {
                                    canLeaseAdapter.changeSelect(potion);
                                }
                            }
                            // Types 3 and 4 both go to addCart, which treats 3 as minus one and 4
                            // as plus one.
                            if (type == 3) {
                                addCart(potion, canLeaseAdapter.getData().getData().getData().get(potion).getToy_id(), true, type);
                            }
                            if (type == 4) {
                                addCart(potion, canLeaseAdapter.getData().getData().getData().get(potion).getToy_id(), true, type);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onClick(View view, int postion, ImageBrowseParam param) {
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
                if (isNotify) {
                    canLeaseAdapter.changeData(bean, isEditCart, isNotify);
                }
            }
        } catch (Exception e) {

        }
    }

    AddressBean addressBean;

    /**
     * Same lazy build and later update as the rentable list, but this list keeps its default item
     * animator and does not catch exceptions.
     */
    private void setCanRecomdeAdapter(ShoppingBean bean, boolean isNotify) {
        //暂不可租列表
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
                    // Type 1 is the arrival-notice button. is_notify 0 means no notice is set yet,
                    // so the tap subscribes; otherwise it cancels. Only button_type 2 asks for
                    // confirmation first, and its message shows the current wait count. Other
                    // button types call notifyCart directly.
                    if (type == 1) {
                        if (canRecomdeBean.getData().getData().get(potion).getIs_notify() == 0) {
                            if (canRecomdeBean.getData().getData().get(potion).getButton_type() == 2) {
                                messag = "已有" + canRecomdeBean.getData().getData().get(potion).getToy().getWait_appointment() + "人预约,到货后将按预约顺序享受优先租赁";
                                showAddYuyueDialog("确定预约该玩具?", messag, true, potion);
                            } else {
                                notifyCart(true,
                                        canRecomdeBean.getData().getData().get(potion).getToy_id(), false, potion);
                            }
                        } else {
                            if (canRecomdeBean.getData().getData().get(potion).getButton_type() == 2) {
                                messag = "确定取消预约？";
                                showAddYuyueDialog("", messag, false, potion);
                            } else {
                                notifyCart(false,
                                        canRecomdeBean.getData().getData().get(potion).getToy_id(), false, potion);
                            }
                        }
                    } else if (type == 0) {
                        canRecomdeAdapter.changeSelect(potion);
                    }

                }

                @Override
                public void onClick(View view, int postion, ImageBrowseParam param) {
                    int id = canRecomdeAdapter.getData().getData().getData().get(postion).getToy_id();
                    EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(id)));
                }

                @Override
                public void onLongClick(int postion, int type, View view) {
                    showDeleteCart(canRecomdeAdapter.getData().getData().getData().get(postion).getToy_id());
                }
            });
            canRecomdeAdapter.notifyDataSetChanged();
        } else {
            if (isNotify) {
                canRecomdeAdapter.changeData(bean, isEditCart, true);
            }
        }
    }


    /**
     * Filled by SeparateData. addCart then adds or removes one per accepted quantity change,
     * without a reload.
     */
    private int CanLeaseallNum;
    private int canLeaseItem;

    private float allMoney;

    /**
     * 计算更新选中的界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moneyChange(AllMoneyEvent event) {
        //更新所选价格
        CalculationNum();
        if (isSelectll()) {
            selectImage.setSelected(true);
        } else {
            selectImage.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notSelectAll(NotAllSelect event) {
        if (isSelectll()) {
            selectImage.setSelected(true);
        } else {
            selectImage.setSelected(false);
        }
    }

    /**
     * 是否全选
     *
     * @return
     */
    private boolean isSelectll() {
        if (isEditCart) {
            if (canLeaseAdapter.getSelectId().size() + canRecomdeAdapter.getSelectId().size() == allSzie) {
                return true;
            } else {
                return false;
            }
        } else {
            if (canLeaseAdapter.getSelectId().size() == canLeaseItem) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Holds one entry per selected unit, so quantity 3 adds the same toy three times.
     * CalculationNum rebuilds it and memberCalculate sorts it.
     */
    private ArrayList<ShoppingDataBean.ToyBean> selecToyList = new ArrayList<>();

    /**
     * 计算更新选中的值
     */
    private void CalculationNum() {
        try {
            selectNum = 0;
            selectMoney = 0;
            HashMap<Integer, Integer> canLeaseData = canLeaseAdapter.getSelectId();
            ShoppingBean bean = canLeaseAdapter.getData();
            selecToyList.clear();
            Iterator iterator = canLeaseData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                for (int i = 0; i < bean.getData().getData().get((Integer) entry.getKey()).getNumber(); i++) {
                    selecToyList.add(bean.getData().getData().get((Integer) entry.getKey()).getToy());
                }
                selectNum += bean.getData().getData().get((Integer) entry.getKey()).getNumber();
                int num = bean.getData().getData().get((Integer) entry.getKey()).getNumber();
                double money = num * bean.getData().getData().get((Integer) entry.getKey()).getToy().getRent_preferential();
                DecimalFormat myformat = new DecimalFormat("#0.00");
                // Rounding each line before summing keeps the total equal to the sum of the line
                // amounts as shown.
                money = Double.parseDouble(myformat.format(money));
                selectMoney += money;
            }
            // Members with a positive free quota get the quota-aware total from memberCalculate;
            // everyone else sees selectMoney with one decimal, for example 7.46 shown as "7.5".
            if(userManage.userInfo.isMember() && free_all_num_orginal > 0){
                memberCalculate();
            }else{
                DecimalFormat df = new DecimalFormat("#0.0");
                allRentText.setText(df.format(selectMoney) + "");
            }
            selectAllTxt.setText("已选择" + selectNum + "件");
            // The lease button is enabled only with at least one rentable selection. In edit mode
            // it is left enabled as clickll set it.
            if (!isEditCart) {
                if (canLeaseData.size() > 0) {
                    sureTxt.setEnabled(true);
                } else {
                    sureTxt.setEnabled(false);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * 计算会员重新计算总租金数值
     */
    private void memberCalculate(){
        int free_os_num = free_os_num_orginal;
        int free_all_num = free_all_num_orginal;

        //先排序集合
        Collections.sort(selecToyList, new Comparator<ShoppingDataBean.ToyBean>() {
            @Override
            public int compare(ShoppingDataBean.ToyBean o1, ShoppingDataBean.ToyBean o2) {
                return o1.getRent_preferential() < o2.getRent_preferential() ? 1 : (o2.getRent_preferential() == o1.getRent_preferential() ? 0 : -1);
            }
        });

        // With no OS quota, the first free_all_num sorted units are free and the rest are summed.
        // For example, a quota of 2 with units 5, 3 and 2 charges 2.0. A quota at least as large
        // as the unit count shows "0".
        if (free_os_num <= 0) {
            if(free_all_num >= selecToyList.size()){
                allRentText.setText("0");
            }else{
                Double allMoney = 0.0;
                for(int i = free_all_num;i < selecToyList.size();i++){
                    allMoney = Arith.add(allMoney,selecToyList.get(i).getRent_preferential());
                }
                allRentText.setText(allMoney + "");
            }
        } else {
            // With an OS quota, an "OS"-sized unit is free only while both counters are positive,
            // and it uses up one of each. Any other unit is free while free_all_num is positive.
            // For example, os=1 and all=2 with OS 5, OS 4 and other 3: the OS 5 unit is free, the
            // OS 4 unit costs 4, the other 3 unit is free, and the total is 4.0.
            Double allMoney = 0.0;
            for (ShoppingDataBean.ToyBean bean : selecToyList) {
                 if(bean.getPackage_size().equals("OS")){
                     if(free_os_num > 0 && free_all_num > 0){
                         free_os_num = free_os_num - 1;
                         free_all_num = free_all_num -1;
                     }else{
                         allMoney = Arith.add(allMoney,bean.getRent_preferential());
                     }
                 }else{
                     if(free_all_num > 0){
                         free_all_num = free_all_num -1;
                     }else{
                         allMoney = Arith.add(allMoney,bean.getRent_preferential());
                     }
                 }
            }
            allRentText.setText(allMoney + "");
        }
    }

    /**
     * Any cart addition made elsewhere triggers a reload of this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCart(AddCartSucessEvent event) {
        getCartList(false, true);
    }


    /**
     * 通知小城到货
     *
     * @param toyid
     */
    private void notifyCart(final boolean isNotify, int toyid, final boolean isShow, final int postion) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        params.addFormDataPart("toys_ids[0]", toyid);
        if (isNotify) {
            HttpRequest.post("https://api.toyrent.example/api/v1/cart/notify", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    canRecomdeAdapter.notifySelect(postion);
                }
            });
        } else {
            HttpRequest.put("https://api.toyrent.example/api/v1/cart/notify", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    canRecomdeAdapter.notifySelect(postion);
                }
            });
        }
    }

    /**
     * 加减购物车
     *
     * @param isShow
     * @param toyid
     * @param type
     */
    private void addCart(final int postion, int toyid, boolean isShow, int type) {
        if (type != 3 || numHashMap.get(postion) - 1 > 0){
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        if (type == 4) {
            HttpRequest.post("https://api.toyrent.example/api/v1/cart/toys/" + toyid, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    // Only code 200 moves the stored quantity and posts EditCartEvent with the
                    // position and new value. Any other code shows the server message and leaves
                    // the count untouched.
                    if (200 == jsonObject.getInteger("code")) {
                        EditCartEvent editCartEvent = new EditCartEvent();
                        editCartEvent.setEditCart(true);
                        editCartEvent.setType(1);
                        int currentNum = numHashMap.get(postion) + 1;
                        numHashMap.put(postion, currentNum);
                        editCartEvent.setPostion(postion);
                        editCartEvent.setValue(currentNum);
                        EventBus.getDefault().post(editCartEvent);
                        CanLeaseallNum++;
                    } else {
                        BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                    }
                }
            });
        } else {
            HttpRequest.put("https://api.toyrent.example/api/v1/cart/toys/" + toyid, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    if (200 == jsonObject.getInteger("code")) {
                        EditCartEvent editCartEvent = new EditCartEvent();
                        editCartEvent.setEditCart(true);
                        editCartEvent.setType(1);
                        int currentNum = numHashMap.get(postion) - 1;
                        numHashMap.put(postion, currentNum);
                        editCartEvent.setPostion(postion);
                        editCartEvent.setValue(currentNum);
                        EventBus.getDefault().post(editCartEvent);
                        CanLeaseallNum--;
                    } else {
                        BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                    }
                }
            });
        }
        // Posted right after the request is started. It passes the numHashMap object itself, so
        // the quantity changed by the callbacks above becomes visible through it later.
        EventBus.getDefault().post(new CanNotReduceEvent(numHashMap));
        }
    }


    /**
     * 勾选
     *
     * @param toyid
     * @param isShow
     */

    private void checkToy(int toyid, final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.put("https://api.toyrent.example/api/v1/cart/toys/" + toyid + "/checked", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
            }
        });
    }

    /**
     * 全选
     *
     * @param toyid
     * @param isShow
     */
    private void checkToy(String toyid, final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.put("https://api.toyrent.example/api/v1/cart/toys/" + toyid + "/checked", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
            }
        });
    }


    /**
     * 勾选并更新列表选中状态
     *
     * @param toyid
     * @param isShow
     * @param postion
     */
    private void checkToy(int toyid, final boolean isShow, final int postion) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.put("https://api.toyrent.example/api/v1/cart/toys/" + toyid + "/checked", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                canLeaseAdapter.changeSelect(postion);
            }
        });
    }

    /**
     * 删除购物车
     *
     * @param toyid
     * @param isShow
     */
    private void deleteCart(ArrayList<Integer> toyid, final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        for (int i = 0; i < toyid.size(); i++) {
            params.addFormDataPart("toys_ids[" + i + "]", toyid.get(i).intValue());//可以上传多个
        }
        HttpRequest.delete("https://api.toyrent.example/api/v1/cart", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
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
     * Dialog message built by the unavailable-list click handler just before it opens the
     * reservation dialog.
     */
    String messag;

    ArrayList<Integer> toysid;

    /**
     * Searches only the rentable list by toy id, so a long press on an unavailable item always
     * gets the short wording.
     */
    private boolean isYuLiuToy(int id){
        for(int i = 0;i < canLeaseBean.getData().getData().size();i++){
            if(id == canLeaseBean.getData().getData().get(i).getToy_id()){
                if(!BaseCommon.empty(canLeaseBean.getData().getData().get(i).getToy().getTitle())){
                    return true;
                }
            }
        }
        return false;
    }

    CommDialog deleteDialog;

    /**
     * Unlike showDeleteDialog, any button other than confirm also dismisses this dialog.
     */
    private void showDeleteCart(final int id) {
        deleteDialog = new CommDialog(_mActivity);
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
                    ArrayList<Integer> toyId = new ArrayList<>();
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
     * 下单
     *
     * @param toyid
     */
    private void leaseOrder(ArrayList<Integer> toyid, String page_from) {
        Bundle bundle = new Bundle();
        bundle.putString("from_page", page_from);
        bundle.putIntegerArrayList("ids", toyid);
        _mActivity.start(LeaseInfoSureFragment.newInstance(bundle));
    }


    /**
     * The location check either ends in the dialog-cancel callback, which orders at once, or in an
     * OpenGpsResultEvent handled below. Both paths lead to leaseOrder.
     */
    private void checkPermission(ArrayList<Integer> toyid, String page_from) {
        GetLocationUtil getLocationUtil = new GetLocationUtil(_mActivity, 4);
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
        if (event.getClassName().equals("second_shopping")) {
            leaseOrder(toysid, "cart");
        }
    }

    CommDialog yuyueDialog;

    /**
     * An empty title hides the title row. On confirm the toy id is read from canRecomdeBean at
     * that moment by position, so a reload while the dialog is open changes which toy is sent.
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
                if (type == 1) {
                    yuyueDialog.dismiss();
                    notifyCart(isYuyue, canRecomdeBean.getData().getData().get(position).getToy_id(), false, position);
                }
            }
        });
        yuyueDialog.show();
    }

    /**
     * 获取购物车数量
     */
    private void getCartNum(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.get("https://api.toyrent.example/api/v1/cart/count", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    int cartNum = jsonObject.getJSONObject("data").getInteger("cart_count");
                    userManage.userInfo.setCartNum(cartNum);
                    userManage.saveUserInfo();
                    EventBus.getDefault().post(new CartNumEvent(cartNum));
                }
            }
        });
    }

    /**
     * Set when a login happens after the first load; refreshPage clears it after reloading.
     */
    private boolean isChangePhone = false;

    /**
     * Ignored until the first load has started, because that load already fetches data for the
     * current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucess(LoginHavaBabyEvent event) {
        if (havaCreat) {
            isChangePhone = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        if (event.getPage().equals("E") && isChangePhone) {
            getCartList(true, true);
            getCartNum(true);
            isChangePhone = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("E")) {
            if (event.getStatue() == 200) {
                if (havaData) {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    ll_root.setVisibility(View.VISIBLE);
                    card_bottom.setVisibility(View.VISIBLE);
                } else {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    ll_root.setVisibility(View.GONE);
                    card_bottom.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else if (event.getStatue() == 1003) {
                llNotNect.setVisibility(View.VISIBLE);
            } else {
                llPageLoadError.setVisibility(View.VISIBLE);
            }
            loadingView.stop();
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCompete(RefreshCompleteEvent event) {
        setRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The two list adapters register themselves on the bus when they are built.
        if (canLeaseAdapter != null) {
            EventBus.getDefault().unregister(canLeaseAdapter);
        }
        if (canRecomdeAdapter != null) {
            EventBus.getDefault().unregister(canRecomdeAdapter);
        }
    }

}
