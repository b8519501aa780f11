/*
 * Lists free-deposit entries as a title, a description and a status line whose color depends on
 * the status code. Row taps report the adapter position and type code 0 to the listener registered
 * through setOnClickListener, which must be set before the first tap. The list must be non-null
 * because getItemCount reads its size directly.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.FreeDepositListBean;
import com.lorvorix.kaka.utils.OnItemClickListener;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class FreeDepositAdapter extends RecyclerView.Adapter<FreeDepositAdapter.MyViewHolder> {
    private List<FreeDepositListBean.DataBeanX.DataBean> mList;
    private Context mCotext;
    private OnItemClickListener mListener;

    public FreeDepositAdapter(List<FreeDepositListBean.DataBeanX.DataBean> mList, Context mCotext) {
        this.mList = mList;
        this.mCotext = mCotext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root-level layout_ attributes are not applied
        // to the row.
        View view = LayoutInflater.from(mCotext).inflate(R.layout.free_deposit_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FreeDepositListBean.DataBeanX.DataBean bean = mList.get(position);
        holder.titleTxt.setText(bean.getTitle());
        holder.desTxt.setText(bean.getContent());
        // Status 0 uses the main yellow, and every other code uses t01. The shown text always
        // comes from status_str rather than the code.
        if (bean.getStatus() == 0) {
            holder.statueTxt.setTextColor(BaseCommon.getColor(mCotext, R.color.main_color_yellow));
        } else {
            holder.statueTxt.setTextColor(BaseCommon.getColor(mCotext, R.color.t01));
        }
        holder.statueTxt.setText(bean.getStatus_str());
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt, desTxt, statueTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTxt = itemView.findViewById(R.id.titleTxt);
            desTxt = itemView.findViewById(R.id.desTxt);
            statueTxt = itemView.findViewById(R.id.statueTxt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position without a shift, so the first row reports 0.
                    mListener.click(getAdapterPosition(), v, 0);
                }
            });
        }
    }

    /**
     * The registration method is named setOnClickListener here, unlike the setOnItemClickListener
     * used by the other adapters.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
