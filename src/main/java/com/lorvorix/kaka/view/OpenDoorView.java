/*
 * Draws a pie-style progress indicator: a filled wedge starting at 12 o'clock whose sweep is
 * currentPage / maxPage of a full circle, with a percentage label over its center. onSizeChanged
 * fixes the center and radius. setCurrentPage stores the value and requests a redraw through
 * postInvalidate, which works from any thread. getMaxTime exposes a fixed duration for callers to
 * drive the value with, and the view itself does not animate.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvorix.kaka.R;

public class OpenDoorView extends View {

    private float density;
    private Paint progressPaint;
    private TextPaint textPaint;
    private int centerPointX;
    private int centerPointY;
    private int radius;
    private float currentPage = 1;
    private float maxPage = 100;
    private float textSize = 16;

    /**
     * In milliseconds: 10 * 1000 = 10000.
     */
    private int openDoorTime = (10 * 1000);

    public OpenDoorView(Context context) {
        super(context);
        initPaint(context);
    }

    public OpenDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        progressPaint = new Paint();
        progressPaint.setColor(context.getResources().getColor(R.color.main_color_yellow));//进度条颜色
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize * density);//字体的大小
        textPaint.setColor(Color.BLACK);//颜色
        textPaint.setTextAlign(Paint.Align.CENTER);//对齐方式
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerPointX = w / 2;
        centerPointY = h / 2;
        // The radius is a third of the shorter side, e.g. 300x600 gives 100, so the circle fits
        // inside the view with margin.
        radius = h > w ? (w / 3) : (h / 3);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF oval = new RectF(centerPointX - radius, centerPointY - radius,
                centerPointX + radius, centerPointY + radius);//中心点 x,y

        // With maxPage 100, a currentPage of 25 gives 25 / 100 * 360 = 90 degrees, a quarter
        // wedge.
        canvas.drawArc(oval, -90, currentPage / maxPage * 360, true, progressPaint);//-90是把90度起点设为垂直向上
        // Shows the integer part of currentPage, never below 1, followed by %. For example, 42.7
        // shows 42%. It reads as a percent only because maxPage is 100.
        String persent = ((int) (currentPage <= 1 ? 1 : currentPage)) + "%";
        textPaint.measureText(persent);
        // ascent is negative and larger in magnitude than descent, so textH is negative, and
        // subtracting half of it moves the baseline below the center point.
        float textH = (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(persent, centerPointX, centerPointY - textH / 2, textPaint);
    }

    public void setCurrentPage(float time) {
        this.currentPage = time;
        postInvalidate();
    }

    public float getMaxPage() {
        return maxPage;
    }

    public float getCurrentPage() {
        return currentPage;
    }

    public int getMaxTime() {
        return openDoorTime;
    }

}
