/*
 * Renders member benefit descriptions. Each row shows an image loaded by Glide, a title and a body
 * text from a ContentBean. The divider below a row is hidden only on the last row. setNewData
 * replaces the list reference and redraws all rows.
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
import com.lorvorix.kaka.bean.ContentBean;

import java.util.List;

public class MemberDesAdapter extends RecyclerView.Adapter<MemberDesAdapter.MyViewHolder> {

    private Context mContext;
    private List<ContentBean> listBean;

    public MemberDesAdapter(Context mContext, List<ContentBean> datas) {
        this.mContext = mContext;
        this.listBean = datas;
    }

    @Override
    public MemberDesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the root's layout_ attributes are not applied, and
        // RecyclerView gives the item its layout manager's default layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate
                (R.layout.member_des__item_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberDesAdapter.MyViewHolder holder, int position) {
        // Glide is bound to the application context, so the load follows the application's
        // lifetime rather than the screen's.
        Glide.with(MyApplication.getContext()).load(listBean.get(position).getImage()).into(holder.memberImage);
        holder.desTxt.setText(listBean.get(position).getContent());
        holder.titleTxt.setText(listBean.get(position).getTitle());
        // Both branches are needed because holders are recycled. A holder last used for the final
        // row would otherwise keep its divider hidden. With 4 items, only position 3 hides it.
        if (position == listBean.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return listBean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView memberImage;
        TextView desTxt, titleTxt;
        View lineView;

        public MyViewHolder(View view) {
            super(view);
            memberImage = (ImageView) view.findViewById(R.id.memberImage);
            desTxt = (TextView) view.findViewById(R.id.desTxt);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            lineView = view.findViewById(R.id.lineView);
        }
    }

    public void setNewData(List<ContentBean> data) {
        this.listBean = data;
        notifyDataSetChanged();
    }
}
