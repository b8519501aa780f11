/*
 * Drives the app under Robolectric to check what the add button on a toy's details page does. For
 * the farm blocks it adds to the backend cart and raises the cart badge. For the ball pool it
 * books an arrival reminder instead, and once the backend's stock is used up a further add is
 * refused. Each test registers a baby aged 30 months under its own phone number through loggedIn,
 * opens a grid row with details, then taps through tapAndWaitForTip. tearDown closes the app host
 * after every test.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a toy to the cart from its details, or an arrival reminder for one out of stock. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    /** Home grid rows (after the refresh header and the home header) of a 30 months old baby's toys. */
    private static final int FARM_BLOCKS = 2;
    /**
     * Grid row of the ball pool, which this test treats as out of stock; details waits for more
     * than row + 1 items, so the grid must hold at least 9.
     */
    private static final int BALL_POOL = 7;

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void anAddedToyIsInTheCartAndCounted() {
        String phone = "13706000071";
        MainActivity activity = loggedIn(phone);
        View main = AppHost.top(activity).getView();
        // The cart tab, empty for now.
        main.findViewById(R.id.ll_cart).performClick();
        // Each tab switch is idled before the next click so that tab's fragment has settled.
        AppHost.idle();
        main.findViewById(R.id.ll_home).performClick();
        AppHost.idle();

        details(activity, FARM_BLOCKS, "大颗粒农场积木");
        tapAndWaitForTip(AppHost.top(activity).getView().findViewById(R.id.addCartTxt), "已加入购物车");
        // The backend lists each cart line as id×count plus a mark: the tick here is an added toy,
        // against the bell of a reminder in the next test.
        assertEquals(Collections.singletonList("101×1 ✓"), AppHost.backend().cart(phone));
        TextView badge = main.findViewById(R.id.bar_num);
        // The badge updates asynchronously, so it is polled until it is both visible and reads 1.
        AppHost.waitUntil("the cart badge", () -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        // Back from details to the main fragment; the main view found before opening details is
        // reused for the cart tab.
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        main.findViewById(R.id.ll_cart).performClick();
        RecyclerView rentable = main.findViewById(R.id.canLeaseView);
        // Waits for exactly 3 adapter items, then expects the toy's name in row 1.
        AppHost.waitUntil("the toy in the cart", () -> rentable.getAdapter() != null && rentable.getAdapter().getItemCount() == 3);
        assertTrue(AppHost.texts(Shop.row(rentable, 1)).contains("大颗粒农场积木"));
    }

    @Test
    public void aToyOutOfStockGetsAnArrivalReminderInstead() {
        String phone = "13706000072";
        MainActivity activity = loggedIn(phone);
        details(activity, BALL_POOL, "海洋球池");
        View page = AppHost.top(activity).getView();
        assertEquals("到货提醒", ((TextView) page.findViewById(R.id.addCartTxt)).getText().toString());
        // For a toy out of stock the rent button is hidden, leaving only the reminder button.
        assertEquals(View.GONE, page.findViewById(R.id.leaseTxt).getVisibility());
        tapAndWaitForTip(page.findViewById(R.id.addCartTxt), "到货后将提醒你");
        assertEquals(Collections.singletonList("107×1 🔔"), AppHost.backend().cart(phone));
    }

    @Test
    public void moreThanTheStockIsRefused() {
        String phone = "13706000073";
        MainActivity activity = loggedIn(phone);
        details(activity, FARM_BLOCKS, "大颗粒农场积木");
        View add = AppHost.top(activity).getView().findViewById(R.id.addCartTxt);
        // The backend's stock for toy 101 sets how many adds succeed. For example, with stock 3
        // there are three add tips, then a fourth tap gets the refusal naming 3, and the cart
        // stays at 101×3 ✓.
        int stock = AppHost.backend().stock(101);
        for (int i = 0; i < stock; i++) {
            tapAndWaitForTip(add, "已加入购物车");
        }
        tapAndWaitForTip(add, "库存仅剩" + stock + "件");
        assertEquals(Arrays.asList("101×" + stock + " ✓"), AppHost.backend().cart(phone));
    }

    private static MainActivity loggedIn(String phone) {
        // Each phone gets its own baby aged 30 months, since the grid rows FARM_BLOCKS and
        // BALL_POOL are chosen for that age.
        AppHost.backend().addBaby(phone, "宝宝", 1, ShopSteps.monthsAgo(30));
        MainActivity activity = ShopSteps.start(phone);
        return activity;
    }

    /** Taps a toy of the home grid and waits for its details. */
    private static void details(MainActivity activity, int row, String name) {
        RecyclerView grid = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // Clicks only once the adapter holds more than row + 1 items; for row 2 that means at
        // least 4.
        AppHost.waitUntil("the toys", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > row + 1);
        Shop.row(grid, row).performClick();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        View page = AppHost.top(activity).getView();
        // Polls the page until its name field shows the expected toy, so the details have loaded
        // before any tap.
        AppHost.waitUntil(name + "'s details", () -> name.contentEquals(((TextView) page.findViewById(R.id.nameTxt)).getText()));
    }

    private static void tapAndWaitForTip(View button, String tip) {
        // Resetting first means a matching toast left over from an earlier tap cannot end the wait
        // before this tap's own toast.
        ShadowToast.reset();
        button.performClick();
        AppHost.waitUntil("\"" + tip + "\"", () -> tip.equals(ShadowToast.getTextOfLatestToast()));
    }
}
