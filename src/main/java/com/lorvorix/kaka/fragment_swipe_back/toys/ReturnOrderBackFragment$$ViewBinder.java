/*
 * Copies each of the fourteen views that ReturnOrderBackFragment uses from its layout into the
 * matching fields, and clears them again later. bind looks up each id with ButterKnife's
 * required-view lookup, which raises an error naming the quoted field when the layout lacks that
 * id. It then casts the view to the field's declared type. unbind sets the same fields back to
 * null so the fragment stops holding the views.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;

public class ReturnOrderBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.toys.ReturnOrderBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup: each pair of lines first finds the view by id and
    // then casts it into its field, so the order of pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    // The cast target comes from the field's type, here SimpleDraweeView; a layout view of another
    // class for this id would fail at this cast rather than later.
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.nameTxt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.nameTxt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.listTxt, "field 'listTxt'");
    target.listTxt = finder.castView(view, R.id.listTxt, "field 'listTxt'");
    view = finder.findRequiredView(source, R.id.goHomeTxt, "field 'goHomeTxt'");
    target.goHomeTxt = finder.castView(view, R.id.goHomeTxt, "field 'goHomeTxt'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    // ll_root is the root layout whose background the fragment recolours on EMUI devices.
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    view = finder.findRequiredView(source, R.id.returnTimeTxt, "field 'returnTimeTxt'");
    target.returnTimeTxt = finder.castView(view, R.id.returnTimeTxt, "field 'returnTimeTxt'");
    view = finder.findRequiredView(source, R.id.navigationTxt, "field 'navigationTxt'");
    target.navigationTxt = finder.castView(view, R.id.navigationTxt, "field 'navigationTxt'");
    view = finder.findRequiredView(source, R.id.backTmeLL, "field 'backTmeLL'");
    target.backTmeLL = finder.castView(view, R.id.backTmeLL, "field 'backTmeLL'");
    view = finder.findRequiredView(source, R.id.navigationLL, "field 'navigationLL'");
    target.navigationLL = finder.castView(view, R.id.navigationLL, "field 'navigationLL'");
    view = finder.findRequiredView(source, R.id.goHomeWayTxt, "field 'goHomeWayTxt'");
    target.goHomeWayTxt = finder.castView(view, R.id.goHomeWayTxt, "field 'goHomeWayTxt'");
    view = finder.findRequiredView(source, R.id.havaBackMoneyTxt, "field 'havaBackMoneyTxt'");
    target.havaBackMoneyTxt = finder.castView(view, R.id.havaBackMoneyTxt, "field 'havaBackMoneyTxt'");
    view = finder.findRequiredView(source, R.id.tipDesTxt, "field 'tipDesTxt'");
    target.tipDesTxt = finder.castView(view, R.id.tipDesTxt, "field 'tipDesTxt'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above must also be nulled here; a field missed in this list would keep its
    // view reachable after unbind.
    target.sdvPic = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.listTxt = null;
    target.goHomeTxt = null;
    target.ll_root = null;
    target.rl_layout = null;
    target.returnTimeTxt = null;
    target.navigationTxt = null;
    target.backTmeLL = null;
    target.navigationLL = null;
    target.goHomeWayTxt = null;
    target.havaBackMoneyTxt = null;
    target.tipDesTxt = null;
  }
}
