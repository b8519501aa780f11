/*
 * Binds the four views of the change-phone screen by id for ButterKnife, and unbind sets the same
 * four fields to null.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.ClearEditText;

public class ChangePhoneBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.ChangePhoneBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the inflated layout, because findRequiredView fails with the quoted
   * field name otherwise. castView also checks each view against its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currentPhoneTxt, "field 'currentPhoneTxt'");
    target.currentPhoneTxt = (TextView) finder.castView(view, R.id.currentPhoneTxt, "field 'currentPhoneTxt'");
    view = finder.findRequiredView(source, R.id.verifactionInput, "field 'verifactionInput'");
    target.verifactionInput = (ClearEditText) finder.castView(view, R.id.verifactionInput, "field 'verifactionInput'");
    view = finder.findRequiredView(source, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
    target.getVerifactionBtn = (TextView) finder.castView(view, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    target.sureBtn = (TextView) finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
  }

  /**
   * Nulling the fields drops the references to the old view hierarchy; bind must run again before
   * the fields are used.
   */
  @Override public void unbind(T target) {
    target.currentPhoneTxt = null;
    target.verifactionInput = null;
    target.getVerifactionBtn = null;
    target.sureBtn = null;
  }
}
