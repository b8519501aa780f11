/*
 * Shows a bottom popup with two mutually exclusive payment choices and a confirm button, and dims
 * the host activity while it is open. The constructor stores the Activity, inflates the layout and
 * configures the window, then initView looks up the views, preselects the first choice and wires
 * the listeners. Each row tap selects its own check image and clears the other. Confirm reports 1
 * if the first image is selected and 3 otherwise, then dismisses. The dim is undone through the
 * dismiss listener and also on the back key.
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

public class PayWayPopWindow extends PopupWindow{
    private Context context;
    /**
     * Must be assigned before initPopWindow runs, because that method changes this activity's
     * window alpha. The constructor keeps that order.
     */
    private Activity mActivity;
    private View mview;
    private ImageView WxcheckImage;
    private ImageView aplaycheckImage;
    private LinearLayout ll_wx,ll_aplay;
    private TextView sureTxt;
    onClickListener mListener;


    public PayWayPopWindow(Activity activity, Context context) {
        this.context = context;
        mActivity = activity;
        mview = View.inflate(context, R.layout.pay_way_window, null);
        initPopWindow();
        initView();
    }

    private void initView() {
        WxcheckImage = (ImageView) mview.findViewById(R.id.WxcheckImage);
        aplaycheckImage = (ImageView) mview.findViewById(R.id.aplaycheckImage);
        ll_wx = (LinearLayout) mview.findViewById(R.id.ll_wx);
        ll_aplay = (LinearLayout) mview.findViewById(R.id.ll_aplay);
        sureTxt = (TextView) mview.findViewById(R.id.sureTxt);
        // Default choice: confirm without tapping a row reports 1.
        WxcheckImage.setSelected(true);
        initListener();
    }


    private void initListener() {
        //点击具体的单选选项，就要触发对应的检查事件
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two handlers always set one image selected and the other cleared, so
                // isSelected on the first image alone determines the result.
                WxcheckImage.setSelected(true);
                aplaycheckImage.setSelected(false);
            }
        });
        ll_aplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxcheckImage.setSelected(false);
                aplaycheckImage.setSelected(true);
            }
        });
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and without a null check, so
                // setOnClickListener must be called before the user can confirm.
                mListener.onClick(WxcheckImage.isSelected() ? 1 : 3);
                dismiss();
            }
        });
    }


    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    private void initPopWindow() {
        setOutsideTouchable(true);
        setContentView(mview);
        //设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Dims the activity as soon as the popup is built. showWindow applies 0.5 again, because a
        // previous dismiss will have restored it to 1.
        setBackgroundAlpha(mActivity, 0.5f);
        setBackgroundDrawable(getDrawable());
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim_up);
        //监听个pop点击返回键时，背景恢复
        mview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Restores full opacity and closes on back. It returns false so that the key event
                // is not consumed, and the dismiss listener then sets alpha 1 again.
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



    //显示弹框并添加背景
    public void showWindow(View view) {
        // The popup is shown at the bottom of the window that holds the given view.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(mActivity, 0.5f);
    }

    /**
     * 设置弹出pop背景
     */
    private Drawable getDrawable() {
        // A fully transparent oval gives the popup a non-null background without drawing anything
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
        // Exact comparison: only 1f clears FLAG_DIM_BEHIND, and any other value adds it. For
        // example, 0.5f sets alpha 0.5 and turns dimming on.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes are applied to the window only when they are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * popwindow消失时变正常
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from confirm, back or an outside touch, so the
            // activity is always returned to alpha 1.
            setBackgroundAlpha(mActivity, 1f);
        }
    }


    public interface onClickListener {
        /**
         * 点击确定时回调所选支付方式：1微信，3支付宝
         */
        void onClick(int position);
    }
}
