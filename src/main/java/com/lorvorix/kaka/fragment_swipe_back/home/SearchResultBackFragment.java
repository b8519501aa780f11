/*
 * Shows a paged two-column grid of toy search results that the user can refine by keyword, age,
 * brand and category. Entering text, picking a filter, pull-to-refresh, load-more and the retry
 * panels each set or keep currentPage and call getData, which sends the current filters to the
 * toys endpoint. The response is kept in goodsInfoBean and fed to setAdapter. Each outcome is
 * posted as a LoadingDataSucessEvent, which loadingSucess turns into the list, no-data, no-network
 * or error view. Filter choices and pop-up close notices arrive over EventBus, so the fragment
 * registers in onCreate and unregisters in onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.SearchGoodAdapter;
import com.lorvorix.kaka.bean.GoodsInfoBean;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.bean.ToysSearchParamsBean;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.PopWindowCloseEvent;
import com.lorvorix.kaka.event.SearchItemEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.SearchPopWindow;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.utils.SharedPreferenceUtil;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.HavaTouchLinearLayout;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;
import indi.shengl.widget.SeachResultGridInsetDecoration;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果页面
 */
public class SearchResultBackFragment extends BaseBackFragment {
    @Bind(R.id.searchInput)
    ClearEditText searchInput;
    @Bind(R.id.cancelTxt)
    TextView cancelTxt;
    @Bind(R.id.ageTxt)
    TextView ageTxt;
    @Bind(R.id.ageImage)
    ImageView ageImage;
    @Bind(R.id.ll_age)
    LinearLayout llAge;
    @Bind(R.id.brandTxt)
    TextView brandTxt;
    @Bind(R.id.brandImage)
    ImageView brandImage;
    @Bind(R.id.ll_brand)
    LinearLayout llBrand;
    @Bind(R.id.typeTxt)
    TextView typeTxt;
    @Bind(R.id.typeImage)
    ImageView typeImage;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.xrv_data)
    XRecyclerView xry_data;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * keyword only pre-fills searchInput in initView; getData reads the input box instead.
     * brandId, ageEnum and categoryId are replaced by getSearItem, and orderBy comes only from the
     * arguments.
     */
    private String keyword;
    private int brandId;
    private int ageEnum;
    private int categoryId;
    private String orderBy;
    /**
     * 1-based page number sent as page. Reset to 1 for each new query and incremented by
     * onLoadMore.
     */
    private int currentPage = 1;

    /**
     * Last successful list response; getData reads its next_page_url to decide whether another
     * page may be requested.
     */
    GoodsInfoBean goodsInfoBean;
    SearchGoodAdapter adapter;
    GridLayoutManager layoutManager;
    SearchPopWindow agePopWindow;
    SearchPopWindow brandPopWindow;
    SearchPopWindow typePopWindow;

    /**
     * Filter options for the three pop-ups. Null until getToyParams succeeds; each pop-up is built
     * from it on first open.
     */
    private ToysSearchParamsBean toysParamsBean;
    @Bind(R.id.id_swipe_ly)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True when the list cannot scroll further down (set in onScrolled). getData only disables
     * load-more and shows the end footer when this holds.
     */
    private boolean isBootm = false;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.ll_go_top)
    HavaTouchLinearLayout ll_go_top;
    @Bind(R.id.TopImage)
    ImageView TopImage;
    /**
     * Whether the last 200 response had items. It is set in onSuccess before the event is posted,
     * and loadingSucess clears it again after each event.
     */
    private boolean havaData = false;

    /**
     * initView reads keyword_search, orderby and categoryid from the bundle given here.
     */
    public static SearchResultBackFragment newInstance(Bundle bundle) {
        SearchResultBackFragment fragment = new SearchResultBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three @Subscribe methods receive
        // pop-up and loading events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        if (Room.isEmui()) {
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        tvNoDataTip.setText("对不起,没有找到该玩具");
        tvNoDataMake.setText("小城主可移步“个人中心-->意见反馈”告知我们\n咖咖城堡将尽快补充");
        // Arguments seed the first query. The keyword fills the input box, which getData reads,
        // while orderby and categoryid go straight into the filter fields.
        Bundle bundle = getArguments();
        keyword = bundle.getString("keyword_search");
        orderBy = bundle.getString("orderby");
        categoryId = bundle.getInt("categoryid");
        if (!BaseCommon.empty(keyword)) {
            searchInput.setText(keyword);
        }
        // The animation runs until loadingSucess stops and hides it after the first outcome event.
        loadingView.startAnimator();
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Both requests wait for the enter animation. The first page is fetched with the request
        // dialog shown, and the filter options are fetched without it.
        super.onEnterAnimationEnd(savedInstanceState);
        getData(true);
        getToyParams(false);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh always reloads page 1, without the request dialog.
        initRefresh(mSwipeRefreshLayout);
        setOnRefreshListener(new BaseFragment.RefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getData(false);
            }
        });
        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a filter marks its label selected and clears the other two, so only one
                // tab is highlighted.
                initAgeSearchPopWindow(llAge);
                ageTxt.setSelected(true);
                brandTxt.setSelected(false);
                typeTxt.setSelected(false);
            }
        });
        llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageTxt.setSelected(false);
                brandTxt.setSelected(true);
                typeTxt.setSelected(false);
                initBrandSearchPopWindow(llBrand);
            }
        });
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageTxt.setSelected(false);
                brandTxt.setSelected(false);
                typeTxt.setSelected(true);
                initTypeSearchPopWindow(llType);
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per Enter press, on key up. Non-blank text is appended to the stored
                // search_history list, which passes through BaseCommon.removeDuplicate and is
                // saved before page 1 is fetched. Returning false leaves the key event unconsumed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!BaseCommon.empty(searchInput.getText().toString().trim())) {
                        List<String> history = SharedPreferenceUtil.getStrListValue(_mActivity, "search_history");
                        history.add(searchInput.getText().toString().trim());
                        history = BaseCommon.removeDuplicate(history);
                        SharedPreferenceUtil.putStrListValue(_mActivity, "search_history", history);
                        currentPage = 1;
                        getData(true);
                    }
                }
                return false;
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                pop();
            }
        });
        xry_data.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before getData runs. If goodsInfoBean has an empty
                // next_page_url, getData finishes load-more without sending a request.
                currentPage++;
                getData(false);
            }
        });
        xry_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mSwipeRefreshLayout != null) {
                    // canScrollVertically(-1) is false only at the top, so the swipe layout can
                    // start a refresh there and stays disabled while the list is scrolled down.
                    if (!recyclerView.canScrollVertically(-1)) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                if (!recyclerView.canScrollVertically(1)) {
                    isBootm = true;
                } else {
                    isBootm = false;
                }
                // Scrolling up (negative dy) undoes the end-of-list state set by getData: the
                // footer hides and load-more is enabled again.
                if (dy < 0) {
                    if (ll_foot != null) {
                        ll_foot.setVisibility(View.GONE);
                        xry_data.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.findFirstCompletelyVisibleItemPosition();
                // Shows the back-to-top image once an item past index 5 is fully visible. For
                // example, stopping with item 7 fully visible shows it, while stopping with item 4
                // as the last one hides it.
                if (layoutManager.findLastCompletelyVisibleItemPosition() > 5) {
                    if (TopImage != null) {
                        TopImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TopImage != null) {
                        TopImage.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Both retry panels keep currentPage, hide themselves and show the loading view again;
        // loadingSucess hides the loading view once the retry reports back.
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
        ll_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is hidden at once rather than waiting for the next
                // onScrollStateChanged.
                xry_data.scrollToPosition(0);
                TopImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the age pop-up lazily on first tap. If the filter options have not arrived, it
     * requests them and returns without showing anything, so the user must tap again. The 0 passed
     * here matches the age case in getSearItem and closeWindow.
     */
    private void initAgeSearchPopWindow(View view) {
        if (agePopWindow == null) {
            if (toysParamsBean == null) {
                getToyParams(false);
                return;
            }
            agePopWindow = new SearchPopWindow(_mActivity, 0, 0);
            agePopWindow.setAgeListData(toysParamsBean.getData().getAges());
            agePopWindow.showPop(view);
        } else {
            if (!agePopWindow.isShowing()) {
                agePopWindow.showPop(view);
            }
        }
        // The arrow turns yellow while the pop-up shows; closeWindow sets it back to gray on the
        // matching PopWindowCloseEvent.
        if (agePopWindow.isShowing()) {
            ageImage.setImageResource(R.mipmap.home_arrow_yellow);
        }
    }

    /**
     * Same flow as initAgeSearchPopWindow, with 1 for the brand pop-up and the brand list.
     */
    private void initBrandSearchPopWindow(View view) {
        if (brandPopWindow == null) {
            if (toysParamsBean == null) {
                getToyParams(false);
                return;
            }
            brandPopWindow = new SearchPopWindow(_mActivity, 1, 1);
            brandPopWindow.setBrandListData(toysParamsBean.getData().getBrands());
            brandPopWindow.showPop(view);
        } else {
            if (!brandPopWindow.isShowing()) {
                brandPopWindow.showPop(view);
            }
        }
        if (brandPopWindow.isShowing()) {
            brandImage.setImageResource(R.mipmap.home_arrow_yellow);
        }
    }

    /**
     * Same flow as initAgeSearchPopWindow, with 2 for the type pop-up and the category list.
     */
    private void initTypeSearchPopWindow(View view) {
        if (typePopWindow == null) {
            if (toysParamsBean == null) {
                getToyParams(false);
                return;
            }
            typePopWindow = new SearchPopWindow(_mActivity, 2, 2);
            typePopWindow.setCategoriesListData(toysParamsBean.getData().getCategories());
            typePopWindow.showPop(view);
        } else {
            if (!typePopWindow.isShowing()) {
                typePopWindow.showPop(view);
            }
        }
        if (typePopWindow.isShowing()) {
            typeImage.setImageResource(R.mipmap.home_arrow_yellow);

        }
    }

    /**
     * Sends one page request with the current filters; isShow is handed to
     * MyJsonHttpRequestCallback and controls its request dialog.
     */
    private void getData(boolean isShow) {
        try {
            // For pages after the first, an empty next_page_url in the previous response marks the
            // end. Load-more is finished without a request, and if the list already sits at the
            // bottom, further loading is disabled and the end footer is shown.
            if (currentPage > 1) {
                if (goodsInfoBean != null && BaseCommon.empty(goodsInfoBean.getData().getNext_page_url())) {
                    try {
                        xry_data.loadMoreComplete();
                        if (isBootm) {
                            xry_data.setLoadingMoreEnabled(false);
                            ll_foot.setVisibility(View.VISIBLE);
                        }
                        return;
                    } catch (Exception e) {
                    }
                }
            }
            MyRequestParams params = new MyRequestParams(_mActivity, this);
            // Each filter is added only when BaseCommon.empty reports it non-empty, so unset
            // filters are left out of the query.
            if (!BaseCommon.empty(searchInput.getText().toString().trim())) {
                params.addFormDataPart("keyword", searchInput.getText().toString().trim());
            }
            if (!BaseCommon.empty(brandId)) {
                params.addFormDataPart("brandId", brandId);
            }
            if (!BaseCommon.empty(ageEnum)) {
                params.addFormDataPart("ageEnum", ageEnum);
            }
            if (!BaseCommon.empty(categoryId)) {
                params.addFormDataPart("categoryId", categoryId);
            }
            if (!BaseCommon.empty(orderBy)) {
                params.addFormDataPart("orderBy", orderBy);
            }
            // page is always sent, e.g. page=3 after two load-more calls starting from page 1.
            params.addFormDataPart("page", currentPage);
            HttpRequest.get("https://api.toyrental.example/api/v1/toys", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    // Only a body code of 200 updates the list. Other codes are posted as they are.
                    if (200 == jsonObject.getInteger("code")) {
                        goodsInfoBean = JSON.parseObject(jsonObject.toJSONString(), GoodsInfoBean.class);
                        // havaData must be set before the event below is posted, since
                        // loadingSucess uses it to choose between the list and the no-data panel.
                        if (goodsInfoBean.getData().getData().size() > 0) {
                            havaData = true;
                        } else {
                            havaData = false;
                        }
                        if (havaData) {
                            xry_data.setVisibility(View.VISIBLE);
                            setAdapter(goodsInfoBean);
                        } else {
                            xry_data.setVisibility(View.GONE);
                        }
                        // Success posts status 200 under op B01-01, the same op loadingSucess
                        // filters on.
                        EventBus.getDefault().post(new LoadingDataSucessEvent("B01-01", 200));
                    } else {
                        EventBus.getDefault().post(new LoadingDataSucessEvent("B01-01", jsonObject.getInteger("code")));
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // Request failures post 1003, which loadingSucess maps to the no-network
                    // panel.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("B01-01", 1003));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // With currentPage at 1 the swipe refresh spinner is ended; otherwise the
                    // list's load-more state is ended.
                    if (currentPage == 1) {
                        setRefreshComplete();
                    } else {
                        if (xry_data != null) {
                            xry_data.loadMoreComplete();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取搜索的参数
     */
    public void getToyParams(boolean isShow) {
        // Fetches the age, brand and category options into toysParamsBean. While it is still null,
        // the pop-up methods request it again on their next tap.
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.toyrental.example/api/v1/toys_params", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                toysParamsBean = JSONObject.parseObject(jsonObject.toJSONString(), ToysSearchParamsBean.class);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * The first call builds the adapter, a 2-column GridLayoutManager, the click handler and the
     * list settings. Later calls replace the data on page 1 and append it on later pages; e.g. a
     * refresh after three pages calls setNewData and drops pages 2 and 3.
     */
    private void setAdapter(GoodsInfoBean data) {
        if (adapter == null) {
            adapter = new SearchGoodAdapter(_mActivity, data.getData().getData());
            layoutManager = new GridLayoutManager(_mActivity, 2);
            adapter.setListener(new SearchGoodAdapter.onClickListener() {
                @Override
                public void onClick(View view, int postion, ImageBrowseParam param) {
                    // The id is read from the adapter's current data at the tapped position and
                    // passed as toy_id to the details fragment.
                    int id = adapter.getData().get(postion).getToys_id();
                    Bundle bundle = new Bundle();
                    bundle.putInt("toy_id", id);
                    _mActivity.start(GoodsDetailsBackFragment.newInstance(bundle));
                }
            });
            xry_data.addItemDecoration(new SeachResultGridInsetDecoration(_mActivity));
            // The list's own pull refresh is off because mSwipeRefreshLayout handles refreshing.
            xry_data.setPullRefreshEnabled(false);
            xry_data.setLoadingMoreEnabled(true);
            xry_data.setLoadingMoreProgressStyle(7);
            xry_data.setLayoutManager(layoutManager);
            xry_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 1) {
                adapter.setNewData(data.getData().getData());
            } else {
                adapter.addData(data.getData().getData());
            }
        }
    }

    @Override
    protected int setTitleBar() {
        return R.id.ll_search;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_search_result;
    }

    /**
     * 设置popuwindow选择的名称
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearItem(SearchItemEvent event) {
        // The event type picks which filter changes: 0 age, 1 brand, 2 category. Any other type
        // changes nothing but still triggers the reload below.
        switch (event.getType()) {
            case 0:
                ageTxt.setText(event.getShowMessage());
                ageEnum = event.getId();
                break;
            case 1:
                brandTxt.setText(event.getShowMessage());
                brandId = event.getId();
                break;
            case 2:
                typeTxt.setText(event.getShowMessage());
                categoryId = event.getId();
                break;
        }
        // Jumping to position 2 first keeps the animated scroll back to the top short. The query
        // then restarts at page 1 with the new filter.
        xry_data.scrollToPosition(2);
        xry_data.smoothScrollToPosition(0);
        currentPage = 1;
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWindow(PopWindowCloseEvent event) {
        // Resets the arrow of the pop-up that closed, using the same 0/1/2 types as getSearItem.
        switch (event.getType()) {
            case 0:
                ageImage.setImageResource(R.mipmap.home_arrow_gray);
                break;
            case 1:
                brandImage.setImageResource(R.mipmap.home_arrow_gray);
                break;
            case 2:
                typeImage.setImageResource(R.mipmap.home_arrow_gray);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        // Only op B01-01 events update the panels. A 200 with items hides all three panels, and a
        // 200 without items shows no-data. 1003 shows no-network, and any other code shows
        // load-error. The loading view is stopped and hidden in every case.
        if (event.getOp().equals("B01-01")) {
            if (event.getStatue() == 200) {
                if (havaData) {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else {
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
        // Cleared after every event of any op, so the next response must set it again.
        havaData = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 共享元素过渡：同时改变边界、变换和图片
     */
    @TargetApi(21)
    public class DetailTransition extends TransitionSet {
        /**
         * Both constructors run init, so a transition built in code and one inflated from XML
         * attributes get the same three transitions.
         */
        public DetailTransition() {
            init();
        }

        public DetailTransition(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            // ORDERING_TOGETHER starts the bounds, transform and image changes at the same time
            // rather than one after another.
            setOrdering(ORDERING_TOGETHER);
            addTransition(new ChangeBounds())
                    .addTransition(new ChangeTransform())
                    .addTransition(new ChangeImageTransform());
        }
    }
}
