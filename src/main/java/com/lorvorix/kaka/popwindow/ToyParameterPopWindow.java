/*
 * Shows a toy's parameters (brand, category, material, size, weight, packet size, battery) in a
 * popup anchored to the bottom of the screen over a dimmed activity. The constructor inflates the
 * layout, configures the window, binds the views and then fills them from the bean; this order
 * matters because the window setup needs mview and filling needs the bound views. Dimming and
 * restoring both go through setBackgroundAlpha: alpha 0.5 on setup and on show, and 1 on the back
 * key or on any dismissal.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ToyParamsBean;

import indi.shengl.util.BaseCommon;

public class ToyParameterPopWindow extends PopupWindow {

    private View mview;
    private Context context;
    private Activity mActivity;

    private ToyParamsBean data;

    private LinearLayout ll_packet_layout;
    private LinearLayout ll_battery;
    private View line;

    private TextView sureBtn;

    private TextView brandTxt;
    private TextView classifyTxt;
    private TextView materialTxt;
    private TextView sizeTxt;
    private TextView weightTxt;
    private TextView packetSizeTxt;
    private TextView batteryTxt;

    public ToyParameterPopWindow (Activity activity, Context context, ToyParamsBean data ){
        this.context = context;
        this.mActivity = activity;

        this.data = data;

        // Must be inflated before initPopWindow, which sets it as content and attaches the key
        // listener to it.
        mview = View.inflate(context, R.layout.toy_parameter_window, null);
        initPopWindow();

        initView();
        initData();
    }

    private void initView() {

        brandTxt = (TextView) mview.findViewById(R.id.brandTxt);
        classifyTxt = (TextView) mview.findViewById(R.id.classifyTxt);
        materialTxt = (TextView) mview.findViewById(R.id.materialTxt);
        sizeTxt = (TextView) mview.findViewById(R.id.sizeTxt);
        weightTxt = (TextView) mview.findViewById(R.id.weightTxt);
        packetSizeTxt = (TextView) mview.findViewById(R.id.packetSizeTxt);
        sureBtn = (TextView) mview.findViewById(R.id.sureBtn);
        batteryTxt = (TextView) mview.findViewById(R.id.batteryTxt);
        ll_battery = (LinearLayout) mview.findViewById(R.id.ll_battery);

        ll_packet_layout = (LinearLayout) mview.findViewById(R.id.ll_packet_layout);
        line = (View) mview.findViewById(R.id.line);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToyParameterPopWindow.this.dismiss();
            }
        });
    }

    private void initData() {
        if(data != null){
            brandTxt.setText(data.getBrand());
            classifyTxt.setText(data.getCategories());
            materialTxt.setText(data.getMaterials());
            sizeTxt.setText(data.getSize());
            weightTxt.setText(data.getWeight());
            // When the packet size is reported empty, the row and its divider are hidden. The text
            // is still set below, so an empty non-null value yields the fallback label in a row
            // nobody sees.
            if(BaseCommon.empty(data.getPacketSize())){
                ll_packet_layout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            packetSizeTxt.setText(getPacketSize(data.getPacketSize()));

            //电池类型
            if(!BaseCommon.empty(data.getBattery())){
                ll_battery.setVisibility(View.VISIBLE);
                batteryTxt.setText(data.getBattery());
            }
        }
    }

    /**
     * Maps a packet code to the code plus a size label: "L", "M" and "S" share the first label,
     * "B" gets the second and "OS" the third. Null returns an empty string, and any other value,
     * including "", returns the fallback label alone, without the code. For example, "B" gives "B"
     * followed by the second label.
     */
    private String getPacketSize(String packetSizeTxt) {
        if(packetSizeTxt==null){
            return "";
        }
        return packetSizeTxt.equals("L")||packetSizeTxt.equals("M")||packetSizeTxt.equals("S")?packetSizeTxt+" (小型玩具)":
                packetSizeTxt.equals("B")?packetSizeTxt+" (中型玩具)":
                        packetSizeTxt.equals("OS")?packetSizeTxt+" (大型玩具)":"其它";
    }

    /**
     * 初始化窗口
     */
    private void initPopWindow() {
        this.setOutsideTouchable(true);//点击外部关闭
        this.setContentView(mview);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focus lets the popup receive key events, so the back-key listener on mview can fire.
        this.setFocusable(true);
        // This dims the activity as soon as the window is constructed, before showWindow is
        // called.
        setBackgroundAlpha(mActivity, 0.5f);
        // A non-null background that is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(getDrawable());
        this.setAnimationStyle(R.style.pop_anim_up);
        mview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back restores full alpha and dismisses. Returning false leaves the key event
                // unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setBackgroundAlpha(mActivity, 1);
                    dismiss();
                }
                return false;
            }
        });
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 弹出窗口（底部弹出）
     * @param view
     */
    public void showWindow(View view) {
        //产生背景变暗效果
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims after the popup is placed; the dismiss listener undoes it.
        setBackgroundAlpha(mActivity, 0.5f);
    }

    // 用于PopupWindow的OnDismissListener
    class poponDismissListener implements PopupWindow.OnDismissListener{
        /**
         * Runs on every dismissal path (outside touch, the confirm button, the back key), so the
         * activity is always restored to alpha 1.
         */
        @Override
        public void onDismiss() {
            setBackgroundAlpha(mActivity, 1);
        }
    }

    private Drawable getDrawable() {
        ShapeDrawable bgdrawable =new ShapeDrawable(new OvalShape());
        //指定该形状的颜色
        bgdrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha)
    {
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value adds it. The changed
        // attributes take effect only once they are written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1)
        {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        else
        {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
