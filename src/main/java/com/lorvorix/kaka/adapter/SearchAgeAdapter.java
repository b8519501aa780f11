/*
 * Backs a RecyclerView of SearchAdapterBean rows drawn from the search_age_item layout, each in
 * one of two styles chosen by the bean's flag: a selectable text label, or a text label with an
 * optional image. One selected index, set through setSelectPostion, decides which flag-0 row is
 * drawn as selected. Row taps go to the listener registered with setListener, which has to be set
 * before the first tap.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.SearchAdapterBean;
import com.lorvorix.kaka.utils.Common;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;

public class SearchAgeAdapter extends RecyclerView.Adapter<SearchAgeAdapter.MyViewHolder> {
    private Context mcontext;
    private ArrayList<SearchAdapterBean> data;
    private onClickListener listener;
    private int flag = -1;
    /**
     * Index of the row drawn as selected; starting at 0 means the first row is marked selected
     * until setSelectPostion changes it.
     */
    private int selectPostion = 0;
    private int lastPostion = 0;

    public SearchAgeAdapter(ArrayList<SearchAdapterBean> data, Context context, int flag) {
        this.data = data;
        mcontext = context;
        this.flag = flag;
    }

    public void setSelectPostion(int postion) {
        selectPostion = postion;
        // Rebinds all rows so that the previously selected row and the new one both pick up their
        // state.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mcontext, R.layout.search_age_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows whose flag is neither 0 nor 1 are left showing whatever the recycled holder last
        // displayed.
        if (data.get(position).getFlag() == 0) {
            holder.desTxt.setText(data.get(position).getDes());
            // Cleared first because holders are recycled and may still carry the selected state of
            // another row.
            holder.desTxt.setSelected(false);
            if (selectPostion == position) {
                holder.desTxt.setSelected(true);
            }
            lastPostion = selectPostion;
        } else if (data.get(position).getFlag() == 1) {
            // Hidden by default and shown only when the bean has a non-empty image value, so a
            // recycled holder never keeps an earlier row's image visible.
            holder.headImage.setVisibility(View.GONE);
            if (!BaseCommon.empty(data.get(position).getHeadImage())) {
                holder.headImage.setVisibility(View.VISIBLE);
                Common.showOrginPic(holder.headImage, data.get(position).getHeadImage());
            }
            holder.desTxt.setText(data.get(position).getDes());

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView desTxt;
        SimpleDraweeView headImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the live adapter position, which is RecyclerView.NO_POSITION (-1) if
                    // the row is being removed.
                    listener.onClick(v, getAdapterPosition());
                }
            });
            desTxt = (TextView) itemView.findViewById(R.id.des_text);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.head_image);
        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        public void onClick(View view, int postion);
    }

    public void clearData() {
        data.clear();
    }

    public ArrayList<SearchAdapterBean> getData() {
        return data;
    }

    public void setData(ArrayList<SearchAdapterBean> data) {
        // Empties the list held so far before taking the caller's list, so anyone still holding
        // the old list sees it emptied; the new list is used directly, not copied.
        this.data.clear();
        this.data = data;
        notifyDataSetChanged();
    }
}
