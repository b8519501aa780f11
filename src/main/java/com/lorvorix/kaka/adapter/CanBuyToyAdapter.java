/*
 * Lists toys that can be bought from a BuyInfoBean and keeps a checked state per row, which
 * callers read back through getSelect. Two collections share that state: unselectPostion holds
 * rows the user unchecked, and selectPostion maps each checked row to itself. Binding marks a row
 * checked unless it was unchecked. A touch on the check icon flips it, updates both collections,
 * calls the listener with type 1 and posts a CheckEvent. Row taps call the listener with type 0.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BuyInfoBean;
import com.lorvorix.kaka.event.CheckEvent;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.GradientView;

import indi.shengl.util.BaseCommon;

import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class CanBuyToyAdapter extends RecyclerView.Adapter<CanBuyToyAdapter.MyViewHolder> {
    private onItemClickListener mListener;
    private BuyInfoBean data;
    private Context mcontext;
    /**
     * Keys equal values. A position appears once its row was bound checked or the user checked it,
     * so rows never bound are absent.
     */
    private HashMap<Integer, Integer> selectPostion;
    /**
     * Rows the user unchecked; this overrides the checked default on every later bind.
     */
    private HashSet<Integer> unselectPostion;

    public CanBuyToyAdapter(BuyInfoBean data, Context context) {
        this.data = data;
        this.mcontext = context;
        selectPostion = new HashMap<>();
        unselectPostion = new HashSet<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mcontext, R.layout.buying_toy_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.oneTxt.setText("售价: ");
        holder.twoTxt.setText("吊牌价: ");
        // Each bind marks the row checked unless the user unchecked it, and records checked rows as selected.
        holder.checkImage.setSelected(!unselectPostion.contains(position));
        if (holder.checkImage.isSelected()) {
            // put with an existing key only overwrites, so rebinding a row adds no duplicate.
            selectPostion.put(position, position);
        }
        BuyInfoBean.DataBean bean = data.getData().get(position);
        holder.depositTxt.setText(bean.getDeposit_original()+"元");
        holder.priceTxt.setText(bean.getPrice()+"元");
        holder.gradientTxtView.setType("ITEM_PLAYING", bean.getTitle(), mcontext);
        Common.showPic(holder.goodImage, bean.getCover());
        // The size label shows only for a package size that BaseCommon.empty rejects and that
        // equals "OS". Every other row hides it, which also resets recycled holders.
        if (!BaseCommon.empty(bean.getPackage_size()) && bean.getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a lease label, e.g. ("5", "3") gives 已租赁5天 (3天起租) and ("5", "1") gives 已租赁5天.
     * lease_day must parse as an integer, or valueOf throws NumberFormatException.
     */
    private String setTitle(String hava_lease_day, String lease_day) {
        String result = "";
        result += "已租赁" + hava_lease_day + "天";
        if (Integer.valueOf(lease_day) > 1) {
            result += " (" + lease_day + "天起租)";
        }
        return result;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        return data.getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage;
        GradientView gradientTxtView;
        TextView oneTxt;
        TextView depositTxt;
        TextView twoTxt;
        TextView priceTxt;
        SimpleDraweeView goodImage;
        TextView bigFlagImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkImage = (ImageView) itemView.findViewById(R.id.checkImage);
            gradientTxtView = (GradientView) itemView.findViewById(R.id.gradientTxtView);
            oneTxt = (TextView) itemView.findViewById(R.id.oneTxt);
            depositTxt = (TextView) itemView.findViewById(R.id.depositTxt);
            twoTxt = (TextView) itemView.findViewById(R.id.twoTxt);
            priceTxt = (TextView) itemView.findViewById(R.id.priceTxt);
            goodImage = (SimpleDraweeView) itemView.findViewById(R.id.goodImage);
            bigFlagImage = (TextView) itemView.findViewById(R.id.bigFlagImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row tap: type 0 with the adapter position minus one.
                    mListener.onClick(getAdapterPosition() - 1, v, 0);
                }
            });
            checkImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean isClick = false;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Flips the icon's state; the collection updates below follow this new
                        // state.
                        checkImage.setSelected(!checkImage.isSelected() ? true : false);
                        if (checkImage.isSelected()) {
                            // The int is boxed, so the Integer value is removed from the set
                            // rather than an element at that index. Checking re-adds the index to
                            // the map only if it is missing.
                            unselectPostion.remove(getAdapterPosition() - 1);
                            if (!selectPostion.containsKey(getAdapterPosition() - 1)) {
                                selectPostion.put(getAdapterPosition() - 1, getAdapterPosition() - 1);
                            }

                        } else {
                            // Unchecking records the index so later binds keep the row unchecked,
                            // and drops it from the selected map.
                            unselectPostion.add(getAdapterPosition() - 1);
                            if (selectPostion.containsKey(getAdapterPosition() - 1)) {
                                selectPostion.remove(getAdapterPosition() - 1);
                            }
                        }
                        // The listener and the CheckEvent run after both collections are updated,
                        // so a reader of getSelect sees the new state.
                        mListener.onClick(getAdapterPosition() - 1, v, 1);
                        EventBus.getDefault().post(new CheckEvent());
                        isClick = true;
                    }
                    // Only the release event is consumed; all others return false.
                    return isClick;
                }
            });
        }
    }

    /**
     * Returns the live map, not a copy, so later toggles show through it.
     */
    public HashMap<Integer, Integer> getSelect() {
        return selectPostion;
    }

    public BuyInfoBean getData() {
        return data;
    }

    public interface onItemClickListener {
        void onClick(int position, View v, int type);
    }
}
