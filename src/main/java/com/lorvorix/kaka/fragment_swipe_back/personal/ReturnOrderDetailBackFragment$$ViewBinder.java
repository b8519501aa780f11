/*
 * Binds the fragment's layout views to its fields. bind looks up each view in source by resource
 * id and stores it on target, and unbind sets the same fields back to null. Each lookup goes
 * through ButterKnife's Finder, which fails with the given description when a required id is
 * missing or its view has the wrong type. The fields set here must match the fragment's @Bind
 * fields, and bind has to run before any fragment code reads them.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * T is bounded by ReturnOrderDetailBackFragment so the binder can assign that class's
 * package-private fields directly. That access works only because both classes are in the same
 * package.
 */
public class ReturnOrderDetailBackFragment$$ViewBinder<T extends ReturnOrderDetailBackFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds one view and then casts it. A missing id or a mismatched type
     * throws at that field, so the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; only the cast result is kept on target.
        View view;
        // ButterKnife puts the third argument in its error message, so the message names the
        // target field rather than the numeric id.
        view = (View) finder.findRequiredView(source, R.id.freeRecyclerView, "field 'freeRecyclerView'");
        // castView takes the same id and description, so it can report a view whose class differs
        // from the field's declared type.
        target.freeRecyclerView = (RecyclerView) finder.castView(view, R.id.freeRecyclerView, "field 'freeRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.freeLL, "field 'freeLL'");
        target.freeLL = (LinearLayout) finder.castView(view, R.id.freeLL, "field 'freeLL'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = (View) finder.findRequiredView(source, R.id.card_bottom, "field 'card_bottom'");
        target.card_bottom = (CardView) finder.castView(view, R.id.card_bottom, "field 'card_bottom'");

        // The id ll_root and the field llRoot are spelled differently, and the description follows
        // the field name. The camelCase fields below follow the same pattern.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");

        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (MyLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");

        view = finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        target.tvNoConnectTip = (TextView) finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
        target.llNotNect = (LinearLayout) finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
        view = finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        target.tvPageLoadTip = (TextView) finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
        target.llPageLoadError = (LinearLayout) finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
        target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
        // nameTxt, addressTxt and sdv_pic get store name, address and image from the fragment when
        // the order's pick_way is not 4.
        view = finder.findRequiredView(source, R.id.nameTxt, "field 'nameTxt'");
        target.nameTxt = (TextView) finder.castView(view, R.id.nameTxt, "field 'nameTxt'");
        view = finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
        target.addressTxt = (TextView) finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
        view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdv_pic'");
        target.sdv_pic = (SimpleDraweeView) finder.castView(view, R.id.sdv_pic, "field 'sdv_pic'");
        view = finder.findRequiredView(source, R.id.navigationTxt, "field 'navigationTxt'");
        target.navigationTxt = (TextView) finder.castView(view, R.id.navigationTxt, "field 'navigationTxt'");
        // These separator views are stored without castView because their fields are declared as
        // plain View. damageLineView, rentView, packetView, freightView and serverView are stored
        // the same way.
        view = finder.findRequiredView(source, R.id.lineview, "field 'lineview'");
        target.lineview = view;
        view = finder.findRequiredView(source, R.id.damageLineView, "field 'damageLineView'");
        target.damageLineView = view;
        view = finder.findRequiredView(source, R.id.rentView, "field 'rentView'");
        target.rentView = view;
        view = finder.findRequiredView(source, R.id.rentLL, "field 'rentLL'");
        target.rentLL = (LinearLayout) finder.castView(view, R.id.rentLL, "field 'rentLL'");
        view = finder.findRequiredView(source, R.id.navigationLL, "field 'navigationLL'");
        target.navigationLL = (LinearLayout) finder.castView(view, R.id.navigationLL, "field 'navigationLL'");
        view = finder.findRequiredView(source, R.id.packetTxt, "field 'packetTxt'");
        target.packetTxt = (TextView) finder.castView(view, R.id.packetTxt, "field 'packetTxt'");
        view = finder.findRequiredView(source, R.id.packetLL, "field 'packetLL'");
        target.packetLL = (LinearLayout) finder.castView(view, R.id.packetLL, "field 'packetLL'");
        view = finder.findRequiredView(source, R.id.packetView, "field 'packetView'");
        target.packetView = view;
        view = finder.findRequiredView(source, R.id.freightTxt, "field 'freightTxt'");
        target.freightTxt = (TextView) finder.castView(view, R.id.freightTxt, "field 'freightTxt'");
        view = finder.findRequiredView(source, R.id.freightLL, "field 'freightLL'");
        target.freightLL = (LinearLayout) finder.castView(view, R.id.freightLL, "field 'freightLL'");
        view = finder.findRequiredView(source, R.id.freightView, "field 'freightView'");
        target.freightView = view;
        view = finder.findRequiredView(source, R.id.serverText, "field 'serverText'");
        target.serverText = (TextView) finder.castView(view, R.id.serverText, "field 'serverText'");
        view = finder.findRequiredView(source, R.id.serverLL, "field 'serverLL'");
        target.serverLL = (LinearLayout) finder.castView(view, R.id.serverLL, "field 'serverLL'");
        view = finder.findRequiredView(source, R.id.serverView, "field 'serverView'");
        target.serverView = view;
        view = finder.findRequiredView(source, R.id.backDesptionTxt, "field 'backDesptionTxt'");
        target.backDesptionTxt = (TextView) finder.castView(view, R.id.backDesptionTxt, "field 'backDesptionTxt'");
        view = finder.findRequiredView(source, R.id.backMoneyLL, "field 'backMoneyLL'");
        target.backMoneyLL = (LinearLayout) finder.castView(view, R.id.backMoneyLL, "field 'backMoneyLL'");
        view = finder.findRequiredView(source, R.id.wayTxt, "field 'wayTxt'");
        target.wayTxt = (TextView) finder.castView(view, R.id.wayTxt, "field 'wayTxt'");
        view = finder.findRequiredView(source, R.id.serverTimeDesTxt, "field 'serverTimeDesTxt'");
        target.serverTimeDesTxt = (TextView) finder.castView(view, R.id.serverTimeDesTxt, "field 'serverTimeDesTxt'");
        view = finder.findRequiredView(source, R.id.allMoneyTxt, "field 'allMoneyTxt'");
        target.allMoneyTxt = (TextView) finder.castView(view, R.id.allMoneyTxt, "field 'allMoneyTxt'");
        view = finder.findRequiredView(source, R.id.moneyLL, "field 'moneyLL'");
        target.moneyLL = (LinearLayout) finder.castView(view, R.id.moneyLL, "field 'moneyLL'");
        // wrapLL is the container the fragment clears and refills with action labels on each load.
        // It must be present in the layout even when a status shows no actions.
        view = finder.findRequiredView(source, R.id.wrapLL, "field 'wrapLL'");
        target.wrapLL = (LinearLayout) finder.castView(view, R.id.wrapLL, "field 'wrapLL'");
    }


    /**
     * Clears every field that bind assigned, in the same order, so the fragment keeps no view
     * references once unbound. The views that initView looks up itself, such as rentTxt or
     * damageLL, are not cleared here.
     */
    @Override
    public void unbind(T target) {
        target.freeRecyclerView = null;
        target.freeLL = null;
        target.ll_bottom = null;
        target.card_bottom = null;
        target.llRoot = null;
        target.loadingView = null;
        target.tvNoConnectTip = null;
        target.llNotNect = null;
        target.tvPageLoadTip = null;
        target.llPageLoadError = null;
        target.fl_layout = null;
        target.nameTxt = null;
        target.addressTxt = null;
        target.sdv_pic = null;
        target.navigationTxt = null;
        target.lineview = null;
        target.damageLineView = null;
        target.rentView = null;
        target.rentLL = null;
        target.navigationLL = null;
        target.packetTxt = null;
        target.packetLL = null;
        target.packetView = null;
        target.freightTxt = null;
        target.freightLL = null;
        target.freightView = null;
        target.serverText = null;
        target.serverLL = null;
        target.serverView = null;
        target.backDesptionTxt = null;
        target.backMoneyLL = null;
        target.wayTxt = null;
        target.serverTimeDesTxt = null;
        target.allMoneyTxt = null;
        target.moneyLL = null;
        target.wrapLL = null;

    }
}
