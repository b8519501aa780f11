/*
 * Connects the views of a FixedDepositBackFragment to its fields through ButterKnife. bind looks
 * up each id in the inflated view tree and stores the typed view on the target, and unbind later
 * nulls the same fields so the fragment stops holding those views. bind has to run before any
 * fragment code reads these fields, and unbind clears exactly the fields that bind sets, one for
 * one.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;
import com.lorvorix.kaka.view.WaitingBar;

/**
 * The type parameter lets one binder serve the fragment or any subclass of it, because every
 * assignment goes through fields that FixedDepositBackFragment declares.
 */
public class FixedDepositBackFragment$$ViewBinder<T extends FixedDepositBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for all 25 lookups; each found view is cast and stored on the
    // target before the next lookup overwrites it.
    View view;
    // findRequiredView treats every id as mandatory, so the view tree passed as source must
    // contain all 25 ids, and the quoted field name only describes the missing view in the
    // resulting error. castView then casts to the field's declared type, which is inferred from
    // the assignment.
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
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    target.tvNoDataTip = finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    target.tvNoDataMake = finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
    target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.depositText, "field 'depositText'");
    target.depositText = finder.castView(view, R.id.depositText, "field 'depositText'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    // The layout id wating feeds the field waitingBar, so a search for either name alone will not
    // find the other.
    view = finder.findRequiredView(source, R.id.wating, "field 'waitingBar'");
    target.waitingBar = finder.castView(view, R.id.wating, "field 'waitingBar'");
    view = finder.findRequiredView(source, R.id.memberTip, "field 'memberTip'");
    target.memberTip = finder.castView(view, R.id.memberTip, "field 'memberTip'");
    view = finder.findRequiredView(source, R.id.shutLL, "field 'shutLL'");
    target.shutLL = finder.castView(view, R.id.shutLL, "field 'shutLL'");
    view = finder.findRequiredView(source, R.id.memberFl, "field 'memberFl'");
    target.memberFl = finder.castView(view, R.id.memberFl, "field 'memberFl'");
  }

  /**
   * Clears the same 25 fields that bind set and looks nothing up, so it only assigns null and
   * works even when no view is attached.
   */
  @Override
  public void unbind(T target) {
    // From here on every bound field reads null, so callbacks that still run on the target after
    // unbinding must not touch these views.
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvRightTxt = null;
    target.ivRight = null;
    target.rightImage = null;
    target.llToolbar = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.llNoData = null;
    target.xrvData = null;
    target.sureTxt = null;
    target.sdvPic = null;
    target.depositText = null;
    target.llRoot = null;
    target.waitingBar = null;
    target.memberTip = null;
    target.shutLL = null;
    target.memberFl = null;
  }
}
