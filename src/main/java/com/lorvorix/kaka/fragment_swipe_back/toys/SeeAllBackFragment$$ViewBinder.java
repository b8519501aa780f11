/*
 * Connects the views of a SeeAllBackFragment to its ten view fields and later releases them. bind
 * looks up each layout id in the given source and casts the result into the matching field. unbind
 * nulls the same ten fields, so bind must run before any of them are used.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class SeeAllBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.toys.SeeAllBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and uses the quoted
    // field description in its error. castView then converts the view to the field's declared
    // type, so a layout view of another class also fails at this point.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
    view = finder.findRequiredView(source, R.id.oneTxt, "field 'oneTxt'");
    target.oneTxt = finder.castView(view, R.id.oneTxt, "field 'oneTxt'");
    view = finder.findRequiredView(source, R.id.twoTxt, "field 'twoTxt'");
    target.twoTxt = finder.castView(view, R.id.twoTxt, "field 'twoTxt'");
    view = finder.findRequiredView(source, R.id.threeTxt, "field 'threeTxt'");
    target.threeTxt = finder.castView(view, R.id.threeTxt, "field 'threeTxt'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
    target.llNotNect = finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
    view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
    target.llPageLoadError = finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Dropping every reference lets the detached view hierarchy be collected while the fragment
   * object lives on; any use of these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.xrvData = null;
    target.oneTxt = null;
    target.twoTxt = null;
    target.threeTxt = null;
    target.llBottom = null;
    target.llRoot = null;
    target.loadingView = null;
    target.llNotNect = null;
    target.llPageLoadError = null;
    target.llNoData = null;
  }
}
