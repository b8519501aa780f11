/*
 * Binds each view field of a MessageBackFragment to its layout view by id, and clears the same
 * fields again on unbind. For every field, bind looks the id up in the source with
 * findRequiredView and then casts the result with castView. The quoted field label is used in the
 * error raised when the view is missing or has another type. unbind nulls every field that bind
 * set, so the fragment holds no references into the view tree once it has been unbound.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class MessageBackFragment$$ViewBinder<T extends MessageBackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        View view1 = (View) finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        target.tvNoDataTip = (TextView) finder.castView(view1, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        View view2 = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view2, R.id.ll_no_data, "field 'llNoData'");
        View view3 = (View) finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
        target.llPageLoadError = (LinearLayout) finder.castView(view3, R.id.ll_page_load_error,
                "field 'llPageLoadError'");
        View view4 = (View) finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
        target.llNotNect = (LinearLayout) finder.castView(view4, R.id.ll_not_nect, "field 'llNotNect'");
        View view5 = (View) finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
        target.xrvData = (XRecyclerView) finder.castView(view5, R.id.xrv_data, "field 'xrvData'");
        View view6 = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (MyLoadingView) finder.castView(view6, R.id.loadingView, "field 'loadingView'");
        View view7 = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view7, R.id.toolbar, "field 'toolbar'");
        View view8 = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view8, R.id.iv_back, "field 'ivBack'");
        View view9 = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = (TextView) finder.castView(view9, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        View view10 = (View) finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
        target.tvRightTxt = (TextView) finder.castView(view10, R.id.tv_right_txt, "field 'tvRightTxt'");
        View view11 = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        // ivRight is cast to Button, so the layout view with this id must be a Button or castView
        // fails for this field.
        target.ivRight = (Button) finder.castView(view11, R.id.iv_right, "field 'ivRight'");
        View view12 = (View) finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = (ImageView) finder.castView(view12, R.id.rightImage, "field 'rightImage'");
        View view13 = (View) finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        target.tvNoConnectTip = (TextView) finder.castView(view13, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        View view14 = (View) finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        target.tvPageLoadTip = (TextView) finder.castView(view14, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        View view15 = (View) finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
        target.tvNoDataMake = (TextView) finder.castView(view15, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    }

    @Override
    public void unbind(T target) {
        target.noDataIv = null;
        target.tvNoDataTip = null;
        target.llNoData = null;
        target.llPageLoadError = null;
        target.llNotNect = null;
        target.xrvData = null;
        target.loadingView = null;
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.rightImage = null;
        target.tvNoConnectTip = null;
        target.tvPageLoadTip = null;
        target.tvNoDataMake = null;
    }
}
