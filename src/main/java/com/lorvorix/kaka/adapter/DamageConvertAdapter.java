/*
 * Shows images from a list of strings, each handed to Common.showPic, with one highlighted row
 * tracked by currentPostion. Tapping a row reports it to the OnItemClickListener with its
 * unshifted adapter position and type 0. The tap then stores that position and redraws all rows,
 * so binding moves the highlight.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.List;

public class DamageConvertAdapter extends RecyclerView.Adapter<DamageConvertAdapter.MyViewHolder> {
    private Context mconetxt;
    private OnItemClickListener mListener;
    private List<String> convert;
    /**
     * Defaults to 0, so the first image starts highlighted; an empty list shows nothing selected.
     */
    private int currentPostion = 0;

    public DamageConvertAdapter(List<String> convert, Context context) {
        this.convert = convert;
        this.mconetxt = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.convert_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Common.showPic(holder.sdv_pic, convert.get(position));
        // Reset before the match check so a recycled holder never keeps a stale highlight.
        holder.ll_root.setSelected(false);
        if (currentPostion == position) {
            holder.ll_root.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return convert.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_pic;
        LinearLayout ll_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdv_pic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.click(getAdapterPosition(), v, 0);
                    ll_root.setSelected(true);
                    currentPostion = getAdapterPosition();
                    // Rebinding every row clears the old highlight, since only the tapped holder
                    // was updated directly.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
