/*
 * Turns vertical drags and flings into one integer scroll offset and draws the rows around it. A
 * drag changes totalScrollY directly in onTouchEvent, while a fling hands it to a task on a
 * single-thread scheduled executor. The handler brings redraw and settle requests back to the main
 * thread. smoothScroll then animates the offset to the nearest row boundary and, when that
 * finishes without being cancelled, posts the selection callback. A new touch, a new item list or
 * detaching stops both the fling task and the settle animation.
 */
package com.lorvorix.kaka.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical picker wheel. totalScrollY is the scroll distance from the item at initPosition, so the
 * item at the centre line is initPosition + round(totalScrollY / itemHeightOuter). A fling runs
 * InertiaTimerTask every 10 ms; when it (or a drag) ends, the wheel settles on the nearest item and
 * reports it through OnItemSelectedRunnable.
 */
public class WheelView extends View {
    private static final int VISIBLE_COUNT = 7;//可见条目数，奇数，中间一条为选中项
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    /**
     * Bound to the main looper, so a message sent from any thread ends in invalidate or
     * smoothScroll on the UI thread, where view state may be changed.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                smoothScroll();
            }
        }
    };

    /**
     * Pixels scrolled; a larger value moves later items up toward the centre line. It is an int,
     * so fractional drag distances are dropped on each move.
     */
    int totalScrollY;
    boolean isLoop = true;
    float itemHeightOuter;
    int initPosition;
    List<String> items = new ArrayList<>();
    OnItemSelectedListener onItemSelectedListener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;
    private ValueAnimator settleAnimator;
    private OnItemSelectedRunnable selectedRunnable;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.85f);
        outerPaint.setColor(0xFFAAAAAA);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Row height follows the text: an 18sp text that comes to 54 px at a scale of 3 gives rows
        // 118.8 px high.
        itemHeightOuter = textSize * 2.2f;
        // Only flings are taken from the detector; drags are tracked by hand in onTouchEvent.
        // velocityY is passed on unchanged, in pixels per second.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    /**
     * Replaces the items and centres the one at initPosition.
     */
    public void setItems(List<String> items, int initPosition) {
        // Both are stopped first so an old fling or settle cannot move the offset or report a
        // selection against the new list.
        cancelFuture();
        cancelSettle();
        this.items = items;
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        // The runnable is created only here, which is why onSettled posts it only when a listener
        // is set.
        selectedRunnable = new OnItemSelectedRunnable(this);
    }

    /**
     * Index of the item on the centre line, or -1 with no items.
     */
    public int getSelectedPosition() {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        // The nearest row wins: with initPosition 2, 44 px rows and totalScrollY 100, 100 / 44 =
        // 2.27 rounds to 2, giving index 4.
        int index = initPosition + Math.round(totalScrollY / itemHeightOuter);
        int size = items.size();
        if (isLoop) {
            // The double modulo keeps negative indexes in range: with 5 items, -3 % 5 is -3, plus
            // 5 is 2, and 2 % 5 stays 2.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    public String getSelectedItem() {
        return items.get(getSelectedPosition());
    }

    void cancelFuture() {
        // cancel(true) also interrupts the fling task if it is running on the executor thread at
        // that moment.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    /**
     * Starts a fling; InertiaTimerTask moves totalScrollY every 10 ms until the speed runs out.
     */
    private void scrollBy(float velocityY) {
        cancelFuture();
        if (executor == null) {
            // Created on the first fling, and again after onDetachedFromWindow has shut the
            // previous one down.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        // Runs at once, then 10 ms after each run ends; the delay counts from the end of a run, so
        // slow runs do not pile up.
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the wheel so the nearest item sits exactly on the centre line, then reports it.
     */
    void smoothScroll() {
        cancelFuture();
        cancelSettle();
        // Rounds to the nearest row boundary: offset 100 with 44 px rows gives round(2.27) * 44 =
        // 88.
        int target = (int) (Math.round(totalScrollY / itemHeightOuter) * itemHeightOuter);
        if (!isLoop && items != null && !items.isEmpty()) {
            // top is the offset that centres item 0 and bottom the one that centres the last item;
            // with 10 items, initPosition 2 and 44 px rows they are -88 and 308.
            int top = (int) (-initPosition * itemHeightOuter);
            int bottom = (int) ((items.size() - 1 - initPosition) * itemHeightOuter);
            target = Math.max(top, Math.min(bottom, target));
        }
        // Already aligned: no animation is needed, but the selection is still reported.
        if (target == totalScrollY) {
            onSettled();
            return;
        }
        settleAnimator = ValueAnimator.ofInt(totalScrollY, target);
        // Short moves settle faster: 12 px takes 12 * 4 + 60 = 108 ms, and anything from 60 px on
        // takes the 300 ms cap.
        settleAnimator.setDuration(Math.min(300, Math.abs(target - totalScrollY) * 4 + 60));
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalScrollY = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so this flag
            // keeps an interrupted settle from reporting a selection.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    onSettled();
                }
            }
        });
        settleAnimator.start();
    }

    private void onSettled() {
        invalidate();
        if (onItemSelectedListener != null) {
            // Posted rather than called, so the listener runs after the current animation or
            // message callback has returned.
            post(selectedRunnable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so by ACTION_UP it is known whether this gesture
        // ended in a fling.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                cancelSettle();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking over the vertical drag for the rest of the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used; moving the finger down gives a negative dy and
                // brings earlier items toward the centre.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop && items != null && !items.isEmpty()) {
                    // Dragging may pass either end by at most half an item.
                    float top = (-initPosition - 0.5f) * itemHeightOuter;
                    float bottom = (items.size() - 1 - initPosition + 0.5f) * itemHeightOuter;
                    // The half row of slack is taken back by smoothScroll, which clamps to the
                    // exact ends when the finger lifts.
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling has already started the inertia task through scrollBy, so settling is
                // left to it; a plain drag or tap settles here at once.
                if (!flung) {
                    smoothScroll();
                }
                break;
        }
        // Always consumed, so the wheel keeps receiving MOVE and UP for every gesture that starts
        // on it.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for seven full rows plus padding; the width takes whatever the parent
        // offers, or the suggested minimum when the width is unspecified.
        int height = (int) (itemHeightOuter * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = itemHeightOuter / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        if (items == null || items.isEmpty()) {
            return;
        }
        int size = items.size();
        // Item k (before wrapping) has its centre at centerY + (k - initPosition) * h - totalScrollY.
        int first = initPosition + (int) Math.floor(totalScrollY / itemHeightOuter) - VISIBLE_COUNT / 2 - 1;
        // Ten candidate rows around the current offset; the range check below skips any that fall
        // too far out, so this window only has to cover them.
        int last = first + VISIBLE_COUNT + 2;
        // Rows whose centre is more than four row heights from the centre line are not drawn.
        float range = itemHeightOuter * (VISIBLE_COUNT / 2 + 1);
        for (int k = first; k <= last; k++) {
            int index = k;
            if (isLoop) {
                // Looping reuses items cyclically, so with a short list one item can appear at
                // several values of k.
                index = ((k % size) + size) % size;
            } else if (k < 0 || k >= size) {
                continue;
            }
            float y = centerY + (k - initPosition) * itemHeightOuter - totalScrollY;
            float distance = Math.abs(y - centerY);
            if (distance > range) {
                continue;
            }
            // The darker, larger paint is used only inside the band between the two lines.
            Paint paint = distance < half ? centerPaint : outerPaint;
            // Fades with distance: 255 at the centre line, down to 255 * 0.3 = 76 at the edge of
            // range.
            paint.setAlpha((int) (255 * (1f - 0.7f * distance / range)));
            // ascent is negative, so this moves the baseline down by half the glyph height and
            // centres the text on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(index), centerX, baseline, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        cancelSettle();
        if (executor != null) {
            // Stops the fling thread; scrollBy builds a new executor if the view is flung again
            // later.
            executor.shutdownNow();
            executor = null;
        }
    }
}
