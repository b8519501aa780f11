/*
 * Connects the fragment's layout to its view fields and clears those fields again. bind looks up
 * each view by resource id in source through the ButterKnife Finder, casts it to the field's type
 * where needed, and stores it in target. unbind sets every field that bind filled back to null.
 * The binder keeps no state of its own: all state lives in the target, so bind must run once the
 * layout exists, and unbind once those views should no longer be used.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

/**
 * Bounding T by ReturnToyBackFragment lets the same binder fill the fields of that fragment or of
 * any subclass, as long as the fields are reachable from this package.
 */
public class ReturnToyBackFragment$$ViewBinder<T extends ReturnToyBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view only needs to live until its field is
    // assigned.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. The
    // description string exists only so that error message names the field it was meant for.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    // castView converts the found View to the field's declared type. A layout whose view at this
    // id has another class fails here with the same id and description, not later when the field
    // is used.
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
    view = finder.findRequiredView(source, R.id.storeText, "field 'storeText'");
    target.storeText = finder.castView(view, R.id.storeText, "field 'storeText'");
    view = finder.findRequiredView(source, R.id.distanceTxt, "field 'distanceTxt'");
    target.distanceTxt = finder.castView(view, R.id.distanceTxt, "field 'distanceTxt'");
    view = finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
    target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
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
    // The fields from here on use both underscore and camel-case names. The description string
    // always repeats the Java field name, whatever the id is called.
    view = finder.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.fl_root = finder.castView(view, R.id.fl_root, "field 'fl_root'");
    view = finder.findRequiredView(source, R.id.rl_pick_store, "field 'rl_pick_store'");
    target.rl_pick_store = finder.castView(view, R.id.rl_pick_store, "field 'rl_pick_store'");
    view = finder.findRequiredView(source, R.id.allMoneyTxt, "field 'allMoneyTxt'");
    target.allMoneyTxt = finder.castView(view, R.id.allMoneyTxt, "field 'allMoneyTxt'");
    view = finder.findRequiredView(source, R.id.backWayLL, "field 'backWayLL'");
    target.backWayLL = finder.castView(view, R.id.backWayLL, "field 'backWayLL'");
    view = finder.findRequiredView(source, R.id.backWayTxt, "field 'backWayTxt'");
    target.backWayTxt = finder.castView(view, R.id.backWayTxt, "field 'backWayTxt'");
    view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
    target.addressLL = finder.castView(view, R.id.addressLL, "field 'addressLL'");
    view = finder.findRequiredView(source, R.id.despitionLL, "field 'despitionLL'");
    target.despitionLL = finder.castView(view, R.id.despitionLL, "field 'despitionLL'");
    view = finder.findRequiredView(source, R.id.despitionTxt, "field 'despitionTxt'");
    target.despitionTxt = finder.castView(view, R.id.despitionTxt, "field 'despitionTxt'");
    // despitionView is assigned directly without castView. The raw View fits the field as is, so
    // no type check happens for this id.
    view = finder.findRequiredView(source, R.id.despitionView, "field 'despitionView'");
    target.despitionView = view;
    view = finder.findRequiredView(source, R.id.profileImage, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profileImage, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.freightLL, "field 'freightLL'");
    target.freightLL = finder.castView(view, R.id.freightLL, "field 'freightLL'");
    view = finder.findRequiredView(source, R.id.freightTxt, "field 'freightTxt'");
    target.freightTxt = finder.castView(view, R.id.freightTxt, "field 'freightTxt'");
    view = finder.findRequiredView(source, R.id.freightDesTxt, "field 'freightDesTxt'");
    target.freightDesTxt = finder.castView(view, R.id.freightDesTxt, "field 'freightDesTxt'");
    // Like despitionView, freightView takes the View as found, with no cast.
    view = finder.findRequiredView(source, R.id.freightView, "field 'freightView'");
    target.freightView = view;
    // The resource id wallet_layout differs from the field name walletLL. Renaming either one
    // means changing both the id and the description here.
    view = finder.findRequiredView(source, R.id.wallet_layout, "field 'walletLL'");
    target.walletLL = finder.castView(view, R.id.wallet_layout, "field 'walletLL'");
    view = finder.findRequiredView(source, R.id.walletTxt, "field 'walletTxt'");
    target.walletTxt = finder.castView(view, R.id.walletTxt, "field 'walletTxt'");
    view = finder.findRequiredView(source, R.id.walletTips, "field 'walletTips'");
    target.walletTips = finder.castView(view, R.id.walletTips, "field 'walletTips'");
    view = finder.findRequiredView(source, R.id.walletCheckImage, "field 'walletCheckImage'");
    target.walletCheckImage = finder.castView(view, R.id.walletCheckImage, "field 'walletCheckImage'");
    // The id wallet_frame_layout fills walletFrameLayout, and the description follows the field
    // name rather than the id.
    view = finder.findRequiredView(source, R.id.wallet_frame_layout, "field 'walletFrameLayout'");
    target.walletFrameLayout = finder.castView(view, R.id.wallet_frame_layout, "field 'walletFrameLayout'");
    view = finder.findRequiredView(source, R.id.serverLL, "field 'serverLL'");
    target.serverLL = finder.castView(view, R.id.serverLL, "field 'serverLL'");
    view = finder.findRequiredView(source, R.id.serverText, "field 'serverText'");
    target.serverText = finder.castView(view, R.id.serverText, "field 'serverText'");
    view = finder.findRequiredView(source, R.id.moneyDesTxt, "field 'moneyDesTxt'");
    target.moneyDesTxt = finder.castView(view, R.id.moneyDesTxt, "field 'moneyDesTxt'");
    view = finder.findRequiredView(source, R.id.serverDesTxt, "field 'serverDesTxt'");
    target.serverDesTxt = finder.castView(view, R.id.serverDesTxt, "field 'serverDesTxt'");
    view = finder.findRequiredView(source, R.id.expiryTxt, "field 'expiryTxt'");
    target.expiryTxt = finder.castView(view, R.id.expiryTxt, "field 'expiryTxt'");
    view = finder.findRequiredView(source, R.id.expiryLL, "field 'expiryLL'");
    target.expiryLL = finder.castView(view, R.id.expiryLL, "field 'expiryLL'");
    view = finder.findRequiredView(source, R.id.leftLL, "field 'leftLL'");
    target.leftLL = finder.castView(view, R.id.leftLL, "field 'leftLL'");
    // SendTxt and SinceTxt start with a capital letter, and their ids match exactly. Both the ids
    // and the field names must stay in step with the layout and the fragment.
    view = finder.findRequiredView(source, R.id.SendTxt, "field 'SendTxt'");
    target.SendTxt = finder.castView(view, R.id.SendTxt, "field 'SendTxt'");
    view = finder.findRequiredView(source, R.id.SinceTxt, "field 'SinceTxt'");
    target.SinceTxt = finder.castView(view, R.id.SinceTxt, "field 'SinceTxt'");
    view = finder.findRequiredView(source, R.id.rlSend, "field 'rlSend'");
    target.rlSend = finder.castView(view, R.id.rlSend, "field 'rlSend'");
    view = finder.findRequiredView(source, R.id.rlSince, "field 'rlSince'");
    target.rlSince = finder.castView(view, R.id.rlSince, "field 'rlSince'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.defaultDesTxt, "field 'defaultDesTxt'");
    target.defaultDesTxt = finder.castView(view, R.id.defaultDesTxt, "field 'defaultDesTxt'");
    view = finder.findRequiredView(source, R.id.flagTxt, "field 'flagTxt'");
    target.flagTxt = finder.castView(view, R.id.flagTxt, "field 'flagTxt'");
    view = finder.findRequiredView(source, R.id.pickTimeLL, "field 'pickTimeLL'");
    target.pickTimeLL = finder.castView(view, R.id.pickTimeLL, "field 'pickTimeLL'");
    view = finder.findRequiredView(source, R.id.pickTimeTxt, "field 'pickTimeTxt'");
    // This is the last lookup. Any view added to the layout that the fragment needs must get its
    // own pair of lines here and a matching line in unbind.
    target.pickTimeTxt = finder.castView(view, R.id.pickTimeTxt, "field 'pickTimeTxt'");
  }

  /**
   * Nulls the same 46 fields that bind assigns, so the fragment keeps no reference to the old view
   * tree. It does not change the views themselves. Fragment code that runs after this sees null in
   * every field, and calling bind again fills them afresh.
   */
  @Override
  public void unbind(T target) {
    target.xrvData = null;
    target.storeText = null;
    target.distanceTxt = null;
    target.addressTxt = null;
    target.sureTxt = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.fl_root = null;
    target.rl_pick_store = null;
    target.allMoneyTxt = null;
    target.backWayLL = null;
    target.backWayTxt = null;
    target.addressLL = null;
    target.despitionLL = null;
    target.despitionTxt = null;
    target.despitionView = null;
    target.profileImage = null;
    target.freightLL = null;
    target.freightTxt = null;
    target.freightDesTxt = null;
    target.freightView = null;
    target.walletLL = null;
    target.walletTxt = null;
    target.walletTips = null;
    target.walletCheckImage = null;
    target.walletFrameLayout = null;
    target.serverLL = null;
    target.serverText = null;
    target.moneyDesTxt = null;
    target.serverDesTxt = null;
    target.expiryTxt = null;
    target.expiryLL = null;
    target.leftLL = null;
    target.SendTxt = null;
    target.SinceTxt = null;
    target.rlSend = null;
    target.rlSince = null;
    target.scrollView = null;
    target.defaultDesTxt = null;
    target.flagTxt = null;
    target.pickTimeLL = null;
    target.pickTimeTxt = null;
  }
}
