/*
 * Draws one short vertical line with round caps, 15dp long and 4dp thick, centered in the view,
 * optionally in a color parsed from a string. The endpoints are computed in onSizeChanged and
 * reused by every onDraw.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvorix.kaka.utils.DisplayUtil;

public class MyRefreshLine extends View {
    private Paint oneLinePaint;
    private float length;
    private float[] pts;
    private float lineOffset = 10;
    private String lineColor;

    public MyRefreshLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MyRefreshLine(Context context, String lineColor) {
        super(context);
        this.lineColor = lineColor;
        initPaint(context);
    }

    private void initPaint(Context mcontext) {
        length = DisplayUtil.dip2px(mcontext, 15);
        oneLinePaint = new Paint();
        // lineColor, when set, must be a color string for Color.parseColor. The XML constructor
        // leaves it unset, and the paint keeps its default color.
        if (lineColor != null) {
            oneLinePaint.setColor(Color.parseColor(lineColor));
        }
        oneLinePaint.setStrokeCap(Paint.Cap.ROUND);
        oneLinePaint.setStrokeWidth(DisplayUtil.dip2px(mcontext, 4));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 and h / 2 are integer divisions. With w 41, h 100 and a length of 30 px, the line
        // runs from (20, 35) to (20, 65).
        pts = new float[]{w / 2, h / 2 - length / 2, w / 2, h / 2 + length / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawLines reads the four values as one segment: start x, start y, end x, end y.
        canvas.drawLines(pts, oneLinePaint);
    }
}
