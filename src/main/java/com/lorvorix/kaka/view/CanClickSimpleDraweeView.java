/*
 * SimpleDraweeView subclass whose click-listener override only forwards to the superclass, with
 * constructors for code and XML inflation.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class CanClickSimpleDraweeView extends SimpleDraweeView {
    public CanClickSimpleDraweeView(Context context) {
        super(context);
    }

    public CanClickSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
