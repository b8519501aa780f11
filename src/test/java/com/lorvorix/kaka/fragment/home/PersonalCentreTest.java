package com.lorvorix.kaka.fragment.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void explore() throws Exception {
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, "13800000001");
        AppHost.waitForTop(activity, MainFragment.class);
        View root = AppHost.top(activity).getView();
        root.findViewById(R.id.ll_personal).performClick();
        for (int i = 0; i < 100; i++) { AppHost.idle(); Thread.sleep(20); }
        Fragment shown = AppHost.top(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 3);
        System.out.println("TEXTS " + AppHost.texts(shown.getView()));
    }
}
