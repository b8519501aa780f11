/*
 * Opens ViewPagerActivity from two places, a toy's picture carousel and a lease order's pick-up
 * picture. The activity's start is caught through Robolectric's shadow. Its intent is then used to
 * build the viewer by hand, and the "urls" extra, the position indicator and page swipes are
 * checked. The viewer controller is kept in a field so teardown can close it. The two tests add
 * different data to the backend for their own phone numbers before starting the app.
 */
package com.lorvorix.kaka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.LeaseOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.MyLeaseToyBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.SeeAllBackFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pictures full screen, from a toy's details and from a lease order. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    /**
     * Set by open; stays null if a test fails before a viewer starts, which is why teardown checks
     * it.
     */
    private ActivityController<ViewPagerActivity> viewer;

    @After
    public void tearDown() {
        if (viewer != null) {
            // The viewer is built outside AppHost, so it is torn down here before AppHost.finish.
            viewer.pause().stop().destroy();
        }
        AppHost.finish();
    }

    @Test
    public void aToysPicturesOpenFullScreenAndATapClosesThem() {
        MainActivity activity = loggedIn("13706000061");
        RecyclerView grid = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // More than three rows means the grid has toys beyond its wrapper rows.
        AppHost.waitUntil("the toys", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        // Row 2 is the first toy after the refresh and home header rows, which for this baby is
        // the farm blocks.
        Shop.row(grid, 2).performClick();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        // The carousel's first child is its ViewPager.
        ViewPager pictures = (ViewPager) ((ViewGroup) AppHost.top(activity).getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        AppHost.waitUntil("the pictures", () -> pictures.getChildCount() > 0);
        currentPage(pictures).findViewById(R.id.sdv_pic).performClick();
        // Idling lets the picture tap reach the point where the activity asks Android to start the
        // viewer.
        AppHost.idle();

        ViewPagerActivity shown = open(activity);
        List<String> urls = shown.getIntent().getStringArrayListExtra("urls");
        assertEquals(2, urls.size());
        assertTrue(urls.get(0), urls.get(0).endsWith("/img/toy_101_a.png"));
        TextView indicator = shown.findViewById(R.id.tv_indicator);
        // The indicator reads position (1-based) over count; after swiping to item 1 it reads
        // "2/2".
        assertEquals("1/2", indicator.getText().toString());
        ViewPager pager = shown.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        AppHost.idle();
        assertEquals("2/2", indicator.getText().toString());
        // A tap on the shown picture finishes the viewer.
        currentPage(pager).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void anOrdersPickUpPictureOpensFullScreen() {
        String phone = "13706000062";
        AppHost.backend().addLease(phone, true, 0, 106);
        MainActivity activity = loggedIn(phone);
        View main = AppHost.top(activity).getView();
        main.findViewById(R.id.ll_my_toy).performClick();
        AppHost.idle();
        main.findViewById(R.id.tv_see_all_take_away).performClick();
        AppHost.waitForTop(activity, SeeAllBackFragment.class);
        Shop.tap(AppHost.top(activity).getView(), "取货管理");
        AppHost.waitForTop(activity, MyLeaseToyBackFragment.class);
        RecyclerView leases = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // The test waits for exactly three rows before tapping row 1.
        AppHost.waitUntil("my leases", () -> leases.getAdapter() != null && leases.getAdapter().getItemCount() == 3);
        Shop.row(leases, 1).performClick();
        AppHost.waitForTop(activity, LeaseOrderDetailBackFragment.class);
        View detail = AppHost.top(activity).getView();
        // The store name shows once the order details have loaded, and only then is the picture
        // tapped.
        AppHost.waitUntil("the order", () -> AppHost.texts(detail).contains("城堡玩具旗舰店"));
        detail.findViewById(R.id.sdv_pic).performClick();

        ViewPagerActivity shown = open(activity);
        List<String> urls = shown.getIntent().getStringArrayListExtra("urls");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).endsWith("/img/store_11.png"));
        assertEquals("1/1", ((TextView) shown.findViewById(R.id.tv_indicator)).getText().toString());
    }

    private static MainActivity loggedIn(String phone) {
        // 30 months old: the farm blocks (two pictures) lead the home grid.
        AppHost.backend().addBaby(phone, "宝宝", 1, ShopSteps.monthsAgo(30));
        MainActivity activity = ShopSteps.start(phone);
        return activity;
    }

    /** Starts the viewer the app asked Android for, as Android would. */
    private ViewPagerActivity open(MainActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call to open consumes one
        // started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the viewer through create, start, resume and visible, with the app's own
        // intent.
        viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
        return viewer.get();
    }

    private static View currentPage(ViewPager pager) {
        // The page in view is the child whose left edge equals the pager's scroll offset. For
        // example, with a width of 480, a scrollX of 480 picks the child laid out at left 480.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        // If no child matches, for instance before layout, the first child is used.
        return pager.getChildAt(0);
    }
}
