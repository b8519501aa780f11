/*
 * Binds toy entries to cards in a horizontal list showing name, title, cover picture, a status
 * badge and a size flag, styled by the type string fixed at construction. Each holder records its
 * layout's own left margin when created, so binding can give the first card a wider start margin
 * and restore the default on every other card. Row taps go to one onIntemClickListener.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.MyToysBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.view.GoodsStatuView;

import java.util.List;

public class MyToysAdapter extends RecyclerView.Adapter<MyToysAdapter.MyViewHolder> {

    List<MyToysBean.DataBeanX.DataBean> data;

    private Context mcontetx;
    onIntemClickListener mlistener;
    private String type;

    public MyToysAdapter(List<MyToysBean.DataBeanX.DataBean> data, Context mcontetx, String type) {
        this.data = data;
        this.mcontetx = mcontetx;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontetx).inflate(R.layout.horizontal_scrollview_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches are needed because holders are recycled: without the reset, a card that
        // once sat at position 0 would keep the 16dp margin at other positions. DisplayUtil.dip2px
        // turns the 16 dp into pixels for the screen density.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLL.getLayoutParams();
            params.leftMargin = DisplayUtil.dip2px(mcontetx, 16);
            holder.rootLL.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootLL.getLayoutParams();
            params.leftMargin = holder.defaultLeftMargin;
            holder.rootLL.setLayoutParams(params);
        }


        MyToysBean.DataBeanX.DataBean dataBean = data.get(position);
        holder.nameTxt.setText(dataBean.getName());
        // setType reports whether it could show this status; when it returns false the badge is
        // hidden.
        boolean isSucess = holder.goodStatuView.setType(dataBean.getStatus(), mcontetx);
        if (isSucess == false) {
            holder.goodStatuView.setVisibility(View.GONE);

        } else {
            holder.goodStatuView.setVisibility(View.VISIBLE);

        }
        // For the ITEM_CAN_TAKE_WAY type the badge is hidden whatever setType returned, so this
        // check must come after the one above.
        if ("ITEM_CAN_TAKE_WAY".equals(type)) {
            holder.goodStatuView.setVisibility(View.GONE);
        }
        holder.gradientTxtView.setText(dataBean.getTitle());
        Common.showPic(holder.ToysImage, dataBean.getCover());
        // The ITEM_CAN_TAKE_WAY and ITEM_PLAYING types get a blue title and show the size flag
        // only when the package size is "OS"; other types use the t02 color.
        if ("ITEM_CAN_TAKE_WAY".equals(type) || "ITEM_PLAYING".equals(type)) {
            holder.gradientTxtView.setTextColor(Color.parseColor("#53a5f2"));
            if (dataBean.getPackage_size().equals("OS")) {
                holder.bigFlagImage.setVisibility(View.VISIBLE);
            } else {
                holder.bigFlagImage.setVisibility(View.GONE);
            }
        } else {
            holder.gradientTxtView.setTextColor(mcontetx.getResources().getColor(R.color.t02));

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<MyToysBean.DataBeanX.DataBean> beanList) {
        this.data = beanList;
        notifyDataSetChanged();
    }

    public void addData(List<MyToysBean.DataBeanX.DataBean> beanList) {
        data.addAll(beanList);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        GoodsStatuView goodStatuView;
        com.facebook.drawee.view.SimpleDraweeView ToysImage;
        TextView gradientTxtView, nameTxt, bigFlagImage;
        FrameLayout rootLL;
        int defaultLeftMargin;

        public MyViewHolder(final View itemView) {
            super(itemView);
            ToysImage = (SimpleDraweeView) itemView.findViewById(R.id.goodImage);
            gradientTxtView = (TextView) itemView.findViewById(R.id.gradientTxtView);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            goodStatuView = (GoodsStatuView) itemView.findViewById(R.id.goodStatuView);
            bigFlagImage = (TextView) itemView.findViewById(R.id.bigFlagImage);
            rootLL = (FrameLayout) itemView.findViewById(R.id.rootLL);
            // Read once from the inflated layout before any binding changes it, so it holds the
            // margin the layout declares.
            defaultLeftMargin = ((RecyclerView.LayoutParams) rootLL.getLayoutParams()).leftMargin;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position at tap time, the constant 0 as the type, and
                    // the row view.
                    mlistener.onClick(getAdapterPosition(), 0, itemView);
                }
            });

        }
    }

    public List<MyToysBean.DataBeanX.DataBean> getData() {
        return data;
    }

    public interface onIntemClickListener {
        void onClick(int position, int type, View view);
    }

    public void setOnItemClickListener(onIntemClickListener listener) {
        this.mlistener = listener;
    }
}
