/*
 * Tests the home tab of a logged-in user whose baby the backend knows: the header, the toy list
 * filtered by age and paged, a banner, and the new-user red packet. HomeFragment is found by the
 * tag that FragmentPagerAdapter gives page 0 of the main view pager, and the toy grid is found
 * inside its one child fragment. Toy counts come from the adapter's row count minus the three
 * wrapper rows. Scrolling is driven by advancing the main looper in 16 ms frames until the list is
 * idle.
 */
package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's banners, new-user red packet and the baby's toy grid. */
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
        String phone = "13706000031";
        // 30 months old: every toy but the 6-24 months shape sorter suits the baby.
        AppHost.backend().addBaby(phone, "宝宝01", 1, ShopSteps.monthsAgo(30));
        MainActivity activity = ShopSteps.start(phone);
        HomeFragment home = home(activity);
        RecyclerView grid = grid(home);
        // Six toys fit the 30-month-old: seven in all, less the shape sorter.
        AppHost.waitUntil("the baby's toys", () -> toys(grid) == 6);

        // Row 0 is the refresh header and row 1 the home header, which names the baby and the age
        // of 2 years 6 months for 30 months.
        List<String> header = AppHost.texts(Shop.row(grid, 1));
        assertTrue(header.toString(), header.contains("宝宝01"));
        assertTrue(header.toString(), header.contains("以下玩具适合2岁6个月的小朋友"));
        assertEquals(Arrays.asList("大颗粒农场积木", "学步推车", "电子琴小钢琴", "儿童滑滑梯", "过家家厨房", "海洋球池"), names(grid));

        // The page rebuilt for the baby right after the login shows the banners too.
        int browsed = AppHost.backend().bannerBrowses(1);
        ViewPager banner = bannerPager(grid);
        AppHost.waitUntil("the banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        // Taps the picture on the banner page currently in view.
        currentPage(banner).findViewById(R.id.sdv_pic).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        assertEquals("新人专享", ((TextView) AppHost.top(activity).getView().findViewById(R.id.tv_toolbar_title)).getText().toString());
        AppHost.waitUntil("the browse to be counted", () -> AppHost.backend().bannerBrowses(1) == browsed + 1);

        // The new user's red packet opens the packet's page.
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        // The red packet is visible on return to the main page, and tapping its image opens a web
        // page whose url ends in /pages/6.
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ll_packet).getVisibility());
        grid.findViewById(R.id.openImage).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        assertTrue(AppHost.top(activity).getArguments().getString("url").endsWith("/pages/6"));
    }

    @Test
    public void scrollingPastTheLastPageAsksForNoMore() {
        String phone = "13706000032";
        // 24 months old: all seven toys suit the baby, one more than a page holds.
        AppHost.backend().addBaby(phone, "宝宝02", 1, ShopSteps.monthsAgo(24));
        MainActivity activity = ShopSteps.start(phone);
        HomeFragment home = home(activity);
        RecyclerView grid = grid(home);
        // The load-more footer lies two levels above the grid, so it is found from the grid's
        // grandparent.
        View goods = (View) grid.getParent().getParent();
        AppHost.waitUntil("the first page", () -> toys(grid) == 6);

        scrollToEnd(grid);
        AppHost.waitUntil("the second page", () -> toys(grid) == 7);
        // After the second page the footer is still hidden; it shows only after the next scroll
        // finds no more toys.
        assertEquals(View.GONE, goods.findViewById(R.id.ll_foot).getVisibility());
        scrollToEnd(grid);
        AppHost.waitUntil("the end of the list", () -> goods.findViewById(R.id.ll_foot).getVisibility() == View.VISIBLE);
        // The extra request added no toys; the count stays at 7.
        assertEquals(7, toys(grid));
    }

    /** Flings the list to its last row and lets it come to rest. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances at least 5 frames of 16 ms, then keeps going until the list is idle, stopping
        // after 200 frames (3.2 s) at most.
        for (int i = 0; i < 200 && (i < 5 || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static HomeFragment home(MainActivity activity) {
        // "android:switcher:<view pager id>:0" is the tag FragmentPagerAdapter gives the fragment
        // for page 0.
        return (HomeFragment) AppHost.top(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
    }

    private static RecyclerView grid(HomeFragment home) {
        // Waits until HomeFragment has exactly one child fragment, whose view holds the grid.
        AppHost.waitUntil("the toy page", () -> home.getChildFragmentManager().getFragments().size() == 1);
        return home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.xrv_data);
    }

    private static int toys(RecyclerView grid) {
        // No adapter yet means 0 toys; otherwise, for example, 9 rows give 6 toys.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount() - GRID_EXTRA_ROWS;
    }

    /** The names of the toys the grid shows, in order. */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < toys(grid); i++) {
            // Toy i sits at row 2 + i, after the two header rows.
            names.add(((TextView) Shop.row(grid, 2 + i).findViewById(R.id.nameTxt)).getText().toString());
        }
        return names;
    }

    private static ViewPager bannerPager(View grid) {
        ViewGroup banner = grid.findViewById(R.id.convenientBanner);
        // The banner's first child is its ViewPager.
        return (ViewPager) banner.getChildAt(0);
    }

    private static View currentPage(ViewPager pager) {
        // As in the viewer test, the page whose left edge equals scrollX is the one in view; the
        // first child is used if none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return pager.getChildAt(0);
    }
}
