/*
 * Shows a bottom popup with two pickable options and reports the choice by posting a PickTimeEvent
 * on the default EventBus rather than through a callback. The options come either from a list of
 * PickTimeTypeBean items, which is used whenever it is non-null, or from a list of strings. All
 * three constructors store the Activity before initPopWindow and store the source list before
 * initView, which sets the title, wires the listeners and fills the texts. Tapping a row posts
 * that row's index and item and dismisses at once. Confirm posts the item at selectPostion, which
 * showWindow sets from the caller's index. The activity is dimmed to 0.5 while the popup is open
 * and restored to 1 on dismiss.
 */
package com.lorvorix.kaka.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.LeaseInfoBean;
import com.lorvorix.kaka.event.PickTimeEvent;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickTimePopWindow extends PopupWindow{
    /**
     * Option texts for the string constructors. They are read only when data is null.
     */
    private ArrayList<String> wayList;
    private Context context;
    private Activity mActivity;
    private View mview;
    private ImageView pickNowImage;
    private ImageView pickTomorrowImage;
    private LinearLayout ll_pick_now,ll_pick_tomorrow;
    private TextView pickNowTxt,pickTomorrowTxt;
    private TextView sureTxt,titleTxt;
    private String title;
    /**
     * When non-null, takes precedence over wayList in initData and in every click handler.
     */
    private List<LeaseInfoBean.DataBean.PickTimeTypeBean> data;
    /**
     * Index of the current option, 0 or 1. It starts at 0 and is set by row taps and by
     * showWindow.
     */
    private int selectPostion;




    public PickTimePopWindow(Activity activity, Context context, List<LeaseInfoBean.DataBean.PickTimeTypeBean> data) {
        this.context = context;
        mActivity = activity;
        mview = View.inflate(context, R.layout.pick_time_window, null);
        this.data = data;
        initPopWindow();
        initView();
    }

    /**
     * Leaves title null, so the layout's own title text is kept.
     */
    public PickTimePopWindow(Activity activity, Context context, ArrayList<String> wayList) {
        this.context = context;
        mActivity = activity;
        mview = View.inflate(context, R.layout.pick_time_window, null);
        this.wayList = wayList;
        initPopWindow();
        initView();
    }

    /**
     * The title is stored before initView, which is where it is applied.
     */
    public PickTimePopWindow(Activity activity, Context context, ArrayList<String> wayList,String title) {
        this.context = context;
        this.mActivity = activity;
        this.title = title;
        mview = View.inflate(context, R.layout.pick_time_window, null);
        this.wayList = wayList;
        initPopWindow();
        initView();
    }

    private void initView() {
        pickNowImage = (ImageView) mview.findViewById(R.id.pickNowImage);
        pickTomorrowImage = (ImageView) mview.findViewById(R.id.pickTomorrowImage);
        ll_pick_now = (LinearLayout) mview.findViewById(R.id.ll_pick_now);
        ll_pick_tomorrow = (LinearLayout) mview.findViewById(R.id.ll_pick_tomorrow);
        pickNowTxt = (TextView) mview.findViewById(R.id.pickNowTxt);
        pickTomorrowTxt = (TextView) mview.findViewById(R.id.pickTomorrowTxt);
        sureTxt = (TextView) mview.findViewById(R.id.sureTxt);
        titleTxt = (TextView) mview.findViewById(R.id.titleTxt);
        // The title is applied only when BaseCommon.empty(title) is false. Otherwise the layout's
        // title text stays.
        if(!BaseCommon.empty(title))
        titleTxt.setText(title);
        initListener();
        initData();
    }

    private void initData() {
        // The string path needs at least two entries, because get(1) throws
        // IndexOutOfBoundsException on a shorter list. The bean path needs at least one entry.
        // With exactly one entry the second row is hidden, and with three entries only the first
        // two are shown.
        if (data==null){
            // The first option is marked at construction, and showWindow later overrides the
            // marks.
            pickNowImage.setSelected(true);
            pickNowTxt.setText(wayList.get(0));
            pickTomorrowTxt.setText(wayList.get(1));
        }else {
            pickNowImage.setSelected(true);
            pickNowTxt.setText(data.get(0).getContent());
            if (data.size()>1){
                pickTomorrowTxt.setText(data.get(1).getContent());
            }else {
                ll_pick_tomorrow.setVisibility(View.GONE);
            }
        }
    }


    private void initListener() {
        //点击具体的单选选项，就要触发对应的检查事件
        ll_pick_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap posts immediately, so the user does not need to press confirm.
                selectPostion=0;
                if (data==null)
                EventBus.getDefault().post(new PickTimeEvent(0,wayList.get(0)));
                else
                EventBus.getDefault().post(new PickTimeEvent(0,data.get(0)));
                dismiss();
            }
        });
        ll_pick_tomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row is hidden when data has a single entry, so data.get(1) is only reached
                // when a second bean exists.
                selectPostion=1;
                if (data==null)
                EventBus.getDefault().post(new PickTimeEvent(1,wayList.get(1)));
                else
                EventBus.getDefault().post(new PickTimeEvent(1,data.get(1)));

                dismiss();
            }
        });

        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at selectPostion. When data has a single entry, callers must pass
                // 0 to showWindow, because a non-zero index makes this call read data.get(1).
                if (data==null)
                EventBus.getDefault().post(new PickTimeEvent(selectPostion,wayList.get(selectPostion)));
                else
                EventBus.getDefault().post(new PickTimeEvent(selectPostion,data.get(selectPostion)));

                dismiss();
            }
        });
    }


    private void initPopWindow() {
        setOutsideTouchable(true);
        setContentView(mview);
        //设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Dims the activity at construction. showWindow applies 0.5 again after an earlier dismiss
        // has restored it.
        setBackgroundAlpha(mActivity, 0.5f);
        setBackgroundDrawable(getDrawable());
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim_up);
        //监听个pop点击返回键时，背景恢复
        mview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Restores full opacity and closes on back. It returns false so that the key event
                // continues to other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setBackgroundAlpha(mActivity, 1f);
                    dismiss();
                }
                return false;
            }
        });
        //popwindow消失时，背景变正常
        setOnDismissListener(new poponDismissListener());
    }



    /** 显示弹框并添加背景*/
    public void showWindow(View view,int postion) {
        // The popup is shown at the bottom of the window that holds the given view, and the dim is
        // re-applied for this showing.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(mActivity, 0.5f);
        // A postion of 0 checks the first image and any other value checks the second. This
        // changes the check images and selectPostion to match.
        if (postion==0){
            selectPostion=0;
            pickNowImage.setSelected(true);
            pickTomorrowImage.setSelected(false);
        }else {
            selectPostion=1;
            pickTomorrowImage.setSelected(true);
            pickNowImage.setSelected(false);
        }
    }

    /** 设置弹出pop背景*/
    private Drawable getDrawable() {
        // A fully transparent oval gives the popup a non-null background that draws nothing
        // visible.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * 设置activity背景
     * @param activity
     * @param bgAlpha  透明度
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exact comparison: only 1f removes FLAG_DIM_BEHIND, and any other value adds it. For
        // example, 0.5f sets alpha 0.5 with dimming on.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The new alpha takes effect on the window only when the attributes are passed back
        // through setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    /** popwindow消失时变正常*/
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including row taps and confirm, so the activity always
            // returns to alpha 1.
            setBackgroundAlpha(mActivity, 1f);
        }
    }
}
