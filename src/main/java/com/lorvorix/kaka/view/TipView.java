/*
 * Draws a downward-pointing triangle that fills the view, running from both top corners to an apex
 * at the bottom centre, painted in solid #ffba00.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvorix.kaka.utils.DisplayUtil;

public class TipView extends View{
    private Path mPath;
    private Paint mPaint;
    private float TriangleRadius;
    private float TriangleHeight;
    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context mContext) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#ffba00"));
        mPaint.setStrokeWidth(5);
        mPath = new Path();
        TriangleHeight = DisplayUtil.dip2px(mContext, 10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Halving uses integer division, so a 31 px wide view gives 15 and the right corner lands
        // at 30, one pixel short of the edge.
        TriangleRadius=w/2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on each draw so that a size change since the last frame is picked
        // up.
        mPath.reset();
        mPath.moveTo(0,0);
        mPath.lineTo(TriangleRadius,getHeight());
        mPath.lineTo(TriangleRadius*2,0);
        canvas.drawPath(mPath,mPaint);
    }
}
