package com.lorvorix.kaka.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round water loader under MyLoadingView's image. On start the water rises to half the circle in
 * 1000 ms while a sine wave runs across its surface, one wavelength per 1000 ms, for as long as the
 * animation lasts. getSinHeight gives the image's offset so it rides the wave at the centre.
 */
public class MyLoaderTest extends View {
    private static final float WATER_LEVEL = 0.5f;//水位占圆直径的比例
    private static final long DURATION = 1000;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final Path wavePath = new Path();

    private float levelRatio = 0f;
    private float waveShift = 0f;
    private ValueAnimator levelAnimator;
    private ValueAnimator shiftAnimator;

    public MyLoaderTest(Context context) {
        super(context);
        init();
    }

    public MyLoaderTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLoaderTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setColor(0xFFEAF6FF);
        backWavePaint.setColor(0x8058B7FF);
        frontWavePaint.setColor(0xFF58B7FF);
    }

    /**
     * Restarts from an empty circle: the water rises, then the wave keeps running.
     */
    public void startAnimation() {
        stopAnimator();
        levelAnimator = ValueAnimator.ofFloat(0f, WATER_LEVEL);
        levelAnimator.setDuration(DURATION);
        levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                levelRatio = (Float) animation.getAnimatedValue();
            }
        });
        shiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        shiftAnimator.setDuration(DURATION);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveShift = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        levelAnimator.start();
        shiftAnimator.start();
    }

    /**
     * Stops both animations and empties the circle.
     */
    public void stopAnimator() {
        if (levelAnimator != null) {
            levelAnimator.cancel();
            levelAnimator = null;
        }
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
            shiftAnimator = null;
        }
        levelRatio = 0f;
        waveShift = 0f;
        invalidate();
    }

    /**
     * Current water height in pixels, measured from the bottom of the circle.
     */
    public float getWatherHeight() {
        return getDiameter() * levelRatio;
    }

    /**
     * Vertical offset for the image: raised by half the water height less 20 px (where the rise
     * phase leaves it), plus the wave's displacement at the horizontal centre.
     */
    public float getSinHeight() {
        return -(getWatherHeight() / 2.0F - 20.0F) + waveY(getWidth() / 2f);
    }

    private float getDiameter() {
        return Math.min(getWidth(), getHeight());
    }

    private float getAmplitude() {
        return Math.max(2f, getDiameter() * 0.04f);
    }

    /**
     * Wave displacement (positive = down) at x for the current shift, one wavelength per width.
     */
    private float waveY(float x) {
        if (getWidth() == 0) {
            return 0f;
        }
        double angle = 2 * Math.PI * (x / getWidth() + waveShift);
        return getAmplitude() * (float) Math.sin(angle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getDiameter() / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (levelRatio <= 0f) {
            return;
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        float surface = cy + radius - getWatherHeight();
        drawWave(canvas, surface, 0.25f, backWavePaint);
        drawWave(canvas, surface, 0f, frontWavePaint);
        canvas.restore();
    }

    private void drawWave(Canvas canvas, float surface, float phase, Paint paint) {
        float width = getWidth();
        float step = Math.max(1f, width / 60f);
        double shift = (waveShift + phase) * 2 * Math.PI;
        wavePath.reset();
        wavePath.moveTo(0, getHeight());
        for (float x = 0; x <= width + step; x += step) {
            double angle = 2 * Math.PI * (x / width) + shift;
            wavePath.lineTo(x, surface + getAmplitude() * (float) Math.sin(angle));
        }
        wavePath.lineTo(width, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
