/*
 * Connects a MyOrderBackFragment to its layout: bind finds the tab strip and the pager by id in
 * the source and stores them in the fragment's fields, and unbind clears both fields.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class MyOrderBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields once the views are gone keeps the fragment from holding stale views.
    target.tablayout = null;
    target.viewPager = null;
  }
}
