/*
 * Builds and fills one page of the product picture banner. createView inflates in_banner and keeps
 * its SimpleDraweeView. UpdateUI loads the picture at the given position from the shared picture
 * list and makes a tap post the page's GoodsPicEvenBus on EventBus.
 */
package com.lorvorix.kaka.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.GoodsPicEvenBus;
import com.lorvorix.kaka.utils.Common;

import org.greenrobot.eventbus.EventBus;

public class GoodsImageHolderView implements Holder<GoodsPicEvenBus> {
    private SimpleDraweeView simpleDraweeView;
    Activity mActivity;

    public GoodsImageHolderView() {
    }

    public GoodsImageHolderView(Activity activity) {
        this.mActivity = activity;
    }
    @Override
    public View createView(Context context) {
        // The activity given to the constructor takes precedence over the banner's context;
        // without one, the passed context must itself be an Activity or the cast below throws.
        if(mActivity != null){
            context = mActivity;
        }
        // The content view is passed only so layout params are resolved; attachToRoot is false, so
        // the page is not added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.in_banner, (ViewGroup) ((Activity)context).findViewById(android.R.id.content), false);

            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.sdv_pic);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, final GoodsPicEvenBus data) {

            // The picture comes from the data's list at the page position passed in, not from an
            // index stored in the data.
            Common.showOrginPic(simpleDraweeView, data.getPics().get(position));
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(data);

                }
            });

    }

}
