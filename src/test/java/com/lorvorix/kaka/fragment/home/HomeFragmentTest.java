package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import backendstub.ShopState;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.GoodsFragmentTest;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the home tab's banners, new-user red packet and the baby's toy grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The grid's wrapper rows around the toys: refresh header, home header and load-more footer. */
    private static final int GRID_EXTRA_ROWS = 3;

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void browseHomeShowsTheBabysToysAndOpensABanner() {
        String phone = "13900006001";
        // 30 months old: every toy but the 6-24 months shape sorter suits the baby.
        ShopState.userWithBaby(AppHost.backend(), phone, 30);
        MainActivity activity = loggedIn(phone);
        HomeFragment home = home(activity);
        RecyclerView grid = grid(home);
        AppHost.waitUntil("the baby's toys", () -> toys(grid) == 6);

        List<String> shown = AppHost.texts(grid);
        assertTrue(shown.toString(), shown.contains("宝宝01"));
        assertTrue(shown.toString(), shown.contains("以下玩具适合2岁6个月的小朋友"));
        String all = AppHost.texts(grid).toString() + gridTexts(grid);
        assertFalse(all, all.contains(ShopState.toyName(AppHost.backend(), 106)));
        assertTrue(all, all.contains(ShopState.toyName(AppHost.backend(), 105)));
        View header = grid.findViewById(R.id.convenientBanner).getRootView();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ll_packet).getVisibility());

        int browsed = ShopState.bannerBrowses(AppHost.backend(), 1);
        ViewPager banner = bannerPager(grid);
        AppHost.waitUntil("the banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        currentPage(banner).findViewById(R.id.sdv_pic).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        AppHost.waitUntil("the browse to be counted", () -> ShopState.bannerBrowses(AppHost.backend(), 1) == browsed + 1);
    }

    private static MainActivity loggedIn(String phone) {
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        return activity;
    }

    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) AppHost.top(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
    }

    private static RecyclerView grid(HomeFragment home) {
        ViewPager pages = home.getView().findViewById(R.id.viewPager);
        AppHost.waitUntil("the toy page", () -> home.getChildFragmentManager().getFragments().size() == 1);
        return home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.xrv_data);
    }

    private static int toys(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount() - GRID_EXTRA_ROWS;
    }

    private static String gridTexts(RecyclerView grid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            AppHost.idle();
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(i);
            if (row != null) {
                sb.append(AppHost.texts(row.itemView));
            }
        }
        grid.scrollToPosition(0);
        AppHost.idle();
        return sb.toString();
    }

    private static ViewPager bannerPager(View grid) {
        ViewGroup banner = grid.findViewById(R.id.convenientBanner);
        return (ViewPager) banner.getChildAt(0);
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return pager.getChildAt(0);
    }
}
