/*
 * A FrameLayout with no behaviour of its own: each constructor hands its arguments to the matching
 * FrameLayout constructor, so layout and touch handling stay FrameLayout's.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HavaTouchLinearLayout extends FrameLayout {

    public HavaTouchLinearLayout(Context context) {
        super(context);
    }

    public HavaTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HavaTouchLinearLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
