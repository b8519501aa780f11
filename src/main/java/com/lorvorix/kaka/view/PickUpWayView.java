/*
 * Wraps an inflated pick_up_way_layout whose text view shows a pickup-method label on a rounded
 * gradient background. setType chooses two colors and a label from the type, availability and
 * big-toy flag, then changeContent builds the drawable and applies both. Before setType runs, the
 * view shows only its inflated layout.
 */
package com.lorvorix.kaka.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.DisplayUtil;

public class PickUpWayView extends LinearLayout {
    private TextView pickWayTxt;

    private int leftColor = 0;
    private int rightColor = 0;

    GradientDrawable mGroupDrawable;
    private String text;

    public PickUpWayView(Context context) {
        this(context, null);
    }

    public PickUpWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickUpWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mcontext) {
        // Inflated with a null parent, so the layout root's layout params are ignored and addView
        // supplies default ones.
        View view = View.inflate(mcontext, R.layout.pick_up_way_layout, null);
        addView(view);
        pickWayTxt = (TextView) view.findViewById(R.id.pickWayTxt);
    }

    @TargetApi(16)
    public void changeContent(Context context) {
        // Every branch of setType sets leftColor and rightColor to the same value, so the gradient
        // renders as one solid color.
        mGroupDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, initColor());
        // All four corners use the same 15dp radius, converted to pixels.
        setCornerRadii(mGroupDrawable, DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15),
                DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));

        setBackground(mGroupDrawable);
        pickWayTxt.setText(text);
    }

    private int[] initColor() {
        return new int[]{leftColor, rightColor};

    }


    /**
     * GradientDrawable takes eight values, an x and a y radius for each corner in the order
     * top-left, top-right, bottom-right, bottom-left. Each corner here gets equal x and y radii.
     */
    void setCornerRadii(GradientDrawable drawable, float tl, float tr, float br, float bl) {
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }

    /**
     * @param type        类型：1，门店自提，2，玩具柜自提
     * @param usable      ，是否使用，1 可以，0 不可以
     * @param context     上下文
     * @param havaBigToy 是否有大型娃娃
     */
    public void setType(int type, int usable, Context context, boolean havaBigToy) {
        // For type 1 both usable branches set the same colors and label, so usable has no visible
        // effect.
        if (type == 1) {
            if (usable == 1) {
                leftColor = Color.parseColor("#ffba00");
                rightColor = Color.parseColor("#ffba00");
            } else if (usable == 0) {
                leftColor = Color.parseColor("#ffba00");
                rightColor = Color.parseColor("#ffba00");

            }
            text = "门店自提";
        } else if (type == 2) {
            // For type 2, a usable value of 1 or 0 picks one of the first two labels only when
            // havaBigToy is false. havaBigToy true gives the third label whatever usable is.
            if (usable == 1 && !havaBigToy) {
                leftColor = Color.parseColor("#4da9ec");
                rightColor = Color.parseColor("#4da9ec");
                text = "玩具柜自提";
            } else if (usable == 0 && !havaBigToy) {
                leftColor = Color.parseColor("#82c3f2");
                rightColor = Color.parseColor("#82c3f2");
                text = "柜格已满";
            } else if (havaBigToy) {
                leftColor = Color.parseColor("#82c3f2");
                rightColor = Color.parseColor("#82c3f2");
                text = "禁放大型玩具";
            }

        }

        // Any other type, or type 2 with usable outside 0 and 1 and no big toy, keeps the previous
        // colors and text. On a first call that means colors 0 and null text.
        changeContent(context);
    }
}
