/*
 * Binds the purchase-success layout's views to the fragment's fields and releases them again. bind
 * resolves each id from the given source through the Finder, casts the view to the field's
 * declared type and stores it on the target. unbind clears the same ten fields. bind has to run
 * once the layout exists and before the fragment touches any of these fields.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;

public class BuyingSucessBackFragment$$ViewBinder<T extends BuyingSucessBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field, and the quoted text names that field in the failure. castView takes the target
   * type from the assignment, for example SimpleDraweeView for oneSdv.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oneSdv, "field 'oneSdv'");
    target.oneSdv = finder.castView(view, R.id.oneSdv, "field 'oneSdv'");
    view = finder.findRequiredView(source, R.id.twoSdv, "field 'twoSdv'");
    target.twoSdv = finder.castView(view, R.id.twoSdv, "field 'twoSdv'");
    view = finder.findRequiredView(source, R.id.threeSdv, "field 'threeSdv'");
    target.threeSdv = finder.castView(view, R.id.threeSdv, "field 'threeSdv'");
    view = finder.findRequiredView(source, R.id.myBoysTxt, "field 'myBoysTxt'");
    target.myBoysTxt = finder.castView(view, R.id.myBoysTxt, "field 'myBoysTxt'");
    view = finder.findRequiredView(source, R.id.goHomeTxt, "field 'goHomeTxt'");
    target.goHomeTxt = finder.castView(view, R.id.goHomeTxt, "field 'goHomeTxt'");
    view = finder.findRequiredView(source, R.id.fl_two, "field 'fl_two'");
    target.fl_two = finder.castView(view, R.id.fl_two, "field 'fl_two'");
    view = finder.findRequiredView(source, R.id.fl_three, "field 'fl_three'");
    target.fl_three = finder.castView(view, R.id.fl_three, "field 'fl_three'");
    view = finder.findRequiredView(source, R.id.oneNumDesTxt, "field 'oneNumDesTxt'");
    target.oneNumDesTxt = finder.castView(view, R.id.oneNumDesTxt, "field 'oneNumDesTxt'");
    view = finder.findRequiredView(source, R.id.twoNumDesTxt, "field 'twoNumDesTxt'");
    target.twoNumDesTxt = finder.castView(view, R.id.twoNumDesTxt, "field 'twoNumDesTxt'");
    view = finder.findRequiredView(source, R.id.threeNumDesTxt, "field 'threeNumDesTxt'");
    target.threeNumDesTxt = finder.castView(view, R.id.threeNumDesTxt, "field 'threeNumDesTxt'");
  }

  /**
   * Dropping the references lets the destroyed views be garbage-collected while the fragment
   * instance itself lives on.
   */
  @Override public void unbind(T target) {
    target.oneSdv = null;
    target.twoSdv = null;
    target.threeSdv = null;
    target.myBoysTxt = null;
    target.goHomeTxt = null;
    target.fl_two = null;
    target.fl_three = null;
    target.oneNumDesTxt = null;
    target.twoNumDesTxt = null;
    target.threeNumDesTxt = null;
  }
}
