/*
 * Draws a yellow filled rounded rectangle in the right third of the view, inset by top_margin
 * above and below. onSizeChanged derives the rectangle's size and corner radius from the view
 * size, and onDraw reads those fields, so the shape has no real size until the first layout.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MySureView extends View {

    private float mWidth = 0;
    private float mHigth = 0;
    private float bWidth = 0;
    private float bHigth = 0;
    private Paint mPaint;
    private float top_margin = 10;

    private float circleAngle=0;



    public MySureView(Context context) {
        super(context);
        initPaint();

    }


    public MySureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bHigth = h;
        bWidth = w;

        // Example: a 300x60 view gives mHigth 60 - 20 = 40 and mWidth 100 (w / 3 is integer
        // division, so 301 also gives 100). The corner radius is then (100 - 40) / 2 = 30.
        mHigth = h - top_margin * 2;
        mWidth = w / 3;

        circleAngle=(mWidth-mHigth)/2;
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.YELLOW);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void draw_oval_to_circle(Canvas canvas) {
        RectF rectF = new RectF();
        // The left edge is placed one mWidth in from the full width, so the right edge meets the
        // view's right edge.
        rectF.left = bWidth - mWidth;
        rectF.top = top_margin;
        rectF.bottom = top_margin + mHigth;
        rectF.right = rectF.left + mWidth;
        canvas.drawRoundRect(rectF, circleAngle, circleAngle, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        draw_oval_to_circle(canvas);
    }
}
