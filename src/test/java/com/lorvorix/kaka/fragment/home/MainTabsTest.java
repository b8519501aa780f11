/*
 * Logs in and clicks each of the main screen's four tabs. For each click it checks that the pager
 * moves to that index, that only that tab's icon is selected, and that the page at that index is
 * the expected fragment and is on screen. Index i of the three arrays names one tab and its pager
 * position.
 */
package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity shows MainFragment with its four tabs, and each tab shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void eachTabSelectsItsPage() {
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, "13800000001");
        AppHost.waitForTop(activity, MainFragment.class);
        View root = AppHost.top(activity).getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        int[] tabs = {R.id.ll_home, R.id.ll_my_toy, R.id.ll_cart, R.id.ll_personal};
        int[] icons = {R.id.homeImage, R.id.myToyImage, R.id.cartImage, R.id.personalImage};
        Class<?>[] pages = {HomeFragment.class, ToysFragment.class, ShoppingFragment.class, PersonalFragment.class};
        // Walking from the last tab down to the first makes every click after the first leave the
        // page the previous click selected.
        for (int i = tabs.length - 1; i >= 0; i--) {
            root.findViewById(tabs[i]).performClick();
            AppHost.idle();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < icons.length; j++) {
                assertEquals(i == j, root.findViewById(icons[j]).isSelected());
            }
            Fragment shown = AppHost.top(activity).getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertTrue(pages[i].isInstance(shown));
            assertTrue(shown.getView().isShown());
        }
    }
}
