/*
 * A selectable card showing a member card's name: clicking marks it selected, restyles the text
 * and reports the card's position to a registered listener. The selection flag lives in isSelected
 * and is mirrored onto llRoot's selected state through setIsSelect, so both change together. A
 * click only ever selects; clearing a card goes through setIsSelect(false) from outside.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.OpenMemberBean;

import indi.shengl.util.BaseCommon;

public class MemberCardLayout extends LinearLayout {
    private TextView monthTxt;
    private boolean isSelected = false;
    private LinearLayout llRoot;
    public onClickItemListener listener;
    private int position;
    private Context mContext;

    /**
     * Position is set only by this constructor. The XML constructor leaves it at 0, so every card
     * built from XML reports 0 on click.
     */
    public MemberCardLayout(Context context, int position) {
        super(context);
        initView(context);
        this.position = position;
    }

    public MemberCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_card_layout, this);
        llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
        monthTxt = (TextView) view.findViewById(R.id.monthTxt);
        this.mContext = mContext;
        initListener();
        isSelected = false;
        // Applies the unselected colors at construction, so a fresh card never shows the default
        // text color.
        setIsSelect(isSelected);
    }

    public void initData(OpenMemberBean.DataBean.MemberCardBean bean) {
        monthTxt.setText(bean.getName());
    }

    public void setIsSelect(boolean isSelect) {
        isSelected = isSelect;
        if (isSelect) {
            llRoot.setSelected(true);
            monthTxt.setTextColor(BaseCommon.getColor(mContext, R.color.white));
        } else {
            llRoot.setSelected(false);
            monthTxt.setTextColor(BaseCommon.getColor(mContext, R.color.member_card));
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    private void initListener() {
        llRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = true;
                setIsSelect(isSelected);
                // The listener runs after the card has restyled itself. It must be set before the
                // first click because it is called without a check.
                listener.onClick(position);
            }
        });
    }

    public void setListener(onClickItemListener listener) {
        this.listener = listener;
    }

    public interface onClickItemListener {
        void onClick(int postion);
    }
}
