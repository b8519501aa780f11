/*
 * Shows a list of purchased orders, each row with its order number, a status label, a toy count
 * and up to five toy cover images. onBindViewHolder picks how many image slots to show from the
 * size of the cover list and fills them through Common.showPic. getStatue turns the numeric status
 * into a label and also adjusts the bottom bar. Clicks on the row or its two text buttons go out
 * through onItemClickListener with an index and a type code. setNewData replaces the list, addData
 * appends to it, and both redraw everything.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.MyBuyBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;

import java.util.List;

public class MyBuyingAdapter extends RecyclerView.Adapter<MyBuyingAdapter.MyViewHolder> {
    private Context mconetxt;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so changes made through
     * getData or addData are changes to that list.
     */
    private List<MyBuyBean.DataBeanX.DataBean> dataBeen;

    public MyBuyingAdapter(List<MyBuyBean.DataBeanX.DataBean> dataBeen, Context mconetxt) {
        this.dataBeen = dataBeen;
        this.mconetxt = mconetxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.wo_buy_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // When Room.isEmui() returns true, the picture strip gets the huawei_bg_color background
        // instead of its layout default.
        if(Room.isEmui()) {
            holder.ll_pic.setBackgroundColor(mconetxt.getResources().getColor(R.color.huawei_bg_color));
        }
        holder.orderText.setText("订单编号：" + dataBeen.get(position).getOrder_sn());
        // getStatue is called with the holder because, besides returning the label, it may hide
        // the bottom bar.
        holder.statueTxt.setText(getStatue(holder, dataBeen.get(position).getStatus()));
        holder.numTxt.setText("共" + dataBeen.get(position).getToys_count() + "件玩具");
        // Each branch sets the visibility of ll_two, ll_three and fl_four and fills one image per
        // cover. Example: three covers show slots one to three and remove fl_four and fiveSdv. A
        // cover list of size zero matches no branch, so the holder keeps whatever visibility and
        // images it last had.
        if (dataBeen.get(position).getToys_cover().size() == 1) {
            holder.ll_two.setVisibility(View.INVISIBLE);
            holder.fl_four.setVisibility(View.INVISIBLE);
            holder.ll_three.setVisibility(View.INVISIBLE);
            Common.showPic(holder.oneSdv,dataBeen.get(position).getToys_cover().get(0));
        }
        if (dataBeen.get(position).getToys_cover().size() == 2) {
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.INVISIBLE);
            holder.ll_three.setVisibility(View.INVISIBLE);
            Common.showPic(holder.oneSdv,dataBeen.get(position).getToys_cover().get(0));
            Common.showPic(holder.twoSdv,dataBeen.get(position).getToys_cover().get(1));
        }
        if (dataBeen.get(position).getToys_cover().size() == 3) {
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.ll_three.setVisibility(View.VISIBLE);
            // With three covers the fourth and fifth slots are GONE rather than INVISIBLE, so they
            // take no space, unlike the size 1 and 2 cases.
            holder.fl_four.setVisibility(View.GONE);
            holder.fiveSdv.setVisibility(View.GONE);
            Common.showPic(holder.oneSdv,dataBeen.get(position).getToys_cover().get(0));
            Common.showPic(holder.twoSdv,dataBeen.get(position).getToys_cover().get(1));
            Common.showPic(holder.threeSdv,dataBeen.get(position).getToys_cover().get(2));
        }
        if (dataBeen.get(position).getToys_cover().size() == 4) {
            Common.showPic(holder.oneSdv,dataBeen.get(position).getToys_cover().get(0));
            Common.showPic(holder.twoSdv,dataBeen.get(position).getToys_cover().get(1));
            Common.showPic(holder.threeSdv,dataBeen.get(position).getToys_cover().get(2));
            Common.showPic(holder.fourSdv,dataBeen.get(position).getToys_cover().get(3));
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.VISIBLE);
            holder.ll_three.setVisibility(View.VISIBLE);
            holder.fiveSdv.setVisibility(View.GONE);

        }
        // Five or more covers fill all five slots; covers past the fifth are not shown.
        if (dataBeen.get(position).getToys_cover().size() >= 5) {
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.VISIBLE);
            holder.ll_three.setVisibility(View.VISIBLE);
            holder.fiveSdv.setVisibility(View.VISIBLE);
            Common.showPic(holder.oneSdv,dataBeen.get(position).getToys_cover().get(0));
            Common.showPic(holder.twoSdv,dataBeen.get(position).getToys_cover().get(1));
            Common.showPic(holder.threeSdv,dataBeen.get(position).getToys_cover().get(2));
            Common.showPic(holder.fourSdv,dataBeen.get(position).getToys_cover().get(3));
            Common.showPic(holder.fiveSdv,dataBeen.get(position).getToys_cover().get(4));
        }
        // The total money area is hidden on every row.
        holder.ll_all_money.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    /**
     * Item点击事件
     */
    private onItemClickListener mListener;

    public void setOnItemClickListenr(onItemClickListener listenr) {
        mListener = listenr;
    }

    public interface onItemClickListener {
        void oncClick(int position, View view, int type);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView orderText;
        TextView statueTxt;
        SimpleDraweeView oneSdv;
        SimpleDraweeView twoSdv;
        SimpleDraweeView threeSdv;
        SimpleDraweeView fourSdv;
        SimpleDraweeView fiveSdv;
        TextView numTxt;
        TextView moneyTxt;
        TextView oneTxt;
        TextView twoTxt;
        TextView despitionTxt;
        LinearLayout ll_two;
        LinearLayout ll_three;
        FrameLayout fl_four;
        LinearLayout ll_bottom;
        LinearLayout ll_pic;
        LinearLayout ll_all_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderText = (TextView) itemView.findViewById(R.id.orderText);
            statueTxt = (TextView) itemView.findViewById(R.id.statueTxt);
            oneSdv = (SimpleDraweeView) itemView.findViewById(R.id.oneSdv);
            twoSdv = (SimpleDraweeView) itemView.findViewById(R.id.twoSdv);
            threeSdv = (SimpleDraweeView) itemView.findViewById(R.id.threeSdv);
            fourSdv = (SimpleDraweeView) itemView.findViewById(R.id.fourSdv);
            fiveSdv = (SimpleDraweeView) itemView.findViewById(R.id.fiveSdv);
            numTxt = (TextView) itemView.findViewById(R.id.numTxt);
            moneyTxt = (TextView) itemView.findViewById(R.id.moneyTxt);
            oneTxt = (TextView) itemView.findViewById(R.id.oneTxt);
            twoTxt = (TextView) itemView.findViewById(R.id.twoTxt);
            despitionTxt = (TextView) itemView.findViewById(R.id.despitionTxt);
            ll_two = (LinearLayout) itemView.findViewById(R.id.ll_two);
            ll_three = (LinearLayout) itemView.findViewById(R.id.ll_three);
            fl_four = (FrameLayout) itemView.findViewById(R.id.fl_four);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            ll_pic = (LinearLayout) itemView.findViewById(R.id.ll_pic);
            ll_all_money = (LinearLayout) itemView.findViewById(R.id.ll_all_money);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index sent is the adapter position minus one, with type 0 for the whole
                    // row, 1 for oneTxt and 2 for twoTxt.
                    mListener.oncClick(getAdapterPosition()-1, v, 0);
                }
            });
            oneTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.oncClick(getAdapterPosition()-1, v, 1);
                }
            });
            twoTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.oncClick(getAdapterPosition()-1, v, 2);
                }
            });
        }
    }

    /**
     *获取状态
     */
    private String getStatue(MyViewHolder holder, int type) {

        // Only status 311 has a label, and only then is ll_bottom made INVISIBLE; any other status
        // gives an empty string and leaves ll_bottom as it was.
        String typeString = "";
        switch (type) {
            case 311:
                typeString = "已购买";
                holder.ll_bottom.setVisibility(View.INVISIBLE);
                break;
        }
        return typeString;
    }

    /**
     * 获取数据
     */
    public List<MyBuyBean.DataBeanX.DataBean> getData() {
        // Returns the adapter's own list, so edits through it show up on the next redraw.
        return dataBeen;
    }
    public void setNewData(List<MyBuyBean.DataBeanX.DataBean> beanList) {
        // The list is replaced by reference and later addData calls append to this new list.
        dataBeen = beanList;
        notifyDataSetChanged();
    }

    public void addData(List<MyBuyBean.DataBeanX.DataBean> beanList) {
        // Appends in place to the current list, which therefore must be modifiable, then redraws
        // every row rather than only the new ones.
        dataBeen.addAll(beanList);

        notifyDataSetChanged();
    }
}
