/*
 * Binds views of an OpenDoorFragment layout into that fragment's fields and releases them again.
 * bind looks up each view by resource id in source through the Finder, casts it to the declared
 * type of the matching field on target, and stores it there. unbind sets each of those fields back
 * to null. The two calls form a pair: between bind and unbind every bound field holds a view, and
 * after unbind any code reading them sees null.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.OpenDoorView;

public class OpenDoorFragment$$ViewBinder<T extends OpenDoorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView with castView for one field. The quoted text names the field,
   * and ButterKnife uses it in the error it raises when the id is absent from source or the view
   * cannot be cast. So one missing or mistyped view in the layout stops the whole bind at that
   * step.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each value is only needed long enough to
    // be cast and stored in its field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    // iv_right is cast to Button, not ImageView, because castView follows the target field's
    // declared type, and ivRight is declared as a Button.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.oneSdv, "field 'oneSdv'");
    target.oneSdv = finder.castView(view, R.id.oneSdv, "field 'oneSdv'");
    view = finder.findRequiredView(source, R.id.twoSdv, "field 'twoSdv'");
    target.twoSdv = finder.castView(view, R.id.twoSdv, "field 'twoSdv'");
    view = finder.findRequiredView(source, R.id.threeSdv, "field 'threeSdv'");
    target.threeSdv = finder.castView(view, R.id.threeSdv, "field 'threeSdv'");
    view = finder.findRequiredView(source, R.id.listTxt, "field 'listTxt'");
    target.listTxt = finder.castView(view, R.id.listTxt, "field 'listTxt'");
    view = finder.findRequiredView(source, R.id.goHomeTxt, "field 'goHomeTxt'");
    target.goHomeTxt = finder.castView(view, R.id.goHomeTxt, "field 'goHomeTxt'");
    view = finder.findRequiredView(source, R.id.ll_sucess, "field 'llSucess'");
    target.llSucess = finder.castView(view, R.id.ll_sucess, "field 'llSucess'");
    // openDoorView is cast to the app's own OpenDoorView class. A plain View at that id would fail
    // here rather than later, when the fragment drives its animation.
    view = finder.findRequiredView(source, R.id.openDoorView, "field 'openDoorView'");
    target.openDoorView = finder.castView(view, R.id.openDoorView, "field 'openDoorView'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'llOpen'");
    target.llOpen = finder.castView(view, R.id.ll_open, "field 'llOpen'");
    view = finder.findRequiredView(source, R.id.boxRecyclerView, "field 'boxRecyclerView'");
    target.boxRecyclerView = finder.castView(view, R.id.boxRecyclerView, "field 'boxRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic'");
    target.ll_pic = finder.castView(view, R.id.ll_pic, "field 'll_pic'");
    view = finder.findRequiredView(source, R.id.fl_two, "field 'fl_two'");
    target.fl_two = finder.castView(view, R.id.fl_two, "field 'fl_two'");
    view = finder.findRequiredView(source, R.id.fl_three, "field 'fl_three'");
    target.fl_three = finder.castView(view, R.id.fl_three, "field 'fl_three'");
    view = finder.findRequiredView(source, R.id.oneNumDesTxt, "field 'oneNumDesTxt'");
    target.oneNumDesTxt = finder.castView(view, R.id.oneNumDesTxt, "field 'oneNumDesTxt'");
    view = finder.findRequiredView(source, R.id.twoNumDesTxt, "field 'twoNumDesTxt'");
    target.twoNumDesTxt = finder.castView(view, R.id.twoNumDesTxt, "field 'twoNumDesTxt'");
    view = finder.findRequiredView(source, R.id.threeNumDesTxt, "field 'threeNumDesTxt'");
    target.threeNumDesTxt = finder.castView(view, R.id.threeNumDesTxt, "field 'threeNumDesTxt'");
    view = finder.findRequiredView(source, R.id.scanDesTxt, "field 'scanDesTxt'");
    target.scanDesTxt = finder.castView(view, R.id.scanDesTxt, "field 'scanDesTxt'");
    view = finder.findRequiredView(source, R.id.tipDesTxt, "field 'tipDesTxt'");
    target.tipDesTxt = finder.castView(view, R.id.tipDesTxt, "field 'tipDesTxt'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'll_normal'");
    target.ll_normal = finder.castView(view, R.id.ll_normal, "field 'll_normal'");
    view = finder.findRequiredView(source, R.id.leaseTxt, "field 'leaseTxt'");
    target.leaseTxt = finder.castView(view, R.id.leaseTxt, "field 'leaseTxt'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the fragment no longer holds on to views from
   * a layout it has released. Reading any of them after this call gives null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvRightTxt = null;
    target.ivRight = null;
    target.rightImage = null;
    target.oneSdv = null;
    target.twoSdv = null;
    target.threeSdv = null;
    target.listTxt = null;
    target.goHomeTxt = null;
    target.llSucess = null;
    target.openDoorView = null;
    target.llOpen = null;
    target.boxRecyclerView = null;
    target.ll_pic = null;
    target.fl_two = null;
    target.fl_three = null;
    target.oneNumDesTxt = null;
    target.twoNumDesTxt = null;
    target.threeNumDesTxt = null;
    target.scanDesTxt = null;
    target.tipDesTxt = null;
    target.ll_normal = null;
    target.leaseTxt = null;
  }
}
