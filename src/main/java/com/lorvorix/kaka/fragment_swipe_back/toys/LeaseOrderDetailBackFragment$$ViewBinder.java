/*
 * Copies views from an inflated layout into the fields of a LeaseOrderDetailBackFragment, and
 * clears them again later. bind looks up each required view by resource id through the ButterKnife
 * Finder and casts it to the field's declared type. unbind sets those same fields back to null.
 * The two methods must cover the same fields: a field added to bind but left out of unbind keeps
 * its view after unbinding. Each quoted string names its field in the error the finder raises when
 * that view is missing or has the wrong type.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

/**
 * The binder is generic over subclasses of the fragment, so it also binds the same fields on a
 * subclass. It keeps no state of its own; each call works only on the target passed in.
 */
public class LeaseOrderDetailBackFragment$$ViewBinder<T extends LeaseOrderDetailBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what findRequiredView searches. Every lookup here is required, so a layout without
   * one of these ids makes binding fail instead of leaving a field null. One local, view, is
   * reused for every field and holds each found view between lookup and cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field it is assigned to, so freeRecyclerView
    // receives a RecyclerView. If the layout has a view of another class under that id, the cast
    // fails and the message names this field.
    view = finder.findRequiredView(source, R.id.freeRecyclerView, "field 'freeRecyclerView'");
    target.freeRecyclerView = finder.castView(view, R.id.freeRecyclerView, "field 'freeRecyclerView'");
    view = finder.findRequiredView(source, R.id.dayRecyclerView, "field 'dayRecyclerView'");
    target.dayRecyclerView = finder.castView(view, R.id.dayRecyclerView, "field 'dayRecyclerView'");
    view = finder.findRequiredView(source, R.id.allMoneyTxt, "field 'allMoneyTxt'");
    target.allMoneyTxt = finder.castView(view, R.id.allMoneyTxt, "field 'allMoneyTxt'");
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
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.ll_foot_layout, "field 'll_foot_layout'");
    target.ll_foot_layout = finder.castView(view, R.id.ll_foot_layout, "field 'll_foot_layout'");
    view = finder.findRequiredView(source, R.id.card_bottom, "field 'card_bottom'");
    target.card_bottom = finder.castView(view, R.id.card_bottom, "field 'card_bottom'");
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
    view = finder.findRequiredView(source, R.id.nameTxt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.nameTxt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.sendInfoLL, "field 'sendInfoLL'");
    target.sendInfoLL = finder.castView(view, R.id.sendInfoLL, "field 'sendInfoLL'");
    view = finder.findRequiredView(source, R.id.navigationTxt, "field 'navigationTxt'");
    target.navigationTxt = finder.castView(view, R.id.navigationTxt, "field 'navigationTxt'");
    // Ids and fields are paired here, not by matching names: snake-case ids such as sdv_pic or
    // ll_root go to camel-case fields such as sdvPic and llRoot. Renaming either side means
    // changing this pairing.
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.navigationLL, "field 'navigationLL'");
    target.navigationLL = finder.castView(view, R.id.navigationLL, "field 'navigationLL'");
    view = finder.findRequiredView(source, R.id.wayTxt, "field 'wayTxt'");
    target.wayTxt = finder.castView(view, R.id.wayTxt, "field 'wayTxt'");
    view = finder.findRequiredView(source, R.id.dayLL, "field 'dayLL'");
    target.dayLL = finder.castView(view, R.id.dayLL, "field 'dayLL'");
    view = finder.findRequiredView(source, R.id.freeLL, "field 'freeLL'");
    target.freeLL = finder.castView(view, R.id.freeLL, "field 'freeLL'");
    view = finder.findRequiredView(source, R.id.freightLL, "field 'freightLL'");
    target.freightLL = finder.castView(view, R.id.freightLL, "field 'freightLL'");
    view = finder.findRequiredView(source, R.id.freightTxt, "field 'freightTxt'");
    target.freightTxt = finder.castView(view, R.id.freightTxt, "field 'freightTxt'");
    view = finder.findRequiredView(source, R.id.freightView, "field 'freightView'");
    // freightView is declared as a plain View, so the found view is stored without a castView
    // call. Giving the field a narrower type would need a cast like the other fields.
    target.freightView = view;
    view = finder.findRequiredView(source, R.id.reallyPayTxt, "field 'reallyPayTxt'");
    target.reallyPayTxt = finder.castView(view, R.id.reallyPayTxt, "field 'reallyPayTxt'");
    view = finder.findRequiredView(source, R.id.reallyPayLL, "field 'reallyPayLL'");
    target.reallyPayLL = finder.castView(view, R.id.reallyPayLL, "field 'reallyPayLL'");
    view = finder.findRequiredView(source, R.id.leaseDayTxt, "field 'leaseDayTxt'");
    target.leaseDayTxt = finder.castView(view, R.id.leaseDayTxt, "field 'leaseDayTxt'");
    view = finder.findRequiredView(source, R.id.expDateTxt, "field 'expDateTxt'");
    target.expDateTxt = finder.castView(view, R.id.expDateTxt, "field 'expDateTxt'");
    view = finder.findRequiredView(source, R.id.packetMoneyTxt, "field 'packetMoneyTxt'");
    target.packetMoneyTxt = finder.castView(view, R.id.packetMoneyTxt, "field 'packetMoneyTxt'");
    view = finder.findRequiredView(source, R.id.consumeTxt, "field 'consumeTxt'");
    target.consumeTxt = finder.castView(view, R.id.consumeTxt, "field 'consumeTxt'");
    view = finder.findRequiredView(source, R.id.payMoneyDesTxt, "field 'payMoneyDesTxt'");
    target.payMoneyDesTxt = finder.castView(view, R.id.payMoneyDesTxt, "field 'payMoneyDesTxt'");
    view = finder.findRequiredView(source, R.id.wrapLL, "field 'wrapLL'");
    target.wrapLL = finder.castView(view, R.id.wrapLL, "field 'wrapLL'");
    view = finder.findRequiredView(source, R.id.leasDayLL, "field 'leasDayLL'");
    target.leasDayLL = finder.castView(view, R.id.leasDayLL, "field 'leasDayLL'");
    view = finder.findRequiredView(source, R.id.llLeaseMoney, "field 'llLeaseMoney'");
    target.llLeaseMoney = finder.castView(view, R.id.llLeaseMoney, "field 'llLeaseMoney'");
    view = finder.findRequiredView(source, R.id.packetLL, "field 'packetLL'");
    target.packetLL = finder.castView(view, R.id.packetLL, "field 'packetLL'");
    view = finder.findRequiredView(source, R.id.consumeLL, "field 'consumeLL'");
    target.consumeLL = finder.castView(view, R.id.consumeLL, "field 'consumeLL'");
  }

  /**
   * Drops the reference bind took for each bound field, so the fragment no longer holds these
   * views. The views themselves are not changed. Reading any of these fields after this call
   * yields null, so code that runs after unbinding must not touch them.
   */
  @Override
  public void unbind(T target) {
    target.freeRecyclerView = null;
    target.dayRecyclerView = null;
    target.allMoneyTxt = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.fl_layout = null;
    target.ll_foot_layout = null;
    target.card_bottom = null;
    target.ll_tip = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.sendInfoLL = null;
    target.navigationTxt = null;
    target.sdvPic = null;
    target.navigationLL = null;
    target.wayTxt = null;
    target.dayLL = null;
    target.freeLL = null;
    target.freightLL = null;
    target.freightTxt = null;
    target.freightView = null;
    target.reallyPayTxt = null;
    target.reallyPayLL = null;
    target.leaseDayTxt = null;
    target.expDateTxt = null;
    target.packetMoneyTxt = null;
    target.consumeTxt = null;
    target.payMoneyDesTxt = null;
    target.wrapLL = null;
    target.leasDayLL = null;
    target.llLeaseMoney = null;
    target.packetLL = null;
    target.consumeLL = null;
  }
}
