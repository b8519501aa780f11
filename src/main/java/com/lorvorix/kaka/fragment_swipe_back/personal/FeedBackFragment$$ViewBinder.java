/*
 * Generated ButterKnife binder that finds five views of FeedBackFragment's layout by id and stores
 * them in the fragment's package-private fields. bind must run before the fragment touches those
 * fields, and unbind clears them so the fragment keeps no view references.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these five ids stops binding.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.sureTxt, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.wating, "field 'wating'");
    target.wating = finder.castView(view, R.id.wating, "field 'wating'");
    view = finder.findRequiredView(source, R.id.sureFl, "field 'sureFl'");
    target.sureFl = finder.castView(view, R.id.sureFl, "field 'sureFl'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
  }

  /**
   * Nulls every field that bind set, in the same order, so later use of these fields is only valid
   * after another bind.
   */
  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.btnConfirm = null;
    target.wating = null;
    target.sureFl = null;
    target.ll_root = null;
  }
}
