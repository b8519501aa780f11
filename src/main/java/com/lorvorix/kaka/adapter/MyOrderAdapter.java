/*
 * Turns a list of order records into cards in a RecyclerView, and inflates a footer layout for any
 * view type other than the order card. Binding a card is a fixed sequence: addTextView builds a
 * row of action buttons whose count depends on the order status, setTxtValue labels and styles
 * those buttons from the same status, and the rest of onBindViewHolder fills the order name,
 * status text, amount and up to five cover thumbnails. A button tap is turned into an action code
 * by comparing the button's current label, and a card tap by the order type. Both go to the single
 * listener set through setOnItemClickListenr. The order list is held by reference: setNewData
 * swaps it, addData appends to it, and both redraw every row.
 */
package com.lorvorix.kaka.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.OrderBean;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;

import indi.shengl.util.BaseCommon;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type that getItemViewType returns for the position one past the last order.
     * onCreateViewHolder gives the footer layout to every type except TYPE_ITEM.
     */
    private final int TYPE_NOTE_DATA = 3;
    private final int TYPE_ITEM = 0;
    /**
     * The list object handed in by the constructor or setNewData, not a copy. Every bind and every
     * click reads it, and addData appends to it in place.
     */
    private List<OrderBean.DataBeanX.DataBean> dataBeen;
    private Context mconetxt;

    /**
     * Rebuilt on each setTxtValue call, so it only ever holds the labels of the most recently
     * bound card.
     */
    private String[] textValue;
    /**
     * Called by both the card and button click handlers without a null check, so it has to be set
     * before the user can tap anything.
     */
    private onItemClickListener mListener;

    //订单状态
    public static int be_stock_up = 103;//    备货中
    public static int be_pickup =  104;//	待取货
    public static int be_cancel =  105;//	已取消
    public static int be_complete =  106;//	已完成
    public static int be_payMoney = 101;// 待付款
    public static int be_return_cancel =  210;//	已取消
    public static int be_returned =  211;// 待归还
    public static int be_acceptance =  212;//	待验收
    public static int be_return_complete =  213;//	已结算
    public static int be_return_pay =  214;//	待赔付


    /**
     * Keeps the list reference and the context used for inflating layouts, reading resources and
     * creating button views.
     */
    public MyOrderAdapter(List<OrderBean.DataBeanX.DataBean> dataBeen, Context context) {
        this.dataBeen = dataBeen;
        this.mconetxt = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // TYPE_ITEM gets the order card. Every other type, TYPE_NOTE_DATA included, gets the
        // footer holder.
        if (viewType == TYPE_ITEM) {
            View vi = LayoutInflater.from(mconetxt).inflate(R.layout.wo_lease_item, parent, false);//租赁布局
            holder = new MyViewHolder(vi);
        } else {
            View favoritevi = LayoutInflater.from(mconetxt).inflate(R.layout.load_foot_layout, parent, false);
            holder = new FootViewHolder(favoritevi);
        }
        return holder;
    }

    /**
     * Sets the four "total count" captions to 70% opacity on every bind, whichever of them ends up
     * visible.
     */
    private void setBgAlaph(MyViewHolder holder) {
        holder.oneNumDesTxt.setAlpha(0.7f);
        holder.twoNumDesTxt.setAlpha(0.7f);
        holder.threeNumDesTxt.setAlpha(0.7f);
        holder.fourNumDesTxt.setAlpha(0.7f);
    }

    /**
     * Rebuilds the card's button row, with one TextView per action for the order's status. Traced
     * counts: 101, 103, 211 and 214 give 2 buttons, and 104 and 212 give 1. Status 106 gives 3
     * when playing_toys is non-empty and 1 when it is empty. Status 213 gives 1 only when
     * damage_status is 1, otherwise 0. Status 105, 210 and any unlisted code such as 102 fall into
     * the else branch and give 0.
     */
    @SuppressLint("ResourceAsColor")
    private void addTextView(MyViewHolder holder, final int position) {
        // A recycled holder still holds the buttons from its last bind. Clearing them first stops
        // the row from growing each time the holder is reused.
        if (holder.ll_bottom.getChildCount() > 0) {
            holder.ll_bottom.removeAllViews();
        }
        // View ids are assigned by index. The largest count chosen below is 3, so the index stays
        // inside these four ids.
        int[] ids = new int[]{R.id.oneTxt, R.id.twoTxt, R.id.threeTxt, R.id.fourTxt};
        int size = 0;
        if (dataBeen.get(position).getStatus() == be_payMoney) {
            size = 2;
        } else if (dataBeen.get(position).getStatus() == be_stock_up) {
            size = 2;
        } else if (dataBeen.get(position).getStatus() == be_pickup) {
            size = 1;
        } else if (dataBeen.get(position).getStatus() == be_complete) {
            if (dataBeen.get(position).getPlaying_toys().size() > 0) {
                size = 3;
            } else {
                size = 1;
            }
        } else if (dataBeen.get(position).getStatus() == be_return_pay) {
            size = 2;
        } else if (dataBeen.get(position).getStatus() == be_return_complete) {
            if (dataBeen.get(position).getDamage_status() == 1) {
                size = 1;
            }
        } else if (dataBeen.get(position).getStatus() == be_returned) {
            size = 2;
        } else if (dataBeen.get(position).getStatus() == be_acceptance) {
            size = 1;
        } else {
            // be_cancel, be_return_cancel这两个都是都取消
            size = 0;
        }
        // With no actions, the bottom bar is hidden and the divider is shown. Otherwise it is the
        // other way round, as the divider field's note describes.
        if (size == 0) {
            holder.ll_bottom.setVisibility(View.GONE);
            holder.dividing_line.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.dividing_line.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(mconetxt);
                textView.setId(ids[i]);
                textView.setTextSize(13);
                // Chooses the action by the button's text at tap time, so these literals must
                // match exactly what setTxtValue writes. A label with no match here fires no
                // callback. The position reported is the holder's current adapter position minus
                // one, not the position passed to this bind.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView2 = (TextView) v;
                        CharSequence text = textView2.getText();
                        if (text.equals("不想租了")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.CANCEL_LEASE);
                        } else if (text.equals("取货信息")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.PICK_INFO);
                        } else if (text.equals("去付款")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.PAY_MONEY);
                        } else if (text.equals("配件清单")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.PART_LIST);
                        } else if (text.equals("买下玩具")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.BUY_TOY);
                        } else if (text.equals("归还玩具")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.RETURN_TOY);
                        } else if (text.equals("取消归还")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.CANCEL_RETURN);
                        } else if (text.equals("损坏情况")) {
                            mListener.oncClick(holder.getAdapterPosition() - 1, v, onItemClickListener.DAMAGE_DETAIL);
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every button gets the same right margin from the view_Left dimension, so buttons
                // sit side by side in the row.
                layoutParams.rightMargin = (int) mconetxt.getResources().getDimension(R.dimen.view_Left);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(BaseCommon.getColor(mconetxt, R.color.t02));
                // Placeholder text only. setTxtValue replaces it, which is why onBindViewHolder
                // must call setTxtValue after addTextView.
                textView.setText("hh");
                holder.ll_bottom.addView(textView);
            }
        }
    }

    /**
     * Fills the labels into the buttons that addTextView just created. Its status branches match
     * addTextView's one for one, so the number of labels equals the number of children. For
     * example, status 101 gives two labels for two buttons. The loop reads textValue by child
     * index, so any change to one method's branches must be repeated in the other.
     */
    private void setTxtValue(MyViewHolder holder, final int position) {
        if (dataBeen.get(position).getStatus() == be_payMoney) {
            textValue = new String[]{"不想租了", "去付款"};
        } else if (dataBeen.get(position).getStatus() == be_stock_up) {
            textValue = new String[]{"不想租了", "取货信息"};
        } else if (dataBeen.get(position).getStatus() == be_pickup) {
            textValue = new String[]{"取货信息"};
        }  else if (dataBeen.get(position).getStatus() == be_complete) {
            if (dataBeen.get(position).getPlaying_toys().size() > 0 ) {
                textValue = new String[]{"配件清单", "买下玩具", "归还玩具"};
            } else {
                textValue = new String[]{"配件清单"};
            }
        } else if (dataBeen.get(position).getStatus() == be_return_pay) {
            textValue = new String[]{"损坏情况", "去付款"};
        } else if (dataBeen.get(position).getStatus() == be_return_complete) {
            if (dataBeen.get(position).getDamage_status() ==1 ) {
                textValue = new String[]{"损坏情况"};
            }
        } else if (dataBeen.get(position).getStatus() == be_returned) {
            textValue = new String[]{"取消归还","配件清单"};
        }
        else if (dataBeen.get(position).getStatus() == be_acceptance) {
            textValue = new String[]{"配件清单"};
        } else{
            textValue = new String[0];
        }
        // Walks the live child count rather than the array length. When the row was left empty,
        // the loop does nothing.
        for (int i = 0; i < holder.ll_bottom.getChildCount(); i++) {
            TextView textView = (TextView) holder.ll_bottom.getChildAt(i);
            textView.setText(textValue[i]);
            // Primary styling (yellow fill, white text) goes to "去付款", to "归还玩具", and to "配件清单"
            // only when order_type is 2. Every other label gets the hollow grey style. Example:
            // status 211 with order type 2 shows "取消归还" hollow and "配件清单" filled.
            if (textValue[i].equals("去付款") || textValue[i].equals("归还玩具") || (dataBeen.get(position).getOrder_type()==2 && textValue[i].equals("配件清单"))) {
                textView.setBackgroundResource(R.drawable.fill_yellow_shape);
                textView.setTextColor(BaseCommon.getColor(mconetxt, R.color.white));
            } else {
                textView.setTextColor(BaseCommon.getColor(mconetxt, R.color.t02));
                textView.setBackgroundResource(R.drawable.hollow_disable_shape);

            }

        }
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The picture strip background is changed only when Room.isEmui() is true. Nothing
            // resets it in the other case.
            if (Room.isEmui()) {
                myViewHolder.ll_pic.setBackgroundColor(mconetxt.getResources().getColor(R.color.huawei_bg_color));
            }
            // Order matters here: the buttons must exist before setTxtValue labels them, and the
            // alpha is applied after that.
            addTextView(myViewHolder, position);
            setTxtValue(myViewHolder, position);
            setBgAlaph(myViewHolder);
            // setOrderName also sets the order-type icon on the holder as a side effect.
            myViewHolder.orderText.setText(setOrderName(dataBeen.get(position).getOrder_type(), myViewHolder));
            // getStatue also shows or hides the money block (ll_all_money) as a side effect,
            // depending on the status code.
            myViewHolder.statueTxt.setText(getStatue(myViewHolder, dataBeen.get(position).getStatus()));

            // Type 1 shows pay_money in t02 colour, and type 2 shows compensation_pay_money in
            // light red. Any other type leaves the caption, amount and colour as the last bind
            // left them.
            if (dataBeen.get(position).getOrder_type() == 1) {
                ((MyViewHolder) holder).despitionTxt.setText("实付");//实付
                ((MyViewHolder) holder).moneyTxt.setTextColor(mconetxt.getResources().getColor(R.color.t02));
                myViewHolder.moneyTxt.setText(dataBeen.get(position).getPay_money() + "元");
            } else if (dataBeen.get(position).getOrder_type() == 2) {
                ((MyViewHolder) holder).despitionTxt.setText("待付");//待付
                myViewHolder.moneyTxt.setText(dataBeen.get(position).getCompensation_pay_money() + "元");
                myViewHolder.moneyTxt.setTextColor(BaseCommon.getColor(mconetxt, R.color.text_red_light));
            }

            // The number of covers decides which thumbnail frames are visible. The "共N件" caption
            // goes on the last visible frame, and N is toys_count, not the number of covers. For
            // example, 3 covers with toys_count 7 shows three pictures and "共7件" under the third.
            // An empty cover list matches no branch, so the views stay as the recycled holder had
            // them.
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
            // Four covers fill all four frames and hide the fifth. The count caption goes on the
            // fourth frame.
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
            // Five or more covers: only the first five URLs are loaded, and the caption still
            // reports the full toys_count.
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
        }

        else if (holder instanceof FootViewHolder) { // footerview
            ((FootViewHolder) holder).ll_foot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the order-type label and sets the matching icon. Unknown types get "其它" and keep
     * whatever icon the holder already had.
     */
    private String setOrderName(int type, MyViewHolder holder) {
        String orderName = "";
        switch (type) {
            case 1:
                orderName = "租赁的玩具";
                holder.orderImage.setImageResource(R.mipmap.order_rent);
                break;
            case 2:
                orderName = "归还的玩具";
                holder.orderImage.setImageResource(R.mipmap.order_return);
                break;
            case 3:
                orderName = "购买的玩具";
                holder.orderImage.setImageResource(R.mipmap.order_buy);
                break;
            default:
                orderName = "其它";
        }
        return orderName;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the footer type only for the position equal to the list size. Every other
        // position is an order card.
        return position == dataBeen.size() ? TYPE_NOTE_DATA : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count equals the number of orders in the current list.
        return dataBeen.size();
    }

    /**
     * Replaces any listener set earlier. Only one receiver is kept.
     */
    public void setOnItemClickListenr(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Action codes: 1–6, 10 and 11 come from button taps, and 7, 8 and 9 come from card taps on
     * order types 1, 2 and 3.
     */
    public interface onItemClickListener {
        int CANCEL_LEASE = 1;
        int PICK_INFO = 2;
        int BUY_TOY = 3;
        int RETURN_TOY = 4;
        int PAY_MONEY =5;
        int PART_LIST = 6;
        int ITEM_LEASE = 7;
        int ITEM_RETURN = 8;
        int ITEM_BUY = 9;
        int CANCEL_RETURN = 10;
        int DAMAGE_DETAIL = 11;
        /**
         * Receives the adapter position minus one, the view that was tapped, and one of the codes
         * above.
         */
        void oncClick(int position, View view, int flags);
    }

    /**
     * Caches the card's child views once per holder. The constructor also installs the card click
     * listener once; it reads the order type when the tap happens, so it always uses the current
     * data.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderText, despitionTxt, statueTxt;
        SimpleDraweeView oneSdv, twoSdv, threeSdv, fourSdv, fiveSdv;
        TextView moneyTxt;
        TextView oneNumDesTxt, twoNumDesTxt, threeNumDesTxt, fourNumDesTxt;
        ImageView orderImage;
        /**
         * ll_two and ll_three are bound to the ids fl_two and fl_three.
         */
        FrameLayout ll_two, ll_three, fl_four;
        LinearLayout ll_bottom, ll_pic, ll_all_money;
        View dividing_line;//分割线，有底下部分就隐藏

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
            moneyTxt =
                    (TextView) itemView.findViewById(R.id.moneyTxt);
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
            orderImage = (ImageView) itemView.findViewById(R.id.orderImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Card taps pick ITEM_LEASE, ITEM_RETURN or ITEM_BUY from order type 1, 2 or
                    // 3. Any other type produces no callback.
                    if (dataBeen.get(getAdapterPosition() - 1).getOrder_type() == 1) {
                        mListener.oncClick(getAdapterPosition() - 1, v, onItemClickListener.ITEM_LEASE);
                    } else if (dataBeen.get(getAdapterPosition() - 1).getOrder_type() == 2) {
                        mListener.oncClick(getAdapterPosition() - 1, v, onItemClickListener.ITEM_RETURN);

                    } else if (dataBeen.get(getAdapterPosition() - 1).getOrder_type() == 3) {
                        mListener.oncClick(getAdapterPosition() - 1, v, onItemClickListener.ITEM_BUY);

                    }
                }
            });
        }
    }

    /**
     * Maps a status code to its display text and shows or hides the money block. Code 102 returns
     * its text without touching the block's visibility. An unlisted code returns "" and leaves the
     * visibility as it was.
     */
    private String getStatue(MyViewHolder holder, int flag) {
        String str = "";
        switch (flag) {
            case 101:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                str = "待付款";
                break;
            case 102:
                str = "支付成功";
                break;
            case 103:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                str = "备货中";
                break;
            case 104:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                str = "待取货";
                break;
            case 105:
                holder.ll_all_money.setVisibility(View.GONE);
                str = "已取消";
                break;
            case 106:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                str = "已完成";
                break;

            case 210:
                holder.ll_all_money.setVisibility(View.GONE);
                str = "已取消";
                break;
            case 211:
                holder.ll_all_money.setVisibility(View.GONE);
                str = "待归还";
                break;
            case 212:
                holder.ll_all_money.setVisibility(View.GONE);
                str = "待验收";
                break;
            case 213:
                holder.ll_all_money.setVisibility(View.GONE);
                str = "已结算";
                break;
            case 214:
                holder.ll_all_money.setVisibility(View.VISIBLE);
                str = "待赔付";
                break;
            case 311:
                holder.ll_all_money.setVisibility(View.GONE);
                str = "已购买";
                break;
        }
        return str;
    }

    /**
     * Returns the list the adapter is reading from, not a copy, so a caller's changes to it reach
     * the adapter too.
     */
    public List<OrderBean.DataBeanX.DataBean> getData() {
        return dataBeen;
    }

    /**
     * Swaps in the caller's list object and redraws every row.
     */
    public void setNewData(List<OrderBean.DataBeanX.DataBean> dataBeanX) {
        this.dataBeen = dataBeanX;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list object in place, so the list first passed in by the caller grows
     * as well. Then redraws every row.
     */
    public void addData(List<OrderBean.DataBeanX.DataBean> dataBeenX) {
        this.dataBeen.addAll(dataBeenX);
        notifyDataSetChanged();
    }

}
