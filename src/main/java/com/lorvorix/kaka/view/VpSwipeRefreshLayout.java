/*
 * A SwipeRefreshLayout with red, green and yellow spinner colours from resources that leaves
 * mostly horizontal gestures to its children. ACTION_DOWN records the start point, resets the flag
 * and lets the parent class decide.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvorix.kaka.R;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    float lastx = 0;
    float lasty = 0;
    boolean ismovepic = false;
    private View view;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(context.getResources().getColor(R.color.red), context.getResources().getColor(R.color.main_color_green), context.getResources().getColor(R.color.main_color_yellow));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastx = ev.getX();
                lasty = ev.getY();
                ismovepic = false;
                b = super.onInterceptTouchEvent(ev);
                break;
            default:
                // Distances are measured from the ACTION_DOWN point, not from the previous event,
                // and are truncated to whole pixels.
                int currentx = (int) Math.abs((ev.getX() - lastx));
                int currenty = (int) Math.abs((ev.getY() - lasty));
                // Moves that are mainly horizontal are never intercepted. At 100 px or more
                // sideways, ismovepic blocks interception for the rest of the gesture, even if it
                // later turns vertical.
                if (currentx > currenty) {
                    if (currentx >= 100) {
                        ismovepic = true;
                    }
                } else {
                    if (!ismovepic) {
                        b = super.onInterceptTouchEvent(ev);
                    }
                }
                break;
        }
        return b;
    }
}
