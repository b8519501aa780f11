/*
 * Paints a header whose bottom edge is a quadratic curve, filled with a horizontal gradient over a
 * background bitmap. The curve follows FingerSlidingEvent positions such as those HeadView posts:
 * move turns each event into the control point and, when the event carries a height, also raises
 * the header. AnimatorEnd stores where HeadView settles, so showInit can bring the curve back
 * there. Drawing happens only while a bitmap set through setBackBitmap is live.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.AnimatorEndEvent;
import com.lorvorix.kaka.event.FingerSlidingEvent;
import com.lorvorix.kaka.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginBackView extends View {
    private Context mcontetx;
    private TextPaint textOnePaint;
    private TextPaint textTwoPaint;
    private Paint mPaint;
    private Paint paintLine;
    private int controlX;
    private int contorlY;
    private float width;
    private float height;
    private float centerX;
    /**
     * Bottom of the header in pixels, 200dp at first; move never sets it below toorbar_height.
     */
    private int RectHeight = DisplayUtil.dip2px(getContext(), 200);
    private float radius;
    private Path mpath;
    private int orginX;
    private int orginY;
    private PorterDuffXfermode xfermode;

    private Bitmap backBitmap;
    private int toorbar_height = DisplayUtil.dip2px(getContext(),56);
    private boolean isMoveTop = false;


    public LoginBackView(Context context) {
        this(context, null);
    }

    public LoginBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TestView);
        // onMeasure later overwrites this with the measured height.
        height = typedArray.getDimension(0, 0);
        typedArray.recycle();
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Registration starts at construction. onAttachedToWindow registers again only when not
        // registered, which covers re-attachment after onDetachedFromWindow.
        EventBus.getDefault().register(this);
        width = DisplayUtil.getScreenWidthPx(context);
        // The gradient spans one and a half screen widths, so only its first two thirds appear
        // across the screen.
        LinearGradient lg = new LinearGradient(
                0, 0,
                width * 3 / 2, 0,
                Color.parseColor("#eeb607"), Color.parseColor("#f99c00"),
                Shader.TileMode.MIRROR);
        mPaint = new Paint();
        mPaint.setAlpha(240);
        mPaint.setShader(lg);
        paintLine = new Paint();
        paintLine.setColor(Color.WHITE);
        paintLine.setAlpha(240);
        this.mcontetx = context;
        mpath = new Path();
        textOnePaint = new TextPaint();
        textOnePaint.setTextSize(DisplayUtil.dip2px(context, 32));
        textOnePaint.setColor(Color.WHITE);
        textOnePaint.setAntiAlias(true);
        textOnePaint.setTextAlign(Paint.Align.CENTER);

        textTwoPaint = new TextPaint();
        textTwoPaint.setTextSize(DisplayUtil.dip2px(context, 15));
        textTwoPaint.setColor(Color.WHITE);
        textTwoPaint.setAntiAlias(true);
        textTwoPaint.setTextAlign(Paint.Align.CENTER);

        // SRC_IN keeps the source only where the destination already has pixels, so the bitmap
        // shows only inside the painted path.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    public void setBackBitmap(Bitmap bitmap) {
        backBitmap = bitmap;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backBitmap != null && !backBitmap.isRecycled()) {
            //画背景
            mpath.reset();
            // Source and destination are equal, so the bitmap's top-left area, screen width by
            // twice RectHeight, is copied without scaling.
            Rect rect = new Rect(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), RectHeight * 2);
            Rect rect2 = new Rect(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), RectHeight * 2);
            mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), 0);
            mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), RectHeight);
            // Once the header has been raised, the edge is drawn flat because the control point
            // lies on the edge line. Otherwise it bends toward (controlX, contorlY): with
            // RectHeight 600 and contorlY 800, the middle of the edge sits at 700.
            if (isMoveTop) {
                mpath.quadTo(controlX, RectHeight, 0, RectHeight);
            } else {
                mpath.quadTo(controlX, contorlY, 0, RectHeight);
            }

            mpath.lineTo(0, 0);

            //画背景view
            canvas.clipPath(mpath);
            canvas.drawPath(mpath, mPaint);
            mPaint.setXfermode(xfermode);
            canvas.drawBitmap(backBitmap, rect, rect2, mPaint);
            // The xfermode is cleared before the second pass, which lays the gradient at alpha 240
            // over the bitmap.
            mPaint.setXfermode(null);
            canvas.clipPath(mpath);
            canvas.drawPath(mpath, mPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        controlX = DisplayUtil.getScreenWidthPx(mcontetx) / 2;
        // With the control point on the edge line, the edge stays straight until an event moves
        // it.
        contorlY = RectHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This pairs with the registration; without it, EventBus would keep a reference to the
        // detached view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void move(FingerSlidingEvent event) {
        controlX = (int) event.getX();
        contorlY = (int) event.getY();
        // A non-zero height raises the header. From then on isMoveTop stays true, since nothing in
        // this class clears it.
        if (event.getHeight() != 0.0f) {
            RectHeight = (int) event.getHeight();
            if (toorbar_height >= RectHeight)
                RectHeight = toorbar_height;
            isMoveTop = true;
        }
        postInvalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AnimatorEnd(AnimatorEndEvent event) {
        orginX = (int) event.getEvent().getX();
        orginY = (int) event.getEvent().getY();
    }

    public void showInit(){
        // A zero coordinate means no end position has been stored yet, so that axis keeps its
        // current value.
        if (orginX != 0){
            controlX = orginX;
        }
        if (orginY !=0)
            contorlY = orginY;
        postInvalidate();
    }


    public Bitmap bitmap(){
        return backBitmap;
    }

    public void clearBitmap(){
        try {
            if (backBitmap != null && !backBitmap.isRecycled()) {
                backBitmap.recycle();
                backBitmap = null;
            }
        }catch (Exception ignored){}
    }
}
