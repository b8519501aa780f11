/*
 * Binds the fragment's sixteen view fields to views in its layout by id, and clears them again.
 * bind runs once the fragment's view exists and assigns each field in turn. unbind sets every one
 * of those fields back to null, so the fragment keeps no reference to a discarded view hierarchy.
 * Any field added to or removed from bind needs the matching change in unbind.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class DamageListBackFragment$$ViewBinder<T extends DamageListBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, since every view is only needed long enough to cast and
    // store it.
    View view;
    // findRequiredView fails with an exception whose message includes the quoted field description
    // if the id is absent from source. A layout without any one of these ids therefore stops
    // binding there.
    view = finder.findRequiredView(source, R.id.xrv_convert, "field 'xrvConvert'");
    // castView converts the found view to the field's declared type; a type mismatch also fails
    // and names the field in the message.
    target.xrvConvert = finder.castView(view, R.id.xrv_convert, "field 'xrvConvert'");
    view = finder.findRequiredView(source, R.id.xrv_list, "field 'xrvList'");
    target.xrvList = finder.castView(view, R.id.xrv_list, "field 'xrvList'");
    view = finder.findRequiredView(source, R.id.damageTxt, "field 'damageTxt'");
    target.damageTxt = finder.castView(view, R.id.damageTxt, "field 'damageTxt'");
    view = finder.findRequiredView(source, R.id.damage_standard_text, "field 'damage_standard_text'");
    target.damage_standard_text = finder.castView(view, R.id.damage_standard_text, "field 'damage_standard_text'");
    view = finder.findRequiredView(source, R.id.explainTxt, "field 'explainTxt'");
    target.explainTxt = finder.castView(view, R.id.explainTxt, "field 'explainTxt'");
    view = finder.findRequiredView(source, R.id.explainRecycler, "field 'explainRecycler'");
    target.explainRecycler = finder.castView(view, R.id.explainRecycler, "field 'explainRecycler'");
    view = finder.findRequiredView(source, R.id.explainll, "field 'explainll'");
    target.explainll = finder.castView(view, R.id.explainll, "field 'explainll'");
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
    view = finder.findRequiredView(source, R.id.orginalTxt, "field 'orginalTxt'");
    target.orginalTxt = finder.castView(view, R.id.orginalTxt, "field 'orginalTxt'");
    view = finder.findRequiredView(source, R.id.rl_diff, "field 'rl_diff'");
    target.rl_diff = finder.castView(view, R.id.rl_diff, "field 'rl_diff'");
    view = finder.findRequiredView(source, R.id.diffTxt, "field 'diffTxt'");
    target.diffTxt = finder.castView(view, R.id.diffTxt, "field 'diffTxt'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order; the order itself carries no
   * meaning.
   */
  @Override
  public void unbind(T target) {
    target.xrvConvert = null;
    target.xrvList = null;
    target.damageTxt = null;
    target.damage_standard_text = null;
    target.explainTxt = null;
    target.explainRecycler = null;
    target.explainll = null;
    target.llRoot = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.orginalTxt = null;
    target.rl_diff = null;
    target.diffTxt = null;
  }
}
