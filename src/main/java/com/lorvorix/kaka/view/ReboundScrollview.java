/*
 * A ScrollView that lets its first child be dragged past the top or bottom scroll limit and
 * springs it back on release. onTouchEvent passes each event to commonTouch before normal
 * scrolling. normal records the child's resting bounds when it is first displaced. On ACTION_UP a
 * 500 ms TranslateAnimation returns the child, and animationFlag blocks dragging while the
 * animation runs.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollview extends ScrollView {


    public ReboundScrollview(Context context) {
        super(context);
    }

    public ReboundScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private View mInnerView;
    private Rect normal = new Rect();
    private boolean animationFlag = true;

    @Override
    protected void onFinishInflate() {

        int childCount = getChildCount();
        // With no child, mInnerView stays null and onTouchEvent behaves as a plain ScrollView.
        if (childCount > 0) {
            mInnerView = getChildAt(0);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (mInnerView == null) {

            return super.onTouchEvent(ev);
        } else {

            commonTouch(ev);
        }

        return super.onTouchEvent(ev);
    }
    /**
     * Last Y seen during a drag. 0 means no previous sample, so the next move uses its own Y and
     * produces no offset.
     */
    private float y;

    private void commonTouch(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:

                // This local shadows the field: it holds the previous sample, or the current Y
                // when the field was reset to 0.
                float y = this.y == 0 ? ev.getY() : this.y;
                float now = ev.getY();
                // Example: a previous Y of 400 and a current Y of 430 give -30, so the child moves
                // half that, 15 px down, to resist the drag.
                int dataily =(int) (y - now);
                this.y = now;
                if (animationFlag && isneedMove()) {
                    // Resting bounds are captured once, before the first displacement, and kept
                    // until the animation end clears them.
                    if (normal.isEmpty()) {
                        normal.set(mInnerView.getLeft(), mInnerView.getTop(), mInnerView.getRight(), mInnerView.getBottom());

                    }
                    mInnerView.layout(mInnerView.getLeft(), mInnerView.getTop() - dataily/2, mInnerView.getRight(), mInnerView.getBottom() - dataily/2);
                }
                break;

            case MotionEvent.ACTION_UP:
                this.y = 0;
                // Animates only when resting bounds were recorded during the drag.
                if (isneedAnmion()) {
                    animateLayout();

                }
                break;
            default:
                break;
        }

    }

    private void animateLayout() {

        // Moves from the current top to the resting top, e.g. a current top of 80 with a rest of 0
        // gives a delta of -80.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, normal.top - mInnerView.getTop());
        ta.setDuration(500);
        ta.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animationFlag = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The animation shifts only the drawing, so at the end the child is laid out again
                // at its recorded bounds. Emptying normal lets the next drag record fresh bounds.
                mInnerView.clearAnimation();
                mInnerView.layout(normal.left, normal.top, normal.right, normal.bottom);
                normal.setEmpty();
                animationFlag = true;
            }
        });
        mInnerView.startAnimation(ta);
    }

    public boolean isneedMove() {
        // True only at an exact limit: scrollY 0 at the top, or child height minus view height at
        // the bottom. A child shorter than the view gives a negative offset, so only scrollY 0
        // qualifies.
        int offest = mInnerView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offest) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isneedAnmion() {
        return !normal.isEmpty();
    }


}
