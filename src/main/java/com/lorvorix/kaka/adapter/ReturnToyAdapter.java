/*
 * Lists returnable toys from the nested list inside a ReturnToyBean and tracks which rows are
 * ticked. The constructor's type picks the labels and the selection rule: type 1 pre-ticks rows,
 * while type 2 starts with nothing ticked. onBindViewHolder and the check icon's touch listener
 * both change selectPostion, and getSelect exposes it to the caller. Each tick change is reported
 * to the item listener with kind 1 and posted as a CheckEvent on the default EventBus. Row taps
 * reach the listener with kind 0.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ReturnToyBean;
import com.lorvorix.kaka.event.CheckEvent;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.GradientView;

import indi.shengl.util.BaseCommon;

import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class ReturnToyAdapter extends RecyclerView.Adapter<ReturnToyAdapter.MyViewHolder> {

    private ReturnToyBean data;
    private int type = -1;
    private Context mcontext;
    /**
     * Holds selected adapter positions, each stored as both key and value; only the keys are read
     * here.
     */
    private HashMap<Integer, Integer> selectPostion;
    /**
     * Holds positions already bound once in type 1, so the automatic tick happens only on a row's
     * first bind.
     */
    private HashSet<Integer> boundPostion = new HashSet<>();
    private onItemClickListener mListener;


    public ReturnToyAdapter(ReturnToyBean data, Context context, int type) {
        this.data = data;
        this.mcontext = context;
        this.type = type;
        selectPostion = new HashMap<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mcontext, R.layout.buying_toy_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (type == 1) {
            holder.oneTxt.setText("逾期: ");
            holder.twoTxt.setText("押金: ");
            holder.twoTxt.setVisibility(View.VISIBLE);
            // HashSet.add returns true only the first time a position is seen. Example: row 3
            // bound for the first time is ticked. If the user later unticks it and it scrolls
            // back, add returns false and the map decides, so the row stays unticked.
            holder.checkImage.setSelected(boundPostion.add(position) || selectPostion.containsKey(position));
        }
        if (type == 2) {
            holder.oneTxt.setText("押金: ");
            holder.twoTxt.setText("吊牌价: ");
            holder.twoTxt.setVisibility(View.GONE);
            // Type 2 takes the tick purely from the map, so nothing is preselected.
            holder.checkImage.setSelected(selectPostion.containsKey(position));
        }

        // In type 1 each row is added to the selection when it is first bound. The map therefore fills
        // as rows scroll into view, and rows never bound are not in it.
        if (holder.checkImage.isSelected()) {
            selectPostion.put(position, position);
        }
        ReturnToyBean.DataBeanX.DataBean bean = (ReturnToyBean.DataBeanX.DataBean) data.getData().getData().get(position);
        // Lease types other than 2 and 3 show the day-lease row with the overdue rent, and the
        // plain deposit in the t01 color.
        if (bean.getLease_type() != 2 && bean.getLease_type() != 3) {
            holder.priceTxt.setTextColor(BaseCommon.getColor(mcontext,R.color.t01));
            holder.twoTxt.setTextColor(BaseCommon.getColor(mcontext,R.color.t01));
            holder.dayLeaseLL.setVisibility(View.VISIBLE);
            holder.freeDesTxt.setVisibility(View.GONE);
            holder.depositTxt.setText(bean.getExpiry_rent() + "元");
            holder.priceTxt.setPaintFlags(holder.priceTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceTxt.setText(bean.getDeposit() + "元");
        } else {
            // Lease types 2 and 3 hide the day-lease row and show the free description. A deposit
            // of "0" or "0.0" is replaced by the original deposit, struck through.
            holder.dayLeaseLL.setVisibility(View.GONE);
            holder.freeDesTxt.setVisibility(View.VISIBLE);
            if(bean.getDeposit().equals("0") || bean.getDeposit().equals("0.0")){
                holder.priceTxt.setTextColor(BaseCommon.getColor(mcontext,R.color.t03));
                holder.twoTxt.setTextColor(BaseCommon.getColor(mcontext,R.color.t03));
                holder.priceTxt.setText(bean.getDeposit_original() + "元");
                // The strike-through flag is added to the existing paint flags.
                holder.priceTxt.setPaintFlags(holder.priceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                // A recycled holder may still carry the strike-through from a zero-deposit row, so
                // this branch clears it.
                holder.priceTxt.setPaintFlags(holder.priceTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceTxt.setTextColor(BaseCommon.getColor(mcontext,R.color.t03));
                holder.twoTxt.setTextColor(BaseCommon.getColor(mcontext,R.color.t03));
                holder.priceTxt.setText(bean.getDeposit() + "元");
            }
        }
        holder.gradientTxtView.setType("ITEM_PLAYING", bean.getTitle(), mcontext);
        Common.showPic(holder.goodImage, bean.getCover());
        // Only the exact size "OS" shows the big-item flag.
        if (bean.getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a rental status text from the free flag, the days leased so far and the minimum lease
     * days. With isFreeToy 2 and 3 days leased, it returns the under-5-days text followed by the
     * member-free mark. With isFreeToy 1, 2 days leased and lease_day 3, it returns the
     * leased-2-days text plus the starts-from-3-days note. That note is added only when lease_day
     * exceeds 1 and fewer days have been leased.
     */
    private String setTitle(int isFreeToy, int hava_lease_day, int lease_day) {
        String result = "";

        if (isFreeToy == 2) {
            if (hava_lease_day < 5) {
                result += "未满5天";
            } else {
                result = result + "已租赁" + hava_lease_day + "天";
            }

            result = result + "(会员免租)";
        } else {
            result = result + "已租赁" + hava_lease_day + "天";
            if (lease_day > 1) {
                if (hava_lease_day < lease_day) {
                    result = result + "(" + lease_day + "天起租)";
                }
            }
        }
        return result;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage;
        GradientView gradientTxtView;
        TextView oneTxt, priceTxt, twoTxt, depositTxt, freeDesTxt;
        SimpleDraweeView goodImage;
        TextView bigFlagImage;
        LinearLayout dayLeaseLL;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkImage = itemView.findViewById(R.id.checkImage);
            gradientTxtView = itemView.findViewById(R.id.gradientTxtView);
            oneTxt = itemView.findViewById(R.id.oneTxt);
            depositTxt = itemView.findViewById(R.id.depositTxt);
            twoTxt = itemView.findViewById(R.id.twoTxt);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            goodImage = itemView.findViewById(R.id.goodImage);
            bigFlagImage = itemView.findViewById(R.id.bigFlagImage);
            freeDesTxt = itemView.findViewById(R.id.freeDesTxt);
            dayLeaseLL = itemView.findViewById(R.id.dayLeaseLL);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap sends kind 0 with the current adapter position, so mListener must
                    // be set before the first tap.
                    mListener.onClick(getAdapterPosition(), v, 0);
                }
            });
            checkImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP toggles the tick; any other action returns false and is not
                    // consumed.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        checkImage.setSelected(!checkImage.isSelected() ? true : false);
                        if (checkImage.isSelected()) {
                            // The map follows the icon's new state, keyed by the current adapter
                            // position. It is updated before the listener and the CheckEvent
                            // subscribers run, so they see the new state through getSelect.
                            if (!selectPostion.containsKey(getAdapterPosition())) {
                                selectPostion.put(getAdapterPosition(), getAdapterPosition());
                            }
                        } else {
                            if (selectPostion.containsKey(getAdapterPosition())) {
                                selectPostion.remove(getAdapterPosition());
                            }
                        }
                        mListener.onClick(getAdapterPosition(), v, 1);
                        EventBus.getDefault().post(new CheckEvent());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public interface onItemClickListener {
        void onClick(int postion, View view, int kind);
    }

    public HashMap<Integer, Integer> getSelect() {
        return selectPostion;
    }

    public ReturnToyBean getData() {
        return data;
    }
}
