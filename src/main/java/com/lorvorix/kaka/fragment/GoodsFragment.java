/*
 * Shows a paged two-column grid of items fetched from a web API, optionally filtered by the
 * baby_id argument. The first page is requested in onLazyInitView. getData sends page currentPage,
 * and on success setAdapter either builds the list or replaces or appends its data. Load-more
 * increments currentPage and failed requests step it back. A RefreshDataEvent from EventBus resets
 * paging to page 1. When the last response has no next-page URL and the list sits at its bottom,
 * load-more is turned off and the footer is shown until the user scrolls up.
 */
package com.lorvorix.kaka.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.HomeGoodAdapter;
import com.lorvorix.kaka.bean.GoodsInfoBean;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.event.CompletetEvent;
import com.lorvorix.kaka.event.GotoTopEvent;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.RefreshDataEvent;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.HavaTouchLinearLayout;

import indi.shengl.util.BaseCommon;
import indi.shengl.widget.HomeGridInsetDecoration;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**Fragment主页,显示所有玩具信息*/
public class GoodsFragment extends BaseFragment {

    @Bind(R.id.xrv_data)
    XRecyclerView xry_data;
    private HomeGoodAdapter adapter;

    @Bind(R.id.TopImage)
    ImageView TopImage;

    private int currentPage = 1;
    GridLayoutManager layoutManager;
    @Bind(R.id.ll_go_top)
    HavaTouchLinearLayout ll_go_top;
    private boolean isGoTop = false;    //是否按下， false表示默认
    private int scrollDy = 0;             //滑动的y距离
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;

    @Bind(R.id.bottomTxt)
    TextView bottomTxt;

    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;

    private boolean isBootm = false;//滑动到最底部

    private int baby_id;      //宝宝ID

    /**
     * initView reads getArguments() without a null check, so callers are expected to pass a
     * non-null bundle.
     */
    public static GoodsFragment newInstance(Bundle args) {
        GoodsFragment framgment = new GoodsFragment();
        if (args != null) {
            framgment.setArguments(args);
        }
        return framgment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroy. Any exception from super.onCreate
        // or register is ignored.
        try {
            super.onCreate(savedInstanceState);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initView(View view) {
        // getInt returns 0 when the key is absent.
        baby_id = getArguments().getInt("baby_id");

        // When Room.isEmui() is true, the frame and bottom text get the alternate background
        // color.
        if (Room.isEmui()) {
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            bottomTxt.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        //在这里实现Fragment数据的缓加载.
        super.onLazyInitView(savedInstanceState);
        // The adapter stays null until a first page succeeds, so a repeated lazy init fetches
        // again only if nothing has loaded yet.
        if (adapter == null) {
            getData(false);
        }
    }

    private void setAdapter(final GoodsInfoBean goodsInfoBean) {
        // The first successful response builds the adapter, layout manager and scroll handling.
        // Later responses only swap or append data.
        if (adapter == null) {
            adapter = new HomeGoodAdapter(_mActivity, goodsInfoBean.getData().getData());
            layoutManager = new GridLayoutManager(_mActivity, 2);
            adapter.setListener(new HomeGoodAdapter.onClickListener() {
                @Override
                public void onClick(View view, int postion, ImageBrowseParam param) {
                    // The clicked position indexes the adapter's current data, and its toy ID plus
                    // page_form 1 are passed to the details screen.
                    GoodsInfoBean.DataBeanX.DataBean bean = (GoodsInfoBean.DataBeanX.DataBean) adapter.getData().get(postion);
                    int id = bean.getToys_id();
                    Bundle bundle = new Bundle();

                    bundle.putInt("toy_id", id);
                    bundle.putInt("page_form", 1);

                    _mActivity.start(GoodsDetailsBackFragment.newInstance(bundle));
                }
            });
            xry_data.addItemDecoration(new HomeGridInsetDecoration(_mActivity));
            // The list's own pull-to-refresh is off. Page-1 reloads come from RefreshDataEvent
            // instead.
            xry_data.setPullRefreshEnabled(false);
            xry_data.setLoadingMoreEnabled(true);
            xry_data.setLoadingMoreProgressStyle(7);
            xry_data.setLayoutManager(layoutManager);
            xry_data.setAdapter(adapter);
            xry_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // canScrollVertically(1) is false once the list cannot move further down.
                    // getData reads isBootm to decide whether to show the end footer.
                    if (!recyclerView.canScrollVertically(1)) {
                        isBootm = true;
                    } else {
                        isBootm = false;
                    }

                    // Scrolling up (dy < 0) hides the footer and turns load-more back on, undoing
                    // the end state set in getData.
                    if (dy < 0 && ll_foot != null) {
                        ll_foot.setVisibility(View.GONE);
                        xry_data.setLoadingMoreEnabled(true);
                    }

                }
            });
            adapter.notifyDataSetChanged();

        } else {
            // currentPage is 1 after a RefreshDataEvent, so fresh data replaces the old. Any
            // higher page is appended.
            if (currentPage == 1) {
                adapter.setNewData(goodsInfoBean.getData().getData());
            } else {
                adapter.addData(goodsInfoBean.getData().getData());
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // These listeners are reattached on every resume, replacing the earlier ones.
        TopImage.setVisibility(View.VISIBLE);
        ll_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //滑动到第一条数据。2之前有数据的话省的慢
                xry_data.scrollToPosition(2);
                // The instant jump to position 2 leaves the smooth scroll only a few rows to
                // animate. GotoTopEvent tells other subscribers the list went to the top.
                xry_data.smoothScrollToPosition(0);
                EventBus.getDefault().post(new GotoTopEvent(true));
            }
        });

        xry_data.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                //获取下一页数据
                currentPage++;
                // currentPage has already been incremented. If the request fails or answers with a
                // non-200 code, the callbacks step it back.
                getData(false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    GoodsInfoBean goodsInfoBean;

    private void getData(boolean isShow) {

        // Stops paging using the previous response's next_page_url. For example, if page 3
        // returned an empty next URL, load-more raises currentPage to 4 and this branch ends
        // loading without a request. The footer appears only if the list is at the bottom.
        if (currentPage > 1 && goodsInfoBean != null && BaseCommon.empty(goodsInfoBean.getData().getNext_page_url())) {
            xry_data.loadMoreComplete();

            if (isBootm) {
                xry_data.setLoadingMoreEnabled(false);
                ll_foot.setVisibility(View.VISIBLE);
            }

        } else {
            MyRequestParams params = new MyRequestParams(_mActivity, this);
            // babyId is sent only when BaseCommon.empty judges baby_id not empty.
            if (!BaseCommon.empty(baby_id)) {
                params.addFormDataPart("babyId", baby_id);
            }
            params.addFormDataPart("page", currentPage);
            // The requested page is captured so the callbacks can tell whether currentPage has
            // moved on. If page 3 fails while currentPage is still 3, it drops to 2 and the next
            // load-more retries 3. If a refresh reset it to 1 meanwhile, it is left alone.
            final int requestPage = currentPage;
            HttpRequest.get("https://api.toyshop.example/api/v1/toys", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {

                @Override
                protected void onSuccess(Headers headers, JSONObject response) {
                    super.onSuccess(headers, response);
                    if (200 == response.getInteger("code")) {

                        // The parsed bean is kept so the next getData can check its next-page URL.
                        goodsInfoBean = JSONObject.parseObject(response.toJSONString(), GoodsInfoBean.class);
                        setAdapter(goodsInfoBean);
                    } else if (requestPage > 1 && currentPage == requestPage) {
                        currentPage--;
                    }

                    // Posted for every response that reaches onSuccess, including ones with a
                    // non-200 code.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("B", 200));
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
                    super.onFinish();
                    // Runs after success or failure. It posts CompletetEvent and ends the refresh
                    // indicator for page 1 or the load-more indicator otherwise.
                    EventBus.getDefault().post(new CompletetEvent());

                    if (requestPage == 1) {
                        xry_data.refreshComplete();
                    } else {
                        xry_data.loadMoreComplete();
                    }
                }
            });
        }

    }

    private Bitmap getFloatBtn() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.global_return_top);
        int width = bm.getWidth();
        int height = bm.getHeight();
        //为了达到更好的压缩效果 我把图片按一定比例缩放
        int desHeight = (int) (35 * getResources().getDisplayMetrics().density);
        // 缩放比例
        float sc = (float) desHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(sc, sc);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshDataEvent refreshData) {
        // With currentPage at 1, getData skips the end-of-pages check and always requests. On
        // success the adapter's data is replaced rather than appended.
        currentPage = 1;
        getData(false);
    }

}
