/* Stand-in for the BouncingJellyView library (com.aohanyao.jelly, not served by any registry), written from this app's
 * calls: a ScrollView (one child) whose content follows the finger a little past either end and springs back on
 * release. */
package com.aohanyao.jelly.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class BouncingJellyView extends ScrollView {
    /** Content movement per pixel of finger movement past an end. */
    private static final float DRAG_RATE = 0.4f;

    private float lastY;

    public BouncingJellyView(Context context) {
        super(context);
        init();
    }

    public BouncingJellyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BouncingJellyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    child.animate().cancel();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    float translation = child.getTranslationY();
                    if (translation != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                        float newTranslation = translation + dy * DRAG_RATE;
                        // Moving back stops at the resting place instead of overshooting to the other end.
                        if ((translation > 0 && newTranslation < 0) || (translation < 0 && newTranslation > 0)) {
                            newTranslation = 0;
                        }
                        child.setTranslationY(newTranslation);
                        if (newTranslation != 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (child.getTranslationY() != 0) {
                        child.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
