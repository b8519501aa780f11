/*
 * Shows goods from GoodsInfoBean entries in a RecyclerView, each cell sized to about half the
 * screen width. Binding picks either a stock-status badge or a brand image and fills in age, name,
 * rent, price, cover and a package-size marker. A tap builds an ImageBrowseParam from the tapped
 * cell's on-screen rectangle and its cover image, then passes it with an index one below the
 * adapter position to the listener from setListener. setNewData replaces the whole list, and
 * addData appends to whichever list is current.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.GoodsInfoBean;
import com.lorvorix.kaka.bean.ImageBrowseBean;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.bean.ImageBrowseShareBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.view.GoodsStatuView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodAdapter extends RecyclerView.Adapter<SearchGoodAdapter.MyViewHolder> {
    private Context mcontext;
    private List<GoodsInfoBean.DataBeanX.DataBean> goodsList;
    private onClickListener listener;

    public SearchGoodAdapter(Context mcontext, List<GoodsInfoBean.DataBeanX.DataBean> goodsList) {
        this.mcontext = mcontext;
        this.goodsList = goodsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.search_goods_item, parent, false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Two cells fit side by side with a small gap; on a 1080 px wide screen where 2 dp
        // converts to 6 px, each cell is 540 - 6 = 534 px wide.
        params.width = DisplayUtil.getScreenWidthPx(mcontext) / 2 - DisplayUtil.dip2px(mcontext, 2.0F);
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GoodsInfoBean.DataBeanX.DataBean dataBean = goodsList.get(position);
        // Inventory status 0 shows the status view with type 0 in place of the brand image; any
        // other value hides the status view and loads the brand image.
        if (dataBean.getInventory_status() == 0) {
            holder.goodStatuView.setVisibility(View.VISIBLE);
            holder.brandImage.setVisibility(View.GONE);
            holder.goodStatuView.setType(0, mcontext);
        } else {
            holder.goodStatuView.setVisibility(View.GONE);
            holder.brandImage.setVisibility(View.VISIBLE);
            Common.showOrginPic(holder.brandImage, dataBean.getBrand_image_url());
        }
        // Appending an empty string turns the value into text before it is set.
        holder.ageTxt.setText(dataBean.getAge() + "");
        holder.nameTxt.setText(dataBean.getName());
        // Rent and price get their unit suffixes appended to the number.
        holder.rentTxt.setText(dataBean.getRent_preferential() + "元/天");
        holder.priceTxt.setText(dataBean.getPrice() + "元");
        Common.showPic(holder.goodImage, dataBean.getCover());
        // Only a package size of exactly "OS" shows bigFlagImage; every other value hides it, so a
        // recycled cell never keeps it from an earlier row.
        if (dataBean.getPackage_size().equals("OS")){
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        }else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        GoodsStatuView goodStatuView;
        SimpleDraweeView brandImage;
        SimpleDraweeView goodImage;
        TextView nameTxt, ageTxt, rentTxt, priceTxt, bigFlagImage;

        public MyViewHolder(final View itemView) {
            super(itemView);
            goodStatuView = (GoodsStatuView) itemView.findViewById(R.id.goodStatuView);
            brandImage = (SimpleDraweeView) itemView.findViewById(R.id.brandImage);
            goodImage = (SimpleDraweeView) itemView.findViewById(R.id.goodImage);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            ageTxt = (TextView) itemView.findViewById(R.id.ageTxt);
            rentTxt = (TextView) itemView.findViewById(R.id.rentTxt);
            priceTxt = (TextView) itemView.findViewById(R.id.priceTxt);
            bigFlagImage = (TextView) itemView.findViewById(R.id.bigFlagImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the share params and the listener get the adapter position minus one;
                    // for example, the cell at adapter position 4 reports index 3, and its cover
                    // is read from goodsList.get(3).
                    ImageBrowseParam param = getShareParams(itemView, getAdapterPosition() - 1, goodsList);
                    listener.onClick(itemView, getAdapterPosition() - 1, param);
                }
            });
        }

        public SimpleDraweeView getGoodImage() {
            return goodImage;
        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onClick(View view, int postion, ImageBrowseParam param);
    }
    /**
     * Packs the tapped cell's on-screen bounds together with a single image entry for the cover at
     * the given index, so the index must be valid for data.
     */
    private ImageBrowseParam getShareParams(View view, int postion, List<GoodsInfoBean.DataBeanX.DataBean> data) {
        Rect rect = new Rect();
        // The visible rectangle is in screen coordinates, and its size and top-left corner become
        // the share bean's width, height, x and y.
        view.getGlobalVisibleRect(rect);
        ImageBrowseShareBean bdInfo = new ImageBrowseShareBean();
        bdInfo.setWidth(rect.width());
        bdInfo.setHeight(rect.height());
        bdInfo.setX(rect.left);
        bdInfo.setY(rect.top);
        ImageBrowseParam beans = new ImageBrowseParam();
        String conver = data.get(postion).getCover();
        ArrayList<ImageBrowseBean> shareImage = new ArrayList<>();
        ImageBrowseBean model = new ImageBrowseBean();
        model.url = conver;
        // Target image size is the screen width less 10 dp, by a fixed height of 400 dp.
        model.width = DisplayUtil.getScreenWidthPx(mcontext) - DisplayUtil.dip2px(mcontext, 10);
        model.height = DisplayUtil.dip2px(mcontext, 400);
        shareImage.add(model);
        beans.setBrowseBeanList(shareImage);
        beans.setShareBean(bdInfo);
        return beans;
    }

    public void setNewData(List<GoodsInfoBean.DataBeanX.DataBean> beanList) {
        // Empties the list held so far, then adopts the caller's list without copying, so later
        // addData calls change that caller's list.
        goodsList.clear();
        goodsList = beanList;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsInfoBean.DataBeanX.DataBean> beanList) {
        // Appends to the current list in place and redraws every row.
        goodsList.addAll(beanList);
        notifyDataSetChanged();
    }

    public List<GoodsInfoBean.DataBeanX.DataBean> getData(){
        return goodsList;
    }
}
