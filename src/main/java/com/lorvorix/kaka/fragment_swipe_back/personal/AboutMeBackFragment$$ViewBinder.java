/*
 * Copies the about screen's two views into the fragment's fields when its layout is bound, and
 * clears them again on unbind so the fragment keeps no view references afterwards.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class AboutMeBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.AboutMeBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking either view stops binding here.
    view = finder.findRequiredView(source, R.id.ll_xieyi, "field 'llXieyi'");
    target.llXieyi = finder.castView(view, R.id.ll_xieyi, "field 'llXieyi'");
    view = finder.findRequiredView(source, R.id.textVersion, "field 'textVersion'");
    target.textVersion = finder.castView(view, R.id.textVersion, "field 'textVersion'");
  }

  @Override
  public void unbind(T target) {
    target.llXieyi = null;
    target.textVersion = null;
  }
}
