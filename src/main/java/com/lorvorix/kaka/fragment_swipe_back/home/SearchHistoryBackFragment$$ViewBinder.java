/*
 * Binds the five view fields of SearchHistoryBackFragment to layout views by id, and nulls them
 * again in unbind. Each field is found with findRequiredView and cast with castView, which fail
 * with the quoted field label when the view is missing or has another type.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.XCFlowLayout;

public class SearchHistoryBackFragment$$ViewBinder<T extends SearchHistoryBackFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.searchInput, "field 'searchInput'");
        target.searchInput = (ClearEditText) finder.castView(view, R.id.searchInput, "field 'searchInput'");
        View view1 = (View) finder.findRequiredView(source, R.id.cancelTxt, "field 'cancelTxt'");
        target.cancelTxt = (TextView) finder.castView(view1, R.id.cancelTxt, "field 'cancelTxt'");
        View view2 = (View) finder.findRequiredView(source, R.id.deleteImage, "field 'deleteImage'");
        target.deleteImage = (ImageView) finder.castView(view2, R.id.deleteImage, "field 'deleteImage'");
        View view3 = (View) finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
        target.flowlayout = (XCFlowLayout) finder.castView(view3, R.id.flowlayout, "field 'flowlayout'");
        View view4 = (View) finder.findRequiredView(source, R.id.lldelete, "field 'lldelete'");
        target.lldelete = (LinearLayout) finder.castView(view4, R.id.lldelete, "field 'lldelete'");
    }

    @Override
    public void unbind(T target) {
        target.searchInput = null;
        target.cancelTxt = null;
        target.deleteImage = null;
        target.flowlayout = null;
        target.lldelete = null;
    }
}
