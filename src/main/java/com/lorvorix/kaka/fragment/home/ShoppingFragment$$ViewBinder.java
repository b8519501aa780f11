/*
 * Binds every view the shopping cart screen uses to a field on ShoppingFragment, and clears those
 * fields again. bind looks up each id in the source with ButterKnife's Finder and stores the
 * result, cast to the field's declared type, in the target fragment. unbind sets every one of
 * those fields back to null so the fragment no longer holds the view tree. The set of fields
 * assigned in bind and cleared in unbind must stay the same: a field added to one method and not
 * the other is either never filled or never released.
 */
package com.lorvorix.kaka.fragment.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * Generic over T so the same binder serves ShoppingFragment and any subclass of it; it reaches the
 * fragment's package-private fields directly, so it has to live in the same package.
 */
public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each lookup overwrites it before it is cast and
        // stored, so the order of the pairs does not matter.
        View view;
        // findRequiredView does not return null: if the id is missing from the inflated layout it
        // throws, and the quoted description names the field in that error. castView then casts
        // the view to the field's type, so a layout element of the wrong class also fails here,
        // during binding rather than later.
        view = finder.findRequiredView(source, R.id.canLeaseView, "field 'canLeaseView'");
        target.canLeaseView = finder.castView(view, R.id.canLeaseView, "field 'canLeaseView'");
        view = finder.findRequiredView(source, R.id.canRecomdeView, "field 'canRecomdeView'");
        target.canRecomdeView = finder.castView(view, R.id.canRecomdeView, "field 'canRecomdeView'");
        view = finder.findRequiredView(source, R.id.selectImage, "field 'selectImage'");
        target.selectImage = finder.castView(view, R.id.selectImage, "field 'selectImage'");
        view = finder.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll'");
        target.llSelectAll = finder.castView(view, R.id.ll_select_all, "field 'llSelectAll'");
        view = finder.findRequiredView(source, R.id.selectAllTxt, "field 'selectAllTxt'");
        target.selectAllTxt = finder.castView(view, R.id.selectAllTxt, "field 'selectAllTxt'");
        view = finder.findRequiredView(source, R.id.allRentText, "field 'allRentText'");
        target.allRentText = finder.castView(view, R.id.allRentText, "field 'allRentText'");
        view = finder.findRequiredView(source, R.id.completeTxt, "field 'completeTxt'");
        target.completeTxt = finder.castView(view, R.id.completeTxt, "field 'completeTxt'");
        view = finder.findRequiredView(source, R.id.ll_all_money, "field 'llAllMoney'");
        target.llAllMoney = finder.castView(view, R.id.ll_all_money, "field 'llAllMoney'");
        view = finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
        target.sureTxt = finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
        view = finder.findRequiredView(source, R.id.ll_recomde, "field 'llRecomde'");
        target.llRecomde = finder.castView(view, R.id.ll_recomde, "field 'llRecomde'");
        // recomde_view is declared as a plain View, so it is stored without a castView step; any
        // element type in the layout is accepted for it.
        view = finder.findRequiredView(source, R.id.recomde_view, "field 'recomde_view'");
        target.recomde_view = view;
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // The layout id and the field name differ here (id_swipe_ly and mSwipeRefreshLayout); the
        // description string uses the field name, so an error points at the Java field.
        view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.id_swipe_ly, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
        target.llNotNect = finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
        view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
        target.llPageLoadError = finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        target.tvNoDataTip = finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tv_no_data_make'");
        target.tv_no_data_make = finder.castView(view, R.id.tv_no_data_make, "field 'tv_no_data_make'");
        view = finder.findRequiredView(source, R.id.message_image, "field 'message_image'");
        target.message_image = finder.castView(view, R.id.message_image, "field 'message_image'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
        target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
        target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
        view = finder.findRequiredView(source, R.id.card_bottom, "field 'card_bottom'");
        target.card_bottom = finder.castView(view, R.id.card_bottom, "field 'card_bottom'");
        view = finder.findRequiredView(source, R.id.memberFl, "field 'memberFl'");
        target.memberFl = finder.castView(view, R.id.memberFl, "field 'memberFl'");
        view = finder.findRequiredView(source, R.id.memberTip, "field 'memberTip'");
        target.memberTip = finder.castView(view, R.id.memberTip, "field 'memberTip'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same 27 fields that bind assigns, in the same order, so every view reference
        // is dropped once the fragment's view is gone.
        target.canLeaseView = null;
        target.canRecomdeView = null;
        target.selectImage = null;
        target.llSelectAll = null;
        target.selectAllTxt = null;
        target.allRentText = null;
        target.completeTxt = null;
        target.llAllMoney = null;
        target.sureTxt = null;
        target.llRecomde = null;
        target.recomde_view = null;
        target.ll_root = null;
        target.loadingView = null;
        target.scrollView = null;
        target.mSwipeRefreshLayout = null;
        target.llNotNect = null;
        target.llPageLoadError = null;
        target.llNoData = null;
        target.llBottom = null;
        target.tvNoDataTip = null;
        target.tv_no_data_make = null;
        target.message_image = null;
        target.ll_message = null;
        target.ll_layout = null;
        target.card_bottom = null;
        target.memberFl = null;
        target.memberTip = null;
    }
}
