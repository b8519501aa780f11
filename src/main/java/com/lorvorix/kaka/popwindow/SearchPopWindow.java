/*
 * Shows a full-screen, four-column filter grid over a translucent backdrop, dropped below an
 * anchor view. The flag given at construction picks which option list it shows: 0 ages, 1 brands,
 * 2 categories. The caller fills that list through the matching set…ListData method, which turns
 * the search-param beans into SearchAdapterBean rows. showPop then builds the adapter and shows
 * the window. Picking a cell closes the window and posts a SearchItemEvent with type, id and
 * label, and every dismissal posts the shared PopWindowCloseEvent tagged with the same type.
 */
package com.lorvorix.kaka.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.SearchAgeAdapter;
import com.lorvorix.kaka.bean.SearchAdapterBean;
import com.lorvorix.kaka.bean.ToysSearchParamsBean;
import com.lorvorix.kaka.event.PopWindowCloseEvent;
import com.lorvorix.kaka.event.SearchItemEvent;
import com.lorvorix.kaka.utils.DisplayUtil;

import indi.shengl.widget.GridInsetDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPopWindow extends PopupWindow {
    private View mview;
    private RecyclerView mRecyclerView;
    private Context mcontext;
    SearchAgeAdapter ageAdapter;
    GridLayoutManager layoutManager;
    ArrayList<SearchAdapterBean> ageData;
    ArrayList<SearchAdapterBean> categoriesData;
    ArrayList<SearchAdapterBean> brandData;
    View curView;
    /**
     * Holds the last clicked index and is reapplied as the selection on later shows.
     */
    private int currentPostion = 0;
    private int currentFlag = 0;
    private int type = -1;
    /**
     * One event instance is reused for every dismissal; its type is set again each time before
     * posting.
     */
    PopWindowCloseEvent popWindowCloseEvent = new PopWindowCloseEvent();


    /**
     * flag is fixed for the window's lifetime and picks the list used in showPop. type is copied
     * into both posted event kinds.
     */
    public SearchPopWindow(Context context, int flag, int type) {
        super(context);
        //设置弹出框的View
        mview = View.inflate(context, R.layout.search_popwindow, null);
        mRecyclerView = mview.findViewById(R.id.recycler_view);
        mcontext = context;
        currentFlag = flag;
        this.type = type;
        initData();
        initPop();
        //点击弹出框的任意位置关闭
        mview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //销毁弹出框
                dismiss();
                return true;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindowCloseEvent.setType(type);
                EventBus.getDefault().post(popWindowCloseEvent);
            }
        });
    }


    private void initData() {
        // Four cells per row.
        layoutManager = new GridLayoutManager(mcontext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
    }


    /**
     * On the first call the adapter is built from the given list and flag, and the click handler
     * captures that same list. Later calls ignore both arguments and only reapply currentPostion.
     * Since currentFlag never changes, the same list is passed each time anyway.
     */
    private void creatAdapter(ArrayList<SearchAdapterBean> data, int flag) {
        if (ageAdapter == null) {
            ageAdapter = new SearchAgeAdapter(data, mcontext, flag);
            ageAdapter.setListener(new SearchAgeAdapter.onClickListener() {
                @Override
                public void onClick(View view, int postion) {
                    // Dismissing first means the PopWindowCloseEvent is posted before the
                    // SearchItemEvent below.
                    dismiss();
                    currentPostion = postion;
                    SearchItemEvent event = new SearchItemEvent();
                    event.setType(type);
                    event.setId(data.get(postion).getId());
                    event.setShowMessage(data.get(postion).getDes());
                    EventBus.getDefault().post(event);
                }
            });
            mRecyclerView.setAdapter(ageAdapter);
            // Only the brand grid (flag 1) gets a white background and inset spacing between
            // cells.
            if (flag == 1) {
                mRecyclerView.setBackgroundColor(Color.WHITE);
                mRecyclerView.addItemDecoration(new GridInsetDecoration());
            }
            ageAdapter.notifyDataSetChanged();

        } else {
            ageAdapter.setSelectPostion(currentPostion);
        }

    }

    /**
     * Each call replaces the list with a new one, so data must not be null. Once the adapter
     * exists, a new list is not shown, because the adapter keeps the list it was built with.
     */
    public void setAgeListData(List<ToysSearchParamsBean.DataBean.AgesBean> data) {
        ageData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SearchAdapterBean searchAdapterBean = new SearchAdapterBean();
            searchAdapterBean.setDes(data.get(i).getContent());
            searchAdapterBean.setId(data.get(i).getId());
            searchAdapterBean.setFlag(0);
            ageData.add(searchAdapterBean);
        }
    }

    public void setBrandListData(List<ToysSearchParamsBean.DataBean.BrandsBean> data) {
        brandData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SearchAdapterBean searchAdapterBean = new SearchAdapterBean();
            searchAdapterBean.setDes(data.get(i).getName());
            searchAdapterBean.setId(data.get(i).getId());
            // Brand rows use flag 1 and carry an image URL, while age and category rows use flag
            // 0.
            searchAdapterBean.setFlag(1);
            searchAdapterBean.setHeadImage(data.get(i).getImage_url());
            brandData.add(searchAdapterBean);
        }
    }

    public void setCategoriesListData(List<ToysSearchParamsBean.DataBean.CategoriesBean> data) {
        categoriesData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SearchAdapterBean searchAdapterBean = new SearchAdapterBean();
            searchAdapterBean.setDes(data.get(i).getName());
            searchAdapterBean.setId(data.get(i).getId());
            searchAdapterBean.setFlag(0);
            categoriesData.add(searchAdapterBean);
        }
    }


    private void initPop() {
        this.setOutsideTouchable(true);
        //设置弹出框的View
        this.setContentView(mview);
        //设置弹出框的宽高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出框可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        //设置弹出框的背景
        this.setBackgroundDrawable(dw);

        //设置弹出框的动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
    }


    /**
     * A flag outside 0–2 builds no adapter, but the window is still shown. The vertical offset
     * converts 0 dp, so it is 0 px.
     */
    public void showPop(View vi) {
        curView = vi;
        if (currentFlag == 0) {
            creatAdapter(ageData, currentFlag);
        } else if (currentFlag == 1) {
            creatAdapter(brandData, currentFlag);
        } else if (currentFlag == 2) {
            creatAdapter(categoriesData, currentFlag);
        }

        this.showAsDropDown(vi, 0, DisplayUtil.dip2px(mcontext, 0));
    }

}
