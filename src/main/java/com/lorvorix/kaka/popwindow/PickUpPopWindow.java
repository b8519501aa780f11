/*
 * Shows a bottom-anchored popup with a vertical list of pickup addresses, dims the host activity's
 * window while it is open, and posts a PickUpStoreEvent on EventBus when a row is clicked. The
 * constructor inflates the layout, configures the window, then binds the title and the close
 * button. The list adapter is built on the first showWindow call, and later calls only move its
 * selection. Dimming goes through setBackgroundAlpha, and both the dismiss listener and the
 * back-key handler restore full opacity.
 */
package com.lorvorix.kaka.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.PickUpAdapter;
import com.lorvorix.kaka.bean.PickAddressBean;
import com.lorvorix.kaka.event.PickUpStoreEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickUpPopWindow extends PopupWindow {
    private Context context;
    private View mview;
    private RecyclerView recycler_view;
    private PickUpAdapter adapter;
    private Activity mActivity;
    private List<PickAddressBean> data;
    private String title;
    private TextView titleTxt;
    private TextView sureBtn;
    private int type;

    /**
     * mActivity is the window that gets dimmed, and context is used for inflating and for
     * resources. mview must be inflated before initPopWindow and initView, because both read it.
     */
    public PickUpPopWindow(Activity mActivity, Context context, List<PickAddressBean> data, String title, int type) {
        this.context = context;
        this.mActivity = mActivity;
        this.data = data;
        this.title = title;
        this.type = type;
        mview = View.inflate(context, R.layout.pic_up_window, null);
        initPopWindow();
        initView();
    }

    private void initView() {
        sureBtn = mview.findViewById(R.id.sureBtn);
        recycler_view = mview.findViewById(R.id.recycler_view);
        titleTxt = mview.findViewById(R.id.titleTxt);

        // The button only closes the window; the chosen address is reported by row clicks. The
        // dismiss listener restores opacity.
        sureBtn.setOnClickListener(v -> {
            dismiss();
        });

        titleTxt.setText(title);

    }

    /**
     * The first call creates the adapter with the starting selection and flag. Later calls reuse
     * it through setSelectPostion, so the list and click handler are set up only once.
     */
    private void setAdapter(int postion, boolean havaBigToy) {
        if (adapter == null) {
            adapter = new PickUpAdapter(context, data, type, postion, havaBigToy);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnClickListener((position, view, flag) -> {
                // The posted bean is taken from the same list the adapter was built with, so a
                // row's position indexes the matching address. The event is posted before the
                // window closes.
                EventBus.getDefault().post(new PickUpStoreEvent(position, data.get(position)));
                dismiss();
            });
        } else {
            adapter.setSelectPostion(postion, havaBigToy);
        }
    }


    private void initPopWindow() {
        this.setOutsideTouchable(true);
        this.setContentView(mview);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true); //设置PopupWindow可获得焦点
        setBackgroundAlpha(mActivity, 0.5f);
        // The oval drawable is painted fully transparent, so the window adds no visible background
        // of its own.
        this.setBackgroundDrawable(getDrawable());
        this.setAnimationStyle(R.style.pop_anim_up);
        this.mview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View backgroundView, int keyCode, KeyEvent event) {
                // Back restores opacity and closes the window. Returning false leaves the key
                // event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setBackgroundAlpha(mActivity, 1f);
                    dismiss();
                }
                return false;
            }
        });
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * The window is anchored to the bottom with zero offsets. It is then dimmed to 0.5, and the
     * adapter is built or updated.
     */
    public void showWindow(View view, int postion, boolean havaBigToy) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(mActivity, 0.5f);
        setAdapter(postion, havaBigToy);
    }

    /**
     * 返回透明的背景
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(mActivity, 1f);
        }

    }

    /**
     * The alpha is written into the activity window's attributes. A value of exactly 1 clears
     * FLAG_DIM_BEHIND and any other value adds it: 0.5f gives alpha 0.5 with dimming on, and 1f
     * gives alpha 1 with dimming off. Nothing takes effect until setAttributes applies the changed
     * params.
     */
    public void setBackgroundAlpha(Activity mActivity, float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }
}
