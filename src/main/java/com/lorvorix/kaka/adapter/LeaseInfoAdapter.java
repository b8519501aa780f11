/*
 * Lists toys in a lease confirmation, showing for each the cover, the discounted daily rent, an
 * "OS" size marker and the deposit left after rent. The lease length comes from setLeaseDay when
 * set, otherwise from each toy's own lease_day, and changing it redraws every row. Row taps go to
 * the listener given to setOnItemClickListener.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.LeaseInfoBean;
import com.lorvorix.kaka.utils.Arith;
import com.lorvorix.kaka.utils.Common;

import java.util.List;

public class LeaseInfoAdapter extends RecyclerView.Adapter<LeaseInfoAdapter.MyviewHolder> {

    List<LeaseInfoBean.DataBean.LeaseToysBean> data;
    private Context mconetxt;
    onIntemClickListener mlistener;
    private int allDeposit;
    /**
     * 0 means no shared length, and each row then uses its toy's lease_day.
     */
    private int leaseDay;

    public LeaseInfoAdapter(List<LeaseInfoBean.DataBean.LeaseToysBean> data, Context conetxt) {
        this.data = data;
        this.mconetxt = conetxt;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View leaseinfo = LayoutInflater.from(mconetxt).inflate(R.layout.item_lease_info_sure, parent, false);
        return new MyviewHolder(leaseinfo);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {

        LeaseInfoBean.DataBean.LeaseToysBean leaseInfo = data.get(position);
        showDeposit(holder, leaseInfo, leaseDay == 0 ? leaseInfo.getLease_day() : leaseDay);
        if (leaseInfo.getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
        holder.rentText.setText(leaseInfo.getRent_preferential() + "元");
        // The lease-day row is hidden for every item.
        holder.leasDayLL.setVisibility(View.GONE);
        Common.showPic(holder.sdvPic, leaseInfo.getCover());

    }

    /**
     * Applies one lease length to all rows, resets allDeposit to 0 and rebinds, so every deposit
     * is worked out again.
     */
    public void setLeaseDay(int leaseDay) {
        this.leaseDay = leaseDay;
        allDeposit = 0;
        notifyDataSetChanged();
    }

    private void showDeposit(MyviewHolder holder, LeaseInfoBean.DataBean.LeaseToysBean info, int leaseDay) {
        // Deposit and rent arrive as strings; a non-numeric value makes Double.parseDouble throw
        // NumberFormatException.
        double v = Double.parseDouble(info.getDeposit());
        double all_rent = Double.parseDouble(info.getRent_preferential()) * leaseDay;
        double sub = Arith.sub(v, all_rent);
        // The cast truncates toward zero and any non-positive result shows as 0; e.g. deposit 200,
        // rent 5, 30 days: 200 - 150 = 50 shows 50, while rent 10 gives -100 and shows 0.
        int deposit = (int) sub;
        holder.priceTxt.setText("押金：" + (deposit <= 0 ? 0 : deposit) + "元");
    }

    /**
     * 获取押金总数
     */
    public int getDeposit() {
        // Returns the stored total, which setLeaseDay resets to 0.
        return allDeposit;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvPic;
        TextView priceTxt;
        TextView numTxt;
        TextView timeTxt;
        TextView rentText;
        LinearLayout ll_lease_day;
        LinearLayout ll_root;
        TextView bigFlagImage;
        public LinearLayout leasDayLL;
        public MyviewHolder(View itemView) {
            super(itemView);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            priceTxt = (TextView) itemView.findViewById(R.id.priceTxt);
            rentText = (TextView) itemView.findViewById(R.id.rentText);
            numTxt = (TextView) itemView.findViewById(R.id.numTxt);
            timeTxt = (TextView) itemView.findViewById(R.id.timeTxt);
            ll_lease_day = (LinearLayout) itemView.findViewById(R.id.ll_lease_day);
            ll_root = itemView.findViewById(R.id.ll_root);
            leasDayLL = itemView.findViewById(R.id.leasDayLL);
            bigFlagImage = itemView.findViewById(R.id.bigFlagImage);
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from this call, including one from a missing listener, is
                    // caught and ignored, so the tap then does nothing.
                    try {
                        mlistener.onClick(getAdapterPosition(), v);
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    public void setOnItemClickListener(onIntemClickListener listener) {
        this.mlistener = listener;
    }

    public interface onIntemClickListener {
        public void onClick(int position, View view);
    }

    public List<LeaseInfoBean.DataBean.LeaseToysBean> getData() {
        return data;
    }

    /**
     * Swaps the list reference and redraws all rows; any lease length set earlier still applies.
     */
    public void setNewData(List<LeaseInfoBean.DataBean.LeaseToysBean> beanList) {
        data = beanList;
        notifyDataSetChanged();
    }
}
