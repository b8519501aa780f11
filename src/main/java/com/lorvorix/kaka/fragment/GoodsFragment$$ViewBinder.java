/*
 * Connects GoodsFragment's six view fields to their IDs in the inflated layout and clears them
 * again on unbind. ButterKnife.bind and unbind call it on the fragment.
 */
package com.lorvorix.kaka.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.HavaTouchLinearLayout;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the ID.
        // The field xry_data maps to the ID xrv_data even though the names differ.
        view = finder.findRequiredView(source, R.id.xrv_data, "field 'xry_data'");
        target.xry_data = finder.castView(view, R.id.xrv_data, "field 'xry_data'");
        view = finder.findRequiredView(source, R.id.TopImage, "field 'TopImage'");
        target.TopImage = finder.castView(view, R.id.TopImage, "field 'TopImage'");
        view = finder.findRequiredView(source, R.id.ll_go_top, "field 'll_go_top'");
        target.ll_go_top = finder.castView(view, R.id.ll_go_top, "field 'll_go_top'");
        view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
        target.ll_foot = finder.castView(view, R.id.ll_foot, "field 'll_foot'");
        view = finder.findRequiredView(source, R.id.bottomTxt, "field 'bottomTxt'");
        target.bottomTxt = finder.castView(view, R.id.bottomTxt, "field 'bottomTxt'");
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
        target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the fragment holds no views after unbind.
        target.xry_data = null;
        target.TopImage = null;
        target.ll_go_top = null;
        target.ll_foot = null;
        target.bottomTxt = null;
        target.fl_layout = null;
    }
}
