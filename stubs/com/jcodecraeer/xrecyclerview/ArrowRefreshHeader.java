/* Stand-in for the XRecyclerView library (not served by any registry): the pull-to-refresh header that always sits at
 * wrapped position 0 of an XRecyclerView, written from this app's calls. Its height is the pulled distance, so it takes
 * no room while idle or while pull refresh is disabled. */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ArrowRefreshHeader extends FrameLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final int contentHeight;
    private final ProgressBar progressBar;
    private final TextView statusText;
    private int state = STATE_NORMAL;
    private ValueAnimator animator;

    ArrowRefreshHeader(Context context) {
        super(context);
        contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        // The content keeps its full height and is pinned to the bottom, so a short header shows its lower part.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        content.addView(progressBar);
        statusText = new TextView(context);
        statusText.setPadding(contentHeight / 6, 0, 0, 0);
        content.addView(statusText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight, Gravity.BOTTOM));

        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusText.setText("刷新完成");
                break;
            default:
                statusText.setText("下拉刷新");
                break;
        }
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        // RecyclerView may have swapped in its own LayoutParams subclass, so the current object is changed in place.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** A finger move of delta pixels (already damped) while the header is at the top of the list. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            cancelAnimation();
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger is lifted: returns true when this release starts a refresh. */
    boolean releaseAction() {
        if (getVisibleHeight() == 0 && state != STATE_REFRESHING) {
            return false;
        }
        boolean startRefresh = false;
        if (getVisibleHeight() > contentHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? contentHeight : 0);
        return startRefresh;
    }

    void refreshComplete() {
        if (state == STATE_REFRESHING) {
            setState(STATE_DONE);
            smoothScrollTo(0);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void smoothScrollTo(final int destHeight) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f && destHeight == 0 && state == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
            }
        });
        animator.start();
    }
}
