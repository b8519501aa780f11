/*
 * Shows a limited-time discount page: it fetches the newest activity from the server, lists its
 * toys in a two-column grid and counts down the time left. The request starts once the enter
 * animation ends, and again on pull-to-refresh or a tap on an error view. A successful response
 * fills the title, countdown and list, then posts a LoadingDataSucessEvent. This same fragment
 * receives that event in loadingSucess, stops the loading animation and picks the list, no-data,
 * no-connection or error view. The fragment registers with EventBus in onCreate, and in onDestroy
 * it cancels the countdown timer and unregisters.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.lorvorix.kaka.adapter.LimitDetaiAdapter;
import com.lorvorix.kaka.bean.LimitDiscountBean;
import com.lorvorix.kaka.bean.ToysBean;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;
import indi.shengl.util.DiscountTimeBean;
import indi.shengl.widget.SeachResultGridInsetDecoration;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  限时折扣
 */

public class LimitDiscountBackFragment extends BaseBackFragment{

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
    @Bind(R.id.dayTxt)
    TextView discountDayTxt;
    @Bind(R.id.hourTxt)
    TextView hourTxt;
    @Bind(R.id.minTxt)
    TextView minTxt;
    @Bind(R.id.secondTxt)
    TextView secondTxt;
    @Bind(R.id.id_swipe_ly)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.xrv_data)
    XRecyclerView xry_data;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.bottomTxt)
    TextView bottomTxt;
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;
    /**
     * Created by the first setAdapter call and reused by later ones.
     */
    private LimitDetaiAdapter adapter;
    /**
     * A value of 1 means a response replaces the list and stops the refresh indicator; any other
     * value makes the response append.
     */
    private int currentPage = 1;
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

    private boolean isCreat = true;
    private boolean isBootm = false;
    GridLayoutManager layoutManager;
    LimitDiscountBean limitDiscountBean;
    /**
     * True when the last 200 response had at least one toy. loadingSucess reads it and then clears
     * it.
     */
    private boolean havaData = false;
    /**
     * The running countdown, kept so it can be cancelled before a new one starts and in onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * The four countdown parts are seeded from each 200 response and decremented by computeTime on
     * every tick.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;


    /**
     * Attaches the bundle as arguments only when one is given; a null bundle leaves the fragment
     * without arguments.
     */
    public static LimitDiscountBackFragment newInstance(Bundle bundle){
        LimitDiscountBackFragment fragment = new LimitDiscountBackFragment();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * The loading animation started here keeps running until loadingSucess stops it for a
     * LIMIT_DISCOUNT event. When Room.isEmui returns true, the frame layout gets its own
     * background colour.
     */
    @Override
    public void initView(View view) {
        initToolbarNav(view);

        if(Room.isEmui()){
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        loadingView.startAnimator();
    }

    /**
     * Registering before any request is sent means loadingSucess is already subscribed when
     * showLimitDiscount posts its result event.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        showLimitDiscount();
    }



    /**
     * currentPage is not added to the request here. It only decides, in setAdapter and onFinish,
     * whether the list is replaced and whether the refresh indicator is stopped.
     */
    private void showLimitDiscount(){
        isCreat = false;


        MyRequestParams params = new MyRequestParams(_mActivity,this);
        HttpRequest.get("https://api.toyrental.example/api/v1/newest_activity", params, new MyJsonHttpRequestCallback(_mActivity,false,false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Only code 200 fills the page. Any other code posts a LIMIT_DISCOUNT event with
                // that code, so loadingSucess shows an error view.
                int code = response.getInteger("code");
                if(200 == code){
                    limitDiscountBean = JSONObject.parseObject(response.toJSONString(),LimitDiscountBean.class);
                    // havaData must be set before the event below is posted, because loadingSucess
                    // reads it to choose between the list and the no-data view.
                    if(limitDiscountBean.getData().getToys().size()>0){
                        havaData = true;
                    }else{
                        havaData = false;
                    }

                    setTitle(limitDiscountBean.getData().getActivity_name());
                    // exp_seconds holds the time left in seconds, as a string. The bean that
                    // getdiscountTime returns supplies four string parts, and each part is padded
                    // to two digits for its label.
                    DiscountTimeBean discountTimeBean = BaseCommon.getdiscountTime(Long.parseLong(limitDiscountBean.getData().getExp_seconds()));
                    discountDayTxt.setText(addZore(discountTimeBean.getHavadDay()));
                    hourTxt.setText(addZore(discountTimeBean.getHavaHour()));
                    minTxt.setText(addZore(discountTimeBean.getHavaMin()));
                    secondTxt.setText(addZore(discountTimeBean.getHavaSecond()));
                    if(havaData){
                        xry_data.setVisibility(View.VISIBLE);
                        setAdapter(limitDiscountBean);
                    }else{
                        xry_data.setVisibility(View.GONE);
                    }

                    // Posted before the timer starts. Status 200 makes loadingSucess hide the
                    // error views, or show the no-data view when there are no toys.
                    EventBus.getDefault().post(new LoadingDataSucessEvent("LIMIT_DISCOUNT",200));

                    // The same parts are parsed into the counters that computeTime decrements, so
                    // the timer continues from the values just shown. Long.parseLong throws if a
                    // part is not plain digits.
                    mDay = Long.parseLong(discountTimeBean.getHavadDay());
                    mHour =Long.parseLong(discountTimeBean.getHavaHour());
                    mMin = Long.parseLong(discountTimeBean.getHavaMin());
                    mSecond = Long.parseLong(discountTimeBean.getHavaSecond());

                    // the timer counts in milliseconds
                    startDown(Long.parseLong(limitDiscountBean.getData().getExp_seconds()) * 1000);
                }else{
                    EventBus.getDefault().post(new LoadingDataSucessEvent("LIMIT_DISCOUNT",code));
                }
            }

            @Override
            public void onFailure(int statusCode,String errorResponse) {
                // Any failure is reported as status 1003, which loadingSucess maps to the
                // no-connection view rather than the general error view.
                super.onFailure(statusCode,errorResponse);
                EventBus.getDefault().post(new LoadingDataSucessEvent("LIMIT_DISCOUNT",1003));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only a first-page load stops the pull-to-refresh indicator.
                if(currentPage==1){
                    setRefreshComplete();
                }

            }
        });
    }


    /**
     * Pads a one-character value with a leading zero: "7" becomes "07", "12" stays "12", and null
     * is returned unchanged.
     */
    private String addZore(String str){
        if(str!=null){
            if(str.length()==1){
                return "0"+str;
            }else {
                return str;
            }
        }
        return str;
    }



    /**
     * Builds the list on the first call and reuses it afterwards. Later calls replace the data
     * when currentPage is 1 and append it otherwise.
     */
    private void setAdapter(LimitDiscountBean junbean){
        if(adapter==null){

            adapter = new LimitDetaiAdapter(_mActivity,junbean.getData().getToys(), R.layout.limit_discount_layout_item_detail);
            //设置两列，列表形式显示
            layoutManager = new GridLayoutManager(_mActivity,2);
            adapter.setListener(new LimitDetaiAdapter.onClickListener() {
                @Override
                public void onClick(View view, int postion) {
                    // The clicked toy's id string is parsed to an int and passed, with page_from
                    // "limit", to the goods detail page. A non-numeric id throws
                    // NumberFormatException.
                    int id = Integer.valueOf(((ToysBean) adapter.getData().get(postion)).getId());
                    Bundle bundle = new Bundle();
                    bundle.putInt("toy_id",id);
                    bundle.putString("page_from","limit");
                    _mActivity.start(GoodsDetailsBackFragment.newInstance(bundle));
                }
            });

            // The decoration, layout manager and adapter are set only in this first-time branch,
            // so a refresh does not stack a second decoration on the first.
            xry_data.addItemDecoration(new SeachResultGridInsetDecoration(_mActivity));
            // Pull-to-refresh comes from the surrounding SuperSwipeRefreshLayout, so the list's
            // own pull refresh is turned off.
            xry_data.setPullRefreshEnabled(false);
            xry_data.setLoadingMoreEnabled(true);
            xry_data.setLoadingMoreProgressStyle(7);
            xry_data.setLayoutManager(layoutManager);
            xry_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            if(currentPage==1){
                adapter.setNewData(junbean.getData().getToys());
            }else{
                adapter.addData(junbean.getData().getToys());
            }
        }
    }


    @Override
    public void initListener() {
        initRefresh(mSwipeRefreshLayout);

        setOnRefreshListener(new BaseFragment.RefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it, and lets onFinish stop the refresh indicator.
                currentPage = 1;
                showLimitDiscount();
            }
        });

        xry_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //只有列表滚到顶部时才允许下拉刷新
                if(mSwipeRefreshLayout!=null){
                    // canScrollVertically(-1) is false only at the top of the list. The null check
                    // covers scroll callbacks that arrive after unbind has cleared the field.
                    if (!recyclerView.canScrollVertically(-1)) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }

                // canScrollVertically(1) is false once the list can scroll no further down, and
                // isBootm records that.
                if (!recyclerView.canScrollVertically(1)) {
                    isBootm = true;
                } else {
                    isBootm = false;
                }

                // An upward scroll (negative dy) hides the footer and turns load-more back on.
                if (dy < 0) {
                    if(ll_foot!=null){
                        ll_foot.setVisibility(View.GONE);
                        xry_data.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Both error views retry the same way: hide the tapped view, show and restart the loading
        // animation, and request again. loadingSucess later hides the animation.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                showLimitDiscount();
            }
        });

        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                showLimitDiscount();
            }
        });

    }


    @Override
    public int setLayout() {
        return R.layout.fragment_limit_discount;
    }


    //启动倒计时
    private void startDown(long allTime) {
        // allTime is in milliseconds and ticks come every 1000 ms. Cancelling the old timer first
        // means a refresh never leaves two timers decrementing the same counters.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(allTime,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick takes one second off the counters instead of deriving them from
                // millisUntilFinished. The try block stops a tick that arrives after the views are
                // cleared from ending the timer with an exception.
                computeTime();
                try{
                    //将时间输出去，更新ui
                    discountDayTxt.setText(addZore(String.valueOf(mDay)));
                    hourTxt.setText(addZore(String.valueOf(mHour)));
                    minTxt.setText(addZore(String.valueOf(mMin)));
                    secondTxt.setText(addZore(String.valueOf(mSecond)));
                }catch (Exception e){
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }


    /**
     * Runs on the main thread for every LoadingDataSucessEvent, but only op LIMIT_DISCOUNT changes
     * views. Status 200 shows the list or the no-data view depending on havaData, 1003 shows the
     * no-connection view, and any other status shows the page error view. Each matching event
     * stops and hides the loading animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent msg){
        if(msg.getOp().equals("LIMIT_DISCOUNT")){
            if(msg.getStatue()==200){
                if(havaData){
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                }else{
                    llNoData.setVisibility(View.VISIBLE);
                }
            }else if(msg.getStatue()==1003){
                llNotNect.setVisibility(View.VISIBLE);
            }else {
                llPageLoadError.setVisibility(View.VISIBLE);
            }
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
        // havaData is cleared after every event, whatever its op, so the next response must set it
        // again before it posts.
        havaData = false;
    }


    /**
     * Decrements the count with borrowing. From 1 day 00:00:00, the second goes to -1, so the
     * minute borrows to -1, the hour to -1 and the day to 0, giving 0 days 23:59:59.
     */
    private void computeTime() {
        mSecond--; //一秒一秒减
        if (mSecond < 0) {
            mMin-- ;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps any tick from running after the fragment is destroyed, and
        // unregistering matches the registration in onCreate.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
