/*
 * Builds and fills one page of the home banner. createView inflates in_banner_home and keeps its
 * SimpleDraweeView. UpdateUI loads the banner's picture URL and makes a tap post the BannersBean
 * on EventBus. When the holder is built with a dialog, the tap first dismisses that dialog.
 */
package com.lorvorix.kaka.banner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BannersBean;
import com.lorvorix.kaka.utils.Common;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类作用：设置图片
 * 加载图片。
 */

public class ImageHolderView implements Holder<BannersBean> {
    private SimpleDraweeView simpleDraweeView;
    Activity mActivity;
    int mPosition = 0;
    Dialog dialog;

    public ImageHolderView() {
    }

    public ImageHolderView(Activity activity, int position) {
        this.mActivity = activity;
        this.mPosition = position;
    }

    public ImageHolderView(Activity activity, Dialog dialog) {
        this.mActivity = activity;
        this.dialog = dialog;
    }


    @Override
    public View createView(Context context) {
        // An activity supplied to the constructor replaces the banner's context; with the
        // no-argument constructor, the passed context must be an Activity or the cast below
        // throws.
        if (mActivity != null) {
            context = mActivity;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.in_banner_home, (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);

        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.sdv_pic);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, final BannersBean data) {

        Common.showOrginPic(simpleDraweeView, data.getPicUrl());

        // The listener is reset on every update, so a reused holder posts the banner it currently
        // shows.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog constructor sets this field, and the dismissal happens before
                // the event is posted.
                if (dialog != null) {
                    dialog.dismiss();
                }

                EventBus.getDefault().post(data);
            }
        });
    }

}
