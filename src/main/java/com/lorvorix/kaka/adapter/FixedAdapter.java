/*
 * Lists rights-and-interests entries as rows of a title and a content text. Rows have no click
 * handling, and the list must be non-null because getItemCount reads its size directly.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.FixedBean;

import java.util.List;

public class FixedAdapter extends RecyclerView.Adapter<FixedAdapter.MyViewHolder> {
    private List<FixedBean.DataBean.RightsAndInterestsBean> mList;
    private Context mCotext;

    public FixedAdapter(List<FixedBean.DataBean.RightsAndInterestsBean> mList, Context mCotext) {
        this.mList = mList;
        this.mCotext = mCotext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root-level layout_ attributes are not applied
        // to the row.
        View view = LayoutInflater.from(mCotext).inflate(R.layout.fixed_des_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FixedBean.DataBean.RightsAndInterestsBean bean = mList.get(position);
        holder.titleTxt.setText(bean.getTitle());
        holder.desTxt.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt, desTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTxt = itemView.findViewById(R.id.titleTxt);
            // The description field is bound to the view with id contentTxt.
            desTxt = itemView.findViewById(R.id.contentTxt);
        }
    }
}
