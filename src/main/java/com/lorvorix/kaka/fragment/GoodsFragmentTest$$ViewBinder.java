/*
 * Looks up each view the fragment needs in the given source by resource id and casts it into the
 * matching field of GoodsFragmentTest, then clears those same fields on unbind. bind must run
 * before the fragment touches any of these seven views, and unbind drops the references so the
 * fragment stops holding the view tree.
 */
package com.lorvorix.kaka.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.HavaTouchLinearLayout;

public class GoodsFragmentTest$$ViewBinder<T extends GoodsFragmentTest> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so every id
   * listed here must exist in the inflated layout; castView turns the found view into the field's
   * type and reuses the same description in its error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id xrv_data fills the field spelled xry_data; the two names differ, so renaming either
    // side must keep this pair in step.
    view = finder.findRequiredView(source, R.id.xrv_data, "field 'xry_data'");
    target.xry_data = (XRecyclerView) finder.castView(view, R.id.xrv_data, "field 'xry_data'");
    view = finder.findRequiredView(source, R.id.TopImage, "field 'TopImage'");
    target.TopImage = (ImageView) finder.castView(view, R.id.TopImage, "field 'TopImage'");
    view = finder.findRequiredView(source, R.id.ll_go_top, "field 'll_go_top'");
    target.ll_go_top = (HavaTouchLinearLayout) finder.castView(view, R.id.ll_go_top, "field 'll_go_top'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
    target.ll_foot = (LinearLayout) finder.castView(view, R.id.ll_foot, "field 'll_foot'");
    view = finder.findRequiredView(source, R.id.bottomTxt, "field 'bottomTxt'");
    target.bottomTxt = (TextView) finder.castView(view, R.id.bottomTxt, "field 'bottomTxt'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.mSimpleRefreshLayout, "field 'mSimpleRefreshLayout'");
    target.mSimpleRefreshLayout = (SimpleRefreshLayout) finder.castView(view, R.id.mSimpleRefreshLayout, "field 'mSimpleRefreshLayout'");
  }

  /**
   * Nulls all seven fields that bind set; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.xry_data = null;
    target.TopImage = null;
    target.ll_go_top = null;
    target.ll_foot = null;
    target.bottomTxt = null;
    target.fl_layout = null;
    target.mSimpleRefreshLayout = null;
  }
}
