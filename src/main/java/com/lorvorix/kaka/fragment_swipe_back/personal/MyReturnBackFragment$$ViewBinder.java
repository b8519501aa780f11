/*
 * Connects a MyReturnBackFragment to its layout. bind finds the list, the loading animation, the
 * three status panels and the footer by id in the source and stores each one in the fragment's
 * field. unbind nulls all six fields, so the fragment no longer refers to views that have been
 * torn down.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class MyReturnBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.MyReturnBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that failure message.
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
  }

  @Override
  public void unbind(T target) {
    // Each field bind sets is cleared here, so a later bind starts from nothing.
    target.xrvData = null;
    target.loadingView = null;
    target.llNotNect = null;
    target.llPageLoadError = null;
    target.llNoData = null;
    target.ll_foot = null;
  }
}
