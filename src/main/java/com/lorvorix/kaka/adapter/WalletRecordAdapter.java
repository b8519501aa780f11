/*
 * Shows wallet records in a RecyclerView, one row per entry, with only the entry's content text
 * filled. The adapter holds the caller's list by reference: setNewData swaps in a new list,
 * addData appends to the current one, and getData returns that same list, so the caller and the
 * adapter share the items.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.WalletRecordBean;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.List;

public class WalletRecordAdapter extends RecyclerView.Adapter<WalletRecordAdapter.MyViewHolder> {
    /**
     * Backing list, used directly rather than copied; getItemCount and onBindViewHolder read it,
     * so it must not be null once the adapter is attached.
     */
    private List<WalletRecordBean.DataBeanX.DataBean> dataBeen;
    private Context mcontext;
    OnItemClickListener mlistener;


    public WalletRecordAdapter(List<WalletRecordBean.DataBeanX.DataBean> dataBeen, Context context) {

        this.dataBeen = dataBeen;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_wallet_record, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the content string of the entry at this position is shown.
        holder.contentTxt.setText(dataBeen.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }


    public void setListener(OnItemClickListener listener) {
        this.mlistener = listener;
    }

    public void setNewData(List<WalletRecordBean.DataBeanX.DataBean> data) {
        dataBeen = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, which is the caller's own list, so that list must be
     * mutable; every row is then rebound, not just the new ones.
     */
    public void addData(List<WalletRecordBean.DataBeanX.DataBean> data) {
        dataBeen.addAll(data);
        notifyDataSetChanged();
    }

    public List<WalletRecordBean.DataBeanX.DataBean> getData(){
        return dataBeen;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView contentTxt;


        public MyViewHolder(View itemView) {
            super(itemView);
            contentTxt = (TextView) itemView.findViewById(R.id.contentTxt);


        }
    }
}
