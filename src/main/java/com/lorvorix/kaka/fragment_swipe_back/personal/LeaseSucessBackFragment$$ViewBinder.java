/*
 * Connects a LeaseSucessBackFragment to its inflated layout. bind looks up each layout id in the
 * source view through the finder, casts the view to the field's declared type and stores it on the
 * fragment, and unbind clears those same fields. The fragment's click handlers and data display
 * work on these fields, so bind must have run before its listeners are set or any result is shown.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

/**
 * Generic over T so the same binder serves the fragment class and any subclass of it; fields are
 * assigned directly, which works because they are non-private and the binder shares the fragment's
 * package.
 */
public class LeaseSucessBackFragment$$ViewBinder<T extends LeaseSucessBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView on the same id, passing the quoted field
   * description to both, so a missing view or a view of the wrong type fails with that field's
   * name in the error instead of leaving the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries the found view from each find
    // call to the matching cast call.
    View view;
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
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    // From here on come the success-page views that the fragment fills from the pay result:
    // picture, name, address, pickup way and time, and the buttons for details and going home.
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
    view = finder.findRequiredView(source, R.id.box_listTxt, "field 'boxListTxt'");
    target.boxListTxt = finder.castView(view, R.id.box_listTxt, "field 'boxListTxt'");
    view = finder.findRequiredView(source, R.id.box_goHomeTxt, "field 'boxGoHomeTxt'");
    target.boxGoHomeTxt = finder.castView(view, R.id.box_goHomeTxt, "field 'boxGoHomeTxt'");
    view = finder.findRequiredView(source, R.id.batteryTxt, "field 'batteryTxt'");
    target.batteryTxt = finder.castView(view, R.id.batteryTxt, "field 'batteryTxt'");
    // ll_normal wraps the pickup-point details and ll_box wraps the box or delivery details; the
    // fragment shows one and hides the other depending on the pick way.
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    target.llNormal = finder.castView(view, R.id.ll_normal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.boxNumTxt, "field 'boxNumTxt'");
    target.boxNumTxt = finder.castView(view, R.id.boxNumTxt, "field 'boxNumTxt'");
    view = finder.findRequiredView(source, R.id.listTxt, "field 'listTxt'");
    target.listTxt = finder.castView(view, R.id.listTxt, "field 'listTxt'");
    view = finder.findRequiredView(source, R.id.goHomeTxt, "field 'goHomeTxt'");
    target.goHomeTxt = finder.castView(view, R.id.goHomeTxt, "field 'goHomeTxt'");
    view = finder.findRequiredView(source, R.id.box_batteryTxt, "field 'boxBatteryTxt'");
    target.boxBatteryTxt = finder.castView(view, R.id.box_batteryTxt, "field 'boxBatteryTxt'");
    view = finder.findRequiredView(source, R.id.ll_box, "field 'llBox'");
    target.llBox = finder.castView(view, R.id.ll_box, "field 'llBox'");
    view = finder.findRequiredView(source, R.id.ll_sucess, "field 'llSucess'");
    target.llSucess = finder.castView(view, R.id.ll_sucess, "field 'llSucess'");
    // The loading view and the two retry panels (no connection, load error) are shown and hidden
    // by the fragment's request callbacks.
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
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    // boxTip is required like the others; the fragment hides it only for the delivery pick way.
    view = finder.findRequiredView(source, R.id.boxTip, "field 'boxTip'");
    target.boxTip = finder.castView(view, R.id.boxTip, "field 'boxTip'");
  }

  /**
   * Clears every field bind assigned, so the fragment stops holding views from a layout that has
   * been torn down; any use of these fields after unbind sees null.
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
    target.rlLayout = null;
    target.sdvPic = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.navigationTxt = null;
    target.pickWayTxt = null;
    target.pickTimeTxt = null;
    target.boxListTxt = null;
    target.boxGoHomeTxt = null;
    target.batteryTxt = null;
    target.llNormal = null;
    target.boxNumTxt = null;
    target.listTxt = null;
    target.goHomeTxt = null;
    target.boxBatteryTxt = null;
    target.llBox = null;
    target.llSucess = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.llRoot = null;
    target.boxTip = null;
  }
}
