/*
 * Shows the details of one toy and handles the actions on it. initView reads toy_id, from_page and
 * box_id from the arguments and finds the views. getData runs only after the enter animation ends,
 * and a code-200 response is parsed into bean and drawn by showData. Every click handler except
 * the cart-page one needs a loaded bean, so taps before loading do nothing. The add-cart button
 * either adds the toy to the cart or asks for an arrival reminder, depending on inventory_status.
 * An EventBus registration lasts from onCreate to onDestroy and feeds onRecommendClick.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvorix.kaka.BuildConfig;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.banner.GoodsPicManage;
import com.lorvorix.kaka.bean.GoodsDetailBean;
import com.lorvorix.kaka.bean.ShareBean;
import com.lorvorix.kaka.event.AddCartSucessEvent;
import com.lorvorix.kaka.event.PopWindowCloseEvent;
import com.lorvorix.kaka.fragment.home.SecondShoppingFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.SameToyRecommendPopWindow;
import com.lorvorix.kaka.popwindow.SharePopu;
import com.lorvorix.kaka.popwindow.ToyParameterPopWindow;
import com.lorvorix.kaka.utils.Constant;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 玩具详情：图片、参数、说明、同类推荐、分享、加入购物车、立即租赁、到货提醒
 */
public class GoodsDetailsBackFragment extends BaseBackFragment {

    /**
     * Used in the detail, cart and share URLs, the lease id list and ShareBean. Bundle.getInt
     * returns 0 when the key is absent.
     */
    private int toy_id;
    /**
     * This page tag is handed on to LeaseInfoSureFragment and compared with Constant.from_zsg in
     * showData. It is null when neither key is present.
     */
    private String from_page;
    /**
     * This value is passed unchanged to the lease screen. It is 0 when the caller gave no box_id.
     */
    private int box_id;
    /**
     * Stays null until a code-200 detail response arrives. A later failed response leaves the
     * previous bean in place.
     */
    private GoodsDetailBean bean;
    /**
     * Created on the first showData and reused, so repeated loads share one banner manager.
     */
    private GoodsPicManage picManage;

    ConvenientBanner convenientBanner;
    TextView nameTxt, titleTxt, priceTxt, paramsTxt, sameTxt, explainTxt, shareTxt, cartTxt, addCartTxt, leaseTxt;

    /**
     * The bundle carries toy_id and, optionally, from_page or page_from and box_id.
     */
    public static GoodsDetailsBackFragment newInstance(Bundle bundle) {
        GoodsDetailsBackFragment fragment = new GoodsDetailsBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_goods_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered while hidden under another page. That is why
        // onRecommendClick checks isHidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("玩具详情");
        toy_id = getArguments().getInt("toy_id");
        // 扫码进入时为 from_page（md/zsg），限时折扣进入时为 page_from（limit）
        from_page = getArguments().getString("from_page", getArguments().getString("page_from"));
        box_id = getArguments().getInt("box_id");
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        nameTxt = (TextView) view.findViewById(R.id.nameTxt);
        titleTxt = (TextView) view.findViewById(R.id.titleTxt);
        priceTxt = (TextView) view.findViewById(R.id.priceTxt);
        paramsTxt = (TextView) view.findViewById(R.id.paramsTxt);
        sameTxt = (TextView) view.findViewById(R.id.sameTxt);
        explainTxt = (TextView) view.findViewById(R.id.explainTxt);
        shareTxt = (TextView) view.findViewById(R.id.shareTxt);
        cartTxt = (TextView) view.findViewById(R.id.cartTxt);
        addCartTxt = (TextView) view.findViewById(R.id.addCartTxt);
        leaseTxt = (TextView) view.findViewById(R.id.leaseTxt);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The request waits for the transition to finish instead of starting in initView.
        getData();
    }

    @Override
    public void initListener() {
        paramsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parameter popup receives the params list straight from the loaded bean.
                if (bean != null)
                    new ToyParameterPopWindow(_mActivity, _mActivity, bean.getData().getParams()).showWindow(v);
            }
        });
        sameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null)
                    new SameToyRecommendPopWindow(_mActivity, _mActivity, bean.getData().getSimilar_recommended(), bean.getData().getCategory_id()).showWindow(v);
            }
        });
        explainTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                Bundle bundle = new Bundle();
                // The explain strings go to ToysExplainBackFragment under the key "toy_explain".
                bundle.putStringArrayList("toy_explain", bean.getData().getExplain());
                start(ToysExplainBackFragment.newInstance(bundle));
            }
        });
        shareTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(v);
            }
        });
        cartTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only button that works before the detail has loaded, because it does
                // not use bean.
                start(SecondShoppingFragment.newInstance());
            }
        });
        addCartTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                // 无库存时设为到货提醒
                if (bean.getData().getInventory_status() == 0) {
                    // Both branches post AddCartSucessEvent when the server returns code 200.
                    notifyArrival();
                } else {
                    addCart();
                }
            }
        });
        leaseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                Bundle bundle = new Bundle();
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(toy_id);
                bundle.putIntegerArrayList("ids", ids);
                // An empty or null page tag is replaced by "toys". For example, entry with
                // page_from "limit" sends "limit", and entry without either key sends "toys".
                bundle.putString("from_page", BaseCommon.empty(from_page) ? "toys" : from_page);
                bundle.putInt("box_id", box_id);
                start(LeaseInfoSureFragment.newInstance(bundle));
            }
        });
    }

    /** 同类推荐弹窗选中玩具（或更多）后，打开它（只由最上面的详情页转发） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendClick(PopWindowCloseEvent event) {
        // The wrapped event is reposted as is, so subscribers to its own type do the navigation.
        // Detail pages that are hidden below the top one ignore the event.
        if (event.getCommonEvenBus() != null && !isHidden()) {
            EventBus.getDefault().post(event.getCommonEvenBus());
        }
    }

    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get(BuildConfig.normal_url + "/api/v1/toys/" + toy_id, params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    // The whole response is serialised again and parsed into GoodsDetailBean.
                    // Views are filled only on this code-200 path.
                    bean = JSONObject.parseObject(jsonObject.toJSONString(), GoodsDetailBean.class);
                    showData(bean.getData());
                } else {
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                }
            }
        });
    }

    private void showData(GoodsDetailBean.DataBean data) {
        nameTxt.setText(data.getName());
        titleTxt.setText(data.getTitle());
        priceTxt.setText("租金 ¥" + data.getPrice() + "/天");
        // The label matches the click branch: inventory_status 0 shows the reminder text and calls
        // notifyArrival.
        addCartTxt.setText(data.getInventory_status() == 0 ? "到货提醒" : "加入购物车");
        // 展示柜扫码进来的玩具就在柜里，仓库无库存也可租
        leaseTxt.setVisibility(data.getInventory_status() == 0 && !Constant.from_zsg.equals(from_page) ? View.GONE : View.VISIBLE);
        if (picManage == null) {
            picManage = new GoodsPicManage(_mActivity, this, convenientBanner);
        }
        // Each load passes the current image list to the same banner manager.
        picManage.startShow(data.getImages(), "");
    }

    private void addCart() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The toy id is part of the POST path, and no form fields are added here.
        HttpRequest.post(BuildConfig.normal_url + "/api/v1/cart/toys/" + toy_id, params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    BaseCommon.tip(_mActivity, "已加入购物车");
                    EventBus.getDefault().post(new AddCartSucessEvent());
                } else {
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                }
            }
        });
    }

    private void notifyArrival() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The single toy id is sent as the first element of the form array toys_ids.
        params.addFormDataPart("toys_ids[0]", toy_id);
        HttpRequest.post(BuildConfig.normal_url + "/api/v1/cart/notify", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 leads to a tip and the event. Other codes end here silently.
                if (200 == jsonObject.getInteger("code")) {
                    BaseCommon.tip(_mActivity, "到货后将提醒你");
                    EventBus.getDefault().post(new AddCartSucessEvent());
                }
            }
        });
    }

    private void share(View parent) {
        // Sharing needs the loaded name and title. The isWeixinAvilible check then stops with a
        // tip.
        if (bean == null) return;
        if (!BaseCommon.isWeixinAvilible(_mActivity)) {
            BaseCommon.tip(_mActivity, "本机未安装微信");
            return;
        }
        final SharePopu popu = new SharePopu(_mActivity);
        popu.showPop(parent);
        popu.setOnClickListener(new SharePopu.OnClickListener() {
            @Override
            public void onClick(int index) {
                // Index 3 closes without sharing. Every other index builds the same ShareBean.
                if (index == 3) return;
                ShareBean shareBean = new ShareBean();
                shareBean.title = bean.getData().getName();
                shareBean.message = bean.getData().getTitle();
                shareBean.toyID = toy_id;
                shareBean.shareUrl = BuildConfig.normal_url + "/toys/" + toy_id;
                // The launcher icon is decoded again on each share click and used as the share
                // image.
                shareBean.bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                popu.ShareXiaoChengxu(_mActivity, shareBean);
            }
        });
    }
}
