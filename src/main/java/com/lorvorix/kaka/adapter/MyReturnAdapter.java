/*
 * Binds return orders to list rows: each row shows the order number, a status label, a money line,
 * up to five cover pictures with a total count, and zero to two action buttons whose set depends
 * on the order status and compensation payment status. onBindViewHolder first rebuilds the button
 * views with addTextView, then labels and styles them with setTxtValue. Both methods choose their
 * branch by the same conditions, so they must stay in step. Taps on a row or a button reach the
 * single onItemClickListener as a position plus an action code from that interface, and the data
 * list is held by reference and replaced or extended through setNewData and addData.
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
import com.lorvorix.kaka.bean.ReturnOrderBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class MyReturnAdapter extends RecyclerView.Adapter<MyReturnAdapter.MyViewHolder> {

    private Context mconetxt;
    private String[] textValue;
    /**
     * Set through setOnItemClickListenr; every click handler in this adapter calls it directly.
     */
    private onItemClickListener mListener;
    private List<ReturnOrderBean.DataBeanX.DataBean> dataBeen;

    /**
     * Status codes compared against getStatus() in addTextView and setTxtValue; getStatue matches
     * the same values as literals.
     */
    public static int be_returned = 211;//待归还
    public static int be_acceptance = 212;//待验收
    public static int be_cancel = 210;//已取消
    public static int be_complete = 213;//已结算

    public MyReturnAdapter(List<ReturnOrderBean.DataBeanX.DataBean> dataBeen, Context mconetxt) {
        this.dataBeen = dataBeen;
        this.mconetxt = mconetxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.wo_lease_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Rebuilds the row's button strip from scratch because holders are recycled, so buttons left
     * from an earlier row are removed first. The button count per status must equal the length of
     * the label array setTxtValue picks for the same row, since that method indexes the array by
     * child index. For example, a settled order (213) with compensation status 1 gets two buttons,
     * an order in 212 gets one, and a cancelled order gets none, which hides the strip and shows
     * the dividing line instead.
     */
    private void addTextView(final MyViewHolder holder, int position) {
        if (holder.ll_bottom.getChildCount() > 0) {
            holder.ll_bottom.removeAllViews();

        }

        // Each new button takes the id at its own index, so at most four buttons can be made.
        int[] ids = {R.id.oneTxt, R.id.twoTxt, R.id.threeTxt, R.id.fourTxt};
        int length = 0;
        if (dataBeen.get(position).getStatus() == be_complete && dataBeen.get(position).getCompensation_pay_status() == 1) {//已完结   结算中     条目需要两个   "损坏情况"    "去付款"
            length = 2;
        } else if (dataBeen.get(position).getStatus() == be_returned) {//待归还   条目需要两个        “取消归还”    "配件清单"
            length = 2;
        } else if (dataBeen.get(position).getStatus() == be_acceptance) {//待验收      条目需要一个   "配件清单"
            length = 1;
        } else {//已取消
            length = 0;
        }
        if (length == 0) {
            holder.ll_bottom.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.GONE);
            for (int i = 0; i < length; i++) {
                TextView textView = new TextView(mconetxt);
                textView.setId(ids[i]);
                textView.setTextSize(13);
                // The handler dispatches on the button's current text, so the labels set in
                // setTxtValue are the keys here; renaming a label there without changing the
                // comparison here makes the tap do nothing. The position passed on is the holder's
                // adapter position minus one, read at tap time rather than at bind time.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView1 = (TextView) v;
                        CharSequence text = textView1.getText();
                        if (text.equals("取消归还")) {
                            mListener.oncClick(holder.getAdapterPosition()-1, v, mListener.CANCEL_RETURN);
                        } else if (text.equals("损坏情况")) {

                            mListener.oncClick(holder.getAdapterPosition()-1,v, mListener.DAMAGE_DES);

                        } else if (text.equals("去付款")) {

                            mListener.oncClick(holder.getAdapterPosition()-1, v, mListener.PAY_MONEY);

                        } else if (text.equals("配件清单")) {

                            mListener.oncClick(holder.getAdapterPosition()-1,v, mListener.PARTS_LIST);

                        }
                    }
                });

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = (int) mconetxt.getResources().getDimension(R.dimen.view_Left);
                textView.setLayoutParams(lp);
                textView.setTextColor(BaseCommon.getColor(mconetxt,R.color.t02));
                // Temporary text; setTxtValue, which onBindViewHolder calls right after this
                // method, replaces it with the real label.
                textView.setText("hh");

                holder.ll_bottom.addView(textView);
            }
        }
    }

    //  可以在此根据条目进行区分   根据具体条目更改按钮的值
    private void setTxtValue(MyViewHolder holder, int postion) {
        // Picks the labels for the buttons addTextView just created; each branch's array length
        // equals that method's count for the same condition, which keeps textValue[i] in range for
        // every child.
        if (dataBeen.get(postion).getStatus() == be_complete && dataBeen.get(postion).getCompensation_pay_status() == 1) {
            textValue = new String[]{"损坏情况", "去付款"};
        } else if (dataBeen.get(postion).getStatus() == be_returned) {
            textValue = new String[]{"取消归还", "配件清单"};
        } else if (dataBeen.get(postion).getStatus() == be_acceptance) {
            textValue = new String[]{"配件清单"};

        } else {
            textValue = new String[]{};
        }
        for (int i = 0; i < holder.ll_bottom.getChildCount(); i++) {
            TextView textView = (TextView) holder.ll_bottom.getChildAt(i);
            textView.setText(textValue[i]);

            // The pay and parts-list buttons are drawn filled with white text; the others are
            // outlined with the t02 color.
            if (textValue[i].equals("去付款") || textValue[i].equals("配件清单")) {
                textView.setBackgroundResource(R.drawable.fill_yellow_shape);
                textView.setTextColor(BaseCommon.getColor(mconetxt,R.color.white));

            } else {
                textView.setTextColor(BaseCommon.getColor(mconetxt,R.color.t02));
                textView.setBackgroundResource(R.drawable.hollow_disable_shape);
            }


        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only when Room.isEmui() returns true does the picture area get the huawei_bg_color
        // background; otherwise the background is not touched here.
        if (Room.isEmui()) {
            holder.ll_pic.setBackgroundColor(mconetxt.getResources().getColor(R.color.huawei_bg_color));
        }
        // addTextView must run before setTxtValue, because the second only labels the children the
        // first created.
        addTextView(holder, position);
        setTxtValue(holder, position);
        holder.orderText.setText("订单编号：" + dataBeen.get(position).getOrder_sn());
        // getStatue gives the label for the status code; setcompensation_pay_status, called next,
        // may overwrite it with the pending-compensation label, so this order matters.
        holder.statueTxt.setText(getStatue(holder, dataBeen.get(position).getStatus()));
        setcompensation_pay_status(holder, dataBeen.get(position).getCompensation_pay_status(), dataBeen.get(position));
        // For compensation status 1 the money line was already filled with the compensation
        // amount; in every other case moneyTxt gets the cumulative rent instead while ll_all_money
        // is hidden.
        if (dataBeen.get(position).getCompensation_pay_status() == 1) {
            holder.ll_all_money.setVisibility(View.VISIBLE);
        } else {
            holder.ll_all_money.setVisibility(View.GONE);
            holder.moneyTxt.setText(dataBeen.get(position).getPrice_rent_cumulative() + "元");
        }
        // The picture slots shown depend on how many covers the order has, and the "共N件" count
        // text moves to the last shown slot. For example, with three covers slots two and three
        // are shown, the fourth slot is removed, and the count goes on threeNumDesTxt.
        if (dataBeen.get(position).getToys_cover().size() == 1) {
            holder.ll_two.setVisibility(View.INVISIBLE);
            holder.fl_four.setVisibility(View.INVISIBLE);
            holder.ll_three.setVisibility(View.INVISIBLE);
            Common.showPicLittle(holder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
            holder.oneNumDesTxt.setVisibility(View.VISIBLE);
            holder.oneNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");
        }

        if (dataBeen.get(position).getToys_cover().size() == 2) {
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.INVISIBLE);
            holder.ll_three.setVisibility(View.INVISIBLE);
            Common.showPicLittle(holder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
            Common.showPicLittle(holder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
            holder.oneNumDesTxt.setVisibility(View.GONE);
            holder.twoNumDesTxt.setVisibility(View.VISIBLE);
            holder.twoNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");
        }
        if (dataBeen.get(position).getToys_cover().size() == 3) {
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.ll_three.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.GONE);
            holder.fiveSdv.setVisibility(View.GONE);
            Common.showPicLittle(holder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
            Common.showPicLittle(holder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
            Common.showPicLittle(holder.threeSdv, dataBeen.get(position).getToys_cover().get(2));
            holder.oneNumDesTxt.setVisibility(View.GONE);
            holder.twoNumDesTxt.setVisibility(View.GONE);
            holder.threeNumDesTxt.setVisibility(View.VISIBLE);
            holder.threeNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");

        }
        if (dataBeen.get(position).getToys_cover().size() == 4) {
            Common.showPicLittle(holder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
            Common.showPicLittle(holder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
            Common.showPicLittle(holder.threeSdv, dataBeen.get(position).getToys_cover().get(2));
            Common.showPicLittle(holder.fourSdv, dataBeen.get(position).getToys_cover().get(3));
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.VISIBLE);
            holder.ll_three.setVisibility(View.VISIBLE);
            holder.fiveSdv.setVisibility(View.GONE);
            holder.oneNumDesTxt.setVisibility(View.GONE);
            holder.twoNumDesTxt.setVisibility(View.GONE);
            holder.threeNumDesTxt.setVisibility(View.GONE);
            holder.fourNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");

        }
        // Covers beyond the fifth are not drawn; the fifth goes into fiveSdv, which only this
        // branch makes visible.
        if (dataBeen.get(position).getToys_cover().size() >= 5) {
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.fl_four.setVisibility(View.VISIBLE);
            holder.ll_three.setVisibility(View.VISIBLE);
            holder.fiveSdv.setVisibility(View.VISIBLE);
            Common.showPicLittle(holder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
            Common.showPicLittle(holder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
            Common.showPicLittle(holder.threeSdv, dataBeen.get(position).getToys_cover().get(2));
            Common.showPicLittle(holder.fourSdv, dataBeen.get(position).getToys_cover().get(3));
            Common.showPicLittle(holder.fiveSdv, dataBeen.get(position).getToys_cover().get(4));
            holder.oneNumDesTxt.setVisibility(View.GONE);
            holder.twoNumDesTxt.setVisibility(View.GONE);
            holder.threeNumDesTxt.setVisibility(View.GONE);
            holder.fourNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");
        }
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    public void setOnItemClickListenr(onItemClickListener listenr) {
        this.mListener = listenr;
    }

    /**
     * Action codes passed as the third argument of oncClick: ITEM for a tap on the whole row and
     * one code per button label.
     */
    public interface onItemClickListener {
        int ITEM = 0, CANCEL_RETURN = 1, PARTS_LIST = 2, DAMAGE_DES = 3, PAY_MONEY = 4;

        void oncClick(int position, View view, int action);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderText, statueTxt, numTxt, moneyTxt, despitionTxt,
                oneNumDesTxt, twoNumDesTxt, threeNumDesTxt, fourNumDesTxt;
        LinearLayout ll_bottom, ll_pic, ll_all_money;
        com.facebook.drawee.view.SimpleDraweeView oneSdv, twoSdv, threeSdv, fourSdv, fiveSdv;
        FrameLayout ll_two, ll_three, fl_four;
        View dividing_line;

        public MyViewHolder(final View itemView) {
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
            despitionTxt = (TextView) itemView.findViewById(R.id.despitionTxt);
            ll_two = (FrameLayout) itemView.findViewById(R.id.fl_two);
            ll_three = (FrameLayout) itemView.findViewById(R.id.fl_three);
            fl_four = (FrameLayout) itemView.findViewById(R.id.fl_four);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            ll_pic = (LinearLayout) itemView.findViewById(R.id.ll_pic);
            ll_all_money = (LinearLayout) itemView.findViewById(R.id.ll_all_money);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            oneNumDesTxt = (TextView) itemView.findViewById(R.id.oneNumDesTxt) ;
             twoNumDesTxt = (TextView) itemView.findViewById(R.id.twoNumDesTxt) ;
            threeNumDesTxt = (TextView) itemView.findViewById(R.id.threeNumDesTxt) ;
            fourNumDesTxt = (TextView) itemView.findViewById(R.id.fourNumDesTxt) ;


            // A tap anywhere on the row reports ITEM with the same minus-one position the buttons
            // use.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.oncClick(getAdapterPosition()-1, v, mListener.ITEM);

                }
            });


        }
    }

    /**
     * Maps the four known status codes to their labels; any other code yields an empty string,
     * leaving the status text blank.
     */
    private String getStatue(MyViewHolder holder, int type) {
        String msg = "";
        switch (type) {
            case 210:
                msg = "已取消";
                break;
            case 211:
                msg = "待归还";
                break;
            case 212:
                msg = "待验收";
                break;
            case 213:
                msg = "已结算";
                break;
        }

        return msg;
    }

    /**
     * Handles the compensation payment status: only 1 shows the money area, relabels the status as
     * pending compensation and shows the compensation amount. Both 0 and 2 hide the money area,
     * and any other value leaves it as it was.
     */
    private void setcompensation_pay_status(MyViewHolder holder, int type, ReturnOrderBean.DataBeanX.DataBean bean) {
        switch (type) {
            case 0:
                holder.ll_all_money.setVisibility(View.GONE);
                break;
            case 1:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                holder.statueTxt.setText("待赔付");
                holder.moneyTxt.setText(bean.getCompensation_pay_money() + "元");
                break;
            case 2:
                holder.ll_all_money.setVisibility(View.GONE);

                break;
        }
    }

    public List<ReturnOrderBean.DataBeanX.DataBean> getData(){
        return dataBeen;
    }
    /**
     * Swaps in the caller's list object itself and redraws all rows; later addData calls append
     * into that same list.
     */
    public void setNewData(List<ReturnOrderBean.DataBeanX.DataBean>beanList){
        this.dataBeen=beanList;
        notifyDataSetChanged();
    }
    /**
     * Appends into the held list, which is the caller's own list object, then redraws every row
     * rather than only the inserted range.
     */
    public void addData(List<ReturnOrderBean.DataBeanX.DataBean> beanList) {
        dataBeen.addAll(beanList);
        notifyDataSetChanged();
    }


}
