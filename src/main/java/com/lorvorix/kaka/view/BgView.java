/*
 * SurfaceView that draws a header background: an optional bitmap region, then a gradient shape
 * with a curved bottom edge laid over it. A DrawThread started in surfaceCreated redraws in a loop
 * while isDrawing is true, and surfaceDestroyed clears the flag so the loop ends. The drawn height
 * comes first from a style attribute and is then replaced in onMeasure with 8/9 of the measured
 * height; initOnDraw can also set it. closeTop sets dx to shrink that height. height, dx and
 * originalImage are written on the UI thread and read by the draw thread.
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
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.BitmapLoadFaildEvent;
import com.lorvorix.kaka.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class BgView extends SurfaceView  {


    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private Path mpath;
    private Context mcontetx;
    private float radius;
    private float centerX;
    private float width;
    private float height;
    /**
     * Loop condition for DrawThread; set true before each new thread starts.
     */
    private boolean isDrawing=true;
    private Bitmap originalImage;     //原始图像  ,即完整的大图像
    private Bitmap adaptedImage;      //用于实际显示的部分图像
    private Paint paint=new Paint();
    private int scrollY=0;
    private int scrollX=0;
    private boolean isClose = false;
    /**
     * Target height for closeTop; the drawn shape ends at this height once dx is applied.
     */
    private int closeHeight;
    private Paint paintLine;

    public BgView(Context context) {
       this(context,null);
    }

    public BgView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TestView);
        // Reads attribute index 0 of the TestView styleable, defaulting to 0; onMeasure later
        // overwrites it.
        height = typedArray.getDimension(0, 0);
        typedArray.recycle();
        initPaint(context);
    }

    private void initPaint(Context mcontetx){

        width = DisplayUtil.getScreenWidthPx(mcontetx);
        // The gradient spans 1.5 screen widths, so with a width of 1080 it ends at 1620 and the
        // right screen edge sits two thirds of the way from #eeb607 to #f99c00.
        LinearGradient lg = new LinearGradient(0, 0, width*3/2, 0, Color.parseColor("#eeb607"), Color.parseColor("#f99c00"), Shader.TileMode.MIRROR);
        mPaint = new Paint();
        mPaint.setAlpha(240);
        mPaint.setShader(lg);//渐变
        paintLine = new Paint();
        paintLine.setColor(Color.WHITE);
        paintLine.setAlpha(240);
        this.mcontetx  = mcontetx;
        mpath = new Path();
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Every surface creation starts a fresh thread; the flag is raised first so its
                // loop runs.
                isDrawing=true;
                new DrawThread().start();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The running thread finishes its current draw() and then exits.
                isDrawing=false;
            }
        });
        // Putting the surface on top with a translucent format lets cleared pixels show the window
        // beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);//关键  设置surfaceView 背景透明

    }

    int  dx;
    private void draw(){
        // lockCanvas can return null, for example before the surface is ready; that frame is
        // skipped and the loop tries again.
        Canvas canvas = mSurfaceHolder.lockCanvas();

        if (canvas!=null){
            // Clears the whole frame to transparent, so the previous frame's shape does not remain
            // when the height shrinks.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Source and destination are the same size, screen width by (height - dx), so the
            // bitmap's top-left region is drawn 1:1; with height 900 and dx 0 that is 900 rows.
            RectF rectF = new RectF(0, 0, DisplayUtil.getScreenWidthPx(mcontetx), (height-dx));

            Rect voal = new Rect(0, 0,DisplayUtil.getScreenWidthPx(mcontetx) , (int)(height-dx));
            try {
                if (originalImage != null){
                    canvas.drawBitmap(originalImage,voal , rectF, paintLine);
                }
            }catch (Exception e){
                EventBus.getDefault().post(new BitmapLoadFaildEvent());
            }

            // The path runs from (0,0) to the top right, down to height - dx, curves back to the
            // left edge through a control point 80 px lower and 20 px right of centre, then
            // returns to the origin. With width 1080 and height 900, the control point is (560,
            // 980).
            mpath.reset();
            mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), 0);
            mpath.lineTo(DisplayUtil.getScreenWidthPx(mcontetx), (height-dx));
            mpath.quadTo(DisplayUtil.getScreenWidthPx(mcontetx)/2+20, (height-dx)+80, 0, height-dx);
            mpath.lineTo(0, 0);
            canvas.drawPath(mpath, mPaint);
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer math: a measured height of 900 gives 800.
        height = (getMeasuredHeight()*8)/9;
    }

    public void initOnDraw(int height,boolean isClose){
        if (isClose)
            this.height = (height*8)/9;
        else
            this.height = height;
        // The draw thread redraws continuously, so the new height shows on its next frame.
        postInvalidate();
    }

    public void handleScroll(float distY, float distX) {
        if(getHeight()>0 && getWidth()>0){
            if(originalImage!=null){
                Log.i("Alex","scrolly是"+scrollY+"  distY是"+distY+"  origi高是"+originalImage.getHeight()+"  自高是"+getHeight());
                Log.i("Alex","scrolly是"+scrollX+"  distX是"+distX+"  origi宽是"+originalImage.getWidth()+"  自宽是"+getWidth());
                // 超出原图范围时不滚动
                if(scrollY+distY<0 || scrollX+distX<0 || Math.abs(scrollY+distY)>originalImage.getHeight()-getHeight() || Math.abs(scrollX+distX)>originalImage.getWidth()-getWidth())
                    return;
                // Crops a view-sized region at the new offset before the offsets are accumulated.
                adaptedImage = Bitmap.createBitmap(originalImage, (int) distX+scrollX, (int) distY+scrollY, getWidth(), getHeight());
                scrollX += (int) distX;
                scrollY += (int) distY;
                invalidate();
            }
        }

    }

    public void setoriginalImage(Bitmap bmp){
        originalImage=bmp;
    }

    public class DrawThread extends Thread{
        @Override
        public void run() {
            while (isDrawing) {
                draw();
            }
        }
    }

    public void closeTop(final int height){
        isClose = true;
        closeHeight = height;
        // ofInt(0,1) produces 0 and then 1, so dx goes from 0 to height - closeHeight. With height
        // 800 and closeHeight 300, dx becomes 500 and the drawn height becomes 300.
        ValueAnimator animator = ValueAnimator.ofInt(0,1);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingTop = (int) animation.getAnimatedValue();
                dx = (int) (paddingTop * (BgView.this.height - closeHeight));
            }
        });

        animator.start();
    }

}
