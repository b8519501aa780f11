/*
 * Full-screen share chooser that slides up from the bottom over a translucent backdrop. Tapping
 * the backdrop only closes it. Tapping btn_confirm, ll_wechat or ll_wechat_moment closes it and
 * passes the code 3, 0 or 1 to the registered OnClickListener. Separately, the ShareData overloads
 * and ShareXiaoChengxu lazily create one WeixinShare and forward share content and a send call to
 * it.
 */
package com.lorvorix.kaka.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ShareBean;
import com.lorvorix.kaka.share.WeixinShare;

public class SharePopu extends PopupWindow {
    private View view;
    private LinearLayout ll_wechat;
    private LinearLayout ll_wechat_moment;
    View curView;
    Button btn_confirm;
    View v_bg;
    OnClickListener onClickListener;

    /**
     * initListener must run after initView, because it attaches handlers to the views initView
     * looks up.
     */
    public SharePopu(Context mContext) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.share_pop, null);
        initPopup();
        initView();
        initListener();
    }

    public void showPop(View vi) {
        curView = vi;
        this.showAtLocation(curView, Gravity.BOTTOM, 0, 0);
    }


    private void initPopup() {
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.pop_anim_up);
    }

    /**
     * The listener is optional; without one, the buttons only close the window.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    private void initView() {
        v_bg = view.findViewById(R.id.v_bg);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        ll_wechat = view.findViewById(R.id.ll_wechat);
        ll_wechat_moment = view.findViewById(R.id.ll_wechat_moment);

    }

    private void initListener() {
        v_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickConfirm(3);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickConfirm(0);
            }
        });

        ll_wechat_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickConfirm(1);
            }
        });
    }

    /**
     * Created on the first share call with that call's activity and reused for every later call,
     * even if a different activity is passed.
     */
    private WeixinShare weixinShare;

    /**
     * Sets title, summary, URL and bitmap on the helper, then sends with shareUrl using type.
     */
    public void ShareData(Activity activity, String shareTitle, String shareSummary, String shareTargetUrl,int type, Bitmap bitmap) {
        if (weixinShare == null) {
            weixinShare = new WeixinShare(activity);
        }
        weixinShare.ShareData(shareTitle, shareSummary, shareTargetUrl, bitmap);
        weixinShare.shareUrl(type);
    }

    public void ShareXiaoChengxu(Activity activity,ShareBean shareBean) {
        if (weixinShare == null) {
            weixinShare = new WeixinShare(activity);
        }
        weixinShare.ShareData(shareBean);
        weixinShare.shareXiaoChengxu();
    }

    /**
     * Unlike the other ShareData, this one sets an image URL with the content and passes the
     * bitmap and type to shareUrl instead.
     */
    public void ShareData(Activity activity, String shareTitle, String shareSummary, String shareTargetUrl, String shareImageUrl,int type, Bitmap bitmap) {
        if (weixinShare == null) {
            weixinShare = new WeixinShare(activity);
        }
        weixinShare.ShareData(shareTitle, shareSummary, shareTargetUrl, shareImageUrl);
        weixinShare.shareUrl(type, bitmap);
    }

    /**
     * A null listener is skipped, so the click has no effect beyond the dismissal done by the
     * caller.
     */
    private void onClickConfirm(int type) {
        if (onClickListener != null) {
            onClickListener.onClick(type);
        }
    }

    public interface OnClickListener {
        void onClick(int type);
    }
}
