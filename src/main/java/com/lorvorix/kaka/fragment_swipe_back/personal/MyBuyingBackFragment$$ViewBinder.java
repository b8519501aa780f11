/*
 * Connects the fragment's six view fields to views found by id in the inflated layout, and clears
 * the same six fields on unbind. Each lookup goes through findRequiredView, so a layout without
 * one of these ids makes bind fail instead of leaving a null field. castView then checks that the
 * found view has the field's declared type.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * The type bound keeps T to MyBuyingBackFragment, so bind can assign the fragment's
 * package-private fields directly.
 */
public class MyBuyingBackFragment$$ViewBinder<T extends MyBuyingBackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //绑定布局控件与fragment成员变量
        View view = (View)finder.findRequiredView(source, R.id.xrv_data,"field 'xrvData'");
        // The description string is only used to name the field in the error raised when the id is
        // missing or the view has the wrong type.
        target.xrvData = (XRecyclerView) finder.castView(view,R.id.xrv_data,"field 'xrvData'");

        view = (View)finder.findRequiredView(source, R.id.loadingView,"field 'loadingView'");
        target.loadingView = (MyLoadingView) finder.castView(view,R.id.loadingView,"field 'loadingView'");

        view = finder.findRequiredView(source,R.id.ll_not_nect,"field 'llNotNect'");
        target.llNotNect = (LinearLayout) finder.castView(view,R.id.ll_not_nect,"field 'llNotNect'");

        view = finder.findRequiredView(source,R.id.ll_page_load_error,"field 'llPageLoadError'");
        target.llPageLoadError = (LinearLayout) finder.castView(view,R.id.ll_page_load_error,"field 'llPageLoadError'");

        view = finder.findRequiredView(source,R.id.ll_no_data,"field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view,R.id.ll_no_data,"field 'llNoData'");

        view = finder.findRequiredView(source,R.id.ll_foot,"field 'll_foot'");
        target.ll_foot = (LinearLayout) finder.castView(view,R.id.ll_foot,"field 'll_foot'");

    }

    /**
     * Sets every field that bind assigned back to null, so the fragment holds no references to a
     * discarded view tree. Any use of these fields after this and before the next bind throws a
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.xrvData = null;
        target.loadingView = null;
        target.llNotNect = null;
        target.llPageLoadError = null;
        target.llNoData = null;
        target.ll_foot = null;
    }
}
