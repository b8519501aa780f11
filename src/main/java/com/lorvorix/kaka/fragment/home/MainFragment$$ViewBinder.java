/*
 * Copies views from an inflated layout into MainFragment's fields and clears them again. bind
 * looks up each of sixteen ids in source, casts the view to the field's declared type and assigns
 * it. unbind sets the same sixteen fields back to null. Every field assigned in bind has a
 * matching line in unbind, so adding a bound view means editing both methods as well as the @Bind
 * declarations in MainFragment.
 */
package com.lorvorix.kaka.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.NoScrollViewPager;

/**
 * T is bounded by MainFragment so the binder can write its fields directly; this compiles because
 * those fields are package-visible and both classes share a package.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls works the same way: findRequiredView resolves the id within source and
   * ButterKnife reports an error if the view is absent, then castView converts it to the field's
   * type and fails on a type mismatch. The quoted text names the field in those error messages, so
   * it should stay in step with the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.homeImage, "field 'homeImage'");
    target.homeImage = finder.castView(view, R.id.homeImage, "field 'homeImage'");
    view = finder.findRequiredView(source, R.id.homeTxt, "field 'homeTxt'");
    target.homeTxt = finder.castView(view, R.id.homeTxt, "field 'homeTxt'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome'");
    target.llHome = finder.castView(view, R.id.ll_home, "field 'llHome'");
    view = finder.findRequiredView(source, R.id.myToyImage, "field 'myToyImage'");
    target.myToyImage = finder.castView(view, R.id.myToyImage, "field 'myToyImage'");
    view = finder.findRequiredView(source, R.id.myToyTxt, "field 'myToyTxt'");
    target.myToyTxt = finder.castView(view, R.id.myToyTxt, "field 'myToyTxt'");
    view = finder.findRequiredView(source, R.id.ll_my_toy, "field 'llMyToy'");
    target.llMyToy = finder.castView(view, R.id.ll_my_toy, "field 'llMyToy'");
    view = finder.findRequiredView(source, R.id.cartImage, "field 'cartImage'");
    target.cartImage = finder.castView(view, R.id.cartImage, "field 'cartImage'");
    view = finder.findRequiredView(source, R.id.cartTxt, "field 'cartTxt'");
    target.cartTxt = finder.castView(view, R.id.cartTxt, "field 'cartTxt'");
    view = finder.findRequiredView(source, R.id.ll_cart, "field 'llCart'");
    target.llCart = finder.castView(view, R.id.ll_cart, "field 'llCart'");
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal'");
    target.llPersonal = finder.castView(view, R.id.ll_personal, "field 'llPersonal'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.personalImage, "field 'personalImage'");
    target.personalImage = finder.castView(view, R.id.personalImage, "field 'personalImage'");
    view = finder.findRequiredView(source, R.id.personalTxt, "field 'personalTxt'");
    target.personalTxt = finder.castView(view, R.id.personalTxt, "field 'personalTxt'");
    view = finder.findRequiredView(source, R.id.bar_num, "field 'bar_num'");
    target.bar_num = finder.castView(view, R.id.bar_num, "field 'bar_num'");
  }

  /**
   * Drops every view reference so the fragment does not keep the old view hierarchy alive after
   * its views are gone; the target's other state is left as it is.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.homeImage = null;
    target.homeTxt = null;
    target.llHome = null;
    target.myToyImage = null;
    target.myToyTxt = null;
    target.llMyToy = null;
    target.cartImage = null;
    target.cartTxt = null;
    target.llCart = null;
    target.llPersonal = null;
    target.llRoot = null;
    target.ivScan = null;
    target.personalImage = null;
    target.personalTxt = null;
    target.bar_num = null;
  }
}
