/*
 * Shows the cart rows held in shoppingBean's nested data list and keeps their check state,
 * quantities and display mode in step with the surrounding screen. The adapter registers itself on
 * the default EventBus when it is built. The select-all, quantity-edit and can-not-reduce events
 * each change the bean list or a helper map, then go through changeData, which picks between
 * per-row refreshes and a full refresh. Each row bind records checked rows into idMap and posts an
 * AllMoneyEvent, so a total can be recomputed. Taps are not handled here: the view holder forwards
 * them, with a position shifted down by one, to the listener set through setOnItemClickListener.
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
import com.lorvorix.kaka.event.CanNotReduceEvent;
import com.lorvorix.kaka.event.EditCartEvent;
import com.lorvorix.kaka.event.SelectAllEvent;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingTestAdapter extends RecyclerView.Adapter<ShoppingTestAdapter.MyViewHolder> {

    private Context mcontext;
    private ShoppingBean shoppingBean;
    onIntemClickListener mlistener;
    private int currentSelect = -1;
    private boolean checkSlect = false;
    private boolean isAllSelect = false;
    private boolean isChangeALL = false;
    private boolean isEditext = false;//是否是编辑模式
    /**
     * changeData always sets this to the opposite of isEditext, so after any changeData call
     * exactly one of the two modes is on.
     */
    private boolean isLeasePage = true;//是否在出租页
    private boolean isPageChange = false;//页面转化,初始化页面
    private boolean isAllNotify = false;//全局刷新
    private View view;
    /**
     * Maps adapter position to toy id for each row whose check image was selected at its last
     * bind; it is updated only as rows are bound, and emptied when changeData runs with
     * isPageChange true.
     */
    private HashMap<Integer,Integer> idMap;
    /**
     * Position to quantity map taken from CanNotReduceEvent; when it is non-empty, a stored value
     * of 1 or less gives that row the disabled minus icon.
     */
    HashMap<Integer,Integer> numHashMap;//减号的所有数据

    /**
     * Type codes passed as the second argument of onIntemClickListener.onClick to say which part
     * of a row was tapped: the check area sends check_type, the minus area sub_type and the plus
     * area add_type.
     */
    public static final int check_type = 0;
    public static final int button_type = 1;
    public static final int item_type = 2;
    public static final int sub_type = 3;
    public static final int add_type = 4;


    public ShoppingTestAdapter(Context mcontext, ShoppingBean shoppingBean) {
        this.mcontext = mcontext;
        this.shoppingBean = shoppingBean;
        // Registration here lets the @Subscribe methods below receive select-all, quantity and
        // can-not-reduce events on the main thread.
        EventBus.getDefault().register(this);
        idMap = new HashMap<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_shopping, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row data comes from the list nested two getData() levels deep; getItemCount uses the
        // same list, so position indexes it directly.
        ShoppingDataBean bean = shoppingBean.getData().getData().get(position);
        holder.nameTxt.setText(bean.getToy().getName());

        // When BaseCommon.empty reports the title as empty, the member block is hidden with
        // INVISIBLE, so its space in the row is kept.
        if(BaseCommon.empty(bean.getToy().getTitle())){
            holder.ll_member_toy.setVisibility(View.INVISIBLE);
        }else{
            holder.ll_member_toy.setVisibility(View.VISIBLE);
            holder.titleTxt.setText(bean.getToy().getTitle());
        }

        // In lease mode the quantity stepper is collapsed and the plain "x N" count is shown; the
        // edit-mode branch further down swaps these back.
        if (isLeasePage) {
            holder.ll_shopping_view.setVisibility(View.GONE);
            holder.numTxt.setVisibility(View.VISIBLE);
            holder.numTxt.setText("x " + bean.getNumber());
        }
        // The struck-through original price appears only when a preferential price exists and is
        // lower than the parsed daily rent. For example, rent_day "10" with preferential 8 shows
        // "8元" with "10元/天" crossed out, while a preferential of 10 or more takes the else branch
        // and shows "10元".
        if(!BaseCommon.empty(bean.getToy().getRent_preferential()) && Double.parseDouble(bean.getToy().getRent_day()) > bean.getToy().getRent_preferential()){
            holder.originalRentText.setVisibility(View.VISIBLE);
            holder.rentText.setText(bean.getToy().getRent_preferential() + "元");
            holder.originalRentText.setText(bean.getToy().getRent_day() + "元/天");
            // The strike-through flag is OR-ed into the paint's existing flags rather than
            // replacing them.
            holder.originalRentText.getPaint().setFlags(holder.originalRentText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.originalRentText.setVisibility(View.INVISIBLE);
            holder.rentText.setText(bean.getToy().getRent_day() + "元");
        }
        // The check image mirrors the bean's checked flag: 1 means selected and any other value
        // means unselected.
        if (bean.getChecked() == 1) {
            holder.checkImage.setSelected(true);
        } else {
            holder.checkImage.setSelected(false);
        }
        // idMap follows the check image just set: a checked row adds its toy id under its
        // position, and an unchecked row drops any entry it had.
        if (holder.checkImage.isSelected()){
            idMap.put(position,bean.getToy_id());
        }else {
            if (idMap.containsKey(position)){
                idMap.remove(position);
            }
        }

        holder.currentNumTxt.setText(bean.getNumber()+"");
        holder.numTxt.setText("x " + bean.getNumber());

        // The cover URL is stored as the drawee's tag, so rebinding with the same cover skips
        // reloading the image, while a recycled holder with a different cover reloads the image
        // and is retagged.
        if (holder.sdvPic.getTag() == null || !holder.sdvPic.getTag().equals(bean.getToy().getCover())) {
            Common.showPic(holder.sdvPic, bean.getToy().getCover());
            holder.sdvPic.setTag(bean.getToy().getCover());
        }

        // Edit mode shows the stepper instead of "x N". When the refresh came with isPageChange,
        // the check image is cleared here, after idMap has already been updated from it above.
        if (isEditext) {
            holder.numTxt.setVisibility(View.GONE);
            holder.ll_shopping_view.setVisibility(View.VISIBLE);
            holder.currentNumTxt.setText("" + bean.getNumber());
            if (isPageChange) {
                holder.checkImage.setSelected(false);
            }
        }
        // With a non-empty numHashMap, a stored quantity of 1 or less picks the non-reducible
        // minus icon; for example {0:1, 1:3} gives row 0 the disabled icon and row 1 the normal
        // one. With no map, every row gets the normal icon.
        if (numHashMap != null && numHashMap.size() > 0){
            if (numHashMap.get(position) <= 1){
                holder.leftImage.setImageResource(R.mipmap.shop_no_reduce);
            }else {
                holder.leftImage.setImageResource(R.mipmap.shop_reduce);
            }
        }else {
            holder.leftImage.setImageResource(R.mipmap.shop_reduce);
        }
        // Posted on every bind, so a changeData pass over n rows posts n AllMoneyEvent messages.
        isNumChange();

        if (shoppingBean.getData().getData().size() == position + 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        if (Room.isEmui()) {
            holder.ll_left_image.setBackgroundColor(mcontext.getResources().getColor(R.color.huawei_bg_color));
            holder.ll_right_image.setBackgroundColor(mcontext.getResources().getColor(R.color.huawei_bg_color));
        }
        // equals is called on the package size, so it must be non-null; only the value "OS" shows
        // the large-size flag.
        if (bean.getToy().getPackage_size().equals("OS")) {
            holder.bigFlagImage.setVisibility(View.VISIBLE);
        } else {
            holder.bigFlagImage.setVisibility(View.GONE);
        }
        holder.lineUpLL.setVisibility(View.GONE);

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
     * Flips the row's checked flag, turning 0 into 1 and any other value into 0, then refreshes
     * with the current edit mode and isPageChange false.
     */
    public void changeSelect(int postion) {
        currentSelect = postion;
        int bean = shoppingBean.getData().getData().get(postion).getChecked();
        shoppingBean.getData().getData().get(postion).setChecked((bean == 0 ? 1 : 0));
        changeData(shoppingBean, isEditext, false);
    }

    /**
     * Sets every row's checked flag to 1 or 0 to match the event, then refreshes; idMap is not
     * touched here and catches up as the rows rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAll(SelectAllEvent event) {
        isAllSelect = event.isSelect();
        for (int i = 0; i < shoppingBean.getData().getData().size(); i++) {
            shoppingBean.getData().getData().get(i).setChecked(isAllSelect ? 1 : 0);
        }
        changeData(shoppingBean, isEditext, false);

    }

    /**
     * Stores the event's quantity on the row at the event's position; that position is used as
     * given, so it must index the bean list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditCart(EditCartEvent event) {
        int postion = event.getPostion();
        shoppingBean.getData().getData().get(postion).setNumber(event.getValue());
        changeData(shoppingBean, isEditext, false);
    }
    /**
     * Keeps the map the event returns and refreshes rows, so the minus icons are recomputed on
     * rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void canNOtReduce(CanNotReduceEvent event){
       this.numHashMap = event.getNumHashMap();
       changeData(shoppingBean, isEditext, false);
    }

    /**
     * The first onClick carries one of the type codes above, onLongClick is always sent with type
     * 0, and the three-argument onClick is used for a plain row tap together with image-browse
     * parameters.
     */
    public interface onIntemClickListener {
        void onClick(int postion, int type, View view);
        void onLongClick(int postion, int type, View view);
        void onClick(View view,int i,ImageBrowseParam info);
    }

    public ShoppingBean getData() {
        return shoppingBean;
    }
    /**
     * Returns the idMap field itself, so callers see later bind updates to it.
     */
    public HashMap<Integer,Integer> getSelectId(){

        return  idMap;
    }

    /**
     * When data is null or has as many rows as the current list, rows are refreshed one by one;
     * otherwise the bean is swapped and the whole list is refreshed. Edit and lease modes are
     * always set as opposites. isPageChange true clears idMap first, and together with edit mode
     * it also unchecks every row.
     */
    public void changeData(ShoppingBean data, boolean isEditext, boolean isPageChange) {//首次初始化状态，修改状态
        this.isPageChange = isPageChange;
        if (isPageChange){
            idMap.clear();
        }
        if (data == null || data.getData().getData().size() == shoppingBean.getData().getData().size()) {
            if (data != null) {
                this.shoppingBean = data;
            }
            this.isEditext = isEditext;
            this.isLeasePage = !isEditext;
            if (isEditext && isPageChange) {
                clearSelectStatue();
            }
            for (int i = 0; i < shoppingBean.getData().getData().size(); i++) {
                // Each refresh targets i + 1, so n rows give positions 1 to n, matching the
                // minus-one shift used by the holder's listeners. The payload string is not read
                // here: RecyclerView's default three-argument bind calls the two-argument
                // onBindViewHolder, so each row is fully rebound.
                notifyItemChanged(i + 1, "hahhah");
            }

        } else {
            if (data != null) {
                this.shoppingBean = data;
            }
            this.isEditext = isEditext;
            this.isLeasePage = !isEditext;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets every row's checked flag to 0; changeData calls this only when entering edit mode with
     * isPageChange true.
     */
    private void clearSelectStatue() {
        for (int i = 0; i < shoppingBean.getData().getData().size(); i++) {
            shoppingBean.getData().getData().get(i).setChecked(0);
        }
    }

    /**
     * Looks up the row's child views once and wires its taps to mlistener, which is called without
     * a null check, so it must be set before any tap. Every forwarded position is
     * getAdapterPosition() minus one.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt, titleTxt, rentText, numTxt, originalRentText, currentNumTxt, recomdeTxt,bigFlagImage;
        SimpleDraweeView sdvPic;
        ImageView checkImage, leftImage, rightImage;
        LinearLayout ll_image_check, ll_shopping_view, ll_left_image, ll_right_image,ll_member_toy,lineUpLL;
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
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
            // These lookups go through the adapter's view field, which onCreateViewHolder sets to
            // this same item view just before it builds the holder.
            ll_left_image = (LinearLayout) view.findViewById(R.id.ll_left_image);
            ll_right_image = (LinearLayout) view.findViewById(R.id.ll_right_image);
            bigFlagImage = (TextView) view.findViewById(R.id.bigFlagImage);
            ll_member_toy = (LinearLayout) view.findViewById(R.id.ll_member_toy);
            lineUpLL = (LinearLayout) view.findViewById(R.id.lineUpLL);
            line = view.findViewById(R.id.line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap first gathers the row's on-screen rectangle and cover image for
                    // the image-browse callback.
                    ImageBrowseParam info = getShareParams(itemView,getAdapterPosition()-1);
                    mlistener.onClick(itemView, getAdapterPosition() - 1,info);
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
                    isChangeALL = false;
                    mlistener.onClick(getAdapterPosition() - 1, check_type, checkImage);
                }
            });
            // The minus area uses a touch listener that reports sub_type only on ACTION_UP and
            // consumes only that action.
            ll_left_image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean didConsume = false;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mlistener.onClick(getAdapterPosition() - 1, sub_type, v);
                        didConsume = true;
                    }
                    return  didConsume;
                }
            });

            ll_right_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.onClick(getAdapterPosition() - 1, add_type, v);

                }
            });
        }
    }

    /**
     * The view's global visible rectangle gives x, y, width and height, and the row's cover URL is
     * wrapped as a single image entry with a fixed size of 1280×720. postion must index the bean
     * list; the row-tap caller passes the adapter position minus one.
     */
    private ImageBrowseParam getShareParams(View view,int postion) {
        Rect imageRect = new Rect();
        view.getGlobalVisibleRect(imageRect);

        ImageBrowseShareBean bdInfo = new ImageBrowseShareBean();
        bdInfo.setWidth(imageRect.width());
        bdInfo.setHeight(imageRect.height());
        bdInfo.setX(imageRect.left);
        bdInfo.setY(imageRect.top);

        ImageBrowseParam beans = new ImageBrowseParam();
        String conver = shoppingBean.getData().getData().get(postion).getToy().getCover();
        ArrayList<ImageBrowseBean> shareImage = new ArrayList<>();
        ImageBrowseBean mode = new ImageBrowseBean();
        mode.url = conver;
        mode.width = 1280;
        mode.height = 720;
        shareImage.add(mode);
        beans.setBrowseBeanList(shareImage);
        beans.setShareBean(bdInfo);
        return beans;
    }
}
