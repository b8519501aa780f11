/*
 * Binds the fragment's view fields to views in an inflated layout and later clears them. bind
 * looks up each resource id in source through the Finder, casts the view to the field's declared
 * type and assigns it straight to the target. unbind sets the same nineteen fields back to null.
 * bind has to run before the fragment touches any of these fields, and the fields have to stay
 * non-private so they can be assigned directly.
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
 * The binder is typed on T, so the same binder serves AddressBackFragment or any subclass of it.
 */
public class AddressBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.AddressBackFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View is reused for every lookup. The bindings run in order, so if a lookup
        // fails midway, the fields bound before it stay assigned.
        View view;
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view is the wrong type. The quoted text only names the field in the resulting error
        // message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
        target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
        // ivRight is declared as a Button, so the iv_right view is cast to Button even though the
        // field name suggests an image.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
        target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        target.tvNoConnectTip = finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
        target.llNotNect = finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
        view = finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        target.tvPageLoadTip = finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
        target.llPageLoadError = finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        target.tvNoDataTip = finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
        target.tvNoDataMake = finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        // The layout must place an XRecyclerView at xrv_data, because setAdapter in the fragment
        // disables its pull-refresh and load-more features, which exist only on that class.
        view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
        target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
        target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
        // ll_add_address is the view whose click listener initListener sets, so it must be bound
        // before initListener runs.
        view = finder.findRequiredView(source, R.id.ll_add_address, "field 'll_add_address'");
        target.ll_add_address = finder.castView(view, R.id.ll_add_address, "field 'll_add_address'");
    }

    /**
     * Nulling every field lets the fragment drop its references to the destroyed view hierarchy.
     * Any access to these fields after unbind sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.rightImage = null;
        target.llToolbar = null;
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
        target.flLayout = null;
        target.ll_add_address = null;
    }
}
