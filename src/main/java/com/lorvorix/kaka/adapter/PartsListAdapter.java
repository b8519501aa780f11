/*
 * Shows the parts of one group as a list, binding each PartsBean's name, price, count and picture
 * into item_part_list. Only the picture reacts to taps, and a tap reports the adapter position,
 * the picture view and flag 0 to the OnItemClickListener. The list passed in is held as it is and
 * exposed through getData. PartsListMainAdapter reads that list to gather every part's image URL
 * when a picture is tapped.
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
import com.lorvorix.kaka.bean.PartBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.List;

//配件列表/包装清单子列表
public class PartsListAdapter extends RecyclerView.Adapter<PartsListAdapter.MyViewHolder> {

    private Context mcontext;
    private List<PartBean.DataBean.ItemsBean.PartsBean> data;

    private OnItemClickListener onItemClickListener;

    public PartsListAdapter(Context mcontext, List<PartBean.DataBean.ItemsBean.PartsBean> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    @Override
    public PartsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_part_list, parent, false);
        return new PartsListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartsListAdapter.MyViewHolder holder, int position) {
        PartBean.DataBean.ItemsBean.PartsBean bean = data.get(position);

        holder.nameTxt.setText(bean.getName());
        holder.priceTxt.setText(bean.getPrice());
        // The count follows an "x " prefix; for example, 3 is shown as "x 3".
        holder.numTxt.setText("x " + bean.getNumber());

        Common.showPic(holder.sdv_pic, bean.getImage_url());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        TextView priceTxt;
        TextView numTxt;
        SimpleDraweeView sdv_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            numTxt = itemView.findViewById(R.id.numTxt);
            sdv_pic = itemView.findViewById(R.id.sdv_pic);
            // Only the picture view, not the whole row, gets a listener. The adapter's listener
            // field is read at tap time, so it can be set after the holders are created.
            sdv_pic.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   onItemClickListener.click(getAdapterPosition(), v, 0);
                               }
                           });
        }
    }

    /**
     * Must be set before any picture is tapped. PartsListMainAdapter sets it right after building
     * each adapter.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the same list the constructor received, in display order.
     */
    public List<PartBean.DataBean.ItemsBean.PartsBean> getData() {
        return data;
    }
}
