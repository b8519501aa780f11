/*
 * Feeds a RecyclerView with goods detail images, optionally topped by one row holding a horizontal
 * list of similar recommendations. When type equals GOODES_DETAIL the adapter adds that row at
 * position 0 and shifts image rows down by one; otherwise every row is an image. The
 * recommendation row builds its inner SameTypeAdapter once, and taps on it post EventBus events
 * that open either more items of categoryId or one recommended item.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.GoodsDetailBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.utils.Common;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 商品介绍
     */
    public static int EXPLAIN = 0;
    /**
     * 商品详情
     */
    public static int GOODES_DETAIL_NO_TOY = 2;
    /**
     * 商品详情
     */
    public static int GOODES_DETAIL = 1;
    private Context mcontext;
    private List<String> imageData;
    /**
     * Display mode compared against GOODES_DETAIL; it starts at 0, the EXPLAIN value, which shows
     * images only.
     */
    private int type = 0;

    /**
     * The ordinals are the view type ids: ITEM_ONE (0) is an image row and ITEM_two (1) is the
     * recommendation row.
     */
    public enum ITEM_TYPE {
        ITEM_ONE,
        ITEM_two
    }

    /**
     * Inner adapter for the recommendation row, created on first bind and then kept, so later
     * binds do not rebuild the horizontal list.
     */
    SameTypeAdapter adapter;
    private List<GoodsDetailBean.DataBean.SimilarRecommendedBean> recommendList;
    private int categoryId;

    public GoodsDetailAdapter(Context mcontext, List<String> imageData, List<GoodsDetailBean.DataBean.SimilarRecommendedBean> recommendList, int categoryId) {
        this.mcontext = mcontext;
        this.imageData = imageData;
        this.recommendList = recommendList;
        this.categoryId = categoryId;
    }

    /**
     * Does not notify the RecyclerView, so the type has to be set before the list is laid out or
     * be followed by a refresh such as setNewData.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE.ITEM_ONE.ordinal()) {
            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.goods_detail_item, parent, false);
            holder = new MyViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.goods_detail_item_two, parent, false);
            holder = new SameTypeHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // In GOODES_DETAIL mode row 0 is the recommendation row, so image rows read imageData
            // at position - 1; e.g. with 3 images, rows 1..3 show images 0..2.
            Common.showThumb(((MyViewHolder) holder).sdv_pic, imageData.get(type == GOODES_DETAIL ? position - 1 : position), mcontext);
        } else if (holder instanceof SameTypeHolder) {
            // A null or empty recommendation list hides the row's container instead of attaching a
            // list.
            if (recommendList != null && recommendList.size() > 0) {
                setSameTypeAdapter(((SameTypeHolder) holder).recycler_view, recommendList);
            } else {
                ((SameTypeHolder) holder).ll_same_type.setVisibility(View.GONE);
            }
        }
    }

    private void setSameTypeAdapter(RecyclerView recyclerView, List<GoodsDetailBean.DataBean.SimilarRecommendedBean> list) {
        // Only the first call configures a view; later calls, even with another RecyclerView or
        // list, change nothing, which also keeps the spacing decoration from being added twice.
        if (adapter == null) {
            adapter = new SameTypeAdapter(mcontext, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
            stringIntegerHashMap.put("left_decoration", 30);
            recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setListener((postion, view, flag) -> {
                // Position 5 is treated as the "more" entry and posts B01-01 with the category id;
                // any other position posts B03 with that item's id, taken from the list captured
                // on first setup.
                if (postion == 5) {//判断是否跳转至更多
                    EventBus.getDefault().post(new CommonEvenBus("B01-01", String.valueOf(categoryId)));
                } else {
                    EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(list.get(postion).getId())));
                }

            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdv_pic = itemView.findViewById(R.id.sdv_pic);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && type == GOODES_DETAIL) {
            return ITEM_TYPE.ITEM_two.ordinal();
        } else {
            return ITEM_TYPE.ITEM_ONE.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        if (imageData == null || imageData.size() == 0) {
            return 0;
        } else {
            if (type == GOODES_DETAIL) {
                // One extra row for the recommendation header; e.g. 4 images give 5 rows.
                return imageData.size() + 1;
            } else {
                return imageData.size();
            }
        }
    }

    public void setNewData(List<String> imageData) {
        this.imageData = imageData;
        notifyDataSetChanged();
    }

    class SameTypeHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view;
        LinearLayout ll_same_type;

        public SameTypeHolder(View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            ll_same_type = itemView.findViewById(R.id.ll_same_type);
        }
    }
}
