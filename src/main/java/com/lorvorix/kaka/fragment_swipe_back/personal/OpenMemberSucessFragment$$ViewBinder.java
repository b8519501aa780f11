/*
 * Looks up every view that OpenMemberSucessFragment declares as a bound field and assigns it, then
 * clears the same fields when the views go away. bind walks a fixed list of twenty-four resource
 * ids. Each view is fetched through the Finder from the source object and cast to the type of its
 * matching field. unbind sets those same twenty-four fields back to null. The two methods must
 * stay in step with each other and with the fragment's field list: a field added there needs a
 * lookup here and a null here, or it stays unset or keeps holding an old view.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

/**
 * The type parameter lets the same binder fill a subclass of the fragment, since every field is
 * reached through target.
 */
public class OpenMemberSucessFragment$$ViewBinder<T extends OpenMemberSucessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused, and each lookup overwrites it before the cast. findRequiredView
    // throws rather than returning null when an id is missing from source, and the quoted field
    // text goes into that message. castView likewise fails on a view of the wrong type, so a
    // layout change breaks here at bind time and not later.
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
    view = finder.findRequiredView(source, R.id.oneTxt, "field 'oneTxt'");
    target.oneTxt = finder.castView(view, R.id.oneTxt, "field 'oneTxt'");
    view = finder.findRequiredView(source, R.id.twoTxt, "field 'twoTxt'");
    target.twoTxt = finder.castView(view, R.id.twoTxt, "field 'twoTxt'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.freeDepositTxt, "field 'freeDepositTxt'");
    target.freeDepositTxt = finder.castView(view, R.id.freeDepositTxt, "field 'freeDepositTxt'");
    // llroot (id llroot) and llRoot (id ll_root) are two different views that differ only in the
    // case of the name, so take care not to swap them.
    view = finder.findRequiredView(source, R.id.llroot, "field 'llroot'");
    target.llroot = finder.castView(view, R.id.llroot, "field 'llroot'");
    // From here to ll_no_data the ids cover the loading, no-connection, page-error and no-data
    // panels. The fragment uses only loadingView among them, but each one is still required, so
    // the layout must contain all of them.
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
    view = finder.findRequiredView(source, R.id.desTxt, "field 'desTxt'");
    target.desTxt = finder.castView(view, R.id.desTxt, "field 'desTxt'");
  }

  /**
   * Clears the fields in the same order bind set them, so the fragment no longer holds references
   * to the old views; any later use of these fields dereferences null.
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
    target.oneTxt = null;
    target.twoTxt = null;
    target.llBottom = null;
    target.llRoot = null;
    target.freeDepositTxt = null;
    target.llroot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.llNoData = null;
    target.desTxt = null;
  }
}
