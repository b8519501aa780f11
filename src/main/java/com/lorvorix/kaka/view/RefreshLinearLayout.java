/*
 * A loading indicator of four coloured bars laid side by side and centred. startAnimator makes
 * each bar pulse vertically, one after another, until stopAnimator is called. The running
 * animators are kept in animatorList so they can be stopped together.
 */
package com.lorvorix.kaka.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvorix.kaka.utils.DisplayUtil;

import java.util.ArrayList;

public class RefreshLinearLayout extends LinearLayout {
    /**
     * Right margin of each bar in raw pixels, unlike the bar width, which is converted from 8dp.
     */
    private int lineOffet = 8;
    private int mHeight;
    private String[] lineColor = {"#ffba00", "#ff3511", "#0eb74a", "#3897f0"};
    private ArrayList<ValueAnimator> animatorList = new ArrayList<>();

    public RefreshLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public RefreshLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init(Context mcontext) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Creates one bar per entry of lineColor, so the loop bound must match that array's
        // length.
        for (int i = 0; i < 4; i++) {
            MyRefreshLine myRefreshLine = new MyRefreshLine(mcontext, lineColor[i]);
            LayoutParams params = new LayoutParams(DisplayUtil.dip2px(mcontext, 8), LayoutParams.MATCH_PARENT);
            params.rightMargin = lineOffet;
            myRefreshLine.setLayoutParams(params);
            addView(myRefreshLine);
        }
    }

    /**
     * Each bar scales 1→1.5→1 over 900 ms and repeats forever. The start delay staggers the bars
     * by 200 ms, so bar 3 starts at 600 ms.
     */
    private void initAnimator(View view, int postion) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1f);
        animator.setDuration(900);
        animator.setStartDelay(postion * 200);
        animator.setRepeatCount(-1);
        animatorList.add(animator);
        animator.start();
    }

    /**
     * Ends and cancels every tracked animator, then empties the list so a later startAnimator
     * begins fresh.
     */
    public void stopAnimator(){
        for (int i = 0; i < animatorList.size(); i++) {
            animatorList.get(i).end();
            animatorList.get(i).cancel();
        }
        animatorList.clear();
    }

    /**
     * Adds a new animator for each child without stopping the old ones, so stopAnimator must run
     * between two starts or the animations stack.
     */
    public void startAnimator(){
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            initAnimator(child,i);
        }
    }
}
