/*
 * Draws a row of evenly spaced circles centred on the bottom edge, so only their upper halves are
 * visible, in a colour taken from an attribute. onSizeChanged works out how many fit and the
 * leftover space, which onDraw splits between both ends.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvorix.kaka.R;

public class DiscountView extends View {

    private Paint mPaint;
    private float mWidth, mHeight;
    private int mCircleCount;
    private float remain;
    private float gpSize;
    private float radius;
    private int paintColor = -1;

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscountView);
        // Attribute index 0, defaulting to -1, which as an ARGB int is opaque white.
        paintColor = typedArray.getColor(0, -1);
        typedArray.recycle();

        initPiant();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        if(remain == 0) {/* 只计算一次 */
            // Computed only while remain is 0. With w = 300, radius 10 and gpSize 10: (300 - 10) %
            // 30 = 20, and the count is 290 / 30 = 9.
            remain = (int) (w - gpSize/*中间单独部分*/) % (radius * 2 + gpSize);
        }
        mCircleCount = (int) ((w - gpSize) / (radius *2 + gpSize));
    }

    private void initPiant() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(5);

        radius = 10;
        gpSize = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(int i=0;i<mCircleCount;i++) {
            // Continuing the example, x runs from 30 to 270 in steps of 30, leaving 20 on both
            // sides.
            float x = gpSize + radius + (remain / 2) + (gpSize+ radius *2) * i;
            canvas.drawCircle(x, getHeight(), radius, mPaint);
        }
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }
}
