/*
 * An image view that follows the finger: drags seen by a gesture detector shift its LinearLayout
 * margins, and each drag step posts the view's on-screen center over EventBus as a
 * FingerSlidingEvent. onMeasure records the size, and onLayout captures the layout params and
 * screen location that the drag code reuses. The view must therefore be laid out inside a
 * LinearLayout before any drag. The same event object is reused and posted again for every step.
 */
package com.lorvorix.kaka.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvorix.kaka.event.FingerSlidingEvent;

import org.greenrobot.eventbus.EventBus;

public class MoveImageView extends ImageView {
    int[] location;
    int width, height;
    LinearLayout.LayoutParams params;
    ValueAnimator animator ;
    private GestureDetectorCompat mDetector;
    private float lastdistanceX, lastdistanceY;
    private boolean isStop = false;

    public MoveImageView(Context context) {
        super(context);
        init(context);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setLocation(int x, int y) {
        // Places the view so its bottom edge sits at y and its left edge at x, keeping its current
        // width and height. setFrame changes the frame directly without touching the layout
        // params.
        setFrame(x, y - this.getHeight(), this.getWidth() + x, y);
    }

    private void init(Context context) {
        // Instantiate the gesture detector with an implementation of
        // GestureDetector.OnGestureListener
        mDetector = new GestureDetectorCompat(context, new MyGestureListener());
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                // Returning true claims the whole touch stream, so the detector sees every move
                // and up event after the down.
                return true;
            }
        });
    }

    FingerSlidingEvent SlidingEvent=new FingerSlidingEvent();
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        params = (LinearLayout.LayoutParams) this.getLayoutParams();
        location = new int[2];
        this.getLocationOnScreen(location);
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String DEBUG_TAG = "Gestures";

        private int startX, startY;

        @Override
        public boolean onDown(MotionEvent e) {
            startY = (int) e.getY();
            startX = (int) e.getX();
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reads the location before this step's margin change is applied, so the posted center
            // lags the movement by one step.
            MoveImageView.this.getLocationOnScreen(location);
            Log.i("Main", "distanceX" + distanceX);
            Log.i("Main", "distanceY" + distanceY);
            // e1：第1个ACTION_DOWN MotionEvent
            // e2：最后一个ACTION_MOVE MotionEvent
            // distanceX：滑动的距离
            isStop = false;
            // The detector's distances are the previous position minus the current one, so they
            // are negated: a finger moving 12 px down gives distanceY -12 and a topMargin increase
            // of 12.
            moveViewByLayout(-distanceX, -distanceY);
            // Center on screen: with location (100, 300) and a 60 x 40 view, the event carries
            // (130, 320).
            SlidingEvent.setX(location[0]+width/2);
            SlidingEvent.setY(location[1]+height/2);

            EventBus.getDefault().post(SlidingEvent);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);

            isStop = true;
        }


    }

    private void moveViewByLayout(float distanceX, float distanceY) {
        if(!isStop) {
            startAnimator(distanceX, distanceY);
        }
    }

    private void startAnimator(final float distanceX, final float distanceY) {
        // A one-millisecond int animation from 0 to 1. The update at value 0 adds nothing, and the
        // margins move by the full distance only on the update where the value reaches 1.
        animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                params.topMargin = (int) (params.topMargin + distanceY * animValue);
                Log.i("Main", "topMargin" + params.topMargin);
                params.leftMargin = (int) (params.leftMargin + distanceX * animValue);
                // Setting the params back triggers a new layout, which also refreshes params and
                // location in onLayout.
                MoveImageView.this.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
