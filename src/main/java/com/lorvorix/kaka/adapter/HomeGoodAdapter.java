/*
 * Binds goods cards for a two-column home list, each card about half the screen wide. A card shows
 * either a stock status badge or the brand image, depending on inventory status, plus the cover,
 * the name and an "OS" size marker. A tap builds an ImageBrowseParam from the card's on-screen
 * bounds and cover, then hands it with a position to the listener given to setListener. setNewData
 * replaces the list, addData extends it and getData exposes it.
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

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodAdapter extends RecyclerView.Adapter<HomeGoodAdapter.MyViewHolder> {

    private Context mcontext;
    private List<GoodsInfoBean.DataBeanX.DataBean> goodsList;
    private final int TYPE_NOTE_DATA = 3;
    private final int TYPE_ITEM = 0;
    private onClickListener listener;

    public HomeGoodAdapter(Context mcontext, List<GoodsInfoBean.DataBeanX.DataBean> goodsList) {
        this.mcontext = mcontext;
        this.goodsList = goodsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mcontext).inflate(R.layout.home_goods_item, parent, false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Half the screen width minus 2dp, so two cards fit side by side; e.g. if dip2px returns 6
        // for 2dp, a 1080px screen gives 534px.
        params.width = DisplayUtil.getScreenWidthPx(mcontext) / 2 - DisplayUtil.dip2px(mcontext, 2.0F);
        view.setLayoutParams(params);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GoodsInfoBean.DataBeanX.DataBean dataBean = goodsList.get(position);

        // Status 0 shows the status badge in place of the brand image; any other status shows the
        // brand image and hides the badge.
        if (dataBean.getInventory_status() == 0) {
            holder.goodStatuView.setVisibility(View.VISIBLE);
            holder.brandImage.setVisibility(View.GONE);
            holder.goodStatuView.setType(dataBean.getInventory_status(), mcontext);
        } else {
            holder.goodStatuView.setVisibility(View.GONE);
            holder.brandImage.setVisibility(View.VISIBLE);
            Common.showOrginPic(holder.brandImage, dataBean.getBrand_image_url());
        }

        holder.nameTxt.setText(dataBean.getName());
        Common.showPic(holder.goodImage, dataBean.getCover());
        // The marker appears only for a non-empty package size equal to "OS"; INVISIBLE keeps its
        // space in the layout.
        if (!BaseCommon.empty(dataBean.getPackage_size()) && dataBean.getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position == goodsList.size() ? TYPE_NOTE_DATA : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        GoodsStatuView goodStatuView;
        SimpleDraweeView goodImage;
        TextView nameTxt;
        SimpleDraweeView brandImage;
        TextView bigFlagImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodStatuView = itemView.findViewById(R.id.goodStatuView);
            goodImage = itemView.findViewById(R.id.goodImage);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            brandImage = itemView.findViewById(R.id.brandImage);
            bigFlagImage = itemView.findViewById(R.id.bigFlagImage);
            // Attached once per holder; the position is read at click time, so it follows
            // rebinding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home list has two headers (refresh header and home header) above the toys.
                    ImageBrowseParam param = getShareParams(itemView, getAdapterPosition() - 2, goodsList);
                    // Share data uses goodsList index position - 2 while the listener gets
                    // position - 1; e.g. a card at adapter position 2 reads goodsList[0] and
                    // reports 1. setListener must have been called before any tap.
                    listener.onClick(itemView, getAdapterPosition() - 1, param);
                }
            });


        }
    }


    /**
     * Callback for card taps; param carries the tapped card's screen bounds and cover for the
     * image browser.
     */
    public interface onClickListener {
        void onClick(View itemView, int position,ImageBrowseParam param);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }


    /**
     * 获取共享页面要传递的数据
     */
    private ImageBrowseParam getShareParams(View view, int postion, List<GoodsInfoBean.DataBeanX.DataBean> data) {
        // getGlobalVisibleRect fills in the visible part of the card in screen coordinates, and
        // these become the start bounds in the share bean.
        Rect rect = new Rect();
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
        // Target size of the browsed image: full screen width and 380dp high.
        model.width = DisplayUtil.getScreenWidthPx(mcontext);
        model.height = DisplayUtil.dip2px(mcontext, 380);
        shareImage.add(model);
        beans.setBrowseBeanList(shareImage);
        beans.setShareBean(bdInfo);
        return beans;
    }
    public void  setNewData(List<GoodsInfoBean.DataBeanX.DataBean> beanList) {

        // The previous list is emptied before beanList takes its place, so lists obtained earlier
        // from getData turn empty.
        this.goodsList.clear();
        this.goodsList = beanList;
        notifyDataSetChanged();
    }
    public void  addData(List<GoodsInfoBean.DataBeanX.DataBean> beanList){
        // Appends into the current list in place, changing whichever list was last passed in.
        this.goodsList.addAll(beanList);
        notifyDataSetChanged();
    }
    /**
     * Returns the backing list itself, so edits to it show up in the adapter.
     */
    public List<GoodsInfoBean.DataBeanX.DataBean>  getData(){
        return this.goodsList;
    }
}
