/*
 * Connects RefundFixedSucessBackFragment's eleven view fields to the views of its layout through
 * ButterKnife's Finder, and clears them again. bind looks up each required id in source in order
 * and casts the view to the field's declared type. unbind nulls the same eleven fields. Adding or
 * removing a bound field in the fragment needs matching lines in both methods.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class RefundFixedSucessBackFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment_swipe_back.personal.RefundFixedSucessBackFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail, and a view of the wrong type makes castView fail,
     * each with the field's description. Binding stops at that field and leaves the later fields
     * unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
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
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
        target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
        // rlLayout, refundMoneyTxt, sureTxt and llRoot belong to this page. The seven fields
        // before them use the same ids that RechargeRecordsBackFragment$$ViewBinder and
        // RefundMemberSucessFragment$$ViewBinder bind first.
        view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
        target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
        view = finder.findRequiredView(source, R.id.refundMoneyTxt, "field 'refundMoneyTxt'");
        target.refundMoneyTxt = finder.castView(view, R.id.refundMoneyTxt, "field 'refundMoneyTxt'");
        view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
        target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    }

    /**
     * After unbind the fragment holds no view references, and any read of these fields returns
     * null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.rightImage = null;
        target.llToolbar = null;
        target.rlLayout = null;
        target.refundMoneyTxt = null;
        target.sureTxt = null;
        target.llRoot = null;
    }
}
