/*
 * Connects each of SettingBackFragment's six view fields to the view with the matching resource id
 * in the source layout, and clears them again in unbind. bind must run before the fragment uses
 * any of these fields. Each lookup is required and is cast to the field's declared type.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class SettingBackFragment$$ViewBinder<T extends SettingBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutMe, "field 'aboutMe'");
    target.aboutMe = finder.castView(view, R.id.aboutMe, "field 'aboutMe'");
    view = finder.findRequiredView(source, R.id.clearCache, "field 'clearCache'");
    target.clearCache = finder.castView(view, R.id.clearCache, "field 'clearCache'");
    // The btnConfirm field is found under the sureTxt id, not a matching name. Renaming that id
    // means changing both this binder and the @Bind annotation in the fragment.
    view = finder.findRequiredView(source, R.id.sureTxt, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.sureTxt, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.wating, "field 'wating'");
    target.wating = finder.castView(view, R.id.wating, "field 'wating'");
    view = finder.findRequiredView(source, R.id.sureFl, "field 'sureFl'");
    target.sureFl = finder.castView(view, R.id.sureFl, "field 'sureFl'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
  }

  @Override
  public void unbind(T target) {
    target.aboutMe = null;
    target.clearCache = null;
    target.btnConfirm = null;
    target.wating = null;
    target.sureFl = null;
    target.ll_root = null;
  }
}
