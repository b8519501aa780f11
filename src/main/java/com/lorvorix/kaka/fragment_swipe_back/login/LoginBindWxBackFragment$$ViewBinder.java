/*
 * Fills the login fragment's view fields from a source view. bind looks up each id as a required
 * view and casts it to the field's declared type. unbind sets the same nineteen fields back to
 * null. bind must run before the fragment reads any of these fields, and unbind leaves them null,
 * so any later access to them fails.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

/**
 * The type parameter lets this binder also serve subclasses of the fragment, because it only
 * writes package-visible fields that the fragment declares.
 */
public class LoginBindWxBackFragment$$ViewBinder<T extends LoginBindWxBackFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of steps first finds the view and then casts it. The quoted text names the field
     * in the error that ButterKnife raises when an id is missing or the cast fails, so one missing
     * view stops the whole bind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fields are bound in the order of these calls, not the order they are declared in the
        // fragment. A failure part way through leaves the earlier fields set and the later ones
        // null.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
        target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
        target.headImage = finder.castView(view, R.id.headImage, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.textUserName, "field 'textUserName'");
        target.textUserName = finder.castView(view, R.id.textUserName, "field 'textUserName'");
        view = finder.findRequiredView(source, R.id.textTip, "field 'textTip'");
        target.textTip = finder.castView(view, R.id.textTip, "field 'textTip'");
        view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
        target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
        view = finder.findRequiredView(source, R.id.phoneInput, "field 'phoneInput'");
        target.phoneInput = finder.castView(view, R.id.phoneInput, "field 'phoneInput'");
        view = finder.findRequiredView(source, R.id.verifactionInput, "field 'verifactionInput'");
        target.verifactionInput = finder.castView(view, R.id.verifactionInput, "field 'verifactionInput'");
        view = finder.findRequiredView(source, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
        target.getVerifactionBtn = finder.castView(view, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
        // The field sureBtn comes from the view id sureTxt, not from an id matching its name.
        // Renaming either the id or the field means changing both this pair and the @Bind
        // annotation.
        view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureBtn'");
        target.sureBtn = finder.castView(view, R.id.sureTxt, "field 'sureBtn'");
        view = finder.findRequiredView(source, R.id.wating, "field 'wating'");
        target.wating = finder.castView(view, R.id.wating, "field 'wating'");
        view = finder.findRequiredView(source, R.id.sureFl, "field 'sureFl'");
        target.sureFl = finder.castView(view, R.id.sureFl, "field 'sureFl'");
        view = finder.findRequiredView(source, R.id.textXieyi, "field 'textXieyi'");
        target.textXieyi = finder.castView(view, R.id.textXieyi, "field 'textXieyi'");
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
        target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        view = finder.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi'");
        target.ll_xieyi = finder.castView(view, R.id.ll_xieyi, "field 'll_xieyi'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment keeps no views after its layout is
     * gone. Callbacks that run later and touch these fields will then hit null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.headImage = null;
        target.textUserName = null;
        target.textTip = null;
        target.llHead = null;
        target.phoneInput = null;
        target.verifactionInput = null;
        target.getVerifactionBtn = null;
        target.sureBtn = null;
        target.wating = null;
        target.sureFl = null;
        target.textXieyi = null;
        target.llPhone = null;
        target.llLogin = null;
        target.ll_xieyi = null;
    }
}
