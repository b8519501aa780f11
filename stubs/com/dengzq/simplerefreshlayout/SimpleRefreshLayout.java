/* Stand-in for the SimpleRefreshLayout library (com.dengzq.simplerefreshlayout, not served by any registry), written from
 * this app's calls. It holds one content child. Pulling down while the content is at its top reveals a built-in header;
 * released past the header's height it calls onRefresh and stays open until onRefreshComplete(). Pulling up while the
 * content is at its end reveals the footer set with setFooterView; released past the footer's height it calls
 * onLoadMore and stays open until onLoadMoreComplete(). */
package com.dengzq.simplerefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private LinearLayout header;
    private ProgressBar headerProgress;
    private TextView headerText;
    private int headerHeight;
    private IFooterWrapper footerWrapper;
    private View footer;
    private int touchSlop;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private OnSimpleRefreshListener listener;
    private int state = STATE_IDLE;
    /** Content offset in pixels: positive shows the header, negative the footer. */
    private int offset;
    private boolean releasable;
    private float initialY;
    private ValueAnimator animator;

    public SimpleRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SimpleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        header.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setPadding(headerHeight / 5, 0, 0, 0);
        header.addView(headerText);
        addView(header);
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setFooterView(IFooterWrapper footerWrapper) {
        if (footer != null) {
            removeView(footer);
        }
        this.footerWrapper = footerWrapper;
        footer = footerWrapper.getFooterView();
        addView(footer);
    }

    public void setOnSimpleRefreshListener(OnSimpleRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    public void onLoadMoreComplete() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private int footerHeight() {
        return footer == null || footer.getMeasuredHeight() == 0 ? headerHeight : footer.getMeasuredHeight();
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
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (footer != null) {
            footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop() + offset;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(0, offset - headerHeight, getMeasuredWidth(), offset);
        if (footer != null) {
            int top = getMeasuredHeight() + offset;
            footer.layout(0, top, getMeasuredWidth(), top + footer.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        View content = getContent();
        return pullDownEnable && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        return pullUpEnable && footer != null && content != null && !content.canScrollVertically(1);
    }

    /** Starts a drag when the finger has moved past the touch slop in a direction the content cannot scroll. */
    private void checkStartDrag(float dy) {
        if (state != STATE_IDLE) {
            return;
        }
        if (dy > touchSlop && canPullDown()) {
            startDrag(STATE_PULL_DOWN);
            headerProgress.setVisibility(GONE);
            headerText.setText("下拉刷新");
        } else if (dy < -touchSlop && canPullUp()) {
            startDrag(STATE_PULL_UP);
            footerWrapper.pullUp();
        }
    }

    private void startDrag(int dragState) {
        state = dragState;
        releasable = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isEnabled()) {
                    checkStartDrag(ev.getY() - initialY);
                }
                break;
        }
        return state == STATE_PULL_DOWN || state == STATE_PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return isEnabled() && state == STATE_IDLE;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (isEnabled()) {
                    checkStartDrag(dy);
                }
                if (state == STATE_PULL_DOWN) {
                    int distance = (int) Math.min(Math.max(0, (dy - touchSlop) * DRAG_RATE), getHeight());
                    setOffset(distance);
                    boolean canRelease = distance >= headerHeight;
                    if (canRelease != releasable) {
                        releasable = canRelease;
                        headerText.setText(canRelease ? "释放立即刷新" : "下拉刷新");
                    }
                } else if (state == STATE_PULL_UP) {
                    int distance = (int) Math.min(Math.max(0, (-dy - touchSlop) * DRAG_RATE), getHeight());
                    setOffset(-distance);
                    boolean canRelease = distance >= footerHeight();
                    if (canRelease != releasable) {
                        releasable = canRelease;
                        if (canRelease) {
                            footerWrapper.pullUpReleasable();
                        } else {
                            footerWrapper.pullUp();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && releasable;
                if (state == STATE_PULL_DOWN) {
                    if (release) {
                        state = STATE_REFRESHING;
                        headerProgress.setVisibility(VISIBLE);
                        headerText.setText("正在刷新...");
                        animateOffsetTo(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        state = STATE_IDLE;
                        animateOffsetTo(0);
                    }
                } else if (state == STATE_PULL_UP) {
                    if (release) {
                        state = STATE_LOADING;
                        footerWrapper.pullUpRelease();
                        animateOffsetTo(-footerHeight());
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                    } else {
                        state = STATE_IDLE;
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return true;
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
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

    public interface OnSimpleRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
