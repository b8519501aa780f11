/*
 * A Fresco SimpleDraweeView that, after setUrl, opens ViewPagerActivity on tap to show the given
 * URL as a one-item gallery starting at index 0.
 */
package com.lorvorix.kaka.view;

import android.app.Activity;
import android.content.Context;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.activity.ViewPagerActivity;

import java.util.ArrayList;

public class MySimpleDraweeView extends SimpleDraweeView {


    public MySimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public MySimpleDraweeView(Context context) {
        super(context);
    }


    /**
     * Only installs the click handler and does not load an image. The context must be an Activity
     * because the listener casts it, and each call replaces the previous listener.
     */
    public void setUrl(final Context mcontext, final String url) {

        setOnClickListener(v -> {
                    ArrayList<String> imageUrl = new ArrayList<>();
                    imageUrl.add(url);
                    ViewPagerActivity.startViewPagerActivity((Activity) mcontext, imageUrl, 0);
                }
        );

    }
}
