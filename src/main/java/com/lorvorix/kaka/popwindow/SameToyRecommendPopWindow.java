/*
 * Shows a horizontal strip of similar-item recommendations just above an anchor view and reports
 * results as PopWindowCloseEvent posts on EventBus. The adapter is built on the first showWindow
 * call and is never rebuilt. An item click closes the window and posts an event carrying a
 * CommonEvenBus with a code string and an id. Every dismissal also posts a bare
 * PopWindowCloseEvent from the dismiss listener, so a click yields the bare event first and the
 * one with the payload second. No dimming is applied here.
 */
package com.lorvorix.kaka.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.RecyclerViewSpacesItemDecoration;
import com.lorvorix.kaka.adapter.SameTypeAdapter;
import com.lorvorix.kaka.bean.GoodsDetailBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.PopWindowCloseEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SameToyRecommendPopWindow extends PopupWindow {
    private Context context;
    private Activity mActivity;
    private List<GoodsDetailBean.DataBean.SimilarRecommendedBean> data;
    private View mview;
    private RecyclerView recycler_view;
    SameTypeAdapter adapter;
    private ImageView closeImage;
    /**
     * Used only as the id string when the item at position 5 is clicked.
     */
    private int categoryId;

    public SameToyRecommendPopWindow(Activity mActivity, Context context, List<GoodsDetailBean.DataBean.SimilarRecommendedBean> data, int categoryId) {
        this.categoryId=categoryId;
        this.context = context;
        this.mActivity = mActivity;
        this.data = data;
        mview = View.inflate(context, R.layout.recommend_toy_window, null);
        initPopWindow();
        initView();
    }

    private void initView() {
        recycler_view = mview.findViewById(R.id.recycler_view);
        closeImage = mview.findViewById(R.id.closeImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Runs its body only while adapter is null. Later calls leave the existing adapter and data
     * untouched.
     */
    private void setSameTypeAdapter() {
        if (adapter == null) {

            adapter = new SameTypeAdapter(mActivity, data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
            // Passes a spacing of 30 under the key left_decoration to the item decoration.
            stringIntegerHashMap.put("left_decoration", 30);
            recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
            recycler_view.setLayoutManager(layoutManager);
            recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setListener((position, view, flag) -> {
                dismiss();
                PopWindowCloseEvent popWindowCloseEvent = new PopWindowCloseEvent();
                // Position 5 is handled separately: it reports categoryId with the code B01-01
                // instead of an item id, and returns so that only one payload event is posted.
                if (position==5) {
                    popWindowCloseEvent.setCommonEvenBus(new CommonEvenBus("B01-01",String.valueOf(categoryId)));
                    EventBus.getDefault().post(popWindowCloseEvent);
                    return;
                }
                // Every other position reports the id of the recommendation at that index with the
                // code B03.
                popWindowCloseEvent.setCommonEvenBus(new CommonEvenBus("B03",String.valueOf(data.get(position).getId())));
                EventBus.getDefault().post(popWindowCloseEvent);
            });
        }

    }

    private void initPopWindow() {
        this.setOutsideTouchable(true);
        this.setContentView(mview);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // The window does not take focus, so the activity beneath keeps input focus.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.pop_anim_up);
        this.mview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View backgroundView, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    // Closing the window already posts a bare PopWindowCloseEvent through the
                    // dismiss listener, so the back key leads to two such posts.
                    EventBus.getDefault().post(new PopWindowCloseEvent());
                }
                return false;
            }
        });
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Filled by getLocationOnScreen: index 0 is the anchor's screen x and index 1 its screen y.
     */
    int[] location = new int[2];
    int popupHeight;
    int popupWidth;

    /**
     * The adapter is attached first. The popup is then measured with unspecified specs to get its
     * natural height, and placed at x 0 and y equal to the anchor's top minus that height plus 2,
     * so its bottom overlaps the anchor by 2 px. For example, an anchor top of 1500 and a popup
     * height of 400 give y 1102.
     */
    public void showWindow(View view) {
        view.measure(0, 0);
        view.getLocationOnScreen(location);

        setSameTypeAdapter();
        mview.measure(0, 0);
        popupWidth = mview.getMeasuredWidth();
        popupHeight = mview.getMeasuredHeight();

        showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - popupHeight + 2);
    }

    /**
     * 返回透明的背景
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            EventBus.getDefault().post(new PopWindowCloseEvent());
        }

    }

    /**
     * Applies the same rule as the other popups: exactly 1 clears FLAG_DIM_BEHIND and any other
     * value sets it, and setAttributes applies the new alpha.
     */
    public void setBackgroundAlpha(Activity mActivity, float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }

}
