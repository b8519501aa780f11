/* Stand-in for the SuperSwipeRefreshLayout library (com.github.nuptboyzhb.lib, not served by any registry), written from
 * this app's calls. It holds one content child (measured and laid out to fill the layout) and a header set with
 * setHeaderView. Pulling down while the content is at its top moves the content down and reveals the header;
 * onPullEnable(true) is reported when the pull passes the header's height and onRefresh when it is released there; the
 * header then stays open until setRefreshing(false). setEnabled(false) turns pulling off. */
package com.github.nuptboyzhb.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends ViewGroup {
    /** Content offset per pixel of finger movement. */
    private static final float DRAG_RATE = 0.5f;

    private FrameLayout headerContainer;
    private int headerHeight;
    private int touchSlop;
    private OnPullRefreshListener listener;
    /** How far the content is pushed down, in pixels. */
    private int offset;
    private boolean refreshing;
    private boolean beingDragged;
    private boolean pullEnable;
    private float initialY;
    private ValueAnimator animator;

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerContainer = new FrameLayout(context);
        addView(headerContainer);
    }

    public void setHeaderView(View child) {
        headerContainer.removeAllViews();
        headerContainer.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /** true keeps the header open (without calling onRefresh); false closes it and ends the refresh. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        animateOffsetTo(refreshing ? headerHeight : 0);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerContainer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View content = getContent();
        if (content != null) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop() + offset;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        headerContainer.layout(0, offset - headerHeight, getMeasuredWidth(), offset);
    }

    private boolean canChildScrollUp() {
        View content = getContent();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isEnabled() && !refreshing && !beingDragged && !canChildScrollUp()
                        && ev.getY() - initialY > touchSlop) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() && !beingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (!beingDragged && !refreshing && !canChildScrollUp() && dy > touchSlop) {
                    startDrag();
                }
                if (beingDragged) {
                    int distance = (int) Math.min(Math.max(0, (dy - touchSlop) * DRAG_RATE), getHeight());
                    setOffset(distance);
                    if (listener != null) {
                        listener.onPullDistance(distance);
                    }
                    boolean enable = distance >= headerHeight;
                    if (enable != pullEnable) {
                        pullEnable = enable;
                        if (listener != null) {
                            listener.onPullEnable(enable);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight) {
                        refreshing = true;
                        animateOffsetTo(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return true;
    }

    private void startDrag() {
        beingDragged = true;
        pullEnable = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        headerContainer.offsetTopAndBottom(delta);
        invalidate();
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
