/*
 * Shows the member page. Once the enter transition ends, it fetches the member record over HTTP,
 * parses it into a MemberListBean, and fills a header, a three-column image grid and a vertical
 * content list. The loading view runs from initView until the request finishes. A failure shows
 * either the no-connection panel or the page-load-error panel. Click handlers open
 * MemberBackMoneyFragment, OpenMemberBackFragment or RechargeRecordsBackFragment, or post a WEB
 * event. Two nested item decorations set the vertical spacing of the two lists.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.adapter.MemberDesAdapter;
import com.lorvorix.kaka.adapter.MemberTitleAdapter;
import com.lorvorix.kaka.bean.MemberListBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.GlideCircleTransform;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 *  会员页面
 */

public class MemberListBackFragment extends BaseBackFragment{


    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    @Bind(R.id.headImage)
    ImageView headImage;

    @Bind(R.id.rightImage)
    ImageView rightImage;

    @Bind(R.id.timeTxt)
    TextView timeTxt;

    @Bind(R.id.memberTitleRecyclerView)
    RecyclerView memberTitleRecyclerView;

    @Bind(R.id.memberDesRecyclerView)
    RecyclerView memberDesRecyclerView;

    @Bind(R.id.oneTxt)
    TextView oneTxt;

    @Bind(R.id.twoTxt)
    TextView twoTxt;

    @Bind(R.id.xieyiTxt)
    TextView xieyiTxt;

    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;

    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;

    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;

    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;

    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;

    @Bind(R.id.ll_toolbar)
    FrameLayout llToolbar;

    @Bind(R.id.nameTxt)
    TextView nameTxt;

    @Bind(R.id.memberIsOnImage)
    ImageView memberIsOnImage;

    @Bind(R.id.memberDesTxt)
    TextView memberDesTxt;

    //华为Emui
    @Bind(R.id.oneView)
    View oneView;

    @Bind(R.id.twoView)
    View twoView;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;


    /**
     * Holds the parsed response of the last successful request and stays null until getData
     * succeeds. The xieyiTxt click handler and showTipDialog read it, so both need a completed
     * load first.
     */
    MemberListBean memberListBean;

    /**
     * Created on the first successful load only; the null checks in the two setMember methods keep
     * them from being rebuilt.
     */
    private MemberTitleAdapter memberTitleAdapter;
    private MemberDesAdapter memberDesAdapter;

    /**
     * Takes no arguments and sets no Bundle, because all the page data comes from the network
     * request.
     */
    public static MemberListBackFragment newInstance(){
        MemberListBackFragment memberListBackFragment = new MemberListBackFragment();
        return memberListBackFragment;
    }

    /**
     * Runs before any data exists. It recolours the two plain views when Room.isEmui() is true,
     * sets up the toolbar and starts the loading animation that onFinish later stops.
     */
    @Override
    public void initView(View view) {
        if(Room.isEmui()){
            oneView.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            twoView.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        setTitle("咖咖会员");
        // iv_right comes from the base class and is given a text label here; its click handler is
        // attached in initListener.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setText("充值记录");
        loadingView.startAnimator();
    }

    /**
     * The request is sent only after the enter animation ends, not in initView, so the loading
     * view stays visible through the transition.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getData();
    }

    /**
     * The three overridden callbacks split the outcome. onSuccess fills the page, onFailure picks
     * an error panel, and onFinish hides the loading view at the end of the request.
     */
    private void getData(){

        MyRequestParams requestParams=new MyRequestParams(_mActivity,this);
        HttpRequest.get("https://api.app.example/api/v2/member/show",requestParams,new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 counts as success. For any other code, the content and
                // error panels keep their visibility and only the loading view is hidden.
                if(200 == jsonObject.getInteger("code")){
                    // The whole response object is re-serialised and parsed, so MemberListBean
                    // must mirror the top-level JSON, with the member fields under data.
                    memberListBean = JSONObject.parseObject(jsonObject.toJSONString(), MemberListBean.class);

                    //设置数据
                    setData(memberListBean);
                    //图片适配器
                    setMemberTitleAdapter(memberListBean);
                    //内容适配器
                    setMemberDesAdapter(memberListBean);

                    // Shows the content and the bottom bar and hides both error panels, so exactly
                    // the loaded state is visible.
                    llRoot.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);

                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Any other error code shows the generic page-load error panel instead.
                if(errorCode == 1003){ //网络未连接
                    llNotNect.setVisibility(View.VISIBLE);
                }else{
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * The header draws on two sources. The name and avatar come from userManage.userInfo, while
     * the membership name and expiry text come from the response's data object. The avatar is
     * loaded through GlideCircleTransform.
     */
    private void setData(MemberListBean memberListBean){
        nameTxt.setText(userManage.userInfo.getName());
        Glide.with(MyApplication.getContext()).load(userManage.userInfo.getFaceUrl())
                .transform(new GlideCircleTransform(_mActivity))
                .into(headImage);
        memberDesTxt.setText(memberListBean.getData().getName());
        timeTxt.setText(memberListBean.getData().getExpire_at_format());
    }



    /**
     * Builds the image grid only once. A later call with a new bean returns without touching the
     * adapter, so the grid keeps its first image list. The guard also stops addItemDecoration from
     * stacking a second decoration.
     */
    private void setMemberTitleAdapter(MemberListBean memberListBean){
        if(memberTitleAdapter == null){
            memberTitleAdapter = new MemberTitleAdapter(_mActivity,memberListBean.getData().getImages());
            // This column count is what SpaceItemDecoration relies on to treat positions 0 to 2 as
            // the first row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity,3);
            memberTitleRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(_mActivity, 130), DisplayUtil.dip2px(_mActivity, 20)));
            memberTitleRecyclerView.setLayoutManager(gridLayoutManager);
            memberTitleRecyclerView.setAdapter(memberTitleAdapter);
            memberTitleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the same one-time setup as the grid, but for the content list, with a vertical
     * LinearLayoutManager and MemberDesSpaceItemDecoration.
     */
    private void setMemberDesAdapter(MemberListBean memberListBean){
        if(memberDesAdapter == null){
            memberDesAdapter = new MemberDesAdapter(_mActivity,memberListBean.getData().getContent());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
            memberDesRecyclerView.addItemDecoration(new MemberDesSpaceItemDecoration(DisplayUtil.dip2px(_mActivity, 130), DisplayUtil.dip2px(_mActivity, 20)));
            memberDesRecyclerView.setLayoutManager(linearLayoutManager);
            memberDesRecyclerView.setAdapter(memberDesAdapter);
            memberDesAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_member_list;
    }

    @Override
    public void initListener() {
        oneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.start(MemberBackMoneyFragment.newInstance());
            }
        });
        twoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("from_page", "member");
                _mActivity.start(OpenMemberBackFragment.newInstance(bundle));
            }
        });

        xieyiTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the agreement value in the event's order_id field with havaShow false. It
                // requires memberListBean to be set.
                CommonEvenBus evenBus = new CommonEvenBus("WEB");
                evenBus.setHavaShow(false);
                evenBus.setOrder_id(memberListBean.getData().getAgreement());//协议
                EventBus.getDefault().post(evenBus);
            }
        });

        // Opens the recharge records page from the toolbar's right-hand text set in initView.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.start(RechargeRecordsBackFragment.newInstance());
            }
        });
    }


    /**
     * Builds a one-button dialog whose message inserts the membership name from memberListBean;
     * the right button only dismisses it. It requires a completed load.
     */
    private void showTipDialog(){
        CommDialog commDialog = new CommDialog(_mActivity);
        commDialog.setTitle("提示");
        commDialog.setMessageContent("需激活"+memberListBean.getData().getName()+"身份后方可使用退费权益");
        commDialog.hideLeftButton();
        commDialog.setRightBtn("知道了");
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                commDialog.dismiss();
            }
        });
        commDialog.show();
    }


    /**
     * 网格分割线
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * space is stored, but getItemOffsets reads only top.
         */
        private int space, top;
        public SpaceItemDecoration(int space, int top){
            this.space = space;
            this.top = top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Positions 0, 1 and 2 form the first row of the three-column grid and get no top
            // offset. Every later item gets top pixels above it; for example, position 4 is in row
            // two. Only outRect.top is set, so left, right and bottom stay 0.
            if(parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1 || parent.getChildLayoutPosition(view) == 2){
                outRect.top = 0;
            }else{
                outRect.top = top;
            }
        }
    }

    /**
     * 内容列表间距
     */
    class MemberDesSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space, top;
        public MemberDesSpaceItemDecoration(int space, int top){
            this.space = space;
            this.top = top;
        }

        /**
         * Every row, including the first, gets the same top gap, unlike the grid decoration, which
         * skips the first row.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = top;
        }
    }
}
