/*
 * Lists MyToysBean entries in a RecyclerView using the item_see_all layout, each row showing a
 * cover picture, the name, the title and a GoodsStatuView set from the entry's status. Taps go to
 * the listener from setOnItemClickListener, with the adapter position minus one and the row view.
 * The adapter keeps the list object from its constructor for its whole life: setNewData and
 * addData copy entries into it rather than replacing it. Neither method notifies the RecyclerView,
 * so the caller has to do so after changing the data.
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
import com.lorvorix.kaka.bean.MyToysBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.GoodsStatuView;

import java.util.List;

public class SellAllToyAdapter extends RecyclerView.Adapter<SellAllToyAdapter.MyviewHolder> {

    private List<MyToysBean.DataBeanX.DataBean> data;
    private Context mcontext;
    onItemClickListener onItemClickListener;

    public SellAllToyAdapter(List<MyToysBean.DataBeanX.DataBean> data, Context mcontext) {
        this.data = data;
        this.mcontext = mcontext;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_see_all, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        holder.nameTxt.setText(data.get(position).getName());
        // The entry's title, not a time, fills the view named timeTxt.
        holder.timeTxt.setText(data.get(position).getTitle());
        // The raw status number is passed to GoodsStatuView as its type.
        holder.goodStatuView.setType(data.get(position).getStatus(), mcontext);
        Common.showPic(holder.sdv_pic, data.get(position).getCover());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_pic;
        GoodsStatuView goodStatuView;
        TextView nameTxt, timeTxt;

        public MyviewHolder(final View itemView) {
            super(itemView);
            sdv_pic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            goodStatuView = (GoodsStatuView) itemView.findViewById(R.id.goodStatuView);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            timeTxt = (TextView) itemView.findViewById(R.id.timeTxt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is one below the adapter position; for example, the row at adapter
                    // position 2 reports 1. setOnItemClickListener has to be called before any
                    // tap.
                    onItemClickListener.onClick(getAdapterPosition() - 1, itemView);
                }
            });
        }
    }


    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onClick(int postion, View view);
    }

    public void setNewData(List<MyToysBean.DataBeanX.DataBean> data) {
        // After clearing, the list holds only the given entries, copied in their order; because
        // this is the constructor's list object, the caller who supplied it sees the change too.
        if (this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
    }

    public List<MyToysBean.DataBeanX.DataBean> getData() {
        return data;
    }

    public void addData(List<MyToysBean.DataBeanX.DataBean> data) {
        // Appends in place; the caller must notify the adapter for the new rows to appear.
        this.data.addAll(data);
    }
}
