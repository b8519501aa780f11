/*
 * Binds each view of the member page layout to the matching field of a MemberListBackFragment, and
 * later clears those fields. bind looks up every id in the source through ButterKnife's Finder and
 * casts the result to the field's type. unbind sets the same fields back to null, so the two
 * methods and the fragment's @Bind fields must list the same views. A required view that is
 * absent, or has the wrong type, makes binding fail at that field.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * T is bounded by MemberListBackFragment so the writes below can reach its package-private fields,
 * which means this class must stay in the fragment's package.
 */
public class MemberListBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.MemberListBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id in source and then casts it. The quoted string names the field,
   * so ButterKnife's error for a missing id or a wrong view type points at that field. Binding
   * stops at the first failing view, so every id here must exist in the fragment's layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.nameTxt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.nameTxt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.memberIsOnImage, "field 'memberIsOnImage'");
    target.memberIsOnImage = finder.castView(view, R.id.memberIsOnImage, "field 'memberIsOnImage'");
    view = finder.findRequiredView(source, R.id.memberDesTxt, "field 'memberDesTxt'");
    target.memberDesTxt = finder.castView(view, R.id.memberDesTxt, "field 'memberDesTxt'");
    view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.headImage, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.timeTxt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.timeTxt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.memberTitleRecyclerView, "field 'memberTitleRecyclerView'");
    target.memberTitleRecyclerView = finder.castView(view, R.id.memberTitleRecyclerView, "field 'memberTitleRecyclerView'");
    view = finder.findRequiredView(source, R.id.memberDesRecyclerView, "field 'memberDesRecyclerView'");
    target.memberDesRecyclerView = finder.castView(view, R.id.memberDesRecyclerView, "field 'memberDesRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    // The custom MyLoadingView is cast like the platform widgets, so the layout must hold that
    // exact view class under loadingView.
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
    // oneView and twoView are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.oneView, "field 'oneView'");
    target.oneView = view;
    view = finder.findRequiredView(source, R.id.twoView, "field 'twoView'");
    target.twoView = view;
    view = finder.findRequiredView(source, R.id.oneTxt, "field 'oneTxt'");
    target.oneTxt = finder.castView(view, R.id.oneTxt, "field 'oneTxt'");
    view = finder.findRequiredView(source, R.id.twoTxt, "field 'twoTxt'");
    target.twoTxt = finder.castView(view, R.id.twoTxt, "field 'twoTxt'");
    view = finder.findRequiredView(source, R.id.xieyiTxt, "field 'xieyiTxt'");
    target.xieyiTxt = finder.castView(view, R.id.xieyiTxt, "field 'xieyiTxt'");
    // The description uses the field's underscore spelling ll_bottom, because it names the field
    // as declared.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
  }

  /**
   * Nulls every field that bind set and drops the references to that view tree. A field read after
   * this gives null, and any view added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.rightImage = null;
    target.llToolbar = null;
    target.nameTxt = null;
    target.memberIsOnImage = null;
    target.memberDesTxt = null;
    target.headImage = null;
    target.timeTxt = null;
    target.memberTitleRecyclerView = null;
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
    // The two plain View fields are cleared the same way as the cast fields.
    target.oneView = null;
    target.twoView = null;
    target.oneTxt = null;
    target.twoTxt = null;
    target.xieyiTxt = null;
    target.ll_bottom = null;
  }
}
