/*
 * Draws three dots and lights one of them, chosen from the system uptime, so the highlight
 * advances every 300 ms without any stored animation state. Each draw schedules the next one while
 * the view and its window are visible, and becoming visible again restarts that loop.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small busy indicator: a row of dots whose highlight runs from left to right while the bar is
 * shown. Callers show it during a request and hide it when the request ends.
 */
public class WaitingBar extends View {
    private static final int DOT_COUNT = 3;
    private static final long STEP = 300;//每个点高亮的毫秒数

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public WaitingBar(Context context) {
        super(context);
        init();
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaitingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a 16dp square cell: at density 2 that is 96 x 32 px before padding, and
        // resolveSize lets a smaller limit from the parent win.
        int width = (int) (density * 16 * DOT_COUNT) + getPaddingLeft() + getPaddingRight();
        int height = (int) (density * 16) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = w / (float) DOT_COUNT;
        float radius = Math.min(cell, h) / 4f;
        float cy = getPaddingTop() + h / 2f;
        // Uptime divided by 300, mod 3: at 1000 ms the step count is 3 and dot 0 is lit, at 1300
        // ms it is 4 and dot 1 is lit.
        int active = (int) ((SystemClock.uptimeMillis() / STEP) % DOT_COUNT);
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setColor(i == active ? 0xFFFF8A00 : 0xFFDDDDDD);
            float r = i == active ? radius * 1.3f : radius;
            canvas.drawCircle(getPaddingLeft() + cell * i + cell / 2f, cy, r, paint);
        }
        // Keeps redrawing only while the bar can be seen.
        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            // Redrawing every 100 ms keeps the highlight within a third of a step of the clock.
            postInvalidateDelayed(STEP / 3);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onDraw stops rescheduling while hidden, so showing the bar has to start the redraw loop
        // again.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
