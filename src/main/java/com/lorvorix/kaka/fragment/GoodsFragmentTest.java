/*
 * Shows a paged two-column toy grid for one baby, with a header above it holding a banner, a
 * packet image, a new-toy strip and a baby-name strip. The bound views exist from creation,
 * initView inflates the header, and onLazyInitView starts the banner, the baby list and the first
 * page request. getData sends a page request, and setAdapter either builds the grid on the first
 * success or, on later ones, replaces or appends rows depending on currentPage. currentPage is
 * shared by both load-more listeners, the refresh event and the request callbacks, which step it
 * back when a later page fails. EventBus brings in refresh, banner, packet, new-toy and baby
 * events, and sends out scroll, go-to-top and load-finished signals.
 */
package com.lorvorix.kaka.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.BabyNameAdapter;
import com.lorvorix.kaka.adapter.HomeGoodAdapter;
import com.lorvorix.kaka.adapter.NewToyAdapter;
import com.lorvorix.kaka.adapter.RecyclerViewSpacesItemDecoration;
import com.lorvorix.kaka.banner.AdvertManage;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.bean.BabyInfoBean;
import com.lorvorix.kaka.bean.BannersBean;
import com.lorvorix.kaka.bean.GoodsInfoBean;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.bean.NewsToysBean;
import com.lorvorix.kaka.event.BabyInfoChangeEvent;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.CompletetEvent;
import com.lorvorix.kaka.event.DeleteBabyEvent;
import com.lorvorix.kaka.event.GotoTopEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.MessageUnReadCountEvent;
import com.lorvorix.kaka.event.NewUserPacketEvent;
import com.lorvorix.kaka.event.RefreshDataEvent;
import com.lorvorix.kaka.event.RefreshEvent;
import com.lorvorix.kaka.event.ShowNewsToyEvent;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.SearchResultBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.recyclerview.SimpleLoadView;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.HavaTouchLinearLayout;

import indi.shengl.util.BaseCommon;
import indi.shengl.widget.ReturnGridInsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragmentTest extends BaseFragment {

    @Bind(R.id.xrv_data)
    XRecyclerView xry_data;
    /**
     * Null until the first successful page arrives; setAdapter and onLazyInitView use null to tell
     * the first load from later ones.
     */
    private HomeGoodAdapter adapter;

    /**
     * One-based page number sent as "page"; 1 makes setAdapter replace the rows, and any higher
     * value makes it append them.
     */
    int currentPage = 1;
    @Bind(R.id.TopImage)
    ImageView TopImage;
    @Bind(R.id.ll_go_top)
    HavaTouchLinearLayout ll_go_top;
    private boolean isGoTop = false;
    private int scrollDy = 0;
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;
    @Bind(R.id.bottomTxt)
    TextView bottomTxt;
    /**
     * True when the grid can no longer scroll down; getData only shows the end-of-list footer when
     * the user is already at the bottom.
     */
    private boolean isBootm = false;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.mSimpleRefreshLayout)
    SimpleRefreshLayout mSimpleRefreshLayout;


    /**
     * Last successful page response; getData reads its next_page_url to decide whether another
     * page exists.
     */
    GoodsInfoBean goodsInfoBean;
    GridLayoutManager layoutManager;//布局管理器

    /**
     * Read from the "baby_id" argument in initView and sent as babyId unless BaseCommon.empty
     * reports it as empty.
     */
    private int baby_id;

    LinearLayout ll_packet;


    private View headView;
    private View bannerView;


    /**
     * The fragment registers here and unregisters in onDestroy, so the subscriber methods below
     * receive events for the whole fragment lifetime; an exception from super.onCreate or from
     * registering is swallowed, and then no events arrive.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // getArguments() must be non-null, so the fragment has to be built through newInstance
        // with a bundle; getInt gives 0 when the key is absent.
        baby_id = getArguments().getInt("baby_id");
        // When Room.isEmui() is true, the frame and the bottom text take the huawei_bg_color
        // background; otherwise they keep the colour from the layout.
        if (Room.isEmui()) {
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            bottomTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }

    }

    ConvenientBanner banner;
    SimpleDraweeView openImage;

    RecyclerView babyNameRecyclerView;
    RecyclerView newToysRecyclerView;
    TextView newToysTxt;
    TextView ageTxt;


    /**
     * Runs the base initView, then inflates the header so that its child views exist before
     * onLazyInitView and setAdapter use them.
     */
    @Override
    public void initView(View view, LayoutInflater inflater, ViewGroup container) {
        super.initView(view, inflater, container);
        initHeadView(view, inflater, container);

    }

    /**
     * 初始化bannerView
     */

    private void initBanner(View view, LayoutInflater inflater, ViewGroup container) {
        bannerView = inflater.inflate(R.layout.home_top_layout, container, false);
    }

    /**
     * 初始化列表头部视图
     */
    private void initHeadView(View view, LayoutInflater inflater, ViewGroup container) {

        // Inflated without a parent because addHeaderView attaches it to the grid later; the
        // lookups below keep the header's children in fields used by the banner, packet, new-toy
        // and baby-name code.
        headView = inflater.inflate(R.layout.home_head_layout, null, false);
        ll_packet = (LinearLayout) headView.findViewById(R.id.ll_packet);
        banner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        openImage = (SimpleDraweeView) headView.findViewById(R.id.openImage);
        newToysTxt = (TextView) headView.findViewById(R.id.newToysTxt);
        newToysRecyclerView = (RecyclerView) headView.findViewById(R.id.newToysRecyclerView);
        babyNameRecyclerView = (RecyclerView) headView.findViewById(R.id.babyNameRecyclerView);
        ageTxt = (TextView) headView.findViewById(R.id.ageTxt);


    }

    AdvertManage advertManage;

    /**
     * 显示广告轮播
     */
    private void showBanner() {
        // One AdvertManage is created and then reused; later calls only hand it the current banner
        // view before starting the show again.
        if (advertManage == null) {
            advertManage = new AdvertManage(_mActivity, this, banner);
        } else {
            advertManage.setConvenientBanner(banner);
        }
        advertManage.startShow(1);

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showBanner();
        setBabyNameAdapter(userManage.userInfo.getBabyInfoBean());
        if (adapter == null)
            getData(false);
    }


    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The click and load-more listeners on the refresh layout and header views are attached
        // only once the enter animation has ended.
        super.onEnterAnimationEnd(savedInstanceState);
        Listener();
    }

    /**
     * On the first response, builds the adapter and configures the grid once; afterwards it
     * replaces the rows when currentPage is 1 and appends them otherwise. Example: after a load
     * more with currentPage 3, the third page's toys go below pages 1 and 2.
     */
    private void setAdapter(GoodsInfoBean data) {
        if (adapter == null) {
            adapter = new HomeGoodAdapter(_mActivity, data.getData().getData());
            //设置布局管理器
            layoutManager = new GridLayoutManager(_mActivity, 2);
            adapter.setListener(new HomeGoodAdapter.onClickListener() {
                @Override
                public void onClick(View view, int postion, ImageBrowseParam param) {

                    // The adapter counts one header; this list has a second (headView) above the toys.
                    int id = adapter.getData().get(postion - 1).getToys_id();

                    Bundle bundle = new Bundle();
                    bundle.putInt("toy_id", id);
                    bundle.putInt("page_form", 1);
                    _mActivity.start(GoodsDetailsBackFragment.newInstance(bundle));

                }
            });

            xry_data.addItemDecoration(new ReturnGridInsetDecoration(_mActivity));

            // Pull-down refresh on the grid itself is off, while load more stays on so
            // XRecyclerView calls onLoadMore when the end is reached.
            xry_data.setPullRefreshEnabled(false);
            xry_data.setLoadingMoreEnabled(true);
            xry_data.setNestedScrollingEnabled(false);
            xry_data.setLoadingMoreProgressStyle(7);

            xry_data.setLayoutManager(layoutManager);

            //设置适配器

            xry_data.setAdapter(adapter);

            xry_data.addHeaderView(headView);


            xry_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //当RecyclerView的显示状态(静止/滑动)发生改变的时候回回调;即指定监听RecyclerView的显示状态(静止/滑动)
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //newState:改变的显示状态
                }

                //当RecyclerView滑动行为(dx/dy)发生时会回调;即指定监听RecyclerView滑动行为
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //dx:水平方向滚动距离在x轴方向的变化量,dy：竖直方向上滚动的距离在y轴的变化量
                    //上滑：Y轴正方向,
                    //下滑：Y轴负方向；
                    //其中上滑和下滑随着手指还有回弹产生的慢动作而变化着
                    boolean isScoll = false;
                    if (Math.abs(dy) > 5) {
                        isScoll = true;
                    }
                    scrollDy = dy;

                    layoutManager.findFirstCompletelyVisibleItemPosition();

                    // canScrollVertically(-1) is false only at the very top, so RefreshEvent(true)
                    // is posted there and RefreshEvent(false) everywhere else, on every scroll
                    // callback.
                    if (xry_data.canScrollVertically(-1)) {
                        EventBus.getDefault().post(new RefreshEvent(false));

                    } else {
                        EventBus.getDefault().post(new RefreshEvent(true));
                    }

                    // Records whether the list has hit its bottom, which getData checks before
                    // showing the end footer.
                    if (!recyclerView.canScrollVertically(1)) {
                        isBootm = true;
                    } else {
                        isBootm = false;
                    }

                    // Any scroll with negative dy, such as -12, hides the end footer and turns
                    // load more back on, undoing what getData did when the last page was reached.
                    if (dy < 0) {
                        if (ll_foot != null) {
                            ll_foot.setVisibility(View.GONE);
                            xry_data.setLoadingMoreEnabled(true);
                        }

                    }

                }
            });

            adapter.notifyDataSetChanged();
        } else {
            // A page 1 response, as after a RefreshDataEvent, replaces the list instead of adding
            // to it.
            if (currentPage == 1) {
                adapter.setNewData(data.getData().getData());
            } else {
                adapter.addData(data.getData().getData());
            }

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        TopImage.setVisibility(View.VISIBLE);

        ll_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping to position 2 first means the smooth scroll only runs over a short
                // distance however far down the list is; GotoTopEvent(true) tells other
                // subscribers that the list went to the top.
                xry_data.scrollToPosition(2);
                xry_data.smoothScrollToPosition(0);
                EventBus.getDefault().post(new GotoTopEvent(true));

            }
        });

        // Set again on every resume, replacing the earlier listener; onLoadMore moves to the next
        // page before calling getData because getData reads currentPage.
        xry_data.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                getData(false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    NewToyAdapter newToyAdapter;

    NewUserPacketEvent newUserPacketEvent;


    private void Listener() {

        // Pulling up on this layout also loads the next page after a tip is shown; it shares
        // currentPage with the grid's own load more.
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(_mActivity));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                BaseCommon.tip(_mActivity, "加载数据");
                currentPage++;
                getData(false);
            }
        });

        openImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newUserPacketEvent is only set by refreshPacket, so a tap depends on that event
                // having arrived; a web page is opened only when the event carries an activity
                // url, posted with page code B04 and havaShow false.
                if (!BaseCommon.empty(newUserPacketEvent.getActivity_url())) {
                    CommonEvenBus evenBus = new CommonEvenBus("WEB", newUserPacketEvent.getActivity_url());
                    evenBus.setForm_page("B04");
                    evenBus.setHavaShow(false);
                    EventBus.getDefault().post(evenBus);
                }
            }
        });

        newToysTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Opens the search results sorted by "newest".
                mBundle.putString("orderby", "newest");
                _mActivity.start(SearchResultBackFragment.newInstance(mBundle));
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_goods_test;
    }

    /**
     * Builds the horizontal new-toy strip once; later events only swap in the new list. An item
     * click posts a B03 event carrying the toy id at the clicked position.
     */
    private void setNewToysAdapter(NewsToysBean list) {
        if (newToyAdapter == null) {
            newToyAdapter = new NewToyAdapter(list, _mActivity);
            newToyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int postion, View view, int flage) {
                    EventBus.getDefault().post(new CommonEvenBus("B03", newToyAdapter.getData().getList().get(postion).getToys_id()));
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
            // Spacing map for RecyclerViewSpacesItemDecoration; only left_decoration is set, to
            // 30.
            HashMap<String, Integer> maps = new HashMap<>();
            maps.put("left_decoration", 30);
            newToysRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(maps));
            newToysRecyclerView.setLayoutManager(layoutManager);
            newToysRecyclerView.setAdapter(newToyAdapter);
            newToyAdapter.notifyDataSetChanged();
        } else {
            newToyAdapter.setNewData(list);
        }
    }


    private BabyNameAdapter babyNameAdapter;
    /**
     * A null list means no babies are saved locally, so the list is fetched and getBabyInfo calls
     * back here with the saved result; a non-null list builds a new adapter on every call, and the
     * age text comes from the first baby only when the list is non-empty.
     */
    private void setBabyNameAdapter(List<BabyBean> MbabyInfoBean) {
        if (MbabyInfoBean == null) {
            //没有宝宝信息，请求接口
            getBabyInfo(true);
        } else {
            babyNameAdapter = new BabyNameAdapter(_mActivity, MbabyInfoBean);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
            babyNameRecyclerView.setAdapter(babyNameAdapter);
            babyNameRecyclerView.setLayoutManager(layoutManager);
            if (!MbabyInfoBean.isEmpty()) {
                ageTxt.setText(formatBrithday(MbabyInfoBean.get(0).getMonths()));
            }
        }
    }

    /**
     * Splits months into whole years and leftover months. Example: 14 gives "以下玩具适合1岁2个月的小朋友"; 24
     * gives year 2 and newMonth 0, so "2岁" is followed by "1个月以内"; 0 gives only "1个月以内".
     */
    private String formatBrithday(int month) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("以下玩具适合");
        int year = month / 12;
        int newMonth = month % 12;
        if (year > 0) {
            stringBuffer.append(year + "岁");
        }
        if (newMonth > 0) {
            stringBuffer.append(newMonth + "个月");
        }
        if (newMonth == 0) {
            stringBuffer.append("1个月以内");
        }
        stringBuffer.append("的小朋友");
        return stringBuffer.toString();
    }


    private BabyInfoBean babyInfoBean;
    /**
     * On code 200, copies each baby's name, id, birthday, months and sex into fresh BabyBean
     * objects and saves the list to the user info; on failure it posts LoadingDataSucessEvent("B",
     * errorCode). isShow is handed to the callback.
     */
    private void getBabyInfo(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.toyshop.example/api/v1/babies", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    babyInfoBean = JSONObject.parseObject(jsonObject.toJSONString(), BabyInfoBean.class);
                    List<BabyBean> babyBeanList = new ArrayList<BabyBean>();
                    for (int i = 0; i < babyInfoBean.getData().size(); i++) {
                        BabyBean babyBean = new BabyBean();
                        babyBean.setName(babyInfoBean.getData().get(i).getName());
                        babyBean.setId(babyInfoBean.getData().get(i).getId());
                        babyBean.setBirthday(babyInfoBean.getData().get(i).getBirthday());
                        babyBean.setMonths(babyInfoBean.getData().get(i).getMonths());
                        babyBean.setSex(babyInfoBean.getData().get(i).getSex());
                        babyBeanList.add(babyBean);
                    }
                    // Saving a non-null list, even an empty one, makes the setBabyNameAdapter call
                    // below take the adapter branch instead of requesting again.
                    userManage.userInfo.setBabyInfoBean(babyBeanList);
                    userManage.saveUserInfo();
                    //有宝宝时标记已填写宝宝信息
                    if (babyInfoBean.getData().size() > 0) {
                        userManage.userInfo.setBabyInfo(true);
                        userManage.saveUserInfo();
                    }

                    // An exception while rebuilding the strip is swallowed, so the saved data and
                    // the flag reset below still take effect.
                    try {
                        setBabyNameAdapter(userManage.userInfo.getBabyInfoBean());
                    } catch (Exception e) {

                    }

                    babyInfoIsChange = false;

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                EventBus.getDefault().post(new LoadingDataSucessEvent("B", errorCode));
            }
        });

    }

    /**
     * 分页获取玩具列表
     */

    private void getData(boolean isShow) {

        // Skips the request when a later page is asked for and the last response had no
        // next_page_url: both loaders are told loading ended and, if the list is at its bottom,
        // load more is turned off and the end footer shown. Page 1 always reaches the server, so a
        // refresh still works after the end was hit.
        if (currentPage > 1 && goodsInfoBean != null && BaseCommon.empty(goodsInfoBean.getData().getNext_page_url())) {
            xry_data.loadMoreComplete();
            mSimpleRefreshLayout.onLoadMoreComplete();
            if (isBootm) {
                xry_data.setLoadingMoreEnabled(false);
                ll_foot.setVisibility(View.VISIBLE);
            }
        } else {
            MyRequestParams params = new MyRequestParams(_mActivity, this);
            if (!BaseCommon.empty(baby_id)) {
                params.addFormDataPart("babyId", baby_id);
            }

            params.addFormDataPart("page", currentPage);
            // Captures the page this call asked for; the callbacks step currentPage back only
            // while it still equals requestPage. Example: page 3 fails with currentPage still 3,
            // so it drops to 2 and the next load more asks for 3 again.
            final int requestPage = currentPage;

            HttpRequest.get("https://api.toyshop.example/api/v1/toys", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
                @Override
                protected void onSuccess(Headers headers, JSONObject jsonObject) {
                    super.onSuccess(headers, jsonObject);
                    // A non-200 code on a later page rolls back the page number the same way a
                    // failure does.
                    if (200 == jsonObject.getInteger("code")) {
                        goodsInfoBean = JSONObject.parseObject(jsonObject.toJSONString(), GoodsInfoBean.class);
                        setAdapter(goodsInfoBean);
                        EventBus.getDefault().post(new LoadingDataSucessEvent("B", 200));

                    } else if (requestPage > 1 && currentPage == requestPage) {
                        currentPage--;
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    if (requestPage > 1 && currentPage == requestPage) {
                        currentPage--;
                    }
                }

                @Override
                public void onFinish() {
                    // Ends the matching loading state: page 1 ends the refresh, and later pages
                    // end load more on both the refresh layout and the grid; the CompletetEvent
                    // also reaches refreComplette in this fragment.
                    super.onFinish();
                    EventBus.getDefault().post(new CompletetEvent());
                    if (requestPage == 1) {
                        mSimpleRefreshLayout.onRefreshComplete();
                    } else {
                        mSimpleRefreshLayout.onLoadMoreComplete();
                        xry_data.loadMoreComplete();
                    }
                }
            });

        }
    }


    /**
     * 缩放返回顶部图标
     */
    private Bitmap getFloatBtn() {

        // Scales the return-top icon so its height becomes 35 dp, using the same factor on both
        // axes. Example: at density 2, newWidth is 70, and a 140-pixel-high icon gets scale 0.5.
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.global_return_top);
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        int newWidth = (int) (35 * getResources().getDisplayMetrics().density);
        float scale = ((float) newWidth) / originalHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap changedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        return changedBitmap;
    }


    /**
     * Arguments are set only for a non-null bundle, and initView reads baby_id from them.
     */
    public static GoodsFragmentTest newInstance(Bundle bundle) {
        GoodsFragmentTest goodsFragment = new GoodsFragmentTest();
        if (bundle != null) {
            goodsFragment.setArguments(bundle);
        }
        return goodsFragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshDataEvent refreshData) {
        currentPage = 1;
        setBabyNameAdapter(userManage.userInfo.getBabyInfoBean());
        showBanner();
        getData(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPacket(NewUserPacketEvent event) {
        // Stored for the openImage click; the packet area is shown when get_red_packet is 0, or
        // when it is 1 with a non-empty image, and any other case leaves its visibility unchanged.
        newUserPacketEvent = event;
        if (event.getGet_red_packet() == 0) {
            //新用户
            ll_packet.setVisibility(View.VISIBLE);
            Common.showThumb(openImage, event.getRed_packet_image(), _mActivity);
        } else if (event.getGet_red_packet() == 1 && !BaseCommon.empty(event.getRed_packet_image())) {
            ll_packet.setVisibility(View.VISIBLE);
            Common.showThumb(openImage, event.getRed_packet_image(), _mActivity);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewToys(ShowNewsToyEvent event) {
        setNewToysAdapter(event.getToysBean());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BannersBean event) {

        //网页跳转
        if (event.getJump_way() == 2) {

            EventBus.getDefault().post(new CommonEvenBus("WEB", event.getWebUrl(), event.getTitle()));
            reportBanner(event.getPage_id());

        }

    }

    /**
     * Sends a PUT to the banner's browse endpoint with the id in the path, with no progress shown;
     * the response goes only to the base callback.
     */
    private void reportBanner(String id) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.put("https://api.toyshop.example/api/v1/banners/" + id + "/browse", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreComplette(CompletetEvent event) {
        setRefreshComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void babyInfoChange(BabyInfoChangeEvent event) {
        setBabyNameAdapter(userManage.userInfo.getBabyInfoBean());
        babyInfoIsChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void babyInfoChange(DeleteBabyEvent event) {
        babyInfoIsChange = true;
    }

    /**
     * Set to true by the baby change and delete events, and back to false after getBabyInfo
     * succeeds.
     */
    private boolean babyInfoIsChange = false;


    /**
     * Fetches the unread message count with progress shown, stores and saves it in the user info,
     * and posts MessageUnReadCountEvent so that other subscribers can update.
     */
    private void getMessage() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.toyshop.example/api/v1/messages/unread_count", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    int unreadNum = jsonObject.getInteger("data");
                    userManage.userInfo.setUnreadMessage(unreadNum);
                    userManage.saveUserInfo();
                    EventBus.getDefault().post(new MessageUnReadCountEvent(unreadNum));
                }
            }
        });
    }


}
