/*
 * Lists the toys of one buying order: each row reads data.getData().getToys() at its position and
 * shows the name, the deposit as sale price, the rent saved, and a cover loaded through
 * Common.showPic. Row taps go to the onIntemClickListener set with setOnItemClickListener, with
 * the tapped row view.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BuyingOrderDetailBean;
import com.lorvorix.kaka.utils.Common;

public class BuyingOrderDetailAdapter extends RecyclerView.Adapter<BuyingOrderDetailAdapter.MyviewHolder> {
    private Context mconetxt;
    BuyingOrderDetailBean data;
    onIntemClickListener mlistener;

    public BuyingOrderDetailAdapter(BuyingOrderDetailBean data, Context context) {
        this.data = data;
        mconetxt = context;

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.item_buying_info, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        // Binding and getItemCount walk the same nested toy list, so that list must not change
        // without notifying the adapter.
        BuyingOrderDetailBean.DataBean.ToysBean bean = data.getData().getToys().get(position);
        holder.nameTxt.setText(bean.getName());
        // The deposit is shown as the sale price, e.g. a deposit of 99 reads 售价：99元.
        holder.priceTxt.setText("售价：" + bean.getDeposit() + "元");
        holder.rentText.setText("节省租金：" + bean.getRent_spare() + "元");
        Common.showPic(holder.sdvPic, bean.getCover());
    }

    @Override
    public int getItemCount() {
        return data.getData().getToys().size();
    }

    public void setOnItemClickListener(onIntemClickListener listener) {
        mlistener = listener;
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPic;
        TextView nameTxt;
        TextView priceTxt;
        TextView rentText;

        public MyviewHolder(View itemView) {
            super(itemView);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            priceTxt = (TextView) itemView.findViewById(R.id.priceTxt);
            rentText = (TextView) itemView.findViewById(R.id.rentText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the adapter position minus one, so adapter position 2 is reported as
                    // 1.
                    mlistener.onClick(getAdapterPosition() - 1, v);
                }
            });
        }
    }


    /**
     * Row tap callback: position is the one-less index and v the tapped row.
     */
    public interface onIntemClickListener {
        void onClick(int position, View v);
    }

    public BuyingOrderDetailBean getData() {
        return data;
    }
}
