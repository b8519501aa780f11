/*
 * Wires the fragment's twenty view fields to views in an inflated layout and releases them again.
 * bind looks up each id in source through the ButterKnife finder and casts the result to the
 * field's declared type. unbind sets the same fields back to null. The fragment's fields have
 * package access, and this class, being in the same package, relies on that to assign them
 * directly. After unbind, reading any of these fields yields null.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;

import com.lorvorix.kaka.R;

/**
 * The class is generic over T, so the same binder also serves subclasses of the fragment; the
 * fields are assigned directly rather than by reflection.
 */
public class PickToyInfoBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.toys.PickToyInfoBackFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent from source. A layout
    // that lacks any of these ids therefore stops binding at that field and leaves every later
    // field unassigned.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    // castView takes its target type from the field being assigned, so a view of another class
    // under this id makes the cast fail with the same description.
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
    // Here the id and the field name differ; the quoted string names the field, and that is what
    // an error message reports.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.nameTxt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.nameTxt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.navigationTxt, "field 'navigationTxt'");
    target.navigationTxt = finder.castView(view, R.id.navigationTxt, "field 'navigationTxt'");
    view = finder.findRequiredView(source, R.id.pickWayTxt, "field 'pickWayTxt'");
    target.pickWayTxt = finder.castView(view, R.id.pickWayTxt, "field 'pickWayTxt'");
    view = finder.findRequiredView(source, R.id.pickTimeTxt, "field 'pickTimeTxt'");
    target.pickTimeTxt = finder.castView(view, R.id.pickTimeTxt, "field 'pickTimeTxt'");
    view = finder.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime'");
    target.llPickTime = finder.castView(view, R.id.ll_pick_time, "field 'llPickTime'");
    view = finder.findRequiredView(source, R.id.pickCodeTxt, "field 'pickCodeTxt'");
    target.pickCodeTxt = finder.castView(view, R.id.pickCodeTxt, "field 'pickCodeTxt'");
    view = finder.findRequiredView(source, R.id.ll_pick_code, "field 'llPickCode'");
    target.llPickCode = finder.castView(view, R.id.ll_pick_code, "field 'llPickCode'");
    view = finder.findRequiredView(source, R.id.lvTrace, "field 'lvTrace'");
    target.lvTrace = finder.castView(view, R.id.lvTrace, "field 'lvTrace'");
    view = finder.findRequiredView(source, R.id.noInfoTxt, "field 'noInfoTxt'");
    target.noInfoTxt = finder.castView(view, R.id.noInfoTxt, "field 'noInfoTxt'");
    view = finder.findRequiredView(source, R.id.navigationLL, "field 'navigationLL'");
    target.navigationLL = finder.castView(view, R.id.navigationLL, "field 'navigationLL'");
    view = finder.findRequiredView(source, R.id.timeNameTxt, "field 'timeNameTxt'");
    target.timeNameTxt = finder.castView(view, R.id.timeNameTxt, "field 'timeNameTxt'");
  }

  /**
   * Clears every reference that bind set, in the same order, so the fragment keeps no views after
   * unbinding. The target itself is left untouched.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.mSwipeRefreshLayout = null;
    target.sdvPic = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.navigationTxt = null;
    target.pickWayTxt = null;
    target.pickTimeTxt = null;
    target.llPickTime = null;
    target.pickCodeTxt = null;
    target.llPickCode = null;
    target.lvTrace = null;
    target.noInfoTxt = null;
    target.navigationLL = null;
    target.timeNameTxt = null;
  }
}
