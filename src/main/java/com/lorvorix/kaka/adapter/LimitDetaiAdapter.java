/*
 * Shows discounted toys in a RecyclerView, each item sized to half the screen width minus 2dp so
 * two fit side by side. onBindViewHolder reads the ToysBean at the position and fills the holder
 * with the stock-state view or brand logo, the name, the struck-through daily rent, the activity
 * price, the cover and an oversize badge. setNewData, addData and getData all work on the one list
 * that is drawn. Clicks are passed to the nested onClickListener that setListener installs.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ToysBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.view.GoodsStatuView;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class LimitDetaiAdapter extends RecyclerView.Adapter<LimitDetaiAdapter.MyViewHolder> {

    private List<ToysBean> listToy;
    private Context mcontext;
    private onClickListener listener;
    /**
     * Item layout resource; 0, which the two-argument constructor leaves in place, selects
     * limit_discount_layout_item.
     */
    private int view_id;

    public LimitDetaiAdapter(Context context, List<ToysBean> toys) {
        this.mcontext = context;
        this.listToy = toys;
    }

    public LimitDetaiAdapter(Context context, List<ToysBean> toys, int view_id) {
        this.mcontext = context;
        this.listToy = toys;
        this.view_id = view_id;
    }

    @Override
    public LimitDetaiAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (view_id == 0) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.limit_discount_layout_item, parent, false);
        } else {
            view = LayoutInflater.from(mcontext).inflate(view_id, parent, false);
        }

        // The cast holds because inflating against the RecyclerView parent gives the root
        // RecyclerView.LayoutParams. Example: on a 1080px-wide screen where 2dp is 6px, each item
        // is 540 - 6 = 534px wide, and its height stays as the layout sets it.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = DisplayUtil.getScreenWidthPx(mcontext) / 2 - DisplayUtil.dip2px(mcontext, 2);
        view.setLayoutParams(lp);
        LimitDetaiAdapter.MyViewHolder holder = new LimitDetaiAdapter.MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(LimitDetaiAdapter.MyViewHolder holder, int position) {
        ToysBean detailBean = listToy.get(position);
        // Status 0 shows the status view with type 0 in place of the brand logo, and any other
        // value shows the brand logo. Both branches set both visibilities because holders are
        // reused for other rows.
        if (Integer.valueOf(detailBean.getInventory_status()) == 0) {
            holder.goodStatuView.setVisibility(View.VISIBLE);
            holder.brandImage.setVisibility(View.GONE);
            holder.goodStatuView.setType(0,mcontext);
        } else {
            holder.goodStatuView.setVisibility(View.GONE);
            holder.brandImage.setVisibility(View.VISIBLE);
            Common.showOrginPic(holder.brandImage,detailBean.getBrand_image_url());
        }
        holder.nameTxt.setText(detailBean.getName());
        holder.orginalTxt.setText(detailBean.getRent_day() + "元/天");
        // Strike-through is added to the paint flags already set.
        holder.orginalTxt.getPaint().setFlags(holder.orginalTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The activity price is a plain amount, while the original price above carries the per-day
        // unit.
        holder.priceTxt.setText(detailBean.getActivity_price() + "元");
        Common.showPic(holder.goodImage,detailBean.getCover());
        // The badge appears only for package size "OS". A size that BaseCommon.empty reports
        // empty, or any other size, hides it, which also resets a recycled holder.
        if(!BaseCommon.empty(detailBean.getPackage_size())){
            if(detailBean.getPackage_size().equals("OS")){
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
        return listToy.size();
    }

    public void setListener(LimitDetaiAdapter.onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onClick(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        GoodsStatuView goodStatuView;
        SimpleDraweeView brandImage;
        SimpleDraweeView goodImage;
        TextView nameTxt;
        TextView orginalTxt;
        TextView priceTxt;
        TextView bigFlagImage;


        public MyViewHolder(final View itemView) {
            super(itemView);
            goodStatuView = (GoodsStatuView) itemView.findViewById(R.id.goodStatuView);
            brandImage = (SimpleDraweeView) itemView.findViewById(R.id.brandImage);
            goodImage = (SimpleDraweeView) itemView.findViewById(R.id.goodImage);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            orginalTxt = (TextView) itemView.findViewById(R.id.orginalTxt);
            priceTxt = (TextView) itemView.findViewById(R.id.priceTxt);
            bigFlagImage = (TextView) itemView.findViewById(R.id.bigFlagImage);

            // setListener must have been called before any item is clicked, because the listener
            // is invoked directly.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(itemView, getAdapterPosition()-1);
                }
            });

        }


        public SimpleDraweeView getGoodImage() {
            return goodImage;
        }
    }

    /**
     * Empties the list currently held before adopting the new one, so other code that still holds
     * the old list sees it emptied. The new list is then held by reference.
     */
    public void setNewData(List<ToysBean> toysBeanList){
        listToy.clear();
        this.listToy=toysBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which is the list given at construction or to setNewData, then
     * redraws every item.
     */
    public void addData(List<ToysBean> dataBeanList){
        listToy.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    public List<ToysBean> getData(){
        return listToy;
    }
}
