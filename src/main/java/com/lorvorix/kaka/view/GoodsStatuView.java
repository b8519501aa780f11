/*
 * LinearLayout that inflates good_statu_layout and shows a status badge. setType maps a status
 * code to a label and colour pair and then calls changeContent, which builds a left-to-right
 * gradient with 2dp corners and applies the text. An unmatched code keeps the previous text and
 * colours (initially null text and colour 0, which is transparent) and returns false.
 */
package com.lorvorix.kaka.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.DisplayUtil;

public class GoodsStatuView extends LinearLayout {
    /**
     * 基础颜色变量
     */
    private int leftColor = 0;
    private int rightColor = 0;
    /**
     * 文字
     */
    private String text;
    private float textSize = 10;
    private int textColor = Color.parseColor("#ffffff");

    private Context mconetxt;

    GradientDrawable mGroupDrawable;
    private TextView textView;

    public GoodsStatuView(Context context) {
        this(context,null);
    }

    public GoodsStatuView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GoodsStatuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void  initView(Context context){
        View view = View.inflate(context,R.layout.good_statu_layout,null);
        addView(view);
        textView = (TextView) view.findViewById(R.id.gradientTxt);
    }

    /**
     * View.setBackground exists from Jelly Bean on.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void changeContent(Context context){
        // In every case setType handles, both colours are equal, so the gradient is a solid fill.
        mGroupDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, initColor());
        this.setCornerRadii(mGroupDrawable, DisplayUtil.dip2px(context,2), DisplayUtil.dip2px(context,2), DisplayUtil.dip2px(context,2), DisplayUtil.dip2px(context,2));
        textView.setText(text);
        textView.setTextColor(textColor);
        this.setBackground(mGroupDrawable);
    }

    /**
     * 初始化颜色参数
     */
    private int[] initColor(){
        return new int[]{leftColor,rightColor};
    }


    /** 设置矩形圆角半径
     */
    void setCornerRadii(GradientDrawable drawable, float n0, float n1, float n3, float n4) {
        // The array order is top-left, top-right, bottom-right, bottom-left, each as an x,y radius
        // pair.
        drawable.setCornerRadii(new float[] {n0, n0, n1, n1, n3, n3, n4, n4});
    }

    /**
     * 根据值设置颜色文字
     */

    public boolean setType(int type, Context context){

        // The checks are independent ifs on distinct codes, so at most one matches; changeContent
        // runs even when none does.
        boolean isSucess = false;

        if(type==0){
            text = "可预约";
            leftColor = Color.parseColor("#3897f0");
            rightColor = Color.parseColor("#3897f0");
            isSucess = true;
        }

        if (type==114){
            text = "待取货";
            leftColor = Color.parseColor("#ff7475");
            rightColor = Color.parseColor("#ff7475");
            isSucess = true;

        }

        if (type==113){
            text = "备货中";
            leftColor = Color.parseColor("#ffba00");
            rightColor = Color.parseColor("#ffba00");
            isSucess = true;
        }

        if (type==211){
            text = "待归还";
            leftColor = Color.parseColor("#3897f0");
            rightColor = Color.parseColor("#3897f0");
            isSucess = true;
        }

        if (type==112){
            text = "支付成功";
            leftColor = Color.parseColor("#7491ff");
            rightColor = Color.parseColor("#7491ff");
            isSucess = true;
        }

        changeContent(context);
        return isSucess;
    }

}
