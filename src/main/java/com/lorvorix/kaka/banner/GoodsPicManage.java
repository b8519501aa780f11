/*
 * Shows a product's pictures in a ConvenientBanner. startShow wraps each picture URL in a
 * GoodsPicEvenBus that carries the whole list and its index. initConvenientBanner hands these to
 * exeInitAdvert, which sets GoodsImageHolderView pages and turns looping off for a single picture.
 * Unlike the home banner, no request is made and no automatic turning is started.
 */
package com.lorvorix.kaka.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.okhttpfinal.HttpCycleContext;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lorvorix.kaka.event.GoodsPicEvenBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类作用：
 *  用ConvenientBanner轮播控件显示商品图片。
 *
 * setConvenientBanner(final ConvenientBanner convenientBanner) 提供接口便于外部实现ConvenientBanner控件个性化
 * startShow(ArrayList<String> mPics, String vrUrl) 提供接口提供给外部启动显示
 *
 */


public class GoodsPicManage {
    ConvenientBanner convenientBanner;
    Activity _mActivity;
    HttpCycleContext cycleContext;


    public GoodsPicManage(Activity _mActivity, HttpCycleContext cycleContext, ConvenientBanner convenientBanner) {
        this._mActivity = _mActivity;
        this.cycleContext = cycleContext;
        this.convenientBanner = convenientBanner;
    }

    public void setConvenientBanner(ConvenientBanner convenientBanner) {
        this.convenientBanner = convenientBanner;
    }

    public void startShow(ArrayList<String> mPics, String vrUrl) {
        if(!"".equals(vrUrl)){
        }
            List<GoodsPicEvenBus> listPic = new ArrayList<>();
            // mPics must not be null; three URLs give entries (mPics,0), (mPics,1) and (mPics,2),
            // all sharing the same list, and an empty list gives no pages.
            for (int i = 0; i < mPics.size(); i++) {
                listPic.add(new GoodsPicEvenBus(mPics,i));
            }
            initConvenientBanner(listPic);
    }



    public void initConvenientBanner(List<GoodsPicEvenBus> listPic) {

        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        DisplayMetrics metric = new DisplayMetrics();
        _mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);

        exeInitAdvert(listPic);

        convenientBanner.setLayoutParams(layoutParams);
    }

    public void exeInitAdvert(List<GoodsPicEvenBus> listPic) {
        convenientBanner.setPages(new CBViewHolderCreator<GoodsImageHolderView>() {
            @Override
            public GoodsImageHolderView createHolder() {
                // Each page gets its own holder bound to the activity, which GoodsImageHolderView
                // then inflates with.
                return new GoodsImageHolderView(_mActivity);
            }
        }, listPic);

        // With zero or one picture looping is switched off; with more, the banner's existing loop
        // setting is left unchanged.
        if (listPic.size() <= 1) {
            convenientBanner.setCanLoop(false);
        }
        convenientBanner.setVisibility(View.VISIBLE);

    }



}
