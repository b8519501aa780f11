/*
 * Binds a list of lease orders to a RecyclerView as one card per order. Each card shows the order
 * number, a status label, the paid amount, up to five toy cover thumbnails and a row of action
 * buttons chosen by the order's status. onBindViewHolder drives each row: addTextView builds the
 * right number of buttons, setTxtValue then labels and styles them, and getStatue returns the
 * status text while toggling the amount row. Taps on a card or a button go to the single
 * registered listener as an adjusted position plus one of the onItemClickListener action codes.
 * setNewData replaces the list and addData extends it, and both refresh the whole list.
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
import com.lorvorix.kaka.bean.LeaseOrderBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class MyLeaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Status codes compared against getStatus() in addTextView and setTxtValue; getStatue switches
     * on the same literal values, 101 to 106.
     */
    public static int be_payMoney = 101;
    public static int be_stock_up = 103;
    public static int be_pickup = 104;
    public static int be_cancel = 105;
    public static int be_complete = 106;
    private Context mconetxt;
    /**
     * View type for the footer row; onCreateViewHolder inflates the footer layout for any type
     * other than TYPE_ITEM.
     */
    private final int TYPE_NOTE_DATA = 3;
    private final int TYPE_ITEM = 0;
    /**
     * Overwritten by every setTxtValue call, so its contents only describe the row currently being
     * bound.
     */
    private String[] textValue;
    /**
     * Holds the same list reference the caller passed in, so addData appends to the caller's list
     * too.
     */
    private List<LeaseOrderBean.DataBeanX.DataBean> dataBeen;
    private onItemClickListener mListener;


    /**
     * Stores the list as given without copying it; the context is used for inflating, creating
     * buttons and resolving colours and dimensions.
     */
    public MyLeaseAdapter(List<LeaseOrderBean.DataBeanX.DataBean> dataBeen, Context context) {
        this.dataBeen = dataBeen;
        mconetxt = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // TYPE_ITEM gets an order card; every other type gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mconetxt).inflate(R.layout.wo_lease_item, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mconetxt).inflate(R.layout.load_foot_layout, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    /**
     * Rebuilds the action button bar for one row, creating between zero and three TextViews
     * according to the order's status. Labels come afterwards from setTxtValue, which must see the
     * same status so the button count and label count agree.
     */
    private void addTextView(final MyViewHolder holder, int position) {
        // Holders are recycled, so buttons left from a previously bound order must be removed
        // before new ones are added.
        if (holder.ll_bottom.getChildCount() > 0) {
            holder.ll_bottom.removeAllViews();
        }
        // Button count per status; these counts must equal the array lengths chosen in
        // setTxtValue, since that method indexes its array by child position.
        int txtNum = 0;
        // Only the first txtNum ids are used, and txtNum never exceeds three.
        int[] ids = new int[]{R.id.oneTxt, R.id.twoTxt, R.id.threeTxt, R.id.fourTxt};
        if (dataBeen.get(position).getStatus() == be_payMoney) {
            txtNum = 2;
        } else if (dataBeen.get(position).getStatus() == be_stock_up) {
            txtNum = 1;
        } else if (dataBeen.get(position).getStatus() == be_pickup) {
            txtNum = 1;
        } else if (dataBeen.get(position).getStatus() == be_complete) {
            // For example, a completed order with one or more playing toys gets three buttons, and
            // one with none gets a single button.
            if (dataBeen.get(position).getPlaying_toys().size() > 0) {
                txtNum = 3;
            } else {
                txtNum = 1;
            }
        }

        // Statuses with no actions, such as 102, 105 or any unlisted code, hide the bar and show
        // the divider in its place.
        if (txtNum == 0) {
            holder.ll_bottom.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.GONE);
            for (int i = 0; i < txtNum; i++) {
                TextView textView = new TextView(mconetxt);
                textView.setId(ids[i]);
                textView.setTextSize(13f);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dispatches on the button's visible text, so these literals must match
                        // the labels set in setTxtValue exactly; a label that matches none of them
                        // does nothing when tapped.
                        CharSequence content = ((TextView) v).getText();
                        if (content.equals("不想租了")) {
                            // Each branch reports the holder's current adapter position minus one,
                            // read at click time rather than the bound position.
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.CANCEL_LEASE);
                        } else if (content.equals("取货信息")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.PICK_INFO);
                        } else if (content.equals("去付款")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.PAY_MONEY);
                        } else if (content.equals("配件清单")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.PART_LIST);
                        } else if (content.equals("买下玩具")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.BUY_TOY);
                        } else if (content.equals("归还玩具")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.RETURN_TOY);
                        }
                    }
                });

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Right margin in pixels taken from the view_Left dimension, spacing the buttons
                // apart.
                lp.rightMargin = (int) mconetxt.getResources().getDimension(R.dimen.view_Left);
                textView.setLayoutParams(lp);
                textView.setTextColor(BaseCommon.getColor(mconetxt, R.color.t02));
                // Temporary text that setTxtValue replaces immediately after this method returns.
                textView.setText("hh");
                holder.ll_bottom.addView(textView);
            }
        }
    }

    /**
     * Chooses the label set for the row's status and writes one label per existing child of the
     * bar, styling each as a highlighted or plain button.
     */
    private void setTxtValue(MyViewHolder holder, int position) {
        if (dataBeen.get(position).getStatus() == be_payMoney) {
            textValue = new String[]{"不想租了", "去付款"};
        } else if (dataBeen.get(position).getStatus() == be_stock_up) {
            textValue = new String[]{"取货信息"};
        } else if (dataBeen.get(position).getStatus() == be_pickup) {
            textValue = new String[]{"取货信息"};
        } else if (dataBeen.get(position).getStatus() == be_complete) {
            if (dataBeen.get(position).getPlaying_toys().size() > 0) {
                textValue = new String[]{"配件清单", "买下玩具", "归还玩具"};
            } else {
                textValue = new String[]{"配件清单"};
            }
        } else {
            // Empty labels match the zero buttons addTextView creates for these statuses, so the
            // loop below does not run.
            textValue = new String[]{};
        }
        // Iterates over the children rather than the array, relying on addTextView having created
        // exactly textValue.length buttons.
        for (int i = 0; i < holder.ll_bottom.getChildCount(); i++) {
            TextView textView = (TextView) holder.ll_bottom.getChildAt(i);
            textView.setText(textValue[i]);
            // The pay and return labels get a filled yellow background with white text; every
            // other label gets a hollow background with the t02 colour.
            if (textValue[i].equals("去付款") || textValue[i].equals("归还玩具")) {
                textView.setBackgroundResource(R.drawable.fill_yellow_shape);
                textView.setTextColor(BaseCommon.getColor(mconetxt, R.color.white));
            } else {
                textView.setTextColor(BaseCommon.getColor(mconetxt, R.color.t02));
                textView.setBackgroundResource(R.drawable.hollow_disable_shape);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Order rows get full binding; footer rows only have their footer container made visible.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // When Room.isEmui() returns true the picture strip gets the huawei_bg_color
            // background; otherwise the background is left as it is.
            if (Room.isEmui()) {
                myViewHolder.ll_pic.setBackgroundColor(mconetxt.getResources().getColor(R.color.huawei_bg_color));
            }
            // Order matters: the buttons must exist before setTxtValue labels them.
            addTextView(myViewHolder, position);
            setTxtValue(myViewHolder, position);
            ((MyViewHolder) holder).despitionTxt.setText("实付");
            ((MyViewHolder) holder).moneyTxt.setTextColor(mconetxt.getResources().getColor(R.color.t02));
            myViewHolder.orderText.setText("订单编号：" + dataBeen.get(position).getOrder_sn());
            // getStatue also shows or hides the amount row as a side effect, so it must run on
            // every bind.
            myViewHolder.statueTxt.setText(getStatue(myViewHolder, dataBeen.get(position).getStatus()));
            // The deposit total is shown with a unit suffix appended.
            myViewHolder.moneyTxt.setText(dataBeen.get(position).getDeposit_total()+"元");

            // Each branch below lays out the slots for one cover count. With an empty cover list
            // no branch runs, and the slots keep whatever visibility the recycled holder last had.
            if (dataBeen.get(position).getToys_cover().size() == 1) {
                myViewHolder.ll_two.setVisibility(View.INVISIBLE);
                myViewHolder.fl_four.setVisibility(View.INVISIBLE);
                myViewHolder.ll_three.setVisibility(View.INVISIBLE);
                myViewHolder.oneNumDesTxt.setVisibility(View.VISIBLE);
                myViewHolder.oneNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");
                Common.showPicLittle(myViewHolder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
            }
            if (dataBeen.get(position).getToys_cover().size() == 2) {
                myViewHolder.ll_two.setVisibility(View.VISIBLE);
                myViewHolder.fl_four.setVisibility(View.INVISIBLE);
                myViewHolder.ll_three.setVisibility(View.INVISIBLE);
                myViewHolder.oneNumDesTxt.setVisibility(View.GONE);
                myViewHolder.twoNumDesTxt.setVisibility(View.VISIBLE);
                myViewHolder.twoNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");
                Common.showPicLittle(myViewHolder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
                Common.showPicLittle(myViewHolder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
            }
            // With three covers, for example, slots two and three are visible, the fourth frame
            // and the fifth image are gone, and the item count sits under the third image.
            if (dataBeen.get(position).getToys_cover().size() == 3) {
                myViewHolder.ll_two.setVisibility(View.VISIBLE);
                myViewHolder.ll_three.setVisibility(View.VISIBLE);
                myViewHolder.fl_four.setVisibility(View.GONE);
                myViewHolder.fiveSdv.setVisibility(View.GONE);
                Common.showPicLittle(myViewHolder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
                Common.showPicLittle(myViewHolder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
                Common.showPicLittle(myViewHolder.threeSdv, dataBeen.get(position).getToys_cover().get(2));
                myViewHolder.oneNumDesTxt.setVisibility(View.GONE);
                myViewHolder.twoNumDesTxt.setVisibility(View.GONE);
                myViewHolder.threeNumDesTxt.setVisibility(View.VISIBLE);
                myViewHolder.threeNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");

            }
            // With four covers, four images load and the count text goes into fourNumDesTxt; the
            // count labels under the first three images are hidden.
            if (dataBeen.get(position).getToys_cover().size() == 4) {
                Common.showPicLittle(myViewHolder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
                Common.showPicLittle(myViewHolder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
                Common.showPicLittle(myViewHolder.threeSdv, dataBeen.get(position).getToys_cover().get(2));
                Common.showPicLittle(myViewHolder.fourSdv, dataBeen.get(position).getToys_cover().get(3));
                myViewHolder.oneNumDesTxt.setVisibility(View.GONE);
                myViewHolder.twoNumDesTxt.setVisibility(View.GONE);
                myViewHolder.threeNumDesTxt.setVisibility(View.GONE);
                myViewHolder.fourNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");

                myViewHolder.ll_two.setVisibility(View.VISIBLE);
                myViewHolder.fl_four.setVisibility(View.VISIBLE);
                myViewHolder.ll_three.setVisibility(View.VISIBLE);
                myViewHolder.fiveSdv.setVisibility(View.GONE);
            }
            // Only the first five covers are shown even if the list is longer, and the count text
            // again goes into fourNumDesTxt.
            if (dataBeen.get(position).getToys_cover().size() >= 5) {
                myViewHolder.ll_two.setVisibility(View.VISIBLE);
                myViewHolder.fl_four.setVisibility(View.VISIBLE);
                myViewHolder.ll_three.setVisibility(View.VISIBLE);
                myViewHolder.fiveSdv.setVisibility(View.VISIBLE);
                myViewHolder.oneNumDesTxt.setVisibility(View.GONE);
                myViewHolder.twoNumDesTxt.setVisibility(View.GONE);
                myViewHolder.threeNumDesTxt.setVisibility(View.GONE);
                myViewHolder.fourNumDesTxt.setText("共" + dataBeen.get(position).getToys_count() + "件");
                Common.showPicLittle(myViewHolder.oneSdv, dataBeen.get(position).getToys_cover().get(0));
                Common.showPicLittle(myViewHolder.twoSdv, dataBeen.get(position).getToys_cover().get(1));
                Common.showPicLittle(myViewHolder.threeSdv, dataBeen.get(position).getToys_cover().get(2));
                Common.showPicLittle(myViewHolder.fourSdv, dataBeen.get(position).getToys_cover().get(3));
                Common.showPicLittle(myViewHolder.fiveSdv, dataBeen.get(position).getToys_cover().get(4));
            }
        } else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).ll_foot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a position equal to the list size maps to the footer type; every index inside the
        // list is an order row.
        return (position == dataBeen.size()) ? TYPE_NOTE_DATA : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Reports exactly one row per order.
        return dataBeen.size();
    }

    /**
     * Must be called before the user taps a card or a button, because both click handlers call
     * mListener without checking it.
     */
    public void setOnItemClickListenr(onItemClickListener listenr) {
        this.mListener = listenr;
    }

    /**
     * Action codes passed as the type argument: ITEM for a tap on the card itself, and the others
     * for each action button.
     */
    public interface onItemClickListener {
        public static final int ITEM = 0;
        public static final int CANCEL_LEASE = 1;
        public static final int PICK_INFO = 2;
        public static final int BUY_TOY = 3;
        public static final int RETURN_TOY = 4;
        public static final int PAY_MONEY = 5;
        public static final int PART_LIST = 6;
        /**
         * Receives the adapter position minus one, the tapped view and one of the codes above.
         */
        public void oncClick(int position, View v, int type);
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderText, despitionTxt, statueTxt, moneyTxt, oneNumDesTxt, twoNumDesTxt, threeNumDesTxt, fourNumDesTxt;
        SimpleDraweeView oneSdv, twoSdv, threeSdv, fourSdv, fiveSdv;
        FrameLayout ll_two, ll_three, fl_four;
        LinearLayout ll_bottom, ll_pic, ll_all_money;
        View dividing_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderText = (TextView) itemView.findViewById(R.id.orderText);
            despitionTxt = (TextView) itemView.findViewById(R.id.despitionTxt);
            statueTxt = (TextView) itemView.findViewById(R.id.statueTxt);
            oneSdv = (SimpleDraweeView) itemView.findViewById(R.id.oneSdv);
            twoSdv = (SimpleDraweeView) itemView.findViewById(R.id.twoSdv);
            threeSdv = (SimpleDraweeView) itemView.findViewById(R.id.threeSdv);
            fourSdv = (SimpleDraweeView) itemView.findViewById(R.id.fourSdv);
            fiveSdv = (SimpleDraweeView) itemView.findViewById(R.id.fiveSdv);
            moneyTxt = (TextView) itemView.findViewById(R.id.moneyTxt);
            // ll_two and ll_three hold the frames whose ids are fl_two and fl_three.
            ll_two = (FrameLayout) itemView.findViewById(R.id.fl_two);
            ll_three = (FrameLayout) itemView.findViewById(R.id.fl_three);
            fl_four = (FrameLayout) itemView.findViewById(R.id.fl_four);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            ll_pic = (LinearLayout) itemView.findViewById(R.id.ll_pic);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            ll_all_money = (LinearLayout) itemView.findViewById(R.id.ll_all_money);
            oneNumDesTxt = (TextView) itemView.findViewById(R.id.oneNumDesTxt);
            twoNumDesTxt = (TextView) itemView.findViewById(R.id.twoNumDesTxt);
            threeNumDesTxt = (TextView) itemView.findViewById(R.id.threeNumDesTxt);
            fourNumDesTxt = (TextView) itemView.findViewById(R.id.fourNumDesTxt);

            // A tap anywhere on the card reports ITEM with the current adapter position minus one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.oncClick(getAdapterPosition() - 1, v, onItemClickListener.ITEM);
                }
            });
        }
    }

    /**
     * Maps a status code to its display text and sets the amount row's visibility. An unknown code
     * returns an empty string and leaves the amount row unchanged.
     */
    private String getStatue(MyViewHolder holder, int index) {
        String result = "";
        switch (index) {
            case 101:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                result = "待付款";
                break;
            // Unlike the other cases, 102 leaves ll_all_money at whatever visibility the recycled
            // holder already had.
            case 102:
                result = "支付成功";
                break;
            case 103:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                result = "备货中";
                break;
            case 104:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                result = "待取货";
                break;
            // Cancelled orders hide the amount row.
            case 105:
                holder.ll_all_money.setVisibility(View.GONE);
                result = "已取消";
                break;
            case 106:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                result = "已完成";
                break;
        }
        return result;
    }
    /**
     * Returns the live list, not a copy, so changes made through it show up in the adapter only
     * after a notify call.
     */
    public List<LeaseOrderBean.DataBeanX.DataBean> getData(){
        return dataBeen;
    }
    /**
     * Replaces the backing list reference and redraws every row.
     */
    public void setNewData(List<LeaseOrderBean.DataBeanX.DataBean> beanList) {
        this.dataBeen = beanList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place and redraws every row, not just the new ones.
     */
    public void addData(List<LeaseOrderBean.DataBeanX.DataBean> beanList) {
        this.dataBeen.addAll(beanList);
        notifyDataSetChanged();
    }
}
