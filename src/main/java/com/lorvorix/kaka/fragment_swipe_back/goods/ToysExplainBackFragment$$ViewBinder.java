/*
 * Generated ButterKnife binder for ToysExplainBackFragment: bind finds the required xrv_data view
 * in the root and stores it in xrvData, failing if it is missing, and unbind clears the field.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;

public class ToysExplainBackFragment$$ViewBinder<T extends ToysExplainBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xrvData'");
    target.xrvData = finder.castView(view, R.id.xrv_data, "field 'xrvData'");
  }

  @Override public void unbind(T target) {
    target.xrvData = null;
  }
}
