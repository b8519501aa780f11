/*
 * Connects a LimitDiscountBackFragment to the views of its inflated layout, and later disconnects
 * it. bind looks up each view by resource id in the given source through the ButterKnife finder,
 * casts it to the field's type and stores it in the matching package-visible field of the target.
 * unbind sets those same fields back to null, so the two methods share one list of field names.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * The type bound lets this binder fill a LimitDiscountBackFragment or any subclass of it, since
 * every field is reached through T.
 */
public class LimitDiscountBackFragment$$ViewBinder<T extends LimitDiscountBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the fragment's root view. Every lookup uses
   * findRequiredView, so if the layout lacks one of these ids, bind fails with the quoted field
   * description instead of leaving the field null. castView fails the same way when the view has
   * another type. The steps run in order, so a failure stops binding partway, with the earlier
   * fields already set.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = (TextView) finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (Button) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = (ImageView) finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = (FrameLayout) finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    // The layout id dayTxt fills the field discountDayTxt. The description string names the Java
    // field, not the id, so an error message points at the field.
    view = finder.findRequiredView(source, R.id.dayTxt, "field 'discountDayTxt'");
    target.discountDayTxt = (TextView) finder.castView(view, R.id.dayTxt, "field 'discountDayTxt'");
    view = finder.findRequiredView(source, R.id.hourTxt, "field 'hourTxt'");
    target.hourTxt = (TextView) finder.castView(view, R.id.hourTxt, "field 'hourTxt'");
    view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
    target.minTxt = (TextView) finder.castView(view, R.id.minTxt, "field 'minTxt'");
    view = finder.findRequiredView(source, R.id.secondTxt, "field 'secondTxt'");
    target.secondTxt = (TextView) finder.castView(view, R.id.secondTxt, "field 'secondTxt'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (MyLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
    target.tvNoConnectTip = (TextView) finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
    view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
    target.llNotNect = (LinearLayout) finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
    view = finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
    target.tvPageLoadTip = (TextView) finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
    view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
    target.llPageLoadError = (LinearLayout) finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    target.tvNoDataTip = (TextView) finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    target.tvNoDataMake = (TextView) finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    // In the same way, the id xrv_data fills the field xry_data, and the description uses the
    // field name.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xry_data'");
    target.xry_data = (XRecyclerView) finder.castView(view, R.id.xrv_data, "field 'xry_data'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.bottomTxt, "field 'bottomTxt'");
    target.bottomTxt = (TextView) finder.castView(view, R.id.bottomTxt, "field 'bottomTxt'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
    target.ll_foot = (LinearLayout) finder.castView(view, R.id.ll_foot, "field 'll_foot'");
    // This is the last lookup. The fragment's scroll handler null-checks this field because unbind
    // clears it.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears each of the 25 fields that bind set, so the fragment no longer keeps the old view tree
   * reachable. After this call, code that touches these fields must check for null first.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvRightTxt = null;
    target.ivRight = null;
    target.rightImage = null;
    target.llToolbar = null;
    target.discountDayTxt = null;
    target.hourTxt = null;
    target.minTxt = null;
    target.secondTxt = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.llNoData = null;
    target.xry_data = null;
    target.fl_layout = null;
    target.bottomTxt = null;
    target.ll_foot = null;
    target.mSwipeRefreshLayout = null;
  }
}
