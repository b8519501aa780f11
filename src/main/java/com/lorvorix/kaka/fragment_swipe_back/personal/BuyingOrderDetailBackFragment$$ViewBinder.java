/*
 * Fills and clears the view fields of a buying-order detail fragment on behalf of ButterKnife.
 * bind looks up twelve layout ids in the source view and casts each view to its field's type, and
 * unbind sets the same twelve fields back to null. bind must run before the fragment touches any
 * of these fields, and after unbind they stay unusable until the next bind.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class BuyingOrderDetailBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.BuyingOrderDetailBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the
   * inflated layout, so every id here must exist in the fragment's layout. castView likewise
   * reports the field when the view's class does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. Each pair of lines finds a view by id and
    // then assigns it, typed, to the matching field.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    target.xrvData = (XRecyclerView) finder.castView(view, R.id.xrv_data, "field 'xrvData'");
    view = finder.findRequiredView(source, R.id.priceTxt, "field 'priceTxt'");
    target.priceTxt = (TextView) finder.castView(view, R.id.priceTxt, "field 'priceTxt'");
    view = finder.findRequiredView(source, R.id.rentText, "field 'rentText'");
    target.rentText = (TextView) finder.castView(view, R.id.rentText, "field 'rentText'");
    view = finder.findRequiredView(source, R.id.orderStatueTxt, "field 'orderStatueTxt'");
    target.orderStatueTxt = (TextView) finder.castView(view, R.id.orderStatueTxt, "field 'orderStatueTxt'");
    view = finder.findRequiredView(source, R.id.orderNumTxt, "field 'orderNumTxt'");
    target.orderNumTxt = (TextView) finder.castView(view, R.id.orderNumTxt, "field 'orderNumTxt'");
    view = finder.findRequiredView(source, R.id.createTimeTxt, "field 'createTimeTxt'");
    target.createTimeTxt = (TextView) finder.castView(view, R.id.createTimeTxt, "field 'createTimeTxt'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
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
  }

  /**
   * Nulling every bound field releases the references to the destroyed view hierarchy. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.xrvData = null;
    target.priceTxt = null;
    target.rentText = null;
    target.orderStatueTxt = null;
    target.orderNumTxt = null;
    target.createTimeTxt = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
  }
}
