/*
 * Connects the four view fields of BindNewPhoneBackFragment to the views in the layout and
 * releases them again. bind finds each id in source through the finder and casts the view to the
 * field's type, which is either ClearEditText or TextView. unbind sets the same four fields to
 * null.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.ClearEditText;

public class BindNewPhoneBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.BindNewPhoneBackFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field text if an id is absent, so the layout must
		// provide all four ids.
		view = finder.findRequiredView(source, R.id.phoneInput, "field 'phoneInput'");
		target.phoneInput = finder.castView(view, R.id.phoneInput, "field 'phoneInput'");
		view = finder.findRequiredView(source, R.id.verifactionInput, "field 'verifactionInput'");
		target.verifactionInput = finder.castView(view, R.id.verifactionInput, "field 'verifactionInput'");
		view = finder.findRequiredView(source, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
		target.getVerifactionBtn = finder.castView(view, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
		view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
		target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the fragment's references to the views.
		target.phoneInput = null;
		target.verifactionInput = null;
		target.getVerifactionBtn = null;
		target.sureBtn = null;
	}
}
