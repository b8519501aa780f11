/*
 * Connects the three view fields of BabyInfoBackFragment to the views in the layout and releases
 * them again. bind finds each id in source through the finder and casts the view to the field's
 * type. unbind sets the same three fields to null.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;

public class BabyInfoBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.BabyInfoBackFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field text if an id is absent, so the layout must
		// contain all three ids.
		view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
		target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
		view = finder.findRequiredView(source, R.id.ll_add_baby, "field 'llAddBaby'");
		target.llAddBaby = finder.castView(view, R.id.ll_add_baby, "field 'llAddBaby'");
		view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
		target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
	}

	@Override
	public void unbind(T target) {
		target.xrvData = null;
		target.llAddBaby = null;
		target.fl_layout = null;
	}
}
