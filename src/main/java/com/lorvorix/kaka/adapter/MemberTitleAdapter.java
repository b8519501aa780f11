/*
 * Renders member title entries, each row showing an ImageBean's image loaded by Glide next to its
 * title text. The list is held by reference, and setNewData swaps it and redraws every row.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.bean.ImageBean;

import java.util.List;

public class MemberTitleAdapter extends RecyclerView.Adapter<MemberTitleAdapter.MyViewHolder> {

    private Context mContext;
    private List<ImageBean> listBean;

    public MemberTitleAdapter(Context mContext, List<ImageBean> datas) {
        this.mContext = mContext;
        this.listBean = datas;
    }

    @Override
    public MemberTitleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root leaves the root's layout_ attributes unapplied, so the layout manager's
        // default params size each item.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate
                (R.layout.member_title__item_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberTitleAdapter.MyViewHolder holder, int position) {
        // Loads through the application context, so the request is not tied to the hosting
        // screen's lifecycle. The title goes into the view named desTxt.
        Glide.with(MyApplication.getContext()).load(listBean.get(position).getImage()).into(holder.memberImage);
        holder.desTxt.setText(listBean.get(position).getTitle());
    }


    @Override
    public int getItemCount() {
        return listBean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView memberImage;
        TextView desTxt;

        public MyViewHolder(View view) {
            super(view);
            memberImage = (ImageView) view.findViewById(R.id.memberImage);
            desTxt = (TextView) view.findViewById(R.id.desTxt);
        }
    }

    public void setNewData(List<ImageBean> data) {
        this.listBean = data;
        notifyDataSetChanged();
    }
}
