/*
 * Generated binder that connects the fragment's three view fields to the inflated layout; bind
 * looks up each id in the source and casts it to the field's type, and unbind clears those fields
 * again.
 */
package com.lorvorix.kaka.fragment.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;

public class WebViewBackFragment$$ViewBinder<T extends WebViewBackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (Button) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = (ImageView) finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // The references are dropped so the fragment stops holding the old views.
        target.ivRight = null;
        target.rightImage = null;
        target.webView = null;
    }
}
