/*
 * Connects SearchResultBackFragment's view fields to the views of its inflated layout and later
 * releases them. bind looks up each view id in source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same 24 fields
 * back to null. bind must run after the layout exists and before any code touches these fields.
 * After unbind, fields such as ll_foot, TopImage and mSwipeRefreshLayout read as null, and the
 * fragment's scroll listener checks for that.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.HavaTouchLinearLayout;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * Generic over T, so the same binder fills a SearchResultBackFragment or any subclass of it.
 */
public class SearchResultBackFragment$$ViewBinder<T extends SearchResultBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused: each lookup result is cast and stored before the next id is looked
    // up.
    View view;
    // findRequiredView fails when the id is missing from source, and its error message reports the
    // quoted field name. castView then checks the view against the field's type, e.g. searchInput
    // must be a ClearEditText.
    view = finder.findRequiredView(source, R.id.searchInput, "field 'searchInput'");
    target.searchInput = (ClearEditText) finder.castView(view, R.id.searchInput, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.cancelTxt, "field 'cancelTxt'");
    target.cancelTxt = (TextView) finder.castView(view, R.id.cancelTxt, "field 'cancelTxt'");
    view = finder.findRequiredView(source, R.id.ageTxt, "field 'ageTxt'");
    target.ageTxt = (TextView) finder.castView(view, R.id.ageTxt, "field 'ageTxt'");
    view = finder.findRequiredView(source, R.id.ageImage, "field 'ageImage'");
    target.ageImage = (ImageView) finder.castView(view, R.id.ageImage, "field 'ageImage'");
    view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge'");
    target.llAge = (LinearLayout) finder.castView(view, R.id.ll_age, "field 'llAge'");
    view = finder.findRequiredView(source, R.id.brandTxt, "field 'brandTxt'");
    target.brandTxt = (TextView) finder.castView(view, R.id.brandTxt, "field 'brandTxt'");
    view = finder.findRequiredView(source, R.id.brandImage, "field 'brandImage'");
    target.brandImage = (ImageView) finder.castView(view, R.id.brandImage, "field 'brandImage'");
    view = finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand'");
    target.llBrand = (LinearLayout) finder.castView(view, R.id.ll_brand, "field 'llBrand'");
    view = finder.findRequiredView(source, R.id.typeTxt, "field 'typeTxt'");
    target.typeTxt = (TextView) finder.castView(view, R.id.typeTxt, "field 'typeTxt'");
    view = finder.findRequiredView(source, R.id.typeImage, "field 'typeImage'");
    target.typeImage = (ImageView) finder.castView(view, R.id.typeImage, "field 'typeImage'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'llType'");
    // Field name and id differ here (xry_data vs xrv_data); the id decides which view is found.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xry_data'");
    target.xry_data = (XRecyclerView) finder.castView(view, R.id.xrv_data, "field 'xry_data'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (MyLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
    target.llNotNect = (LinearLayout) finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
    view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
    target.llPageLoadError = (LinearLayout) finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    // Stored as mSwipeRefreshLayout, which the fragment's initListener passes to initRefresh.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    target.tvNoDataTip = (TextView) finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    target.tvNoDataMake = (TextView) finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
    target.ll_foot = (LinearLayout) finder.castView(view, R.id.ll_foot, "field 'll_foot'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.ll_go_top, "field 'll_go_top'");
    target.ll_go_top = (HavaTouchLinearLayout) finder.castView(view, R.id.ll_go_top, "field 'll_go_top'");
    view = finder.findRequiredView(source, R.id.TopImage, "field 'TopImage'");
    target.TopImage = (ImageView) finder.castView(view, R.id.TopImage, "field 'TopImage'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigns is nulled here in the same order, so adding a binding above
    // means adding a matching line here.
    target.searchInput = null;
    target.cancelTxt = null;
    target.ageTxt = null;
    target.ageImage = null;
    target.llAge = null;
    target.brandTxt = null;
    target.brandImage = null;
    target.llBrand = null;
    target.typeTxt = null;
    target.typeImage = null;
    target.llType = null;
    target.xry_data = null;
    target.loadingView = null;
    target.llNotNect = null;
    target.llPageLoadError = null;
    target.llNoData = null;
    target.mSwipeRefreshLayout = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.noDataIv = null;
    target.ll_foot = null;
    target.fl_layout = null;
    target.ll_go_top = null;
    target.TopImage = null;
  }
}
