/*
 * Shows a list of image addresses, one picture per row, each loaded through Common.showPic. A null
 * list counts as zero rows. Row taps report the unshifted adapter position and type code 0 to the
 * listener set by setOnItemClickListener, which must be registered before the first tap because
 * the handler calls it without a null check.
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

public class ExplaintAdapter extends RecyclerView.Adapter<ExplaintAdapter.MyViewHolder> {
    private OnItemClickListener mListener;
    private List<String> convert;
    private Context mconetxt;

    public ExplaintAdapter(List<String> convert, Context mconetxt) {
        this.convert = convert;
        this.mconetxt = mconetxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.explaint_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Common.showPic(holder.sdv_pic, convert.get(position));
    }

    @Override
    public int getItemCount() {
        // Null-safe, unlike onBindViewHolder, which only runs for positions below this count.
        return convert != null ? convert.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns the adapter's own list reference, so changes to it show up after the next redraw.
     */
    public List<String> getData() {
        return convert;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_pic;
        LinearLayout ll_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdv_pic = itemView.findViewById(R.id.sdv_pic);
            ll_root = itemView.findViewById(R.id.ll_root);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position as is, so the first row reports 0.
                    mListener.click(getAdapterPosition(), v, 0);
                }
            });
        }
    }
}
