/*
 * Binds the add-address screen's sixteen views into the fragment's fields and releases them again.
 * bind looks up each id in source with findRequiredView, then castView casts the found view to the
 * field's declared type. unbind nulls every field that bind filled, so no view outlives the layout
 * it came from. The lookups are independent, so their order does not matter, but one missing id
 * makes binding fail at that point with the quoted field description.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class AddAddressBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.AddAddressBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The cast follows the field type in the fragment; a layout view of a different class would
    // fail here.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = (TextView) finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    // ivRight is declared a Button in the fragment, so the view with id iv_right must be a Button
    // or a subclass, whatever its name suggests.
    target.ivRight = (Button) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = (ImageView) finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = (FrameLayout) finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.receiverUserInput, "field 'receiverUserInput'");
    target.receiverUserInput = (EditText) finder.castView(view, R.id.receiverUserInput, "field 'receiverUserInput'");
    view = finder.findRequiredView(source, R.id.phoneInput, "field 'phoneInput'");
    target.phoneInput = (EditText) finder.castView(view, R.id.phoneInput, "field 'phoneInput'");
    view = finder.findRequiredView(source, R.id.addressDesInput, "field 'addressDesInput'");
    target.addressDesInput = (EditText) finder.castView(view, R.id.addressDesInput, "field 'addressDesInput'");
    view = finder.findRequiredView(source, R.id.defaultLL, "field 'defaultLL'");
    target.defaultLL = (LinearLayout) finder.castView(view, R.id.defaultLL, "field 'defaultLL'");
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    // sureBtn is cast to TextView to match its field type; the fragment only enables it and gives
    // it a click listener.
    target.sureBtn = (TextView) finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
    target.addressLL = (LinearLayout) finder.castView(view, R.id.addressLL, "field 'addressLL'");
    view = finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
    target.addressTxt = (TextView) finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.imageSelect, "field 'imageSelect'");
    target.imageSelect = (ImageView) finder.castView(view, R.id.imageSelect, "field 'imageSelect'");
    view = finder.findRequiredView(source, R.id.noticeTxt, "field 'noticeTxt'");
    target.noticeTxt = (TextView) finder.castView(view, R.id.noticeTxt, "field 'noticeTxt'");
  }

  @Override
  public void unbind(T target) {
    // Must cover the same sixteen fields as bind; a field added to one and not the other would
    // stay null or keep a stale view after unbind.
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvRightTxt = null;
    target.ivRight = null;
    target.rightImage = null;
    target.llToolbar = null;
    target.receiverUserInput = null;
    target.phoneInput = null;
    target.addressDesInput = null;
    target.defaultLL = null;
    target.sureBtn = null;
    target.addressLL = null;
    target.addressTxt = null;
    target.imageSelect = null;
    target.noticeTxt = null;
  }
}
