/*
 * Shows a list of messages. Each row has the title, the content and the creation time as given,
 * plus a detail area that is hidden only when the message's op is "NONE". The list is held by
 * reference: setNewData swaps it, addData appends into it and getData returns it, and each change
 * redraws every row. Item clicks go to the OnItemClickListener set by setListener, with 1 as the
 * third argument.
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
import com.lorvorix.kaka.bean.MessageBean;
import com.lorvorix.kaka.utils.OnItemClickListener;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private List<MessageBean.DataBeanX.DataBean> dataBeen;
    private Context mcontext;
    /**
     * Set through setListener. It must be present before any item is clicked, since the click
     * handler calls it directly.
     */
    OnItemClickListener mlistener;


    public MessageAdapter(List<MessageBean.DataBeanX.DataBean> dataBeen, Context mcontext) {
        this.dataBeen = dataBeen;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_message, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.titleTxt.setText(dataBeen.get(position).getTitle());
        holder.contentTxt.setText(dataBeen.get(position).getContent());
        holder.timeTxt.setText(dataBeen.get(position).getCreated_at());
        // The BaseCommon.empty check runs first so equals is not called on a missing op. A null,
        // empty or any other op shows the detail area, and setting VISIBLE in the else branch
        // resets recycled holders.
        if (!BaseCommon.empty(dataBeen.get(position).getOp()) && dataBeen.get(position).getOp().equals("NONE")) {
            holder.ll_detail.setVisibility(View.GONE);
        } else {
            holder.ll_detail.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt, timeTxt, contentTxt;
        LinearLayout ll_detail;

        public MyViewHolder(final View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
            timeTxt = (TextView) itemView.findViewById(R.id.timeTxt);
            contentTxt = (TextView) itemView.findViewById(R.id.contentTxt);
            ll_detail = (LinearLayout) itemView.findViewById(R.id.ll_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.click(getAdapterPosition() - 1, itemView, 1);
                }
            });
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.mlistener = listener;
    }

    public void setNewData(List<MessageBean.DataBeanX.DataBean> dataBeanList) {
        this.dataBeen = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the currently held list, which is the caller's own list from the constructor or
     * setNewData, so that list changes too.
     */
    public void addData(List<MessageBean.DataBeanX.DataBean> dataBeanList) {
        this.dataBeen.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    public List<MessageBean.DataBeanX.DataBean> getData() {
        return dataBeen;
    }
}
