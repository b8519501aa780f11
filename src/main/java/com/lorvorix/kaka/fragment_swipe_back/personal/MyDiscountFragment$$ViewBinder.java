/*
 * Connects MyDiscountFragment's seventeen view fields to views found by id in the inflated layout,
 * and sets the same seventeen fields back to null on unbind. The fields cover the toolbar
 * controls, the loading view, the three status panels with their texts, the list and the root
 * frame. Every lookup uses findRequiredView, so any id absent from the layout makes bind fail
 * instead of leaving a field null. castView checks each view against the field's declared type.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * Bounding T to MyDiscountFragment lets bind write the fragment's package-private fields without
 * reflection.
 */
public class MyDiscountFragment$$ViewBinder<T extends MyDiscountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //绑定布局控件与fragment成员变量
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // The quoted field name only labels the error raised when the id is missing or the view
        // has another type.
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
        target.tvRightTxt = (TextView) finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");

        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        // castView requires the view with id iv_right to be a Button, the declared type of
        // ivRight, and fails otherwise.
        target.ivRight = (Button) finder.castView(view, R.id.iv_right, "field 'ivRight'");

        view = (View) finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = (ImageView) finder.castView(view, R.id.rightImage, "field 'rightImage'");

        view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (MyLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");

        // The three tip TextViews are bound separately from their panels, so the fragment can
        // change a panel's text without touching the panel itself.
        view = (View) finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        target.tvNoConnectTip = (TextView) finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");

        view = (View) finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
        target.llNotNect = (LinearLayout) finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");

        view = (View) finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        target.tvPageLoadTip = (TextView) finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");

        view = (View) finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
        target.llPageLoadError = (LinearLayout) finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");

        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");

        view = (View) finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        target.tvNoDataTip = (TextView) finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");

        view = (View) finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
        target.tvNoDataMake = (TextView) finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");

        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");

        view = (View) finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
        target.xrvData = (XRecyclerView) finder.castView(view, R.id.xrv_data, "field 'xrvData'");

        view = (View) finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
        // fl_layout is the root frame whose background initView may change, so it must be bound
        // before initView runs.
        target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    }

    /**
     * Every field that bind assigned is cleared here. Touching any of them after unbind and before
     * the next bind throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.rightImage = null;
        target.loadingView = null;
        target.tvNoConnectTip = null;
        target.llNotNect = null;
        target.tvPageLoadTip = null;
        target.llPageLoadError = null;
        target.noDataIv = null;
        target.tvNoDataTip = null;
        target.tvNoDataMake = null;
        target.llNoData = null;
        target.xrvData = null;
        target.fl_layout = null;
    }
}
