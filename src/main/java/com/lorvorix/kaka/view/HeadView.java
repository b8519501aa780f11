/*
 * Draws a bitmap that the user drags, then eases it back to a resting point, and posts its
 * position over EventBus so LoginBackView can bend its curved header to follow. Touches go through
 * a GestureDetectorCompat whose onScroll moves the control point (controlX, RectHeight), and a
 * release starts startAnimator, which returns the point to (orginX, orginY) as recorded in
 * onMeasure. drawType picks the drawing mode: 1 at rest, 0 while enterAnimator drops the bitmap in
 * from above, and 2 while outAnimator lifts it away. Every update reuses the single SlidingEvent
 * instance, so subscribers see one object change between posts.
 */
package com.lorvorix.kaka.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.lorvorix.kaka.event.AnimatorEndEvent;
import com.lorvorix.kaka.event.FingerSlidingEvent;
import com.lorvorix.kaka.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class HeadView extends ImageView {
    private Context mcontetx;
    ValueAnimator backAnimator;
    private Paint mPaint;
    private Paint paintLine;
    private GestureDetectorCompat mDetector;
    private int controlX;
    private int contorlY;
    private float width;
    private float height;
    private float centerX;
    /**
     * Resting height of the control point, starting at 200dp. Field initialisers run after the
     * View constructor, so getContext already works here. Dragging, the spring-back and measuring
     * all change this value.
     */
    private int RectHeight = DisplayUtil.dip2px(getContext(), 200);
    private float radius;
    private Path mpath;
    private int orginX;
    private int orginY;
    Bitmap loginBitmap;
    private int drawType = 1;
    /**
     * One mutable event is posted again and again rather than a new object for each frame.
     */
    FingerSlidingEvent SlidingEvent = new FingerSlidingEvent();

    private boolean isStart = false;


    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        //实例化并传入手势监听类
        mDetector = new GestureDetectorCompat(context, new MyGestureListener());
        width = DisplayUtil.getScreenWidthPx(context);
        paintLine = new Paint();
        paintLine.setColor(Color.WHITE);
        this.mcontetx = context;
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector has to see every event, the release included, for onScroll to fire.
                boolean handled = mDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        //抬起手指的时候复原控制点位置
                        boolean end = true;
                        if (handled){
                            end = false;
                        }
                        // The spring-back runs only when the detector reports the release as not
                        // handled.
                        if (end)
                            startAnimator();
                        break;
                    default:
                        break;
                }
                // Returning true keeps the gesture on this view, which is not clickable, so the
                // moves and the release still arrive.
                return true;
            }

        });
    }


    public void setBitmap(Bitmap bitmap) {
        loginBitmap = bitmap;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a bitmap is set, nor after clearBitmap has recycled it.
        if (loginBitmap != null && !loginBitmap.isRecycled()) {
            if (!isStart) {
                isStart = true;
            }
            if (drawType == 1) {
                // The bitmap is centred on controlX with a third of it above RectHeight. For
                // example, a 150px-tall bitmap at RectHeight 600 has its top at 550.
                canvas.drawBitmap(loginBitmap, controlX - loginBitmap.getWidth() / 2,
                        RectHeight - loginBitmap.getHeight() / 3, paintLine);
            }
            if (drawType == 2) {
                canvas.drawBitmap(loginBitmap, controlX - loginBitmap.getWidth() / 2,
                        contorlY, paintLine);
                // While leaving, the event carries the moving top as its height. A non-zero height
                // is what makes LoginBackView raise its header.
                SlidingEvent.setY(contorlY + loginBitmap.getWidth() / 2);
                SlidingEvent.setX(controlX + loginBitmap.getWidth() / 2);
                SlidingEvent.setHeight(contorlY);
                EventBus.getDefault().post(SlidingEvent);
            }
            if (drawType == 0) {
                canvas.drawBitmap(loginBitmap, controlX - loginBitmap.getWidth() / 2,
                        contorlY, paintLine);
                SlidingEvent.setX(controlX + loginBitmap.getWidth() / 2);
                // While entering, the reported Y jumps from RectHeight to half a bitmap below it
                // once the bitmap's centre passes RectHeight. Height is not set here, so it keeps
                // its last value.
                if (contorlY + loginBitmap.getHeight() / 2 <= RectHeight) {
                    SlidingEvent.setY(RectHeight);
                } else {
                    SlidingEvent.setY(RectHeight + loginBitmap.getHeight() / 2);
                }
                EventBus.getDefault().post(SlidingEvent);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the limit that onScroll keeps the dragged bitmap within.
        height = getMeasuredHeight();
        // Every measure pass recentres the control point horizontally and records the resting
        // point that the spring-back returns to.
        controlX = DisplayUtil.getScreenWidthPx(mcontetx) / 2;
        orginX = controlX;
        orginY = RectHeight;
    }

    private void startAnimator() {
        // The animator and its listeners are built once; later releases restart the same instance.
        if (backAnimator == null) {
            backAnimator = ValueAnimator.ofFloat(0, 1);
            backAnimator.setDuration(500);
            backAnimator.setInterpolator(new OvershootInterpolator());
            backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (Float) animation.getAnimatedValue();
                    if (loginBitmap != null && !loginBitmap.isRecycled()) {
                        // Each frame moves the point by a fraction of the distance still left, not
                        // of the starting distance. With controlX 700 and orginX 540, fraction 0.5
                        // gives 620, then fraction 0.6 gives 572. At fraction 1 the point lands
                        // exactly on the origin, while overshoot values above 1 carry it past the
                        // origin first.
                        controlX = (int) (controlX + (orginX - controlX) * fraction);
                        RectHeight = (int) (RectHeight + (orginY - RectHeight) * fraction);
                        SlidingEvent.setX(controlX + loginBitmap.getWidth() / 2);
                        SlidingEvent.setY(RectHeight + loginBitmap.getHeight() / 2);
                        EventBus.getDefault().post(SlidingEvent);
                        postInvalidate();
                    }
                }
            });
            backAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // LoginBackView stores this final position as the origin that showInit
                    // restores.
                    EventBus.getDefault().post(new AnimatorEndEvent(SlidingEvent));
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            backAnimator.start();
        } else {
            backAnimator.start();
        }
    }


    public void enterAnimator() {
        // With no live bitmap nothing happens, and drawType keeps its value.
        if (loginBitmap != null && !loginBitmap.isRecycled()) {
            drawType = 0;
            // The top falls from 500px above the view to RectHeight minus a third of the bitmap's
            // height. That matches the drawType 1 position, so the switch at the end causes no
            // jump.
            ValueAnimator animator = ValueAnimator.ofInt(-500, RectHeight - loginBitmap.getHeight() / 3);
            animator.setDuration(1500);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animValue = (int) animation.getAnimatedValue();
                    contorlY = animValue;
                    postInvalidate();
                }
            });
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    drawType = 1;
                    SlidingEvent.setY(RectHeight + loginBitmap.getHeight() / 2);
                    EventBus.getDefault().post(new AnimatorEndEvent(SlidingEvent));
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }

    }

    public void outAnimator() {
        // loginBitmap must already be set, because its height is read here without a check. The
        // top moves from its resting place to 1000px above the view in 200ms, speeding up as it
        // goes.
        drawType = 2;
        ValueAnimator animator = ValueAnimator.ofInt(RectHeight - loginBitmap.getHeight() / 3, -1000);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                contorlY = animValue;
                postInvalidate();
            }
        });
        animator.start();
    }


    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting them makes the point follow the finger.
            controlX = (int) (controlX + -distanceX);
            RectHeight = (int) (RectHeight + -distanceY);
            //控制最大高度，防止越界之后view被撑开
            if (loginBitmap != null && !loginBitmap.isRecycled()) {
                // Only the bottom is limited: the bitmap's centre may not pass the measured
                // height. With height 1000 and a 200px bitmap, RectHeight stops at 900.
                if (RectHeight + loginBitmap.getHeight() / 2 >= height){
                    RectHeight = (int) height - loginBitmap.getHeight() / 2;
                }
                SlidingEvent.setX(controlX + loginBitmap.getWidth() / 2);
                SlidingEvent.setY(RectHeight + loginBitmap.getHeight() / 2);
                EventBus.getDefault().post(SlidingEvent);
                invalidate();//重新绘制界面
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }


    }

    public void clearBitmap() {
        try {
            if (loginBitmap != null && !loginBitmap.isRecycled()) {
                // After this, onDraw draws nothing until setBitmap supplies a new bitmap; any
                // exception thrown here is ignored.
                loginBitmap.recycle();
                loginBitmap = null;
            }
        }catch (Exception ignored){}
    }


    public Bitmap bitmap(){
        return loginBitmap;
    }
}
