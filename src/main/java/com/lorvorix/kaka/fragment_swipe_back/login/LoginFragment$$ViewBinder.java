/*
 * Connects LoginFragment's fields to the views of its layout. bind looks up each id in the source
 * with findRequiredView and assigns the result through castView. A missing id or a wrong view type
 * fails the bind. unbind sets the same fourteen fields back to null, so the fragment holds no
 * views after it.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.TestView;

/**
 * T is bound to LoginFragment, so the same binder serves any subclass that keeps these fields.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries each found view into the next
        // castView call.
        View view;
        // findRequiredView fails when the id is absent from the layout. The quoted field name
        // appears in that error message.
        view = finder.findRequiredView(source, R.id.phoneInput, "field 'phoneInput'");
        // castView assigns the view to the field's declared type. A layout view of another type
        // makes the bind fail.
        target.phoneInput = finder.castView(view, R.id.phoneInput, "field 'phoneInput'");
        view = finder.findRequiredView(source, R.id.verifactionInput, "field 'verifactionInput'");
        target.verifactionInput = finder.castView(view, R.id.verifactionInput, "field 'verifactionInput'");
        view = finder.findRequiredView(source, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
        target.getVerifactionBtn = finder.castView(view, R.id.getVerifactionBtn, "field 'getVerifactionBtn'");
        view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
        target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
        view = finder.findRequiredView(source, R.id.textXieyi, "field 'textXieyi'");
        target.textXieyi = finder.castView(view, R.id.textXieyi, "field 'textXieyi'");
        // The layout id ll_phone differs from the field name llPhone. The error text quotes the
        // field name.
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
        target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
        target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
        view = finder.findRequiredView(source, R.id.textWeiXin, "field 'textWeiXin'");
        target.textWeiXin = finder.castView(view, R.id.textWeiXin, "field 'textWeiXin'");
        view = finder.findRequiredView(source, R.id.llBotoom, "field 'llBotoom'");
        target.llBotoom = finder.castView(view, R.id.llBotoom, "field 'llBotoom'");
        view = finder.findRequiredView(source, R.id.testView, "field 'testView'");
        target.testView = finder.castView(view, R.id.testView, "field 'testView'");
        view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
        target.headImage = finder.castView(view, R.id.headImage, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.fl_head, "field 'flHead'");
        target.flHead = finder.castView(view, R.id.fl_head, "field 'flHead'");
        // The id ll_head_default is assigned to the field llDefault. This is the only pair here
        // whose names differ beyond case and underscores.
        view = finder.findRequiredView(source, R.id.ll_head_default, "field 'llDefault'");
        target.llDefault = finder.castView(view, R.id.ll_head_default, "field 'llDefault'");
    }

    @Override
    public void unbind(T target) {
        target.phoneInput = null;
        target.verifactionInput = null;
        target.getVerifactionBtn = null;
        target.sureBtn = null;
        target.textXieyi = null;
        target.llPhone = null;
        target.llLogin = null;
        target.llHead = null;
        target.textWeiXin = null;
        target.llBotoom = null;
        target.testView = null;
        target.headImage = null;
        target.flHead = null;
        target.llDefault = null;
    }
}
