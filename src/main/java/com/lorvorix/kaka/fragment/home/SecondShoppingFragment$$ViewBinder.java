/*
 * Wires the views of SecondShoppingFragment's layout into the fragment's fields and clears them
 * again. bind looks up every view by its resource id inside source, casts it to the field's
 * declared type, and assigns it to target in the same order as the fields are declared. unbind
 * sets each of those fields back to null. The fragment reads these fields only between a bind and
 * the matching unbind.
 */
package com.lorvorix.kaka.fragment.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * The type bound T is the fragment or a subclass, so every field assigned below must stay visible
 * to this package and keep the type used in the cast.
 */
public class SecondShoppingFragment$$ViewBinder<T extends SecondShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent, so
    // bind stops at the first missing view and the fields already assigned keep their values.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, for example Toolbar here. A
    // layout that uses a different widget class for this id fails with an IllegalStateException
    // instead of a ClassCastException later in the fragment.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tv_right_txt'");
    target.tv_right_txt = finder.castView(view, R.id.tv_right_txt, "field 'tv_right_txt'");
    view = finder.findRequiredView(source, R.id.clickll, "field 'clickll'");
    target.clickll = finder.castView(view, R.id.clickll, "field 'clickll'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'll_toolbar'");
    target.ll_toolbar = finder.castView(view, R.id.ll_toolbar, "field 'll_toolbar'");
    view = finder.findRequiredView(source, R.id.canLeaseView, "field 'canLeaseView'");
    target.canLeaseView = finder.castView(view, R.id.canLeaseView, "field 'canLeaseView'");
    // recomde_view is declared as a plain View, so the found view is assigned without castView and
    // any widget class is accepted for this id.
    view = finder.findRequiredView(source, R.id.recomde_view, "field 'recomde_view'");
    target.recomde_view = view;
    // The field name llRecomde differs from the id ll_recomde, so the description names the field
    // and not the id.
    view = finder.findRequiredView(source, R.id.ll_recomde, "field 'llRecomde'");
    target.llRecomde = finder.castView(view, R.id.ll_recomde, "field 'llRecomde'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView is also a plain View and, like recomde_view, skips the cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.canRecomdeView, "field 'canRecomdeView'");
    target.canRecomdeView = finder.castView(view, R.id.canRecomdeView, "field 'canRecomdeView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.selectImage, "field 'selectImage'");
    target.selectImage = finder.castView(view, R.id.selectImage, "field 'selectImage'");
    view = finder.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll'");
    target.llSelectAll = finder.castView(view, R.id.ll_select_all, "field 'llSelectAll'");
    view = finder.findRequiredView(source, R.id.selectAllTxt, "field 'selectAllTxt'");
    target.selectAllTxt = finder.castView(view, R.id.selectAllTxt, "field 'selectAllTxt'");
    view = finder.findRequiredView(source, R.id.allRentText, "field 'allRentText'");
    target.allRentText = finder.castView(view, R.id.allRentText, "field 'allRentText'");
    view = finder.findRequiredView(source, R.id.ll_all_money, "field 'llAllMoney'");
    target.llAllMoney = finder.castView(view, R.id.ll_all_money, "field 'llAllMoney'");
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
    target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.card_bottom, "field 'card_bottom'");
    target.card_bottom = finder.castView(view, R.id.card_bottom, "field 'card_bottom'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tv_no_connect_tip'");
    target.tv_no_connect_tip = finder.castView(view, R.id.tv_no_connect_tip, "field 'tv_no_connect_tip'");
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
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    // idSwipeLy is cast to the refresh-library layout, and the fragment hands it to initRefresh,
    // so the layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.memberFl, "field 'memberFl'");
    target.memberFl = finder.castView(view, R.id.memberFl, "field 'memberFl'");
    view = finder.findRequiredView(source, R.id.memberTip, "field 'memberTip'");
    target.memberTip = finder.castView(view, R.id.memberTip, "field 'memberTip'");
  }

  /**
   * Nulls every field that bind assigned, one line per field. A field added to bind needs a
   * matching line here or the fragment keeps a reference to its old view.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_right_txt = null;
    target.clickll = null;
    target.ll_toolbar = null;
    target.canLeaseView = null;
    target.recomde_view = null;
    target.llRecomde = null;
    target.lineView = null;
    target.canRecomdeView = null;
    target.scrollView = null;
    target.ll_root = null;
    target.selectImage = null;
    target.llSelectAll = null;
    target.selectAllTxt = null;
    target.allRentText = null;
    target.llAllMoney = null;
    target.sureTxt = null;
    target.ll_bottom = null;
    target.card_bottom = null;
    target.loadingView = null;
    target.tv_no_connect_tip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.llNoData = null;
    target.ll_layout = null;
    target.idSwipeLy = null;
    target.memberFl = null;
    target.memberTip = null;
  }
}
