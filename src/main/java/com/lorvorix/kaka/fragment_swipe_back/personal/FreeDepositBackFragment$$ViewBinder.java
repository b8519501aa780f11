/*
 * Generated ButterKnife binder for FreeDepositBackFragment. bind finds twenty views by id in the
 * inflated source and casts each into the matching field: the toolbar parts, the member tip
 * banner, the loading view, the no-connection, load-error and empty-data panels, the list, and the
 * banner's close control. unbind nulls the same twenty fields. The fragment's initView,
 * initListener, setAdapter and loadingSucess all dereference these fields, so bind has to finish
 * before they run.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class FreeDepositBackFragment$$ViewBinder<T extends FreeDepositBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description if
   * the layout lacks it. castView then converts the view to the field's declared type and fails
   * with the same description on a type mismatch.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is independent of the others, so the order here need not follow the order of the
    // fields in the fragment.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    // The fragment declares ivRight as a Button, so the view at R.id.iv_right must be a Button or
    // a subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    // memberTip receives the explanation text and memberFl is the banner that setTip and the
    // shutLL click hide.
    view = finder.findRequiredView(source, R.id.memberTip, "field 'memberTip'");
    target.memberTip = finder.castView(view, R.id.memberTip, "field 'memberTip'");
    view = finder.findRequiredView(source, R.id.memberFl, "field 'memberFl'");
    target.memberFl = finder.castView(view, R.id.memberFl, "field 'memberFl'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    // The no-connection, load-error and no-data containers bound from here through llNoData are
    // the panels that the fragment's loadingSucess switches between.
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
    // xrvData is the RecyclerView that setAdapter fills, and shutLL is the view whose click hides
    // memberFl.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
    view = finder.findRequiredView(source, R.id.shutLL, "field 'shutLL'");
    target.shutLL = finder.castView(view, R.id.shutLL, "field 'shutLL'");
  }

  /**
   * Clears all twenty fields in the order bind set them, so the fragment holds no views after
   * unbinding.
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
    target.memberTip = null;
    target.memberFl = null;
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
    target.shutLL = null;
  }
}
