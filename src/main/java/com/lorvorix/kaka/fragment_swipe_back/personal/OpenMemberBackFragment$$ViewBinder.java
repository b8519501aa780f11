/*
 * Connects each @Bind field of OpenMemberBackFragment to its view. bind looks up every id in the
 * source through the ButterKnife Finder and casts the view to the field's declared type. unbind
 * sets those same fields back to null so the fragment stops holding the views. bind has to run
 * before the fragment reads any of these fields, and unbind only once it no longer needs them. The
 * ids and names here must match the fragment's annotations and the layout the source view comes
 * from.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * Typed on the fragment class so the binder can write straight into its package-visible view
 * fields.
 */
public class OpenMemberBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberBackFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view with findRequiredView, which fails instead of returning null
   * when the id is missing from source. castView then converts that view to the target field's
   * type. The quoted text names the field, so a failure points at the right binding.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    // iv_right is assigned to a Button field, so the view under that id has to be a Button for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.walletTips, "field 'walletTips'");
    target.walletTips = finder.castView(view, R.id.walletTips, "field 'walletTips'");
    view = finder.findRequiredView(source, R.id.walletCheckImage, "field 'walletCheckImage'");
    target.walletCheckImage = finder.castView(view, R.id.walletCheckImage, "field 'walletCheckImage'");
    view = finder.findRequiredView(source, R.id.arrowImage, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.arrowImage, "field 'arrowImage'");
    // The fragment later gives this RecyclerView its layout manager, adapter and spacing
    // decoration.
    view = finder.findRequiredView(source, R.id.memberDesRecyclerView, "field 'memberDesRecyclerView'");
    target.memberDesRecyclerView = finder.castView(view, R.id.memberDesRecyclerView, "field 'memberDesRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    // Cast to the custom MyLoadingView, whose startAnimator and stop methods the fragment calls to
    // show progress while the member data loads.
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
    view = finder.findRequiredView(source, R.id.payMoney, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.payMoney, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
    target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
    view = finder.findRequiredView(source, R.id.originalPriceText, "field 'originalPriceText'");
    target.originalPriceText = finder.castView(view, R.id.originalPriceText, "field 'originalPriceText'");
    view = finder.findRequiredView(source, R.id.salePriceText, "field 'salePriceText'");
    target.salePriceText = finder.castView(view, R.id.salePriceText, "field 'salePriceText'");
    view = finder.findRequiredView(source, R.id.xieyiTxt, "field 'xieyiTxt'");
    target.xieyiTxt = finder.castView(view, R.id.xieyiTxt, "field 'xieyiTxt'");
    // Bound as a plain LinearLayout because the fragment adds one card view per member card into
    // it at runtime.
    view = finder.findRequiredView(source, R.id.memberCardLayout, "field 'memberCardLayout'");
    target.memberCardLayout = finder.castView(view, R.id.memberCardLayout, "field 'memberCardLayout'");
  }

  /**
   * Clears exactly the 27 fields that bind filled. The views are only dereferenced, not removed,
   * and any fragment code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvRightTxt = null;
    target.ivRight = null;
    target.rightImage = null;
    target.llToolbar = null;
    target.walletTips = null;
    target.walletCheckImage = null;
    target.arrowImage = null;
    target.memberDesRecyclerView = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.llNoData = null;
    target.payMoney = null;
    target.sureTxt = null;
    target.originalPriceText = null;
    target.salePriceText = null;
    target.xieyiTxt = null;
    target.memberCardLayout = null;
  }
}
