/*
 * Binds a list of toy entries from a ShoppingBean to RecyclerView rows, and switches each row
 * between a reminder or reservation button mode and an edit mode that shows a selection check. Row
 * taps go to an onIntemClickListener with a type code. Selection, reminder and quantity changes
 * are written back into the held ShoppingBean, and changeData then refreshes the rows. The adapter
 * registers itself on the default EventBus when constructed, receives select-all and quantity-edit
 * events on the main thread, and posts an AllMoneyEvent on every row bind. Checked rows are also
 * tracked in a position-to-toy-id map that callers read through getSelectId.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ImageBrowseBean;
import com.lorvorix.kaka.bean.ImageBrowseParam;
import com.lorvorix.kaka.bean.ImageBrowseShareBean;
import com.lorvorix.kaka.bean.ShoppingBean;
import com.lorvorix.kaka.bean.ShoppingDataBean;
import com.lorvorix.kaka.event.AllMoneyEvent;
import com.lorvorix.kaka.event.EditCartEvent;
import com.lorvorix.kaka.event.SelectAllEvent;
import com.lorvorix.kaka.utils.Common;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingRecomdeAdapter extends RecyclerView.Adapter<ShoppingRecomdeAdapter.MyViewHolder> {


    /**
     * Type codes passed as the second argument of onClick(int, int, View); the check and
     * long-click handlers pass the literal 0 instead of check_type.
     */
    public final static int check_type = 0;
    public final static int button_type = 1;
    public final static int item_type = 2;

    /**
     * Codes for the minus and plus controls, sent by the ll_left_image and ll_right_image
     * handlers.
     */
    public final static int sub_type = 3;
    public final static int add_type = 4;

    /**
     * Written only by changeSelect, where a local variable of the same name shadows it for the
     * toggle itself.
     */
    private int currentSelect = -1;
    private ShoppingBean shoppingBean;
    private boolean checkSlect = false;
    /**
     * Must be set through setOnItemClickListener before any row is touched, because every handler
     * in MyViewHolder calls it without a null check.
     */
    onIntemClickListener mlistener;
    /**
     * Holds the row most recently inflated in onCreateViewHolder; the MyViewHolder constructor
     * reads it for half of its view lookups.
     */
    private View view;
    private boolean isAllSelect = false;
    private boolean isChangeALL = false;
    private boolean isEditext = false;
    /**
     * changeData always sets this to the opposite of isEditext, so the two modes never overlap
     * after a refresh; rows start in lease mode.
     */
    private boolean isLeasePage = true;
    /**
     * Last isPageChange value given to changeData; while in edit mode it makes every bound check
     * image draw as unselected.
     */
    private boolean isPageChange = false;
    private boolean isAllNotify = false;
    /**
     * Maps adapter position to toy id for rows whose check image was selected when last bound, so
     * rows that were never bound are absent.
     */
    private HashMap<Integer, Integer> idMap;
    private Context mcontext;


    public ShoppingRecomdeAdapter(Context mcontext, ShoppingBean shoppingBean) {
        this.mcontext = mcontext;
        this.shoppingBean = shoppingBean;
        // Registering here lets selectAll and EditCart receive posted events for as long as this
        // adapter stays registered.
        EventBus.getDefault().register(this);
        idMap = new HashMap<>();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row must be stored in the view field before the holder is built, since the holder
        // constructor reads that field; at that moment it is the same object as itemView.
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_shopping, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The data list is indexed directly by the bind position, while the click handlers and
        // changeData work with an offset of one.
        ShoppingDataBean dataBean = shoppingBean.getData().getData().get(position);
        holder.nameTxt.setText(dataBean.getToy().getName());
        holder.rentText.setText(dataBean.getToy().getRent_day() + "元");
        holder.originalRentText.setVisibility(View.GONE);
        // Adds strike-through to the original-price text while keeping the paint's existing flags,
        // although the view is hidden on the line above.
        holder.originalRentText.getPaint().setFlags(holder.originalRentText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        if (isLeasePage) {
            //租赁
            holder.recomdeTxt.setVisibility(View.VISIBLE);
            holder.ll_image_check.setVisibility(View.GONE);
        }
        // The button draws as selected while is_notify is 0, meaning the reminder or reservation
        // is not yet active.
        holder.recomdeTxt.setSelected(dataBean.getIs_notify() == 0);
        // A button_type of 1 shows reminder text and 2 shows reservation text; any other value
        // leaves whatever text the recycled row already had.
        if (dataBean.getButton_type() == 1) {
            //提醒
            holder.recomdeTxt.setText(dataBean.getIs_notify() == 0 ? "开启提醒" : "取消提醒");

        } else if (dataBean.getButton_type() == 2) {
            //预约
            holder.recomdeTxt.setText(dataBean.getIs_notify() == 0 ? "预约玩具" : "取消预约");

        }

        if (dataBean.getChecked() == 1) {
            holder.checkImage.setSelected(true);
        } else {
            holder.checkImage.setSelected(false);
        }
        //添加id
        if (holder.checkImage.isSelected()) {
            idMap.put(position, dataBean.getToy_id());
        } else {
            if (idMap.containsKey(position)) {
                idMap.remove(position);
            }
        }

        // The cover URL is kept as a tag so that rebinding the same row, as the payload updates in
        // changeData do, does not reload the picture.
        if (holder.sdvPic.getTag() == null || !holder.sdvPic.getTag().equals(dataBean.getToy().getCover())) {
            Common.showPic(holder.sdvPic, dataBean.getToy().getCover());
            holder.sdvPic.setTag(dataBean.getToy().getCover());
        }
        // Runs after the lease branch, so edit mode wins; the forced deselect happens after idMap
        // was updated from the checked flag and only changes the image.
        if (isEditext) {
            //编辑
            holder.recomdeTxt.setVisibility(View.GONE);
            holder.ll_image_check.setVisibility(View.VISIBLE);
            if (isPageChange) {
                //全部不选择
                holder.checkImage.setSelected(false);
            }

        }

        // Fires on every bind, so total-money subscribers recompute once for each row drawn.
        isNumChange();
        //最后一个单元格不显示分割线
        if (shoppingBean.getData().getData().size() == position + 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            //不是最后一个
            holder.line.setVisibility(View.VISIBLE);
        }

        // getPackage_size is called with equals directly, so it must not be null.
        if (dataBean.getToy().getPackage_size().equals("OS")) {
            //超大包图标
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
        //一站式购物
        holder.moneyLL.setVisibility(View.GONE);
        holder.ll_member_toy.setVisibility(View.GONE);

        //新品到达通知
        if (!BaseCommon.empty(dataBean.getToy().getTitle()) && dataBean.getIs_notify() == 1) {
            //到货通通知
            holder.lineUpLL.setVisibility(View.VISIBLE);
            holder.lineUpText.setText(dataBean.getToy().getTitle());


        } else {
            holder.lineUpLL.setVisibility(View.GONE);
        }


    }

    private void isNumChange() {
        EventBus.getDefault().post(new AllMoneyEvent());
    }

    @Override
    public int getItemCount() {
        return shoppingBean.getData().getData().size();
    }

    public void setOnItemClickListener(onIntemClickListener listener) {
        this.mlistener = listener;
    }

    /**
     * Toggles checked: 0 becomes 1 and any other value becomes 0. The refresh then keeps the
     * current edit mode and does not count as a page change.
     */
    public void changeSelect(int postion) {
        currentSelect = postion;
        int currentSelect = shoppingBean.getData().getData().get(postion).getChecked();
        shoppingBean.getData().getData().get(postion).setChecked(currentSelect == 0 ? 1 : 0);
        changeData(shoppingBean, isEditext, false);

    }

    /**
     * Toggles is_notify in the same 0 or non-zero way, so the next bind flips the button text and
     * selected state.
     */
    public void notifySelect(int postion) {
        int isNotify = shoppingBean.getData().getData().get(postion).getIs_notify();
        shoppingBean.getData().getData().get(postion).setIs_notify(isNotify == 0 ? 1 : 0);
        changeData(shoppingBean, isEditext, false);

    }

    /**
     * Sets every row's checked flag to the event's value, then refreshes; idMap follows once the
     * rows are rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAll(SelectAllEvent result) {
        isAllSelect = result.isSelect();
        //选择全部或者取消
        for (int i = 0; i < shoppingBean.getData().getData().size(); i++) {
            shoppingBean.getData().getData().get(i).setChecked(isAllSelect ? 1 : 0);
        }
        changeData(shoppingBean, isEditext, false);
    }

    /**
     * Stores the new quantity at the event's position; any exception, such as an out-of-range
     * position, is caught and dropped without refreshing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditCart(EditCartEvent result) {
        try {
            int postion = result.getPostion();
            shoppingBean.getData().getData().get(postion).setNumber(result.getValue());
            changeData(shoppingBean, isEditext, false);
        } catch (Exception e) {

        }

    }

    public ShoppingBean getData() {
        return shoppingBean;
    }

    /**
     * Returns the live map rather than a copy, so it changes as rows bind and is cleared on page
     * changes.
     */
    public HashMap<Integer, Integer> getSelectId() {
        return idMap;
    }


    /**
     * When isPageChange is true, it clears idMap before anything else. If data is null, the null
     * check stops before data is dereferenced, the else branch runs, and the current bean is kept.
     */
    public void changeData(ShoppingBean data, boolean isEditext, boolean isPageChange) {
        this.isPageChange = isPageChange;
        if (isPageChange) {
            idMap.clear();
        }
        // A change in list length needs a full notifyDataSetChanged, because per-item updates
        // cannot express inserted or removed rows.
        if (data != null && data.getData().getData().size() != shoppingBean.getData().getData().size()) {
            //删除数量变化

            if (data != null) {
                shoppingBean = data;

            }
            this.isEditext = isEditext;
            this.isLeasePage = !isEditext;
            notifyDataSetChanged();
        } else {
            if (data != null) {
                shoppingBean = data;

            }
            this.isEditext = isEditext;
            this.isLeasePage = !isEditext;
            if (isEditext && isPageChange) {
                //切换页面,全部不选择
                clearSelectStatue();
            }
            // Each item is updated at i + 1 with a payload; the default payload overload of
            // RecyclerView.Adapter forwards to onBindViewHolder, so rows rebind without being
            // recreated.
            for (int i = 0; i < shoppingBean.getData().getData().size(); i++) {
                //改变状态即可不用全部更新一下
                this.notifyItemChanged(i + 1, "hahhah");
            }
        }


    }

    /**
     * Resets only the data flags; the rows update when changeData's notify loop rebinds them.
     */
    private void clearSelectStatue() {
        for (int i = 0; i < shoppingBean.getData().getData().size(); i++) {
            shoppingBean.getData().getData().get(i).setChecked(0);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPic;
        TextView nameTxt;
        TextView rentText;
        ImageView leftImage;
        TextView currentNumTxt;
        ImageView rightImage;
        TextView recomdeTxt;
        TextView numTxt;
        TextView originalRentText;
        LinearLayout ll_image_check;
        ImageView checkImage;
        LinearLayout ll_shopping_view;
        LinearLayout ll_left_image;
        LinearLayout ll_right_image;
        TextView bigFlagImage;
        LinearLayout moneyLL;
        LinearLayout lineUpLL;
        TextView lineUpText;
        View line;
        LinearLayout ll_member_toy;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            rentText = (TextView) itemView.findViewById(R.id.rentText);
            leftImage = (ImageView) itemView.findViewById(R.id.leftImage);
            currentNumTxt = (TextView) itemView.findViewById(R.id.currentNumTxt);
            rightImage = (ImageView) itemView.findViewById(R.id.rightImage);
            recomdeTxt = (TextView) itemView.findViewById(R.id.recomdeTxt);
            numTxt = (TextView) itemView.findViewById(R.id.numTxt);
            originalRentText = (TextView) itemView.findViewById(R.id.originalRentText);
            ll_image_check = (LinearLayout) itemView.findViewById(R.id.ll_image_check);
            checkImage = (ImageView) itemView.findViewById(R.id.checkImage);
            ll_shopping_view = (LinearLayout) itemView.findViewById(R.id.ll_shopping_view);
            // These lookups go through the adapter's view field instead of itemView; they find the
            // same row only because onCreateViewHolder assigns that field just before constructing
            // the holder.
            ll_left_image = (LinearLayout) view.findViewById(R.id.ll_left_image);
            ll_right_image = (LinearLayout) view.findViewById(R.id.ll_right_image);
            bigFlagImage = (TextView) view.findViewById(R.id.bigFlagImage);
            moneyLL = (LinearLayout) view.findViewById(R.id.moneyLL);
            lineUpLL = (LinearLayout) view.findViewById(R.id.lineUpLL);
            lineUpText = (TextView) view.findViewById(R.id.lineUpText);
            line = view.findViewById(R.id.line);
            ll_member_toy = (LinearLayout) view.findViewById(R.id.ll_member_toy);

            // The row tap passes the adapter position minus one in the listener parameter named
            // type, together with the share parameters for that row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same shifted position indexes the data list inside getShareParams, so a
                    // shifted value of -1 or one beyond the list end throws there.
                    ImageBrowseParam param = getShareParams(itemView, getAdapterPosition() - 1);
                    mlistener.onClick(itemView, getAdapterPosition() - 1, param);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mlistener.onLongClick(getAdapterPosition() - 1, 0, itemView);
                    return true;
                }
            });
            ll_image_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.onClick(getAdapterPosition() - 1, 0, checkImage);
                }
            });
            // Only ACTION_UP triggers the minus callback and consumes the event; every other
            // action returns false and is left to other handlers.
            ll_left_image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //用户松手  可能是点击减法也可能是长安减法
                        BaseCommon.tip(mcontext, "点击了减法");
                        mlistener.onClick(getAdapterPosition() - 1, sub_type, v);
                    } else {
                        return false;
                    }

                    return true;
                }
            });
            ll_right_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseCommon.tip(mcontext, "点击了加法");
                    mlistener.onClick(getAdapterPosition() - 1, add_type, v);
                }
            });
            recomdeTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.onClick(getAdapterPosition() - 1, button_type, v);
                }
            });


        }
    }

    /**
     * Reads the tapped view's on-screen rectangle through getGlobalVisibleRect as the start
     * position and size for the browse view, and pairs it with a single image entry holding the
     * toy cover URL at a fixed width of 1280 and height of 720.
     */
    private ImageBrowseParam getShareParams(View view, int postion) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        ImageBrowseShareBean bdInfo = new ImageBrowseShareBean();
        bdInfo.setWidth(rect.width());
        bdInfo.setHeight(rect.height());
        bdInfo.setX(rect.left);
        bdInfo.setY(rect.top);
        ImageBrowseParam beans = new ImageBrowseParam();
        String conver = shoppingBean.getData().getData().get(postion).getToy().getCover();
        ArrayList<ImageBrowseBean> shareImage = new ArrayList<>();
        ImageBrowseBean model = new ImageBrowseBean();
        model.url = conver;
        model.width = 1280f;
        model.height = 720f;
        shareImage.add(model);
        beans.setBrowseBeanList(shareImage);
        beans.setShareBean(bdInfo);
        return beans;
    }


    /**
     * The first onClick receives a type code from the constants above, the second receives the row
     * tap with its browse parameters, and onLongClick always receives 0 as its type.
     */
    public interface onIntemClickListener {
        void onClick(int position, int type, View image);

        void onClick(View v, int type, ImageBrowseParam data);

        void onLongClick(int position, int type, View v);
    }

}
