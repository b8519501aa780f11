/*
 * Fills the six view fields of MyLeaseToyBackFragment from the inflated layout and clears them
 * again. bind looks each id up in the source view and casts the result to the field's declared
 * type. unbind sets the same six fields back to null, so fragment code that can run after unbind
 * must null-check them, as the scroll listener does with ll_foot.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class MyLeaseToyBackFragment$$ViewBinder<T extends MyLeaseToyBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the quoted field when the id is absent,
    // so the layout must contain every one of these ids.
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
    target.xrvData = null;
    target.loadingView = null;
    target.llNotNect = null;
    target.llPageLoadError = null;
    target.llNoData = null;
    target.ll_foot = null;
  }
}
