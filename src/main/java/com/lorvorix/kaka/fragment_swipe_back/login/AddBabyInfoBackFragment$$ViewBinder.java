/*
 * Connects the fragment's seven view fields to the views in its layout, and clears them again.
 * bind looks up each id through the finder and casts the view to the field's declared type.
 * ButterKnife's findRequiredView fails when an id is missing from the source. unbind sets each
 * field back to null, so the fragment stops holding the views once it is torn down.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class AddBabyInfoBackFragment$$ViewBinder<T extends AddBabyInfoBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fills one field: findRequiredView locates the view by id within source, and
   * castView converts it to the field's type. The quoted text names the field in any error raised.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageB, "field 'imageB'");
    target.imageB = finder.castView(view, R.id.imageB, "field 'imageB'");
    view = finder.findRequiredView(source, R.id.imageG, "field 'imageG'");
    target.imageG = finder.castView(view, R.id.imageG, "field 'imageG'");
    view = finder.findRequiredView(source, R.id.tipTxt, "field 'tipTxt'");
    target.tipTxt = finder.castView(view, R.id.tipTxt, "field 'tipTxt'");
    view = finder.findRequiredView(source, R.id.nameInput, "field 'nameInput'");
    target.nameInput = finder.castView(view, R.id.nameInput, "field 'nameInput'");
    view = finder.findRequiredView(source, R.id.birthdayInput, "field 'birthdayInput'");
    target.birthdayInput = finder.castView(view, R.id.birthdayInput, "field 'birthdayInput'");
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    view = finder.findRequiredView(source, R.id.tipTxtTwo, "field 'tipTxtTwo'");
    target.tipTxtTwo = finder.castView(view, R.id.tipTxtTwo, "field 'tipTxtTwo'");
  }

  @Override public void unbind(T target) {
    target.imageB = null;
    target.imageG = null;
    target.tipTxt = null;
    target.nameInput = null;
    target.birthdayInput = null;
    target.sureBtn = null;
    target.tipTxtTwo = null;
  }
}
