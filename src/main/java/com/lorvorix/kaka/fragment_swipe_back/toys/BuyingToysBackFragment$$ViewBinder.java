/*
 * Binds each of the eighteen annotated view fields of BuyingToysBackFragment to its view in the
 * inflated layout, and clears them again. bind looks up every id in source through the Finder,
 * casts the view to the field's type and assigns it to the target. unbind sets the same fields
 * back to null. Both methods must list the same fields, so a field added to the fragment with
 * @Bind needs a line in each.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * The type bound lets bind and unbind write the fragment's package-private view fields directly,
 * which works only because this class sits in the same package as the fragment.
 */
public class BuyingToysBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.toys.BuyingToysBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the layout passed as source, because findRequiredView fails with an
   * error quoting the description string when a view is missing. Removing any of these views from
   * the layout therefore breaks binding for the whole fragment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // into castView.
    View view;
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    // castView converts the view to the field's declared type, here XRecyclerView. A layout
    // element of another class makes this call fail, and the error again names the field.
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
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
    // The description strings repeat the field names exactly as written, including the snake_case
    // fl_root and fl_layout, so error messages match the fragment's source.
    view = finder.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.fl_root = finder.castView(view, R.id.fl_root, "field 'fl_root'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.moneyDesTxt, "field 'moneyDesTxt'");
    target.moneyDesTxt = finder.castView(view, R.id.moneyDesTxt, "field 'moneyDesTxt'");
    view = finder.findRequiredView(source, R.id.allMoneyTxt, "field 'allMoneyTxt'");
    target.allMoneyTxt = finder.castView(view, R.id.allMoneyTxt, "field 'allMoneyTxt'");
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
    target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
    view = finder.findRequiredView(source, R.id.saleTxt, "field 'saleTxt'");
    target.saleTxt = finder.castView(view, R.id.saleTxt, "field 'saleTxt'");
    view = finder.findRequiredView(source, R.id.saleOriginalTxt, "field 'saleOriginalTxt'");
    target.saleOriginalTxt = finder.castView(view, R.id.saleOriginalTxt, "field 'saleOriginalTxt'");
    view = finder.findRequiredView(source, R.id.memberLL, "field 'memberLL'");
    target.memberLL = finder.castView(view, R.id.memberLL, "field 'memberLL'");
    view = finder.findRequiredView(source, R.id.depositText, "field 'depositText'");
    target.depositText = finder.castView(view, R.id.depositText, "field 'depositText'");
    view = finder.findRequiredView(source, R.id.rentText, "field 'rentText'");
    target.rentText = finder.castView(view, R.id.rentText, "field 'rentText'");
    view = finder.findRequiredView(source, R.id.leftLL, "field 'leftLL'");
    target.leftLL = finder.castView(view, R.id.leftLL, "field 'leftLL'");
  }

  /**
   * After this runs, every bound field is null until bind runs again, so fragment code that
   * touches one of these views after unbind gets a null reference.
   */
  @Override
  public void unbind(T target) {
    // Nulling drops the fragment's references to the old view tree, so the discarded views can be
    // collected.
    target.xrvData = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.fl_root = null;
    target.fl_layout = null;
    target.moneyDesTxt = null;
    target.allMoneyTxt = null;
    target.sureTxt = null;
    target.saleTxt = null;
    target.saleOriginalTxt = null;
    target.memberLL = null;
    target.depositText = null;
    target.rentText = null;
    target.leftLL = null;
  }
}
