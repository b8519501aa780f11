/*
 * Shows the about screen: a toolbar with back navigation and a title, the app version line, and a
 * row that asks, through the default EventBus, for the user agreement page to be opened.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description：关于我们
 */

public class AboutMeBackFragment extends BaseBackFragment {
    @Bind(R.id.textVersion)
    TextView textVersion;
    @Bind(R.id.ll_xieyi)
    LinearLayout llXieyi;

    public static AboutMeBackFragment newInstance() {
        AboutMeBackFragment fragment = new AboutMeBackFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("关于我们");
        // A version name of exactly "1" is padded, so "1" shows as the prefix plus "1.0.0"; any
        // other name, such as "2.3.1", is shown unchanged after the prefix.
        if (AppUtils.getVersionName(_mActivity).equals("1")) {
            textVersion.setText("咖咖城堡" + AppUtils.getVersionName(_mActivity) + ".0.0");
        } else {
            textVersion.setText("咖咖城堡" + AppUtils.getVersionName(_mActivity));
        }
    }

    @Override
    public void initListener() {
        llXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not navigate itself; whichever subscriber handles this event
                // on the default bus decides what happens, and setHavaShow(false) is applied
                // before posting so the subscriber receives it.
                CommonEvenBus evenBus = new CommonEvenBus("WEB", "https://api.app.example/user_agreement", "用户协议");
                evenBus.setHavaShow(false);
                EventBus.getDefault().post(evenBus);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_about;
    }

}
