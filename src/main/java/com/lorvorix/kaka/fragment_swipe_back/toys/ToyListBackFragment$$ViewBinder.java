/*
 * Connects the eight view fields of ToyListBackFragment to views in its layout, and later releases
 * them. bind looks up each id in source with findRequiredView, and castView converts the result to
 * the field's declared type. The quoted field name labels any error those calls raise. unbind sets
 * the same eight fields to null, so the fragment no longer holds the views.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class ToyListBackFragment$$ViewBinder<T extends ToyListBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls takes a view id and the field it fills. A changed layout id or field type
   * surfaces here, when bind runs, rather than later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_convert, "field 'xrvConvert'");
    target.xrvConvert = finder.castView(view, R.id.xrv_convert, "field 'xrvConvert'");
    view = finder.findRequiredView(source, R.id.xrv_list, "field 'xrvList'");
    target.xrvList = finder.castView(view, R.id.xrv_list, "field 'xrvList'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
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
  }

  /**
   * Clears exactly the fields bind set. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.xrvConvert = null;
    target.xrvList = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
  }
}
