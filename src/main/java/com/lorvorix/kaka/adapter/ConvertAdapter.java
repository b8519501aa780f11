/*
 * Shows cover images from a PartToyListBean and marks at most one row selected, tracked by
 * currentPostion. A row tap tells the OnItemClickListener, stores the tapped position and redraws
 * all rows. Binding then marks only the row whose position matches.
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
import com.lorvorix.kaka.bean.PartToyListBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.OnItemClickListener;

public class ConvertAdapter extends RecyclerView.Adapter<ConvertAdapter.MyViewHolder> {
    private Context mconetxt;
    private OnItemClickListener mListener;
    private PartToyListBean convert;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int currentPostion = 0;

    public ConvertAdapter(PartToyListBean convert, Context context) {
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
        Common.showPic(holder.sdv_pic, convert.getData().get(position).getCover());
        // Cleared first because holders are recycled: a holder last bound to the selected row
        // would otherwise stay highlighted.
        holder.ll_root.setSelected(false);
        if (currentPostion == position) {
            holder.ll_root.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return convert.getData().size();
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
                    // The adapter position is passed without shifting, and the listener runs
                    // before currentPostion is updated.
                    mListener.click(getAdapterPosition(), v, 0);
                    ll_root.setSelected(true);
                    currentPostion = getAdapterPosition();
                    // The full redraw lets onBindViewHolder clear the previously selected row. The
                    // setSelected call above covers only the tapped row until then.
                    notifyDataSetChanged();

                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public PartToyListBean getData() {
        return convert;
    }
}
