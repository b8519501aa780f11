/*
 * Shows a full-screen popup from the bottom that offers up to three map choices, coded 1, 2 and 3.
 * A choice's row is made visible only when its code appears in the list passed to the constructor.
 * The constructor inflates the layout and then runs initPopup, initView and initListener in that
 * order. The order matters because initListener attaches handlers to views that initView looks up.
 * Tapping a choice dismisses the popup and forwards its code to the listener if one is set.
 * Tapping the background or the confirm button only dismisses it.
 */
package com.lorvorix.kaka.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpCycleContext;

import com.lorvorix.kaka.R;

import java.util.ArrayList;

public class MapPopWindow extends PopupWindow {
    private Context mContext;
    private View view;
    View v_bg;
    View curView;
    TextView tv_gaode;
    TextView tv_baidu;
    TextView tv_guge;
    Button btn_confirm;
    /**
     * Codes of the choices to reveal. It is read once, in initView, so later changes to this list
     * do not update the rows.
     */
    private ArrayList<Integer> mapList;
//    1高德2百度3谷歌
    public interface OnClickListener{
        /**
         * type is the code of the tapped row, the same value that made the row visible.
         */
        void onClick(int type);
    }
    HttpCycleContext cycleContext;
    OnClickListener onClickListener;
    public void setCycleContext(HttpCycleContext cycleContext){
        this.cycleContext=cycleContext;
    }
    public MapPopWindow(Context mContext, ArrayList<Integer> mapList)
    {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_map_list, null);
        this.mapList=mapList;
        initPopup();
        initView();
        initListener();
    }
    /**
     * The anchor view only supplies the window to attach to. The popup is placed at the bottom
     * centre with no offset.
     */
    public void showPop(View view){
        curView=view;
        showAtLocation(curView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void initPopup()
    {
        setOutsideTouchable(true);
        setContentView(view);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Making the popup focusable lets it take key events while it is shown.
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_anim_up);
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    private void initView() {
            v_bg = view.findViewById(R.id.v_bg);
            tv_gaode = (TextView) view.findViewById(R.id.tv_gaode);
            tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
            tv_guge = (TextView) view.findViewById(R.id.tv_guge);
            btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
            // Each entry can reveal one row. Duplicates are harmless, and values other than 1, 2
            // and 3 are ignored. For example, [3, 1] reveals the first and third rows and leaves
            // the second in its layout-defined visibility. An empty list reveals nothing. A null
            // element throws NullPointerException when it is unboxed for the comparison.
            for (int i=0;i<mapList.size();i++){
                if (mapList.get(i)==1){
                    tv_gaode.setVisibility(View.VISIBLE);
                }
               if (mapList.get(i)==2){
                   tv_baidu.setVisibility(View.VISIBLE);
                }
               if (mapList.get(i)==3){
                   tv_guge.setVisibility(View.VISIBLE);
                }
            }
    }


    private void initListener(){
        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClickConfirm(1);
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClickConfirm(2);
            }
        });
        // Tapping the dimmed background closes the popup without reporting a choice.
        v_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_guge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickConfirm(3);
            }
        });
        // The confirm button only closes the popup; choices are reported by the row taps.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * With no listener set, picking a choice just closes the popup.
     */
    private void  onClickConfirm(int type){
        if (onClickListener!=null){
            onClickListener.onClick(type);
        }
    }

}
