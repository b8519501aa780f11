/*
 * Shows the result of a paid lease order. After the enter animation it reads order_id and
 * page_from from the arguments, requests the order's pay result and fills either the pickup-point
 * panel or the box/delivery panel from it. A loading view runs while the request is in flight; on
 * failure a no-connection or load-error panel appears, and tapping either one retries. Buttons
 * lead to the order detail page, home, an installed map app or a picture viewer, and back actions
 * return to MainFragment and post a CommonEvenBus event "B".
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.bean.PayResult;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.LeaseOrderDetailBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.MapPopWindow;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class LeaseSucessBackFragment extends BaseBackFragment {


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
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_toolbar)
    FrameLayout llToolbar;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.nameTxt)
    TextView nameTxt;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.navigationTxt)
    TextView navigationTxt;
    @Bind(R.id.pickWayTxt)
    TextView pickWayTxt;
    @Bind(R.id.pickTimeTxt)
    TextView pickTimeTxt;
    @Bind(R.id.box_listTxt)
    TextView boxListTxt;
    @Bind(R.id.box_goHomeTxt)
    TextView boxGoHomeTxt;
    @Bind(R.id.batteryTxt)
    TextView batteryTxt;
    @Bind(R.id.ll_normal)
    LinearLayout llNormal;
    @Bind(R.id.boxNumTxt)
    TextView boxNumTxt;
    @Bind(R.id.listTxt)
    TextView listTxt;
    @Bind(R.id.goHomeTxt)
    TextView goHomeTxt;
    @Bind(R.id.box_batteryTxt)
    TextView boxBatteryTxt;
    @Bind(R.id.ll_box)
    LinearLayout llBox;
    @Bind(R.id.ll_sucess)
    LinearLayout llSucess;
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
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Stays 0 until onEnterAnimationEnd reads the arguments; the request path and both detail
     * buttons use it.
     */
    int order_id;
    @Bind(R.id.boxTip)
    TextView boxTip;

    /**
     * Null until a response with code 200 arrives; the picture and map handlers read the pickup
     * address from it.
     */
    PayResult result;
    /**
     * Codes of installed navigation apps (1, 2, 3) that are rebuilt on each map tap and handed to
     * MapPopWindow.
     */
    private ArrayList<Integer> mapList = new ArrayList<>();

    /**
     * 0, which is also the value when the argument is absent, makes the home buttons pop back to
     * an existing MainFragment; 1 replaces this page with a new MainFragment; any other value
     * makes them do nothing.
     */
    private int page_from = 0;

    /**
     * A null bundle leaves the arguments unset; onEnterAnimationEnd reads order_id and page_from
     * from these arguments.
     */
    public static LeaseSucessBackFragment newInstance(Bundle bundle) {
        LeaseSucessBackFragment fragment = new LeaseSucessBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Runs before any data arrives: it applies the EMUI background, sets the toolbar and title and
     * starts the loading animation that the request's onFinish later stops. Exceptions from the
     * EMUI check or the colour lookup are caught, so the rest of the setup still runs.
     */
    @Override
    public void initView(View view) {
        try {
            if (Room.isEmui()) {
                llRoot.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
                llRoot.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            }
        } catch (Exception e) {

        }
        initToolbarNav(view);
        setTitle("租赁成功");
        loadingView.startAnimator();

    }

    @Override
    public void initListener() {
        // Both detail buttons open the order detail for order_id through startWithPop, so this
        // page leaves the stack and back does not return to it.
        listTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", order_id);
                startWithPop(LeaseOrderDetailBackFragment.newInstance(bundle));
            }
        });
        boxListTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", order_id);
                startWithPop(LeaseOrderDetailBackFragment.newInstance(bundle));
            }
        });
        // The two home buttons behave identically and branch on page_from.
        boxGoHomeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page_from == 1) {
                    replaceFragment(MainFragment.newInstance(), true);
                } else if (page_from == 0) {
                    popTo(MainFragment.class, false);
                    EventBus.getDefault().post(new CommonEvenBus("B"));
                }
            }
        });
        goHomeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page_from == 1) {
                    replaceFragment(MainFragment.newInstance(), true);
                } else if (page_from == 0) {
                    popTo(MainFragment.class, false);
                    EventBus.getDefault().post(new CommonEvenBus("B"));
                }
            }
        });
        // The back arrow ignores page_from and always pops to MainFragment, the same as the system
        // back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTo(MainFragment.class, false);
                EventBus.getDefault().post(new CommonEvenBus("B"));
            }
        });
        // Retry: hides the panel, shows and restarts the loader, then requests again; onFinish
        // hides the loader once more.
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData();
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData();
            }
        });
        navigationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMapList();
            }
        });
        // Opens the viewer on the pickup point's cover as a one-item list, so it depends on result
        // already being loaded.
        sdvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(result.getData().getPick_address().getCover());
                ViewPagerActivity.startViewPagerActivity(_mActivity, imageUrl, 1);
            }
        });
    }

    /**
     * 检测本机是否有导航软件
     */
    private void hasMap() {
        // Appends without clearing, so the caller clears mapList first. Codes follow the check
        // order: a device with all three apps yields [1, 2, 3], and one with only the last yields
        // [3].
        if (BaseCommon.isAvilible(_mActivity, "com.autonavi.minimap")) {
            mapList.add(1);
        }
        if (BaseCommon.isAvilible(_mActivity, "com.baidu.BaiduMap")) {
            mapList.add(2);
        }
        if (BaseCommon.isAvilible(_mActivity, "com.google.android.apps.maps")) {
            mapList.add(3);
        }
    }

    /**
     * Clearing first keeps repeated taps from listing an app twice. An empty list shows a tip
     * instead of a popup; otherwise the chosen code is passed to openMap together with the pickup
     * point's longitude and then its latitude, and the popup is anchored to addressTxt.
     */
    private void showMapList() {
        mapList.clear();
        hasMap();
        if (mapList.size() == 0) {
            BaseCommon.tip(_mActivity, "本机未检测到导航软件");
        } else {
            MapPopWindow mapPopWindow = new MapPopWindow(_mActivity, mapList);
            mapPopWindow.setOnClickListener(new MapPopWindow.OnClickListener() {
                @Override
                public void onClick(int type) {
                    BaseCommon.openMap(_mActivity, result.getData().getPick_address().getLng(), result.getData().getPick_address().getLat(), type);
                }
            });
            mapPopWindow.showPop(addressTxt);
        }

    }

    /**
     * The order id is placed in the request path, so order 42 asks for the pay result of order 42.
     * onFinish runs after both the success and the failure branch, which is why the loader is
     * stopped there rather than in each branch.
     */
    private void getData() {
        MyRequestParams myRequestParams = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.leasing.example/api/v1/lease_orders/" + order_id + "/pay_result", myRequestParams, new MyJsonHttpRequestCallback(_mActivity) {

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 parses the whole JSON body into PayResult, shows the success
                // panel, hides both error panels and fills the views.
                if (jsonObject.getInteger("code") == 200) {
                    result = JSONObject.parseObject(jsonObject.toJSONString(), PayResult.class);
                    llSucess.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    setData(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // errorCode 1003 shows the no-connection panel; every other code shows the
                // load-error panel.
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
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
     * Loading waits until the enter animation has finished. The arguments must be read before
     * getData because the path uses order_id, and getInt yields 0 for a missing key.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        Bundle bundle = getArguments();
        order_id = bundle.getInt("order_id");
        page_from = bundle.getInt("page_from");

        getData();
    }

    /**
     * pick_way 3 and 4 use the box panel and every other value uses the normal panel. For example,
     * pick_way 1 fills the normal panel with the first pickup label, while pick_way 5 also fills
     * it but leaves pickWayTxt unchanged. In each branch the battery text is shown only when it is
     * not empty.
     */
    private void setData(PayResult result) {

        if (result.getData().getPick_way() == 3) {
            llNormal.setVisibility(View.GONE);
            llBox.setVisibility(View.VISIBLE);
            boxNumTxt.setText("小城主," + result.getData().getPick_address().getBox_sn() + "号宝箱已打开");
            if (!BaseCommon.empty(result.getData().getBattery())) {
                boxBatteryTxt.setVisibility(View.VISIBLE);
                boxBatteryTxt.setText(result.getData().getBattery());
            }
        } else if (result.getData().getPick_way() == 4) {
            llNormal.setVisibility(View.GONE);
            llBox.setVisibility(View.VISIBLE);
            // Only pick way 4 hides the box tip; pick way 3 leaves it as the layout sets it.
            boxTip.setVisibility(View.GONE);
            boxNumTxt.setText("预计" + result.getData().getPicked_at() + " 配送到小城主手中");
            if (!BaseCommon.empty(result.getData().getBattery())) {
                boxBatteryTxt.setVisibility(View.VISIBLE);
                boxBatteryTxt.setText(result.getData().getBattery());
            }
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llBox.setVisibility(View.GONE);
            nameTxt.setText(result.getData().getPick_address().getName());
            addressTxt.setText(result.getData().getPick_address().getAddress());
            if (result.getData().getPick_way() == 1) {
                pickWayTxt.setText("门店自提");
            } else if (result.getData().getPick_way() == 2) {
                pickWayTxt.setText("自提柜自提");
            }
            pickTimeTxt.setText(result.getData().getPicked_at());
            if (!BaseCommon.empty(result.getData().getBattery())) {
                batteryTxt.setVisibility(View.VISIBLE);
                batteryTxt.setText(result.getData().getBattery());
            }
            // The cover picture is loaded only for the normal panel, but the picture click handler
            // is registered in every case.
            Common.showOrginPic(sdvPic, result.getData().getPick_address().getCover());
        }
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_lease_sucess_layout;
    }

    @Override
    public boolean onBackPressedSupport() {
        popTo(MainFragment.class, false);
        EventBus.getDefault().post(new CommonEvenBus("B"));
        return true;
    }
}
