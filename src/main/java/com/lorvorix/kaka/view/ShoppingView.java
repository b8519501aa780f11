/*
 * A quantity stepper made of a minus image, a count text and a plus image. Each tap ends any
 * running count animation and animates numTxt from its current number to the new one over 100 ms.
 * It then tells the listener the type (0 for minus, 1 for plus) and a count derived from numTxt.
 * numTxt must hold an integer, and the listener must be set before a tap.
 */
package com.lorvorix.kaka.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;

public class ShoppingView extends LinearLayout {
    private ImageView leftImage,rightImage;
    private TextView numTxt;
    private onClickListener listener;
    private ValueAnimator anmiator;

    public ShoppingView(Context context) {
        this(context,null);
    }

    public ShoppingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View view=View.inflate(context, R.layout.shopping_view_layout,this);
        leftImage=(ImageView)view.findViewById(R.id.leftImage);
        rightImage=(ImageView)view.findViewById(R.id.rightImage);
        numTxt=(TextView)view.findViewById(R.id.numTxt);
    }

    private void initListener() {
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // end() jumps the previous animation to its target, so during quick taps the text
                // is read as the last final count rather than an in-between value.
                if (anmiator != null) {
                    anmiator.end();
                }
                // A decrement is refused when it would go below zero; for example, text "0" gives
                // -1 and nothing happens.
                if (Integer.valueOf(numTxt.getText().toString().trim()) - 1 >= 0) {
                    setText(numTxt.getText().toString(), Integer.valueOf(numTxt.getText().toString()) - 1);
                    listener.onClick(0, Integer.valueOf(numTxt.getText().toString().trim()) - 1);
                }
            }
        });
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anmiator != null) {
                    anmiator.end();
                }
                // Incrementing has no upper bound.
                setText(numTxt.getText().toString(), Integer.valueOf(numTxt.getText().toString()) + 1);
                listener.onClick(1, Integer.valueOf(numTxt.getText().toString().trim()) + 1);
            }
        });
    }

    public void setListener(onClickListener listener){
        this.listener=listener;
    }
    public interface onClickListener{
        void onClick(int type,int num);
    }

    private void setText(String lastnum,int num) {
        startAnimaotr(Integer.valueOf(lastnum),num);
    }

    /**
     * Each frame writes the animated integer into numTxt, so going from 2 to 5 can briefly show 3
     * and 4.
     */
    private void startAnimaotr(int lastnum,int num){
        anmiator=ValueAnimator.ofInt(lastnum,num);
        anmiator.setDuration(100 );
        anmiator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer data = (Integer) animation.getAnimatedValue();
                numTxt.setText(String.valueOf(data));
            }
        });
        anmiator.start();
    }
}
