/*
 * A SuperSwipeRefreshLayout that stops claiming mostly horizontal gestures, so a horizontally
 * scrolling child keeps them. Once a gesture has moved 100 px sideways, it is treated as
 * horizontal until the next ACTION_DOWN.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class VpSuperSwipeRefreshLayout extends SuperSwipeRefreshLayout {
    float lastx=0;
    float lasty=0;
    boolean ismovepic=false;
    private View view;

    public VpSuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VpSuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastx=ev.getX();
                lasty=ev.getY();
                ismovepic=false;
                b = super.onInterceptTouchEvent(ev);
                break;
            default:
                int currentx = (int)Math.abs((ev.getX() - lastx));
                int currenty = (int)Math.abs((ev.getY() - lasty));
                // For example, moving 120 px across and 30 down sets the flag, and a later move of
                // 120 across and 150 down still returns false.
                if(currentx>currenty){
                    if(currentx>=100){
                        ismovepic=true;
                    }
                }else{
                    if(!ismovepic){
                        b = super.onInterceptTouchEvent(ev);
                    }
                }
                break;
        }
        return b;
    }
}
