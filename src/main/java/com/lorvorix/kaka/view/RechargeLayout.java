/*
 * A selectable recharge-amount tile that inflates its item layout into itself, shows a money
 * amount and hides the gift line when the gift is not positive. Tapping the root marks the tile
 * selected, recolours its texts and reports the tile's position to the registered listener, so the
 * listener must be set before the first tap. A tap only ever selects the tile; clearing it again
 * goes through setIsSelect(false).
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.WalletBean;

import indi.shengl.util.BaseCommon;

public class RechargeLayout extends LinearLayout {
    private TextView giftText;
    private TextView rechargeText;
    private Context mContext;
    private LinearLayout llRoot;
    public onClickItemListener listener;
    private boolean isSelected=false;
    /**
     * Set only by the constructor that takes a position, so a tile inflated from XML reports 0.
     */
    private int position;

    public RechargeLayout(Context context, int position) {
        super(context);
        initView(context);
        this.position=position;
    }

    public RechargeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wallet_recharge_item, this);
        llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
        rechargeText = (TextView) view.findViewById(R.id.rechargeText);
        giftText = (TextView) view.findViewById(R.id.giftText);
        this.mContext = mContext;
        initListener();
        isSelected=false;
        setIsSelect(isSelected);
    }

    /**
     * Appends 元 to the recharge amount. gift_money is parsed as a double, so "0" or "-1" hides the
     * gift text and non-numeric text throws NumberFormatException.
     */
    public void initData(WalletBean.DataBean.RechargeConfigBean item) {
        rechargeText.setText(item.getRecharge_money() + "元");
        if(Double.parseDouble(item.getGift_money())<=0){
            giftText.setVisibility(GONE);
        }
    }

    /**
     * Selected tiles show white text and put llRoot in its selected state. Unselected tiles use
     * t01 for the amount and t02 for the gift.
     */
    public void setIsSelect(boolean isSelect) {
        isSelected=isSelect;
        if (isSelect) {
            llRoot.setSelected(true);
            rechargeText.setTextColor(BaseCommon.getColor(mContext,R.color.white));
            giftText.setTextColor(BaseCommon.getColor(mContext,R.color.white));
        } else {
            llRoot.setSelected(false);
            rechargeText.setTextColor(BaseCommon.getColor(mContext,R.color.t01));
            giftText.setTextColor(BaseCommon.getColor(mContext,R.color.t02));
        }
    }

    /**
     * Returns this tile's own flag rather than the View selected state, which is set on llRoot and
     * not on this layout.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    private void initListener() {
        llRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected=true;
                setIsSelect(isSelected);
                listener.onClick(position);
            }
        });
    }

    public void setListener(onClickItemListener itemListener){
        this.listener=itemListener;
    }

    public interface onClickItemListener{
        void onClick(int position);
    }
}
