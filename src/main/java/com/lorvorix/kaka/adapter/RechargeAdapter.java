/*
 * Binds each entry of the nested record list inside a RechargeBen to one row of the
 * recharge_records_item layout. getItemCount and onBindViewHolder both read the same list,
 * data.getData().getData(), from the bean passed to the constructor. Each row shows the term, unit
 * price and total. It then shows either the recharge time and pay method or, when a refund time is
 * present, the refund time and the refunded amount.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.RechargeBen;

import indi.shengl.util.BaseCommon;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder> {

    private RechargeBen data;
    private Context mContext;

    public RechargeAdapter(RechargeBen data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recharge_records_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each list element is cast to DataBean, so every entry must be of that type or binding
        // throws ClassCastException.
        RechargeBen.DataBeanX.DataBean bean = (RechargeBen.DataBeanX.DataBean) data.getData().getData().get(position);
        holder.deadlineTxt.setText(String.format("%s月", bean.getDeadline()));
        holder.unitPriceTxt.setText(String.format("(%s元/月)", bean.getUnit_price()));
        holder.priceTxt.setText(String.format("%s元", bean.getTotal_fee()));
        holder.effectTxt.setText(bean.getTake_effect_at());
        holder.endTxt.setText(bean.getExp_at());

        // Both cases reuse the same two label/value pairs. A row whose refund_at BaseCommon.empty
        // treats as empty shows recharge data, and any other row shows refund data. Both branches
        // set all four views, so a recycled holder never keeps text from the other case.
        if (BaseCommon.empty(bean.getRefund_at())) {
            holder.refundTimeTxt.setText("充值时间");
            holder.rechargeTxt.setText(bean.getRecharge_at());
            holder.wayTxt.setText("支付方式");
            holder.wayDesTxt.setText(getPayWay(bean.getPay_way()));
        } else {
            holder.refundTimeTxt.setText("退费时间");
            holder.rechargeTxt.setText(bean.getRefund_at());
            holder.wayTxt.setText("退还费用");
            holder.wayDesTxt.setText(String.format("%s元", bean.getRefund_fee()));
        }
    }

    /**
     * Maps the numeric pay method to its display label. Codes 1, 2 and 3 each have their own
     * label, and any other value, such as 0 or 4, gets the default text.
     */
    private String getPayWay(int pay_way) {
        String way = "其它";
        switch (pay_way) {
            case 1:
                way = "微信支付";
                break;
            case 2:
                way = "微信小程序";
                break;
            case 3:
                way = "支付宝";
                break;
            default:
                way = "其它";
        }
        return way;
    }

    @Override
    public int getItemCount() {
        // Counts the same nested list that onBindViewHolder indexes, so every bound position stays
        // within its bounds.
        return data.getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView deadlineTxt, unitPriceTxt, priceTxt, effectTxt, endTxt, rechargeTxt, wayTxt, wayDesTxt, refundTimeTxt;
        LinearLayout ll_way;

        public MyViewHolder(View itemView) {
            super(itemView);
            deadlineTxt = itemView.findViewById(R.id.deadlineTxt);
            unitPriceTxt = itemView.findViewById(R.id.unitPriceTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            deadlineTxt = itemView.findViewById(R.id.deadlineTxt);
            effectTxt = itemView.findViewById(R.id.effectTxt);
            endTxt = itemView.findViewById(R.id.endTxt);
            rechargeTxt = itemView.findViewById(R.id.rechargeTxt);
            ll_way = itemView.findViewById(R.id.ll_way);
            wayTxt = itemView.findViewById(R.id.wayTxt);
            wayDesTxt = itemView.findViewById(R.id.wayDesTxt);
            refundTimeTxt = itemView.findViewById(R.id.refundTimeTxt);
        }
    }
}
