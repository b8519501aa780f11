/* Stand-in for the Fragmentation swipe-back add-on (me.yokeyword.fragmentation_swipeback, not served by
 * any registry): a fragment whose page can be dragged off from the left edge, written from this app's
 * calls. */
package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * attachToSwipeBack wraps the page's root view; a drag that starts at the left edge moves the page
 * with the finger and pops it when released past a third of the width. Swiping is off after
 * setSwipeBackEnable(false) and for fragments nested in another fragment (ViewPager children).
 */
public class SwipeBackFragment extends SupportFragment {
    private static final int EDGE_SIZE_DP = 20;

    private SwipeBackLayout mSwipeBackLayout;
    private boolean mSwipeBackEnable = true;

    /**
     * Returns the wrapper holding view. The wrapper is kept, so a root view that is cached and passed
     * again on the next onCreateView comes back in the same wrapper.
     */
    public View attachToSwipeBack(View view) {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(view.getContext());
        }
        if (view.getParent() != mSwipeBackLayout) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mSwipeBackLayout.removeAllViews();
            mSwipeBackLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mSwipeBackLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSwipeBackLayout.getParent()).removeView(mSwipeBackLayout);
        }
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    private class SwipeBackLayout extends FrameLayout {
        private final int mEdgeSize;
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        /** The current gesture started at the left edge while swiping was allowed. */
        private boolean mFromEdge;
        private boolean mDragging;

        SwipeBackLayout(Context context) {
            super(context);
            mEdgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mDragging = false;
                    mFromEdge = mSwipeBackEnable && getParentFragment() == null && getChildCount() > 0
                            && mDownX <= mEdgeSize;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - mDownX;
                    if (mFromEdge && !mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mFromEdge = false;
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mFromEdge) {
                return super.onTouchEvent(ev);
            }
            View content = getChildAt(0);
            float dx = Math.max(0, ev.getX() - mDownX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && dx > mTouchSlop) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        content.setTranslationX(dx);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    boolean popIt = mDragging && dx > getWidth() / 3f;
                    content.setTranslationX(0);
                    mFromEdge = false;
                    mDragging = false;
                    if (popIt) {
                        pop();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    content.setTranslationX(0);
                    mFromEdge = false;
                    mDragging = false;
                    break;
            }
            return true;
        }
    }
}
