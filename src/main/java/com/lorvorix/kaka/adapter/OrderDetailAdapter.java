/*
 * Lists the toys of one lease order, binding each LeaseOrderToysBean into item_lease_info. Lease
 * types 2 and 3 show rent and deposit in grey with strike-through, while other types show the real
 * rent in deep red. The shopping and recommendation views of the shared layout are hidden on every
 * row. The adapter keeps the caller's list as it is, and getData hands back that same list. Row
 * taps go to the onIntemClickListener set through setOnItemClickListener, with the position read
 * at tap time.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.OrderDetailBean;
import com.lorvorix.kaka.utils.Common;

import java.util.List;

//订单详情适配器
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.MyviewHolder> {

    /**
     * The caller's list, held by reference. getItemCount and the last-row divider check both read
     * its size.
     */
    List<OrderDetailBean.DataBean.LeaseOrderToysBean> data;
    private Context mconetxt;
    /**
     * Receives taps from every row holder; it is set through setOnItemClickListener.
     */
    onIntemClickListener mlistener;

    public OrderDetailAdapter(List<OrderDetailBean.DataBean.LeaseOrderToysBean> data, Context mconetxt) {
        this.data = data;
        this.mconetxt = mconetxt;

    }

    @NonNull
    @Override
    public OrderDetailAdapter.MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mconetxt).inflate(R.layout.item_lease_info, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailAdapter.MyviewHolder holder, int position) {

        OrderDetailBean.DataBean.LeaseOrderToysBean bean = data.get(position);

        // Lease types 2 and 3 take the greyed branch and show rent_original instead of rent_real.
        // The strike-through is ORed into the existing flags, so anti-aliasing and any other flags
        // are kept.
        if (bean.getLease_type() == 2 || bean.getLease_type() == 3) {
            holder.rentText.setTextColor(mconetxt.getResources().getColor(R.color.t03));
            holder.priceTxt.setTextColor(mconetxt.getResources().getColor(R.color.t03));
            // Strike-through is added to rentText's paint flags.
            holder.rentText.getPaint().setFlags(holder.rentText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tianTxt.setTextColor(mconetxt.getResources().getColor(R.color.t03));
            holder.rentText.setText(bean.getRent_original() + "元");
            // The deposit is compared as text, so it counts as zero only when it is exactly "0" or
            // "0.0". For a nonzero deposit, setFlags(ANTI_ALIAS_FLAG) replaces all paint flags,
            // which drops any strike-through left on a recycled holder. A zero deposit instead
            // shows the original deposit struck through.
            if (!bean.getDeposit().equals("0") && !bean.getDeposit().equals("0.0")) {
                holder.priceTxt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.priceTxt.setText("押金：" + bean.getDeposit() + "元");
            } else {
                holder.priceTxt.getPaint().setFlags(holder.priceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceTxt.setText("押金：" + bean.getDeposit_original() + "元");
            }
        } else {
            // Other lease types show the real rent and the unit text in deep red, with the plain
            // deposit.
            holder.rentText.setTextColor(mconetxt.getResources().getColor(R.color.deep_red));
            holder.tianTxt.setTextColor(mconetxt.getResources().getColor(R.color.deep_red));
            holder.rentText.setText(bean.getRent_real() + "元");
            holder.priceTxt.setText("押金：" + bean.getDeposit() + "元");
        }


        // These shopping and recommendation views belong to the shared item layout and are hidden
        // on every row. originalRentText is set INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        holder.recomdeTxt.setVisibility(View.GONE);
        holder.ll_shopping_view.setVisibility(View.GONE);
        holder.nameTxt.setText(bean.getToy().getName());
        holder.originalRentText.setVisibility(View.INVISIBLE);


        holder.numTxt.setText("X " + bean.getToy_num());


        // Only a package size equal to "OS" shows the flag. The else branch hides it again on
        // recycled holders.
        if (bean.getToy().getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }

        Common.showPic(holder.sdvPic,bean.getToy().getCover());


        // The divider is hidden under the last row only. For example, with 3 items the row at
        // position 2 has no line. The else branch restores the divider on recycled holders.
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
        public MyviewHolder(View itemView) {
            super(itemView);
            sdvPic = itemView.findViewById(R.id.sdv_pic);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            rentText = itemView.findViewById(R.id.rentText);
            leftImage = itemView.findViewById(R.id.leftImage);
            currentNumTxt = itemView.findViewById(R.id.currentNumTxt);
            rightImage = itemView.findViewById(R.id.rightImage);
            recomdeTxt = itemView.findViewById(R.id.recomdeTxt);
            numTxt = itemView.findViewById(R.id.numTxt);
            originalRentText = itemView.findViewById(R.id.originalRentText);
            ll_shopping_view = itemView.findViewById(R.id.ll_shopping_view);
            ll_left_image = itemView.findViewById(R.id.ll_left_image);
            ll_right_image = itemView.findViewById(R.id.ll_right_image);
            bigFlagImage = itemView.findViewById(R.id.bigFlagImage);
            tianTxt = itemView.findViewById(R.id.tianTxt);
            lineView=itemView.findViewById(R.id.lineView);


            // getAdapterPosition is read at tap time, so the reported index follows later list
            // changes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.onClick(getAdapterPosition(), v);
                }
            });
        }

        SimpleDraweeView sdvPic;
        TextView nameTxt;
        TextView priceTxt;
        TextView rentText;
        ImageView leftImage;
        TextView currentNumTxt;
        ImageView rightImage;
        TextView recomdeTxt;
        TextView numTxt;
        TextView originalRentText;
        LinearLayout ll_shopping_view;
        LinearLayout ll_left_image;
        LinearLayout ll_right_image;
        TextView bigFlagImage;
        TextView tianTxt;
        View lineView;
    }

    public void setOnItemClickListener(onIntemClickListener listener) {
        mlistener = listener;
    }

    /**
     * The callback gets the row's adapter position (-1 while the row has none) and the tapped row
     * view.
     */
    public interface onIntemClickListener {
        void onClick(int postion, View view);
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<OrderDetailBean.DataBean.LeaseOrderToysBean> getData() {
        return data;
    }
}
