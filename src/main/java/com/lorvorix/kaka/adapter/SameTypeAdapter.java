/*
 * Shows up to six similar-product cells, each with a name, a cover image and a brand image from
 * the list given to the constructor. When the list has more than five items, the sixth position
 * becomes a "more" cell instead of a product cell. The product cell and the more cell both report
 * taps through the listener set with setListener, with kind 0 and the adapter position. Callers
 * can tell them apart only by position 5.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.GoodsDetailBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.GradientView;

import java.util.List;

public class SameTypeAdapter extends RecyclerView.Adapter<SameTypeAdapter.MyViewHolder> {
    private OnItemClickListener mListener;
    private Context mcontetx;

    private List<GoodsDetailBean.DataBean.SimilarRecommendedBean> data;

    public SameTypeAdapter(Context mcontetx, List<GoodsDetailBean.DataBean.SimilarRecommendedBean> data) {
        this.mcontetx = mcontetx;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontetx).inflate(R.layout.same_type_item, parent, false);
        MyViewHolder myviewHolder = new MyViewHolder(view);
        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the first cell gets a 16dp left margin, converted to pixels by DisplayUtil.dip2px.
        // Every other cell restores the layout's own margin, since a holder recycled from position
        // 0 would otherwise keep the wider margin.
        if (position == 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ll_item.getLayoutParams();
            params.leftMargin = DisplayUtil.dip2px(mcontetx,16);
            holder.ll_item.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ll_item.getLayoutParams();
            params.leftMargin = holder.defaultLeftMargin;
            holder.ll_item.setLayoutParams(params);
        }

        // Position 5 exists only when the list has more than five items, as getItemCount shows. It
        // hides the product cell and shows the more cell, yet the code below still binds
        // data.get(5) into the hidden views.
        if(position == 5){
            holder.moreRl.setVisibility(View.VISIBLE);
            holder.ll_item.setVisibility(View.GONE);
        } else {
            holder.moreRl.setVisibility(View.GONE);
            holder.ll_item.setVisibility(View.VISIBLE);
        }
        GoodsDetailBean.DataBean.SimilarRecommendedBean bean = data.get(position);
        holder.nameTxt.setText(bean.getName());
        Common.showPic(holder.ToysImage, bean.getCover());
        Common.showOrginPic(holder.brandImage,bean.getBrand_image_url());
    }

    @Override
    public int getItemCount() {
        // Caps the count at six: 3 items give 3, 5 give 5, and 8 give 6, the last of which is the
        // more cell.
        return data.size()<=5?data.size():6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ToysImage, brandImage;
        GradientView gradientTxtView;
        TextView nameTxt;
        FrameLayout ll_item;
        RelativeLayout moreRl;
        int defaultLeftMargin;

        public MyViewHolder(View itemView) {
            super(itemView);
            ToysImage = itemView.findViewById(R.id.goodImage);
            gradientTxtView = itemView.findViewById(R.id.gradientTxtView);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            brandImage = itemView.findViewById(R.id.brandImage);
            ll_item = itemView.findViewById(R.id.ll_item);
            moreRl = itemView.findViewById(R.id.moreRl);
            // Read once when the holder is created, before any binding changes it, so it holds the
            // layout's own margin.
            defaultLeftMargin = ((FrameLayout.LayoutParams) ll_item.getLayoutParams()).leftMargin;

            // setListener must run before the first tap, since both handlers call mListener
            // directly.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.click(getAdapterPosition(), v, 0);
                }
            });

            moreRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.click(getAdapterPosition(), v, 0);
                }
            });
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
