/*
 * Lists pickup stores or addresses, marks one selected position and greys out entries that cannot
 * be chosen. An entry is disabled when its usable flag is 0, or when the order has a large-package
 * toy and the entry's type is 2. Disabled rows hide the check mark and turn off their clickable
 * layout. The selected position and the large-toy flag live in the adapter and are replaced
 * together by setSelectPostion, which redraws every row. Taps on a row's layout go to the
 * OnItemClickListener set through setOnClickListener, with flag 0.
 */
package com.lorvorix.kaka.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.PickAddressBean;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.PickUpWayView;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class PickUpAdapter extends RecyclerView.Adapter<PickUpAdapter.MyViewHolder> {
    private Context mconetxt;
    private List<PickAddressBean> data;


    private int type = 0;
    /**
     * The index of the row drawn as checked. It is 0 by default and changes only through the
     * constructor or setSelectPostion.
     */
    private int postionSelect = 0;
    private boolean havaBigToy = false;//是否有大包玩具

    private OnItemClickListener mListener;

    public PickUpAdapter(Context mconetxt, List<PickAddressBean> data, int type, int postionSelect, boolean havaBigToy) {
        this.mconetxt = mconetxt;
        this.data = data;
        this.type = type;
        this.postionSelect = postionSelect;
        this.havaBigToy = havaBigToy;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.pick_up_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.storeText.setText(data.get(position).getName());
        holder.distanceTxt.setText(BaseCommon.showDistance(data.get(position).getDistance()));

        // An empty address hides its line. The else branch makes it visible again on recycled
        // rows.
        if (BaseCommon.empty(data.get(position).getAddr())) {
            holder.addressTxt.setVisibility(View.GONE);
        } else {
            holder.addressTxt.setVisibility(View.VISIBLE);
            holder.addressTxt.setText(data.get(position).getAddr());
        }

        //可用状态 0：暂不可用，1：可用
        if (data.get(position).getUsable() == 1 && !havaBigToy) {
            holder.pickWayTxt.setVisibility(View.GONE);
        } else {
            holder.pickWayTxt.setType(data.get(position).getType(), data.get(position).getUsable(), mconetxt, havaBigToy);
        }

        // Selection goes by position; for example, postionSelect 2 checks the third row. A
        // position outside the list checks no row.
        if (position == postionSelect) {
            holder.checkImage.setSelected(true);
        } else {
            holder.checkImage.setSelected(false);
        }


        //不可用，或有大包玩具且类型为2时置灰
        if (data.get(position).getUsable() == 0 || (havaBigToy && data.get(position).getType() == 2)) {
            holder.storeText.setTextColor(mconetxt.getResources().getColor(R.color.t03));
            holder.addressTxt.setTextColor(mconetxt.getResources().getColor(R.color.t03));
            holder.distanceTxt.setTextColor(mconetxt.getResources().getColor(R.color.t03));
            holder.checkImage.setVisibility(View.GONE);
            // A disabled layout does not deliver clicks, so the listener never receives taps on
            // greyed rows.
            holder.rl_pick_store.setEnabled(false);


        } else {
            // Colours, check visibility and the enabled state are set in both branches, because
            // holders are reused across entries.
            holder.storeText.setTextColor(mconetxt.getResources().getColor(R.color.t01));
            holder.addressTxt.setTextColor(mconetxt.getResources().getColor(R.color.t02));
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.distanceTxt.setTextColor(mconetxt.getResources().getColor(R.color.t01));
            holder.rl_pick_store.setEnabled(true);

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 快递门店条目项点击监听
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    /**
     * 重新设置选中项
     */
    public void setSelectPostion(int postion, boolean havaBigToy) {
        this.postionSelect = postion;
        this.havaBigToy = havaBigToy;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView storeText;
        private PickUpWayView pickWayTxt;
        private TextView distanceTxt;
        private TextView addressTxt;
        private ImageView checkImage;
        RelativeLayout rl_pick_store;

        public MyViewHolder(View itemView) {
            super(itemView);
            storeText = itemView.findViewById(R.id.storeText);
            pickWayTxt = itemView.findViewById(R.id.pickWayTxt);
            distanceTxt = itemView.findViewById(R.id.distanceTxt);
            addressTxt = itemView.findViewById(R.id.addressTxt);
            checkImage = itemView.findViewById(R.id.checkImage);
            rl_pick_store=itemView.findViewById(R.id.rl_pick_store);

            rl_pick_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the tapped layout itself with flag 0. The position is read at tap
                    // time, so it follows later list changes.
                    mListener.click(getAdapterPosition(),rl_pick_store,0);
                }
            });
        }
    }


}
