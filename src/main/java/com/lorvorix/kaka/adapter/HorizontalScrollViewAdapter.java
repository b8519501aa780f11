/*
 * Produces item views for a horizontal strip of the user's toys from a MyToysBean, whose items sit
 * at getData().getData(). It has the getCount, getItem, getItemId and getView shape of a list
 * adapter without extending one, so its host calls these methods directly. getView inflates a row
 * once and reuses it through a ViewHolder kept in the view's tag.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.MyToysBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.GoodsStatuView;
import com.lorvorix.kaka.view.GradientView;

public class HorizontalScrollViewAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private MyToysBean mDatas;

    public HorizontalScrollViewAdapter(Context context, MyToysBean datat) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = datat;
    }

    public int getCount() {
        // Every accessor walks mDatas.getData().getData(), so the bean and both nested levels must
        // be non-null.
        return mDatas.getData().getData().size();
    }

    public Object getItem(int position) {
        return mDatas.getData().getData().get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views cached in a holder set as the tag; a recycled
        // convertView brings that holder back and skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_scrollview_item, parent, false);
            viewHolder.ToysImage = (SimpleDraweeView) convertView.findViewById(R.id.goodImage);
            viewHolder.goodStatuView = convertView.findViewById(R.id.goodStatuView);
            viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.nameTxt);
            viewHolder.gradientTxtView = convertView.findViewById(R.id.gradientTxtView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyToysBean.DataBeanX.DataBean dataBean = mDatas.getData().getData().get(position);
        viewHolder.nameTxt.setText(dataBean.getName());
        // Name, status and cover are set again on every call, because a reused view still shows
        // its previous item.
        viewHolder.goodStatuView.setType(dataBean.getStatus(), mContext);
        Common.showPic(viewHolder.ToysImage,dataBean.getCover());
        return convertView;
    }

    private class ViewHolder {
        SimpleDraweeView ToysImage;
        GoodsStatuView goodStatuView;
        TextView nameTxt;
        GradientView gradientTxtView;
    }

}
