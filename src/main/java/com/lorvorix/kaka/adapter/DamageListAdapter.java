/*
 * Turns a list of damaged-accessory entries into RecyclerView rows that show each entry's name,
 * per-piece price, quantity text and picture. The quantity text is colored by damage status. The
 * list comes from the constructor or from setNewData and is read directly by getItemCount and
 * onBindViewHolder, so it must not be null. A tap on a row's picture is passed to the listener
 * registered through setOnItemClickListener.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.DamageBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.List;

public class DamageListAdapter extends RecyclerView.Adapter<DamageListAdapter.MyViewHolder> {
    /**
     * Must be set before any picture is tapped, because the picture's click handler calls it
     * without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context mcontext;
    private List<DamageBean.DataBean.ReturnOrderToyBean.DamageAccessoriesBean> data;

    public DamageListAdapter(Context mcontext, List<DamageBean.DataBean.ReturnOrderToyBean.DamageAccessoriesBean> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    public List<DamageBean.DataBean.ReturnOrderToyBean.DamageAccessoriesBean> getData() {
        return data;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row so that old rows
     * bound to the previous list are replaced.
     */
    public void setNewData(List<DamageBean.DataBean.ReturnOrderToyBean.DamageAccessoriesBean> bean) {
        this.data = bean;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_damage_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DamageBean.DataBean.ReturnOrderToyBean.DamageAccessoriesBean bean = data.get(position);
        holder.nameTxt.setText(bean.getName());
        // The price is followed by a per-piece unit suffix. For example, a price of 5 shows
        // "5元/件".
        holder.priceTxt.setText(bean.getPrice() + "元/件");
        holder.numTxt.setText(bean.getNumber_explain());
        Common.showPic(holder.sdv_pic, bean.getImage_url());
        // Only statuses 2 and 3 change the quantity text color. Any other status shows the color
        // the layout gives the view.
        setTextColor(bean.getDamage_status(), holder);
    }

    private void setTextColor(int damage_status, MyViewHolder holder) {
        switch (damage_status) {
            case 2:
                holder.numTxt.setTextColor(mcontext.getResources().getColor(R.color.part_damage));
                break;
            case 3:
                holder.numTxt.setTextColor(mcontext.getResources().getColor(R.color.Complete_damage));
                break;
            default:
                // Restores the color captured when the holder was built. Holders are recycled, so
                // without this a row that showed status 3's color would keep it after being
                // rebound to a status 1 entry.
                holder.numTxt.setTextColor(holder.defaultNumColors);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt, priceTxt, numTxt, damageTxt;
        SimpleDraweeView sdv_pic;
        ColorStateList defaultNumColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            numTxt = itemView.findViewById(R.id.numTxt);
            // Read before any status color is applied, so this holds the color defined in the
            // layout.
            defaultNumColors = numTxt.getTextColors();
            damageTxt = itemView.findViewById(R.id.damageTxt);
            sdv_pic = itemView.findViewById(R.id.sdv_pic);
            sdv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position minus one, the tapped view and type code 0. For
                    // example, tapping the picture in the third row (position 2) reports 1.
                    onItemClickListener.click(getAdapterPosition() - 1, v, 0);
                }
            });
        }
    }
}
