/*
 * Lists recharge options as rows showing an amount and an optional gift, and marks one option as
 * preselected. Binding highlights the first bound row whose gift is above zero, remembers its
 * position in firstGift and writes its id into WalletFragment.selectConfig. setNewData swaps the
 * list and clears firstGift, so the next bind pass can choose again. Taps go through each holder
 * to the listener it held when it was created.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.WalletBean;
import com.lorvorix.kaka.fragment_swipe_back.personal.WalletFragment;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyViewHolder> {
    private List<WalletBean.DataBean.RechargeConfigBean> mList;
    private OnItemClickListener mClickListener;
    private Context mCotext;
    /**
     * -1 means no gifted row has been highlighted yet; otherwise it holds the position of the
     * highlighted row.
     */
    private int firstGift = -1;
    public WalletAdapter(List<WalletBean.DataBean.RechargeConfigBean> mList, Context mCotext){
        this.mList = mList;
        this.mCotext = mCotext;
    }
    @Override
    public WalletAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCotext).inflate(R.layout.wallet_recharge_item,null);
        return new MyViewHolder(view,mClickListener);
    }
    /**
     * Adds 0.5 before truncating to round to the nearest unit; for example, 90 px at density 3.0
     * gives 30 + 0.5 = 30.5, truncated to 30.
     */
    private static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction: 30 dp at density 2.75 is 82.5 + 0.5 = 83.0, giving 83
     * px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onBindViewHolder(WalletAdapter.MyViewHolder holder, int position) {
        WalletBean.DataBean.RechargeConfigBean bean = mList.get(position);
        holder.rechargeText.setText(bean.getRecharge_money()+"元");
        holder.giftText.setText("送"+bean.getGift_money()+"元");
        // gift_money must parse as a number. A gift of 0 or less hides the gift line and pads the
        // row 30 dp at top and bottom. Otherwise the padding read from the layout when the holder
        // was built is restored, so a recycled holder does not keep the 30 dp padding.
        if(Double.parseDouble(bean.getGift_money()) <= 0){
            holder.giftText.setVisibility(View.GONE);
            holder.llRoot.setPadding(0,dip2px(mCotext,30),0,dip2px(mCotext,30));
        }else{
            holder.giftText.setVisibility(View.VISIBLE);
            holder.llRoot.setPadding(holder.padLeft,holder.padTop,holder.padRight,holder.padBottom);
        }
        // Rows with a gift are highlighted while firstGift is still unset (-1). firstGift then takes that
        // row's position, so the result depends on bind order.
        if(Double.parseDouble(bean.getGift_money()) > 0 && firstGift == -1){
            holder.llRoot.setBackgroundResource(R.drawable.recharge_item_active);
            holder.rechargeText.setTextColor(Color.parseColor("#ffffff"));
            holder.giftText.setTextColor(Color.parseColor("#ffffff"));
            firstGift = position;
            // Publishes the highlighted option's id through a static field of WalletFragment.
            WalletFragment.selectConfig = bean.getId();
        }else{
            holder.llRoot.setBackgroundResource(R.drawable.recharge_item_unactive);
            holder.rechargeText.setTextColor(Color.parseColor("#333333"));
            holder.giftText.setTextColor(Color.parseColor("#999999"));
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replacing the list resets firstGift, so the first gifted row of the new data is highlighted
     * on the next bind pass.
     */
    public void setNewData(List<WalletBean.DataBean.RechargeConfigBean> data) {
        this.mList = data;
        firstGift = -1;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView rechargeText,giftText;
         LinearLayout llRoot;
        /**
         * The layout's original padding, captured in the constructor before any bind changes it.
         */
        int padLeft, padTop, padRight, padBottom;
        private OnItemClickListener mListener;
        /**
         * The listener is captured here, so setOnItemClickListener must run before holders are
         * created for their taps to reach it; onClick calls it without a null check.
         */
        public MyViewHolder(View itemView,OnItemClickListener listener) {

            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            padLeft = llRoot.getPaddingLeft();
            padTop = llRoot.getPaddingTop();
            padRight = llRoot.getPaddingRight();
            padBottom = llRoot.getPaddingBottom();
            rechargeText = (TextView) itemView.findViewById(R.id.rechargeText);
            giftText = (TextView) itemView.findViewById(R.id.giftText);
            mListener = listener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            mListener.onItemClick(v,getPosition());
        }
    }

}
