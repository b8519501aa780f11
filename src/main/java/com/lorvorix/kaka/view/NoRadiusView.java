/*
 * A TextView whose text, text size and vertical three-color gradient background come from the
 * NoRadiusView styleable attributes. The constructor reads the attributes into fields, and
 * initView applies them once.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.DisplayUtil;

public class NoRadiusView extends TextView {
    private String text;

    private int left_color = 0;
    private int center_color = 0;
    private int right_color = 0;

    private float text_size = 36;

    public NoRadiusView(Context context) {
        this(context, null);
    }

    public NoRadiusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoRadiusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by their position in the R.styleable.NoRadiusView array. A missing color
        // keeps its default 0, which is transparent, and a missing string gives null text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoRadiusView);
        left_color = a.getColor(0, left_color);
        center_color = a.getColor(1, center_color);
        right_color = a.getColor(2, right_color);
        text = a.getString(3);
        // text_size stays in pixels here. initView converts it because TextView.setTextSize(float)
        // interprets its argument as sp.
        text_size = a.getDimension(4, text_size);
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        setText(text);
        setTextSize(DisplayUtil.px2sp(context, text_size));
        // The gradient runs top to bottom in left, center, right order.
        int[] colors = {left_color, center_color, right_color};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setBackground(gradientDrawable);
    }

}
