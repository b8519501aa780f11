/*
 * Wires the views of the member refund layout into the fields of a MemberBackMoneyFragment and
 * later clears them. bind looks up each id in the given source, casts the view to the field's
 * declared type and assigns it. unbind sets those same 24 fields back to null. bind must run
 * before the fragment touches any of these fields, and after unbind every one of them is null
 * again.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * Generic in T, so the same binding serves MemberBackMoneyFragment or a subclass. The fields are
 * assigned directly, which works because they are package-private and this class sits in the same
 * package.
 */
public class MemberBackMoneyFragment$$ViewBinder<T extends MemberBackMoneyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws, with a message built from the quoted
     * field description, if the id is absent from source. castView fails the same way if the view
     * is not of the field's type. So a layout missing any of these 24 ids, or holding one of the
     * wrong type, cannot be bound at all.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view local is reused for each id in turn. Each find-then-cast pair is independent of
        // the others, so the order of the pairs does not matter.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
        target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
        target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
        view = finder.findRequiredView(source, R.id.activateTxt, "field 'activateTxt'");
        target.activateTxt = finder.castView(view, R.id.activateTxt, "field 'activateTxt'");
        // oneView is declared as a plain View, so it is stored without a castView step.
        view = finder.findRequiredView(source, R.id.oneView, "field 'oneView'");
        target.oneView = view;
        view = finder.findRequiredView(source, R.id.explainTxt, "field 'explainTxt'");
        target.explainTxt = finder.castView(view, R.id.explainTxt, "field 'explainTxt'");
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
        view = finder.findRequiredView(source, R.id.llroot, "field 'llroot'");
        target.llroot = finder.castView(view, R.id.llroot, "field 'llroot'");
        view = finder.findRequiredView(source, R.id.allMoneyTxt, "field 'allMoneyTxt'");
        target.allMoneyTxt = finder.castView(view, R.id.allMoneyTxt, "field 'allMoneyTxt'");
        view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
        target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
        view = finder.findRequiredView(source, R.id.cartRecyclerView, "field 'cartRecyclerView'");
        target.cartRecyclerView = finder.castView(view, R.id.cartRecyclerView, "field 'cartRecyclerView'");
        // The layout id recordsLinearLayout feeds the field recordLinearLayout. The description
        // string names the field, not the id.
        view = finder.findRequiredView(source, R.id.recordsLinearLayout, "field 'recordLinearLayout'");
        target.recordLinearLayout = finder.castView(view, R.id.recordsLinearLayout, "field 'recordLinearLayout'");
    }

    /**
     * Drops every reference that bind set, one for one, so the fragment holds no views once its
     * layout is gone. Any later use of these fields sees null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.rightImage = null;
        target.llToolbar = null;
        target.activateTxt = null;
        target.oneView = null;
        target.explainTxt = null;
        target.loadingView = null;
        target.tvNoConnectTip = null;
        target.llNotNect = null;
        target.tvPageLoadTip = null;
        target.llPageLoadError = null;
        target.noDataIv = null;
        target.tvNoDataTip = null;
        target.tvNoDataMake = null;
        target.llNoData = null;
        target.llroot = null;
        target.allMoneyTxt = null;
        target.sureTxt = null;
        target.cartRecyclerView = null;
        target.recordLinearLayout = null;
    }
}
