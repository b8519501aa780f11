/*
 * Loads the home-page banners over HTTP and shows them in a ConvenientBanner. startShow(1) sends a
 * signed GET. On a response with code 200, the callback parses the banner list into
 * bannersBeanList1, posts the red packet and newest-toys events on EventBus, and calls
 * initConvenientBanner. That method compares the new pictures with the previous ones in orginList
 * and resizes and refills the banner only when they differ; exeInitAdvert then sets the pages,
 * indicator and looping. A failed request posts a LoadingDataSucessEvent instead.
 */
package com.lorvorix.kaka.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BannersBean;
import com.lorvorix.kaka.bean.NewsToysBean;
import com.lorvorix.kaka.bean.ToysBean;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.event.NewUserPacketEvent;
import com.lorvorix.kaka.event.ShowNewsToyEvent;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches home banners and fills a ConvenientBanner. Each instance keeps its own banner lists, so
 * a new page's banner is filled even when the pictures are the same as another page's.
 */
public class AdvertManage {
    ConvenientBanner convenientBanner;
    public List<BannersBean> bannersBeanList1 = new ArrayList<>();
    /**
     * Snapshot of the previously shown banners, filled just before a response is parsed and
     * compared against by initConvenientBanner; it is cleared after a rebuild or a parse failure.
     */
    public List<BannersBean> orginList = new ArrayList<>();
    /**
     * Page type chosen by startShow; only 1 is handled, both for which request runs and for the
     * banner height.
     */
    int mType = 0;
    private int count = 0;
    Activity _mActivity;
    HttpCycleContext cycleContext;

    public AdvertManage(Activity _mActivity, HttpCycleContext cycleContext, ConvenientBanner convenientBanner) {
        this._mActivity = _mActivity;
        this.cycleContext = cycleContext;
        this.convenientBanner = convenientBanner;
    }

    public void setConvenientBanner(ConvenientBanner convenientBanner) {
        this.convenientBanner = convenientBanner;
    }

    public void startShow(int type) {
        // Any type other than 1 is stored but starts no request.
        mType = type;
        switch (mType) {
            case 1:
                getBannersData();//请求轮显的广告图（首页）
                break;
        }
    }


    private void getBannersData() {
        final MyRequestParams params = new MyRequestParams(_mActivity, cycleContext);

        params.md5Sign();
        String url = "https://api.toyshop.example/api/v1/banners";
        HttpRequest.get(url, params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Responses whose code is not 200 are ignored: the banner lists and the view stay
                // as they were.
                if (200 == jsonObject.getInteger("code")) {
                    // Copy of the banners currently shown, kept so the catch block can restore
                    // them; orginList gets the same items for the comparison in
                    // initConvenientBanner, and bannersBeanList1 is emptied to receive the new
                    // set.
                    final List<BannersBean> shownList = new ArrayList<>(bannersBeanList1);
                    orginList.addAll(bannersBeanList1);
                    bannersBeanList1.clear();
                    try {
                        List<BannersBean> listBanner = new ArrayList<>();
                        // If "data" is missing, this throws and the catch below swallows it.
                        // The catch then puts the old set back into bannersBeanList1.
                        JSONArray dataArray = jsonObject.getJSONObject("data").getJSONArray("banner_list");
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray newsToyList = jsonObject.getJSONObject("data").getJSONArray("newest_toys");

                        // The red packet event is posted before the banners are parsed, so it
                        // still goes out even if a later step throws and the old banners are
                        // restored.
                        EventBus.getDefault().post(new NewUserPacketEvent(data.getString("red_packet_image"),
                                data.getInteger("get_red_packet"), data.getString("activity_url"),
                                data.getInteger("red_packet_used")));
                        if (dataArray != null) {
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONObject jsonData = dataArray.getJSONObject(i);
                                BannersBean bannersBean = new BannersBean();
                                bannersBean.setId(String.valueOf(jsonData.getInteger("page_id")));
                                bannersBean.setPage_id(String.valueOf(jsonData.getInteger("id")));
                                bannersBean.setTitle(jsonData.getString("title"));
                                bannersBean.setPicUrl(jsonData.getString("image_url"));
                                bannersBean.setWebUrl(jsonData.getString("web_link"));
                                bannersBean.setJump_way(jsonData.getInteger("jump_way"));
                                bannersBeanList1.add(bannersBean);
                            }
                        }

                        if (!BaseCommon.empty(listBanner)) {
                            bannersBeanList1.addAll(listBanner);
                        }

                        // Each newest toy is converted by serializing its JSON object and mapping
                        // it onto ToysBean; the whole list goes out as one ShowNewsToyEvent.
                        if (newsToyList != null) {
                            NewsToysBean newToysBean = new NewsToysBean();
                            List<ToysBean> list = new ArrayList<>();

                            for (int i = 0; i < newsToyList.size(); i++) {

                                ToysBean toysBean = JSONObject.parseObject(newsToyList.getJSONObject(i).toJSONString(), ToysBean.class);


                                list.add(toysBean);
                            }
                            newToysBean.setList(list);
                            EventBus.getDefault().post(new ShowNewsToyEvent(newToysBean));
                        }

                        initConvenientBanner();

                    } catch (Exception e) {
                        // A parse failure is logged, the banner is not rebuilt and the old
                        // banners are restored.
                        e.printStackTrace();
                        bannersBeanList1.clear();
                        bannersBeanList1.addAll(shownList);
                        orginList.clear();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On HTTP failure the banner is left untouched and only the error code is posted,
                // tagged with "B".
                EventBus.getDefault().post(new LoadingDataSucessEvent("B", errorCode));

            }
        });
    }

    public void initConvenientBanner() {
        // 统计与上次相同的图片数，全部相同时不重新初始化
        count = 0;
        // Only lists of equal length are compared, position by position. New [a,b,c] against old
        // [a,b,c] gives count 3, equal to the size, so nothing is rebuilt; against [a,x,c] the
        // count is 2 and the banner is rebuilt. Two empty lists give 0 == 0, so an empty response
        // leaves the banner as it was.
        if (bannersBeanList1.size() == orginList.size()) {
            for (int i = 0; i < bannersBeanList1.size(); i++) {
                if (bannersBeanList1.get(i).getPicUrl().equals(orginList.get(i).getPicUrl())) {
                    count++;
                }
            }
        }
        if (count != bannersBeanList1.size()) {
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            DisplayMetrics metric = new DisplayMetrics();
            _mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);

            switch (mType) {
                case 1:
                    // Height is 39/75 of the screen width with integer division; a 1080 px wide
                    // screen gives 1080*39/75 = 561 px.
                    layoutParams.height = metric.widthPixels * 39 / 75;
                    exeInitAdvert(bannersBeanList1);
                    //初始化广告图
                    break;
            }

            convenientBanner.setLayoutParams(layoutParams);
            // Cleared after a rebuild so the next response compares only against what it appends.
            orginList.clear();
        }
    }

    public void exeInitAdvert(List<BannersBean> activityBeanList) {
        convenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                // Each page gets a fresh holder, with mType passed as the holder's second
                // constructor argument.
                return new ImageHolderView(_mActivity, mType);
            }
        }, activityBeanList);

        convenientBanner.setPageIndicator(new int[]{R.drawable.banner_solid_bg, R.drawable.point_select});//设置两个点图片作为翻页指示器
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示器的方向
        // With two or more banners the pages loop and turn automatically every 5000 ms; with zero
        // or one there is no looping.
        if (activityBeanList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.setCanLoop(false);
        }
        convenientBanner.setVisibility(View.VISIBLE);

    }
}
