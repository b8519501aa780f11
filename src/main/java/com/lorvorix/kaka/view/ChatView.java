/*
 * Draws a filled triangle in bg_color across the view's full width, with its apex at top centre
 * and its base on the bottom edge, like a bubble tail.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.DisplayUtil;

public class ChatView extends View {
    private float TriangleHeight;
    private float TriangleRadius;
    private Paint mPaint;
    private Path mPath;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context mContext) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mContext.getResources().getColor(R.color.bg_color));
        mPaint.setStrokeWidth(5);
        mPath = new Path();

        TriangleHeight = DisplayUtil.dip2px(mContext, 10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 41 gives 20, so the right corner lands at 40.
        TriangleRadius = w / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPath.reset();
        mPath.moveTo(0, getHeight());
        mPath.lineTo(TriangleRadius, 0);
        mPath.lineTo(TriangleRadius*2, getHeight());
        // The paint keeps its default FILL style, so the open path is filled as if it were closed.
        canvas.drawPath(mPath, mPaint);
    }
}
