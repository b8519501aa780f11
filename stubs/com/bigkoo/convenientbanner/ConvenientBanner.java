/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served by any registry), written from this
 * app's calls: a FrameLayout around a ViewPager whose pages come from Holders, with a row of indicator dots at the bottom
 * and optional auto-turning. With looping on (the default) and more than one page, paging runs on past either end. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    /** With looping on, the pager holds this many copies of the pages and starts in the middle. */
    private static final int LOOP_COPIES = 300;

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private ViewPager viewPager;
    private LinearLayout indicator;
    private final List<T> datas = new ArrayList<>();
    private CBViewHolderCreator<?> holderCreator;
    private BannerAdapter adapter;
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            if (turning) {
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The items are copied, so later changes to the caller's list only show after another setPages. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas.clear();
        this.datas.addAll(datas);
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startItem(0), false);
        buildIndicator();
        return this;
    }

    /** Dots, one per page: res[0] for the other pages, res[1] for the current one. */
    public void setPageIndicator(int[] res) {
        // The library's setPageIndicator returns the banner so that calls can be chained; this
        // stub returns nothing, so a chained call after it will not compile.
        indicatorRes = res;
        buildIndicator();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        // The library's setPageIndicatorAlign also returns the banner for chaining; this stub
        // returns nothing.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        switch (align) {
            case ALIGN_PARENT_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case ALIGN_PARENT_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicator.setLayoutParams(lp);
    }

    /** Turns to the next page every autoTurningTime ms until stopTurning; paused while the banner is touched. */
    public void startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.removeCallbacks(turnTask);
        // A detached banner starts turning when it is attached (onAttachedToWindow).
        if (ViewCompat.isAttachedToWindow(this)) {
            handler.postDelayed(turnTask, autoTurningTime);
        }
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            int current = realPosition(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(startItem(current), false);
        }
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    private int realPosition(int pagerPosition) {
        return datas.isEmpty() ? 0 : pagerPosition % datas.size();
    }

    private int startItem(int realPosition) {
        return looping() ? datas.size() * (LOOP_COPIES / 2) + realPosition : realPosition;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(5), 0, dp(5), 0);
            indicator.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorRes == null) {
            return;
        }
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (turning) {
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_COPIES : datas.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = realPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, datas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
