/*
 * Shows the toys of one return order, one item_return_info row each, with name, cover, overdue
 * rent, deposit, optional damage compensation and a divider. onBindViewHolder sets every row's
 * texts, strike-through and visibility from its bean alone. Rows report taps through the listener
 * set with setOnItemClickListener. getData returns the same list the adapter renders.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ReturnOrderDetailBean;
import com.lorvorix.kaka.utils.Common;

import java.util.List;

public class ReturnOrderDetailAdapter extends RecyclerView.Adapter<ReturnOrderDetailAdapter.MyviewHolder> {
    List<ReturnOrderDetailBean.DataBean.ReturnOrderToysBean> data;
    onIntemClickListener mlistener;
    private Context mconetxt;

    public ReturnOrderDetailAdapter(List<ReturnOrderDetailBean.DataBean.ReturnOrderToysBean> data, Context mconetxt) {
        this.data = data;
        this.mconetxt = mconetxt;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.item_return_info, parent, false);
        MyviewHolder holder = new MyviewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        final ReturnOrderDetailBean.DataBean.ReturnOrderToysBean bean = data.get(position);
        holder.nameTxt.setText(bean.getName());
        holder.rentText.setText("逾期：" + bean.getToy_rent_total()+"元");
        holder.priceTxt.setText("押金：" + bean.getDeposit()+"元");
        // Holders are recycled, so any strike-through left by an earlier member-free row is
        // cleared before a branch below may set it again.
        holder.priceTxt.setPaintFlags(holder.priceTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Lease types 2 and 3 replace the overdue text. When such a row's deposit string is
        // exactly "0" or "0.0", the original deposit is shown struck through instead. For example,
        // deposit "0" with original "99" reads as a crossed-out 99.
        if (bean.getLease_type() == 2 || bean.getLease_type() == 3) {
            holder.rentText.setText("会员免租");
            if(bean.getDeposit().equals("0.0") || bean.getDeposit().equals("0")){
                holder.priceTxt.setText("押金：" + bean.getDeposit_original()+"元");
                holder.priceTxt.getPaint().setFlags(holder.priceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.priceTxt.setText("押金：" + bean.getDeposit()+"元");
            }
        }
        // Only the exact package size string "OS" shows the big-item flag.
        if (bean.getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
        Common.showPic(holder.sdvPic, bean.getCover());
        // The damage line is hidden only for the exact string "0.0". Any other value, including
        // "0", is shown as a compensation amount.
        if(bean.getCompensation().equals("0.0")){
            holder.damageTxt.setVisibility(View.GONE);
        }else{
            holder.damageTxt.setVisibility(View.VISIBLE);
            holder.damageTxt.setText("损坏赔偿："+bean.getCompensation()+"元");
        }
        // The divider is hidden on the last row only.
        if (position == data.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPic;
        TextView nameTxt, priceTxt, rentText, recomdeTxt, damageTxt, bigFlagImage;
        ImageView leftImage, rightImage;
        View lineView;


        public MyviewHolder(View itemView) {
            super(itemView);
            sdvPic = itemView.findViewById(R.id.sdv_pic);
            // The cover view is disabled once, when the holder is created; binding never
            // re-enables it.
            sdvPic.setEnabled(false);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            rentText = itemView.findViewById(R.id.rentText);
            leftImage = itemView.findViewById(R.id.leftImage);
            rightImage = itemView.findViewById(R.id.rightImage);
            recomdeTxt = itemView.findViewById(R.id.recomdeTxt);
            damageTxt = itemView.findViewById(R.id.damageTxt);
            bigFlagImage = itemView.findViewById(R.id.bigFlagImage);
            lineView = itemView.findViewById(R.id.lineView);
            // A tap on the row goes to mlistener with the holder's current adapter position, so
            // setOnItemClickListener must be called before the list can be tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.onClick(getAdapterPosition(), v);
                }
            });
        }
    }

    public interface onIntemClickListener {
        void onClick(int position, View view);
    }

    public void setOnItemClickListener(onIntemClickListener listener) {
        this.mlistener = listener;
    }

    public List<ReturnOrderDetailBean.DataBean.ReturnOrderToysBean> getData(){
        return data;
    }
}
