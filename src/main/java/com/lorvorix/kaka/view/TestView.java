/*
 * An ImageView that draws a header image clipped to a shape with a curved bottom edge and lays a
 * translucent orange gradient over it. The drawn height comes first from the styleable, then from
 * 8/9 of the measured height, and callers can override it through initOnDraw. closeTop shrinks the
 * shape by setting dx. A bitmap set with setoriginalImage is drawn 1:1 from its top-left corner,
 * and a drawing failure is posted to the default EventBus as BitmapLoadFaildEvent.
 */
package com.lorvorix.kaka.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.BitmapLoadFaildEvent;
import com.lorvorix.kaka.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class TestView extends ImageView {
    private Paint paint = new Paint();
    private Bitmap originalImage;
    private int scrollY = 0;
    private int scrollX = 0;
    private Bitmap adaptedImage;
    private float width;
    /**
     * Amount subtracted from height when drawing; it stays 0 until closeTop runs.
     */
    int dx;
    private float centerX;
    private float height;
    private boolean isClose = false;
    private int closeHeight;
    private Paint mPaint;
    private Paint paintLine;
    private Path mpath;
    private float radius;
    private Context mcontetx;

    public TestView(Context context) {
        this(context, null);
    }

    public TestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TestView);
        height = array.getDimension(0, 0);
        array.recycle();
        initPaint(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    private void initPaint(Context mcontetx) {
        width = DisplayUtil.getScreenWidthPx(mcontetx);
        // The gradient runs from x 0 to 1.5 screen widths and mirrors beyond that, so the screen
        // shows the first two thirds of one sweep.
        LinearGradient lg = new LinearGradient(0, 0, 3 * width / 2, 0, Color.parseColor("#eeb607"), Color.parseColor("#f99c00"), Shader.TileMode.MIRROR);
        mPaint = new Paint();
        mPaint.setAlpha(240);
        mPaint.setShader(lg);
        paintLine = new Paint();
        paintLine.setColor(Color.WHITE);
        paintLine.setAlpha(240);
        this.mcontetx = mcontetx;
        mpath = new Path();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Source and destination rects are the same size, screen width by height - dx, so the
        // bitmap is copied without scaling. For example, height 800 with dx 0 takes the top 800
        // rows.
        RectF rectF = new RectF(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), height - dx);
        Rect voal = new Rect(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), (int) (height - dx));
        mpath.reset();
        mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), 0);
        mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), height - dx);
        // The bottom edge bows downward because the curve's control point sits 80 px below the
        // corners and 20 px right of centre.
        mpath.quadTo(DisplayUtil.getScreenWidthPx(mcontetx) / 2 + 20, height - dx + 80, 0, height - dx);
        mpath.lineTo(0, 0);

        // Clipping happens after super.onDraw, so only the bitmap and the gradient fill are shaped
        // by the path.
        canvas.clipPath(mpath);
        try {
            if(originalImage!=null){
                canvas.drawBitmap(originalImage, voal, rectF, paintLine);
            }
        } catch(Exception e){
            EventBus.getDefault().post(new BitmapLoadFaildEvent());
        }
        canvas.drawPath(mpath, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the styleable height on every measure; for example, a measured 900 gives 800.
        height = getMeasuredHeight()*8/9;
    }

    /**
     * When isClose is true, integer math turns 900 into 800; otherwise the height is used as
     * given.
     */
    public void initOnDraw(int height,boolean isClose) {
        if (isClose) {
            this.height =height*8/9;
        }else {
            this.height =height;
        }
        postInvalidate();
    }

    public void handleScroll(float distY, float distX) {
        // The new offsets must keep a view-sized window inside the bitmap. With a 1200 px tall
        // bitmap and an 800 px tall view, scrollY + distY must stay within 0..400.
        if (getHeight() > 0 && getWidth() > 0 && originalImage != null && scrollY + distY >= 0 && (scrollY + distY <= originalImage.getHeight() - getHeight()) && scrollX + distX >= 0 && (scrollX + distX <= originalImage.getWidth() - getWidth())) {
            this.adaptedImage = Bitmap.createBitmap(originalImage, (int) distX + scrollX, (int) distY + scrollY, getWidth(), getHeight());
            scrollX += (int) distX;
            scrollY += (int) distY;
            invalidate();
        }
    }

    public void setoriginalImage(Bitmap bmp) {
        this.originalImage = bmp;
        postInvalidate();
    }

    /**
     * The animated value is an int from 0 to 1, so dx is first 0 and then the full difference
     * height - closeHeight. The shape is then drawn closeHeight tall.
     */
    public void closeTop(int height) {
        isClose = true;
        closeHeight = height;
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int fraction = (Integer) animation.getAnimatedValue();
                dx = (int) ((TestView.this.height - closeHeight) * fraction);
                invalidate();
            }
        });
        animator.start();
    }
}
