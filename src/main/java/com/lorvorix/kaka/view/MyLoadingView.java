/*
 * A loading indicator that pairs a MyLoaderTest wave with an image. startAnimator starts the wave
 * and a repeating one-second ValueAnimator that moves the image. On the first pass the image rises
 * and fades in; from the first repeat on it tracks the wave's sine height, and every repeat posts
 * an AnimatorCompleteEvent carrying the name given to startAnimator. stop halts both and resets
 * the flag, so the next start replays the rise.
 */
package com.lorvorix.kaka.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.AnimatorCompleteEvent;

import org.greenrobot.eventbus.EventBus;

public class MyLoadingView extends FrameLayout {
    int[] location;
    float orginX, orginY;
    /**
     * Persists across calls: once set by the two-argument startAnimator, later calls to the other
     * overloads also start with the 500 ms delay.
     */
    private boolean isDelayAnimator = false;

    private String className;

    public MyLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public MyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private ImageView imageView;
    private MyLoaderTest MyLoaderTest;
    private Context mContext;
    /**
     * False during the first pass of waveShiftAnim. It is set on the first repeat and cleared only
     * by stop.
     */
    private boolean isOneCeAgin = false;

    private void initView(Context context) {
        View view = inflate(context, R.layout.my_loading_view, null);
        mContext = context;
        addView(view);
        MyLoaderTest = (MyLoaderTest) view.findViewById(R.id.myloader);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        location = new int[2];
    }


    /**
     * If the delay flag is still true from an earlier call, MyLoaderTest.startAnimation runs here
     * and again inside initAnimator.
     */
    public void startAnimator(String animatorName) {
        className = animatorName;
        MyLoaderTest.startAnimation();
        initAnimator();
    }

    public void startAnimator(String animatorName, boolean isDelayAnimator) {
        className = animatorName;
        this.isDelayAnimator = isDelayAnimator;
        initAnimator();
        if (!isDelayAnimator)
            MyLoaderTest.startAnimation();

    }

    public void startAnimator() {
        MyLoaderTest.startAnimation();
        initAnimator();
    }

    public void stop() {
        MyLoaderTest.stopAnimator();
        if (waveShiftAnim != null) {
            waveShiftAnim.end();
            waveShiftAnim.cancel();
        }
        if (imageView.getAnimation() != null) {
            imageView.getAnimation().setFillBefore(true);
            imageView.getAnimation().cancel();
        }
        isOneCeAgin = false;
    }

    public boolean isStop() {
        // Valid only after a startAnimator call, since waveShiftAnim is created there.
        return !waveShiftAnim.isRunning();
    }

    ValueAnimator waveShiftAnim;

    private void initAnimator() {
        if (waveShiftAnim != null) {
            // Cancelling the previous animator first keeps two update listeners from driving the
            // image at once.
            waveShiftAnim.cancel();
        }
        waveShiftAnim = ValueAnimator.ofFloat(0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isOneCeAgin) {
                    float y = MyLoaderTest.getSinHeight();
                    imageView.setTranslationY(y);
                    imageView.invalidate();
                } else {
                    float animatedValue = valueAnimator.getAnimatedFraction();
                    // Rise distance: with a water height of 200 the image ends 80 px up. At
                    // fraction 0.5 it is 40 px up and the alpha is already 1.0, so it stays fully
                    // opaque for the second half.
                    float yOff = (MyLoaderTest.getWatherHeight() / 2.0F - 20.0F) * animatedValue;
                    imageView.setTranslationY(-yOff);
                    imageView.setAlpha(animatedValue * 2);
                    imageView.invalidate();
                }
            }
        });
        if (isDelayAnimator) {
            // With the delay, the wave starts right away and the image's motion begins 500 ms
            // later.
            waveShiftAnim.setStartDelay(500);
            waveShiftAnim.start();
            MyLoaderTest.startAnimation();
        } else {
            waveShiftAnim.start();
        }
        waveShiftAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Repeats every second, so the event is posted once per cycle, not just once.
                isOneCeAgin = true;
                EventBus.getDefault().post(new AnimatorCompleteEvent(className));
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        imageView.getLocationOnScreen(location);
    }
}
