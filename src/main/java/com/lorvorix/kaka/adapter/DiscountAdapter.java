/*
 * Shows a DiscountBean's coupons in a RecyclerView and styles each one as usable or unusable.
 * `type` chooses between the available list (1) and the history list (0). With from_page 1, each
 * coupon gets selection controls, or a shortfall message when canUseLow is below the coupon's
 * condition. packet_id marks the coupon shown as selected. The six-argument constructor builds
 * lisData with usable coupons first, and binding reads lisData when it exists and the raw list
 * otherwise. When from_page is not 1 and type is not 0, one extra row after the coupons uses the
 * second layout, and taps on either row kind go to the onItemClickListener.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.DiscountBean;
import com.lorvorix.kaka.bean.DiscountBean.DataBeanX;
import com.lorvorix.kaka.view.DiscountView;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at -1, but both constructors overwrite it.
     */
    private int type = -1;
    private Context mcontext;
    private DiscountBean data;
    private int from_page;
    /**
     * Sorted coupons. This stays null with the three-argument constructor or when sorting throws,
     * and in that case binding falls back to the unsorted list and coupon taps are ignored.
     */
    List<DataBeanX.DataBean> lisData;
    /**
     * A numeric string parsed as a float and compared with each coupon's condition amount to
     * decide whether the coupon can be used.
     */
    private String canUseLow;

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private onItemClickListener itemClickListener;

    /**
     * position is the adapter position minus one, and isUse says whether the tapped coupon meets
     * its threshold. Footer taps always pass false.
     */
    public interface onItemClickListener {
        void onClick(View view, int position, int type, boolean isUse);//0表示item_two 1表示item_one点击事件
    }

    /**
     * @param type 1 有可使用 0表示历史使用
     */
    public DiscountAdapter(int type, Context mcontext, DiscountBean data) {
        this.type = type;
        this.mcontext = mcontext;
        this.data = data;
    }

    /**
     * Id of the coupon to show as selected. The three-argument constructor leaves it at 0.
     */
    private int packet_id;

    public DiscountAdapter(int type, Context mcontext, DiscountBean data, int from_page, String canUseLow, int packet_id) {
        this.type = type;
        this.mcontext = mcontext;
        this.data = data;
        this.from_page = from_page;
        this.canUseLow = canUseLow;
        this.packet_id = packet_id;
        lisData = sortList();
    }

    /**
     * Partitions the coupons while keeping their order: first those with type 0 or with a
     * condition no greater than canUseLow, then the rest. For example, with canUseLow "50" and
     * coupons [type 1 condition 100, type 0, type 1 condition 30], the result is [type 0,
     * condition 30, condition 100]. Any exception, such as a null canUseLow or an unparsable
     * amount, makes the result null.
     */
    private List<DataBeanX.DataBean> sortList() {
        List<DataBeanX.DataBean> bean;
        List<DataBeanX.DataBean> canUseBean;
        try {
            bean = data.getData().getData();
            canUseBean = new ArrayList<>();
            List<DataBeanX.DataBean> notUseBean = new ArrayList<>();
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getType() == 0) {
                    canUseBean.add(bean.get(i));
                } else {
                    // Equality counts as usable, so a condition of 50 with canUseLow 50 goes into
                    // the first group.
                    if (Float.parseFloat(canUseLow) >= Float.parseFloat(bean.get(i).getCondition())) {
                        canUseBean.add(bean.get(i));
                    } else {
                        notUseBean.add(bean.get(i));
                    }
                }
            }
            canUseBean.addAll(notUseBean);
        } catch (Exception e) {
            canUseBean = null;
        }
        return canUseBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // ITEM_ONE uses the coupon layout, and every other view type uses the history row layout.
        if (viewType == DiscountAdapter.ITEM_TYPE.ITEM_ONE.ordinal()) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.discount_item, parent, false);
            viewHolder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.look_history_discount_item, parent, false);
            viewHolder = new ViewHolderTWo(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            DataBeanX.DataBean bean;
            if (lisData != null) {
                bean = lisData.get(position);
            } else {
                bean = data.getData().getData().get(position);
            }
            // History coupons are always greyed out. unavailable_type 2 shows the expired stamp
            // and 1 shows the used stamp, while other values leave the stamp image untouched.
            if (type == 0) {
                changeBackgroundCanNot(holder);
                if (bean.getUnavailable_type() == 2) {
                    ((MyViewHolder) holder).overdueImage.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).overdueImage.setImageResource(R.mipmap.ticket_overdue);//过期
                } else if (bean.getUnavailable_type() == 1) {
                    ((MyViewHolder) holder).overdueImage.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).overdueImage.setImageResource(R.mipmap.ticket_used);//用过
                }
            } else if (type == 1) {
                // Available coupons start in the usable style with no stamp, and the from_page 1
                // branch below may restyle them.
                changeBackgroundCanUse(holder);
                ((MyViewHolder) holder).overdueImage.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).moneyTxt.setText(bean.getSubtract());
            ((MyViewHolder) holder).nameTxt.setText(bean.getName());
            ((MyViewHolder) holder).remarkTxt.setText(bean.getRemark());
            // Type 0 means the coupon has no spending threshold.
            if (bean.getType() == 0) {//无使用门槛
                ((MyViewHolder) holder).subtractTxt.setText("满任意金额即可使用");
            } else {
                ((MyViewHolder) holder).subtractTxt.setText("满" + bean.getCondition() + "元可用");
            }
            ((MyViewHolder) holder).timeTxt.setText(bean.getCreated_at() + "至" + bean.getExp_date());
            // Only from_page 1 shows selection controls. For coupons with a threshold, it swaps
            // them for a reason line when the threshold is not met.
            if (from_page == 1) {
                ((MyViewHolder) holder).ll_select.setVisibility(View.VISIBLE);
                if (bean.getType() == 0) {
                    changeBackgroundCanUse(holder);
                    ((MyViewHolder) holder).ll_reason.setVisibility(View.GONE);
                    ((MyViewHolder) holder).ll_select.setVisibility(View.VISIBLE);
                } else {
                    if (Float.parseFloat(canUseLow) < Float.parseFloat(bean.getCondition())) {//满{{value}}不可用
                        changeBackgroundCanNot(holder);
                        ((MyViewHolder) holder).ll_reason.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).ll_select.setVisibility(View.GONE);
                        // The shortfall is condition minus canUseLow as a float. For example, a
                        // condition of "100" and canUseLow "60" shows "还差40.0元".
                        float money = Float.parseFloat(bean.getCondition()) - Float.parseFloat(canUseLow);
                        ((MyViewHolder) holder).desTxt.setText("累计租金需满" + bean.getCondition() + "元才可使用,还差" + money + "元");
                    } else {
                        changeBackgroundCanUse(holder);
                        ((MyViewHolder) holder).ll_reason.setVisibility(View.GONE);
                        ((MyViewHolder) holder).ll_select.setVisibility(View.VISIBLE);
                    }
                }
            } else if (from_page == 0) {
                ((MyViewHolder) holder).ll_select.setVisibility(View.GONE);
                ((MyViewHolder) holder).ll_reason.setVisibility(View.GONE);
            }
            // Set in both directions because holders are recycled: only the coupon whose id equals
            // packet_id shows as selected.
            if (packet_id == bean.getId()) {
                ((MyViewHolder) holder).selectImage.setSelected(true);
            } else {
                ((MyViewHolder) holder).selectImage.setSelected(false);
            }
        } else if (holder instanceof ViewHolderTWo) {

        }
    }

    /**
     * Applies the same rule as sortList and the from_page 1 binding: no threshold, or canUseLow at
     * least the condition.
     */
    private boolean isPacketCanUse(DataBeanX.DataBean dataBean) {
        return dataBean.getType() == 0 || Float.parseFloat(canUseLow) >= Float.parseFloat(dataBean.getCondition());
    }

    /**
     * Greys the background and every text field for unusable or history coupons.
     */
    private void changeBackgroundCanNot(RecyclerView.ViewHolder holder) {
        ((MyViewHolder) holder).discountView.setBackgroundColor(mcontext.getResources().getColor(R.color.overdue_discount));
        ((MyViewHolder) holder).labelTxt.setTextColor(mcontext.getResources().getColor(R.color.overdue_discount));
        ((MyViewHolder) holder).moneyTxt.setTextColor(mcontext.getResources().getColor(R.color.overdue_discount));
        ((MyViewHolder) holder).nameTxt.setTextColor(mcontext.getResources().getColor(R.color.overdue_discount));
        ((MyViewHolder) holder).remarkTxt.setTextColor(mcontext.getResources().getColor(R.color.overdue_discount));
        ((MyViewHolder) holder).subtractTxt.setTextColor(mcontext.getResources().getColor(R.color.overdue_discount));
        ((MyViewHolder) holder).timeTxt.setTextColor(mcontext.getResources().getColor(R.color.overdue_discount));
    }

    /**
     * Uses the main yellow for the headline texts and t03 for the threshold and date lines, with a
     * transparent background.
     */
    private void changeBackgroundCanUse(RecyclerView.ViewHolder holder) {
        ((MyViewHolder) holder).discountView.setBackgroundColor(mcontext.getResources().getColor(R.color.transparent));
        ((MyViewHolder) holder).labelTxt.setTextColor(mcontext.getResources().getColor(R.color.main_color_yellow));
        ((MyViewHolder) holder).moneyTxt.setTextColor(mcontext.getResources().getColor(R.color.main_color_yellow));
        ((MyViewHolder) holder).nameTxt.setTextColor(mcontext.getResources().getColor(R.color.main_color_yellow));
        ((MyViewHolder) holder).remarkTxt.setTextColor(mcontext.getResources().getColor(R.color.main_color_yellow));
        ((MyViewHolder) holder).subtractTxt.setTextColor(mcontext.getResources().getColor(R.color.t03));
        ((MyViewHolder) holder).timeTxt.setTextColor(mcontext.getResources().getColor(R.color.t03));

    }

    @Override
    public int getItemViewType(int position) {
        // History lists use only coupon rows. Otherwise the position equal to the coupon count
        // gets the second layout, so with 3 coupons, positions 0 to 2 are coupons and position 3
        // is the extra row.
        return type == 0 ? ITEM_TYPE.ITEM_ONE.ordinal() : (position == data.getData().getData().size() ? ITEM_TYPE.ITEM_two.ordinal() : ITEM_TYPE.ITEM_ONE.ordinal());
    }

    @Override
    public int getItemCount() {
        // An empty coupon list gives 0 rows with no extra row. from_page 1 or type 0 gives exactly
        // the coupon count, and any other case adds one extra row after the coupons.
        return (data.getData().getData().size() <= 0 ? 0 : (from_page == 1 || type == 0) ? data.getData().getData().size() : data.getData().getData().size() + 1);
    }

    /**
     * Returns the sorted list, which is null with the three-argument constructor or after a
     * sorting failure.
     */
    public List<DataBeanX.DataBean> getData() {
        return lisData;
    }

    class ViewHolderTWo extends RecyclerView.ViewHolder {
        public ViewHolderTWo(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports rl_item, the adapter position minus one, type code 0 and isUse
                    // false. With 3 coupons, the extra row at position 3 reports 2.
                    itemClickListener.onClick(rl_item, getAdapterPosition() - 1, 0, false);
                }
            });
        }

        RelativeLayout rl_item;
    }

    public enum ITEM_TYPE {
        /**
         * 兩種item
         */
        ITEM_ONE, ITEM_two;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        DiscountView discountView;
        TextView labelTxt, moneyTxt, nameTxt, remarkTxt, subtractTxt, timeTxt;
        ImageView overdueImage;
        LinearLayout ll_select, ll_reason;
        ImageView selectImage;
        TextView desTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            discountView = itemView.findViewById(R.id.discountView);
            labelTxt = itemView.findViewById(R.id.labelTxt);
            moneyTxt = itemView.findViewById(R.id.moneyTxt);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            remarkTxt = itemView.findViewById(R.id.remarkTxt);
            subtractTxt = itemView.findViewById(R.id.subtractTxt);
            timeTxt = itemView.findViewById(R.id.timeTxt);
            overdueImage = itemView.findViewById(R.id.overdueImage);
            ll_select = itemView.findViewById(R.id.ll_select);
            selectImage = itemView.findViewById(R.id.selectImage);
            ll_reason = itemView.findViewById(R.id.ll_reason);
            desTxt = itemView.findViewById(R.id.desTxt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != lisData) {
                        // Reports type code 1 and computes isUse from the lisData entry at the
                        // adapter position minus one. Nothing is reported when lisData is null.
                        itemClickListener.onClick(itemView, getAdapterPosition() - 1, 1, isPacketCanUse(lisData.get(getAdapterPosition() - 1)));
                    }
                }
            });
        }
    }
}
