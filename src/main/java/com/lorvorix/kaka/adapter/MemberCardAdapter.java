/*
 * Lists a member's refundable card records, one row each. Every record becomes three text lines:
 * the months remaining, the full term with its monthly price, and the amount that can be refunded.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.MemberRefundBean;

import java.util.List;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.MyViewHolder> {

    /**
     * Held by reference and never copied or changed here. Changes made by the owner only appear
     * after a notify call on this adapter.
     */
    private List<MemberRefundBean.DataBean.RecordsBean> mList;
    private Context mContext;

    public MemberCardAdapter(List<MemberRefundBean.DataBean.RecordsBean> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate
                (R.layout.member_card_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MemberRefundBean.DataBean.RecordsBean bean = mList.get(position);
        // Example: a record with 3 months left of a 12-month term at 30 per month, refunding 90,
        // shows "剩余3月", "(共12月，30/月)" and "可退90元".
        holder.residueTxt.setText("剩余" + bean.getResidue_deadline() + "月");
        holder.residueAndPriceTxt.setText("(共" + bean.getDeadline() + "月，" + bean.getUnit_price() + "/月)");
        holder.refundMoneyTxt.setText("可退" + bean.getRefund_money() + "元");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView residueTxt, residueAndPriceTxt, refundMoneyTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            residueTxt = (TextView) itemView.findViewById(R.id.residueTxt);
            residueAndPriceTxt = (TextView) itemView.findViewById(R.id.residueAndPriceTxt);
            refundMoneyTxt = (TextView) itemView.findViewById(R.id.refundMoneyTxt);
        }
    }
}
