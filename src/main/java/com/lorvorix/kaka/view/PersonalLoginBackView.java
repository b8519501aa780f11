/*
 * Draws a header clipped to a shape whose bottom edge is a quadratic curve, filled with a
 * horizontal gradient with the login background bitmap composited inside. FingerSlidingEvent moves
 * the curve's control point and can change the header height. AnimatorEndEvent stores a resting
 * control point, and showInit restores it. onMeasure resets the control point, and onDraw rebuilds
 * the path from these shared fields on every frame. The view registers with EventBus when created
 * and when attached, and unregisters when detached.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.AnimatorEndEvent;
import com.lorvorix.kaka.event.FingerSlidingEvent;
import com.lorvorix.kaka.utils.DisplayUtil;

import indi.shengl.util.BaseCommon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalLoginBackView extends ImageView {


    private Paint mPaint;
    private Context mcontetx;
    private Path mpath;
    private int controlX;
    private int orginX;
    private int orginY;
    private int contorlY;
    private Paint paintLine;
    private float width;
    private float height;

    private float centerX;
    /**
     * Height in px of the shape's straight side edges. onDraw maps a bitmap strip twice this tall,
     * and move never lets it fall below toorbar_height.
     */
    private int RectHeight = DisplayUtil.dip2px(getContext(), 200);
    private Bitmap backBitmap;
    private PorterDuffXfermode xfermode;


    private Bitmap logBitmap;
    private int toorbar_height = DisplayUtil.dip2px(getContext(), 56);


    /**
     * Once an event with a height sets this flag, the curve is drawn flat at RectHeight and the
     * event Y no longer bends it. The code here never sets it back to false.
     */
    private boolean isMoveTop = false;
    /**
     * Set by showInit so that onDraw re-applies orginY as the control Y until the next event
     * clears it.
     */
    private boolean isInit = false;
    private TextPaint textOnePaint;

    public PersonalLoginBackView(Context context) {
        this(context, null);
    }

    public PersonalLoginBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalLoginBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the first attribute of the TestView styleable as a height. onMeasure overwrites it
        // with the measured height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TestView);
        height = typedArray.getDimension(0, 0);
        typedArray.recycle();
        initPaint(context);
    }

    private TextPaint textTwoPaint;

    private void initPaint(Context mcontetx) {
        // Registering here lets events arrive before attach. EventBus throws if a subscriber
        // registers twice, which is why onAttachedToWindow checks isRegistered first.
        EventBus.getDefault().register(this);
        width = DisplayUtil.getScreenWidthPx(mcontetx);
        // The gradient spans 1.5 screen widths and mirrors beyond that, so the visible width
        // covers two thirds of one color ramp.
        LinearGradient lg = new LinearGradient(0, 0, width * 3 / 2, 0,
                Color.parseColor("#eeb607"), Color.parseColor("#f99c00"), Shader.TileMode.MIRROR);
        //init paint
        mPaint = new Paint();
        mPaint.setAlpha(240);
        mPaint.setShader(lg);

        paintLine = new Paint();
        paintLine.setColor(Color.WHITE);
        paintLine.setAlpha(240);

        this.mcontetx = mcontetx;
        mpath = new Path();


        textOnePaint = new TextPaint();
        textOnePaint.setTextSize(DisplayUtil.dip2px(mcontetx, 32));//字体的大小
        textOnePaint.setColor(Color.WHITE);//颜色
        textOnePaint.setAntiAlias(true);
        textOnePaint.setTextAlign(Paint.Align.CENTER);//对齐方式


        textTwoPaint = new TextPaint();
        textTwoPaint.setTextSize(DisplayUtil.dip2px(mcontetx, 15));//字体的大小
        textTwoPaint.setColor(Color.WHITE);//颜色
        textTwoPaint.setAntiAlias(true);
        textTwoPaint.setTextAlign(Paint.Align.CENTER);//对齐方式

        // SRC_IN keeps the bitmap only where pixels were already drawn, so the image takes the
        // shape of the path fill.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        creatBitmap();
    }


    private void creatBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two-pass decode: the first pass reads only the bounds, so calculateInSampleSize can pick
        // a subsample factor from them and the 1000, 1000 target before the real decode at 391.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.login_background, options);
        options.inSampleSize = BaseCommon.calculateInSampleSize(options, 1000, 1000);
        options.inJustDecodeBounds = false;
        backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.login_background, options);
        logBitmap = creatLogBitmap();
    }

    private Bitmap creatLogBitmap() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        opt.inSampleSize = 1;
        opt.outWidth = DisplayUtil.dip2px(getContext(), 183);
        opt.outHeight = DisplayUtil.dip2px(getContext(), 183);
        opt.inJustDecodeBounds = false;
        Bitmap background = BitmapFactory.decodeResource(getResources(), R.mipmap.login_logo, opt);
        return background;
    }


    public void setBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) 1);
        float scaleHeight = ((float) 1);
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);

        backBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // After showInit, the stored resting Y overrides any control Y set since, until an event
        // clears isInit.
        if (isInit && orginY != 0) {
            contorlY = orginY;
        }
        mpath.reset();

        // Source and destination are the same rectangle, so the top-left screen-width by 2 *
        // RectHeight area of the bitmap is drawn unscaled.
        Rect rectF = new Rect(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), RectHeight * 2);
        Rect src = new Rect(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), RectHeight * 2);
        // The path runs from the origin along the top edge, down the right side to RectHeight,
        // back to the left side along the curve, then up to the origin.
        mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), 0);
        mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), RectHeight);
        // When the control Y equals RectHeight, both end points are at the same height, so the
        // bottom edge is straight. Otherwise contorlY bends it, below the sides when it is greater
        // than RectHeight.
        if (isMoveTop) {
            mpath.quadTo(controlX, RectHeight, 0, RectHeight);
        } else {
            mpath.quadTo(controlX, contorlY, 0, RectHeight);
        }
        mpath.lineTo(0, 0);
        // Clipping first confines both the gradient fill and the bitmap to the curved shape.
        canvas.clipPath(mpath);
        canvas.drawPath(mpath, mPaint);
        // The bitmap is composited with SRC_IN onto the fill just drawn. The mode is then cleared
        // so the second drawPath lays the semi-transparent gradient normally over the image.
        mPaint.setXfermode(xfermode);
        canvas.drawBitmap(backBitmap, src, rectF, mPaint);
        mPaint.setXfermode(null);
        canvas.clipPath(mpath);
        canvas.drawPath(mpath, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass puts the control point at mid-screen and at RectHeight, which gives a
        // flat bottom until an event moves it.
        height = getMeasuredHeight();

        controlX = DisplayUtil.getScreenWidthPx(mcontetx) / 2;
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
        // Unregistering stops events from reaching a view that is off screen. A later re-attach
        // registers again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Runs on the main thread. The event X and Y become the control point. A non-zero height
     * replaces RectHeight, is raised to toorbar_height when smaller, and switches to the
     * flat-bottom mode. If any call throws, the exception is swallowed and no redraw is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void move(FingerSlidingEvent event) {
        try {
            controlX = (int) event.getX();
            contorlY = (int) event.getY();
            isInit = false;
            if (event.getHeight() != 0) {
                RectHeight = (int) event.getHeight();
                if (toorbar_height >= RectHeight) {
                    RectHeight = toorbar_height;
                }
                isMoveTop = true;
            }
            postInvalidate();
        } catch (Exception e) {

        }
    }

    /**
     * Stores the X and Y of the animation's end event as the resting control point without
     * redrawing, and showInit applies it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AnimatorEnd(AnimatorEndEvent event) {
        orginX = (int) event.getEvent().getX();
        orginY = (int) event.getEvent().getY();
        isInit = false;

    }

    /**
     * Zero is treated as "not recorded", so a stored coordinate of exactly 0 is never restored.
     */
    public void showInit() {
        isInit = true;
        if (orginX != 0) {
            controlX = orginX;
        }
        if (orginY != 0) {
            contorlY = orginY;
        }
        postInvalidate();
    }


}
