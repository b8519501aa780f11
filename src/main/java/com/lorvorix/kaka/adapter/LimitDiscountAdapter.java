/*
 * Lays out discounted toys from a LimitDiscountBean, reading each item from the bean's toy list on
 * every bind rather than copying it. The first item gets a 16dp left margin. All other items get
 * back the margin the layout defines, which each holder records when it is created. Binding fills
 * the stock state or brand logo, the name, the preferential daily rent, the struck-through regular
 * daily rent, the cover and an oversize badge. Item clicks go to an optional OnItemClickListener,
 * and setNewData swaps the whole bean and redraws.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.LimitDiscountBean;
import com.lorvorix.kaka.bean.ToysBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.GoodsStatuView;

import indi.shengl.util.BaseCommon;

public class LimitDiscountAdapter extends RecyclerView.Adapter<LimitDiscountAdapter.MyViewHolder> {

    /**
     * Source of all rows. getItemCount and onBindViewHolder both go through getData().getToys(),
     * so that chain must be non-null for the adapter to work.
     */
    private LimitDiscountBean limitDiscountBean;

    private Context mContext;

    public LimitDiscountAdapter(LimitDiscountBean newsToysBean, Context mContext) {
        this.limitDiscountBean = newsToysBean;
        this.mContext = mContext;
    }

    @Override
    public LimitDiscountAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.limit_discount_layout_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(LimitDiscountAdapter.MyViewHolder holder, int position) {
        ToysBean newsDetailBean = (ToysBean) limitDiscountBean.getData().getToys().get(position);
        // The margin is set in both branches because holders are recycled. Without that, a holder
        // first bound at position 0 and later reused elsewhere would keep the 16dp margin.
        if(position==0){
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.ll_item.getLayoutParams();
            lp.leftMargin=DisplayUtil.dip2px(mContext,16);
            holder.ll_item.setLayoutParams(lp);
        }else{
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.ll_item.getLayoutParams();
            lp.leftMargin=holder.defaultLeftMargin;
            holder.ll_item.setLayoutParams(lp);
        }
        // Only status 0 shows the status view, so setType always receives 0 here. Other statuses
        // show the brand logo.
        if (Integer.valueOf(newsDetailBean.getInventory_status()) == 0) {
            holder.goodStatuView.setVisibility(View.VISIBLE);
            holder.brandImage.setVisibility(View.GONE);
            holder.goodStatuView.setType(Integer.valueOf(newsDetailBean.getInventory_status()),mContext);
        } else {
            holder.goodStatuView.setVisibility(View.GONE);
            holder.brandImage.setVisibility(View.VISIBLE);
            Common.showOrginPic(holder.brandImage, newsDetailBean.getBrand_image_url());
        }
        holder.nameTxt.setText(newsDetailBean.getName());
        // The preferential rent is the visible price, and the regular daily rent is shown beside
        // it struck through. Both carry the per-day unit.
        holder.priceTxt.setText(newsDetailBean.getRent_preferential() + "元/天");
        holder.orginTxt.setText(newsDetailBean.getRent_day() + "元/天");
        // Strike-through is added to the paint flags already set.
        holder.orginTxt.getPaint().setFlags(holder.orginTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Common.showPic(holder.goodImage, newsDetailBean.getCover());
        // Shows the badge only for package size "OS". Empty or other sizes hide it, so reused
        // holders are reset.
        if(!BaseCommon.empty(newsDetailBean.getPackage_size())){
            if(newsDetailBean.getPackage_size().equals("OS")){
                holder.bigFlagImage.setVisibility(View.VISIBLE);
            }else {
                holder.bigFlagImage.setVisibility(View.GONE);
            }
        }else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return limitDiscountBean.getData().getToys().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        GoodsStatuView goodStatuView;
        SimpleDraweeView goodImage;
        TextView nameTxt;
        TextView priceTxt;
        TextView orginTxt;
        SimpleDraweeView brandImage;
        FrameLayout ll_item;
        TextView bigFlagImage;
        /**
         * Left margin from the layout, read before any bind changes it, and used to undo the first
         * item's 16dp margin.
         */
        int defaultLeftMargin;


        public MyViewHolder(final View itemView) {
            super(itemView);
            goodStatuView = (GoodsStatuView) itemView.findViewById(R.id.goodStatuView);
            goodImage = (SimpleDraweeView) itemView.findViewById(R.id.goodImage);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            priceTxt = (TextView) itemView.findViewById(R.id.priceTxt);
            orginTxt = (TextView) itemView.findViewById(R.id.orginalTxt);
            brandImage = (SimpleDraweeView) itemView.findViewById(R.id.brandImage);
            ll_item=(FrameLayout)itemView.findViewById(R.id.ll_item);
            // ll_item's params are cast to RecyclerView.LayoutParams, which holds when ll_item is
            // the item's root view inflated against the RecyclerView.
            defaultLeftMargin=((RecyclerView.LayoutParams) ll_item.getLayoutParams()).leftMargin;
            bigFlagImage=(TextView)itemView.findViewById(R.id.bigFlagImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped until a listener is set. The adapter position and 0 are
                    // passed along with the item view. getAdapterPosition can return
                    // RecyclerView.NO_POSITION while an update is pending.
                    if(onItemClickListener!=null){
                        onItemClickListener.click(getAdapterPosition(),itemView,0);
                    }
                }
            });

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the bean by reference and redraws all items. The item count then follows the new
     * bean's toy list.
     */
    public void setNewData(LimitDiscountBean limitDiscountBeans){
        this.limitDiscountBean=limitDiscountBeans;
        notifyDataSetChanged();
    }

    public LimitDiscountBean getData(){
        return limitDiscountBean;
    }
}
