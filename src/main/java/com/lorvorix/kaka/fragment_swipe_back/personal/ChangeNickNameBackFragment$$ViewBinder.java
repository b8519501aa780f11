/*
 * Binds the name input and confirm button of the nickname screen by id for ButterKnife, and unbind
 * nulls both fields. Both ids are required, so a layout missing either one makes bind fail with
 * the quoted field name.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.ClearEditText;

public class ChangeNickNameBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.ChangeNickNameBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameInput, "field 'nameInput'");
    target.nameInput = (ClearEditText) finder.castView(view, R.id.nameInput, "field 'nameInput'");
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    target.sureBtn = (TextView) finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
  }

  /**
   * Clearing the two fields drops the references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.nameInput = null;
    target.sureBtn = null;
  }
}
