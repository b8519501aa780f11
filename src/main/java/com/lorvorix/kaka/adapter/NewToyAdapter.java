/*
 * Shows the toys of a NewsToysBean as a horizontal-style list, inflating news_layout_item for each
 * row and filling it from the ToysBean at that position. The adapter owns one NewsToysBean:
 * getItemCount and onBindViewHolder both read its getList(), and setNewData swaps the whole bean
 * and redraws every row. Each MyViewHolder records the layout's own left margin when it is
 * created, so binding can widen only the first row and put the default back on recycled rows. Row
 * taps go through the holder to whatever OnItemClickListener was last set, with flag 0.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.NewsToysBean;
import com.lorvorix.kaka.bean.ToysBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.GoodsStatuView;

import indi.shengl.util.BaseCommon;

public class NewToyAdapter extends RecyclerView.Adapter<NewToyAdapter.MyViewHolder> {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    /**
     * The single data source, replaced only by setNewData. Its list must be non-null while the
     * adapter is attached, since getItemCount calls size() on it.
     */
    private NewsToysBean newsToysBean;

    public NewToyAdapter(NewsToysBean newsToysBean, Context mContext) {
        this.newsToysBean = newsToysBean;
        this.mContext = mContext;
    }


    @Override
    public NewToyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_layout_item, parent, false);
        return new NewToyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewToyAdapter.MyViewHolder holder, int position) {

       ToysBean toysBean = newsToysBean.getList().get(position);

        // The first row gets a 16dp left margin so the list starts inset. Every other row is reset
        // to the margin its holder captured, otherwise a recycled former first row would keep the
        // 16dp inset.
        if (position ==0){
            RecyclerView.LayoutParams ll_newslp = (RecyclerView.LayoutParams) holder.ll_item.getLayoutParams();// 获取LayoutParams
            ll_newslp.leftMargin = DisplayUtil.dip2px(mContext, 16);
            holder.ll_item.setLayoutParams(ll_newslp);
        } else {
            RecyclerView.LayoutParams ll_newslp = (RecyclerView.LayoutParams) holder.ll_item.getLayoutParams();
            ll_newslp.leftMargin = holder.defaultLeftMargin;
            holder.ll_item.setLayoutParams(ll_newslp);
        }
        // An inventory status of 0 shows the GoodsStatuView in place of the brand logo, and any
        // other value shows the brand image instead. Both branches set the visibility of both
        // views, because a recycled holder may carry either state.
        if (Integer.valueOf(toysBean.getInventory_status())==0) {
            holder.goodStatuView.setVisibility(View.VISIBLE);
            holder.brandImage.setVisibility(View.GONE);
            holder.goodStatuView.setType(Integer.valueOf(toysBean.getInventory_status()), mContext);
        } else {

            holder.goodStatuView.setVisibility(View.GONE);
            holder.brandImage.setVisibility(View.VISIBLE);
            Common.showOrginPic(holder.brandImage, toysBean.getBrand_image_url());
        }

        holder.nameTxt.setText(toysBean.getName());
        // The price is rent_preferential followed by the per-day yuan label.
        holder.priceTxt.setText(toysBean.getRent_preferential() + "元/天");
        Common.showPic(holder.goodImage,toysBean.getCover());

        // BaseCommon.empty is checked before equals, so an empty package size falls to the hidden
        // branch. Only the exact string "OS" shows the flag.
        if (!BaseCommon.empty(toysBean.getPackage_size()) && toysBean.getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return newsToysBean.getList().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(View itemView) {
            super(itemView);
            goodStatuView = itemView.findViewById(R.id.goodStatuView);
            goodImage = itemView.findViewById(R.id.goodImage);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            brandImage = itemView.findViewById(R.id.brandImage);
            ll_item = itemView.findViewById(R.id.ll_item);
            // This is read right after ll_item is found and before any binding changes it, so it
            // holds the inflated layout's own margin. The cast holds only while ll_item is the
            // inflated root, whose params are generated from the RecyclerView parent.
            defaultLeftMargin = ((RecyclerView.LayoutParams) ll_item.getLayoutParams()).leftMargin;
            bigFlagImage = itemView.findViewById(R.id.bigFlagImage);

            // The position is read with getAdapterPosition at tap time, so it follows later data
            // changes. It can be -1 (NO_POSITION) while a layout is pending. The null check means
            // taps are ignored until setOnItemClickListener is called.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {

                    onItemClickListener.click(getAdapterPosition(), itemView, 0);

                }
            });
        }

        GoodsStatuView goodStatuView;
        SimpleDraweeView goodImage;
        TextView nameTxt;
        TextView priceTxt;
        SimpleDraweeView brandImage;
        FrameLayout ll_item;
        int defaultLeftMargin;
        TextView bigFlagImage;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Replaces the whole bean and redraws every row. No item-level change events are sent.
     */
    public void setNewData(NewsToysBean newToysBean) {
        this.newsToysBean = newToysBean;
        notifyDataSetChanged();
    }

    /**
     * Returns the held bean itself, so edits made through it show up on the next rebind.
     */
    public NewsToysBean getData() {
        return newsToysBean;
    }
}
