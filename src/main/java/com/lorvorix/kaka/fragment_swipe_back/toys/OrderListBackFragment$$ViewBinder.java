/*
 * Binds twelve of the fragment's view fields to views in its layout, and later clears them. bind
 * asks the Finder for each id in source as a required view, so a layout missing any of these ids
 * fails at bind time, with the quoted field name in the error. It then casts each view to the type
 * of its field. unbind sets the same twelve fields back to null, so the target holds no view
 * references afterwards.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

// Generated code from Butter Knife. Do not modify!
public class OrderListBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.toys.OrderListBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id and writes the cast view straight into a field of the
   * target. Because of these direct writes, the fragment's bound fields must be visible to this
   * class and cannot be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
    target.llNotNect = finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
    view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
    target.llPageLoadError = finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
    target.ll_foot = finder.castView(view, R.id.ll_foot, "field 'll_foot'");
    view = finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
    target.tvNoConnectTip = finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
    view = finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
    target.tvPageLoadTip = finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    target.tvNoDataTip = finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    target.tvNoDataMake = finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    view = finder.findRequiredView(source, R.id.bottomTxt, "field 'bottomTxt'");
    target.bottomTxt = finder.castView(view, R.id.bottomTxt, "field 'bottomTxt'");
  }

  /**
   * Clears exactly the fields that bind set. Any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.xrvData = null;
    target.loadingView = null;
    target.llNotNect = null;
    target.llPageLoadError = null;
    target.llNoData = null;
    target.ll_foot = null;
    target.tvNoConnectTip = null;
    target.tvPageLoadTip = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.bottomTxt = null;
  }
}
