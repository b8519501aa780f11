/*
 * Checks the limited-time discount page opened from the home page entry. It covers the page's toy
 * list with discount and daily prices, details shown at the discount price, the source the server
 * records when renting from there, and the countdown ticking. discountPage registers a baby for
 * the phone, logs in, taps the entry and waits for LimitDiscountBackFragment; text reads a
 * TextView's current string.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The limited-time discount page from the home page's entry. */
@RunWith(RobolectricTestRunner.class)
public class LimitDiscountBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void discountToysOpenAtTheirDiscountPrice() {
        MainActivity activity = discountPage("13706000011");
        View page = AppHost.top(activity).getView();
        RecyclerView toys = page.findViewById(R.id.xrv_data);
        // Exactly 4 adapter items; rows 1 and 2 are the piano and the kitchen, each showing its
        // name, discount price and daily rent.
        AppHost.waitUntil("the discount toys", () -> toys.getAdapter() != null && toys.getAdapter().getItemCount() == 4);
        View piano = Shop.row(toys, 1);
        assertEquals(Arrays.asList("电子琴小钢琴", "1元", "2元/天"), AppHost.texts(piano));
        assertEquals(Arrays.asList("过家家厨房", "1元", "3元/天"), AppHost.texts(Shop.row(toys, 2)));

        piano.performClick();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        View details = AppHost.top(activity).getView();
        AppHost.waitUntil("the toy's details", () -> "电子琴小钢琴".equals(text(details, R.id.nameTxt)));
        // The details price is the discounted 1, not the 2 a day shown in the piano's row.
        assertEquals("租金 ¥1/天", text(details, R.id.priceTxt));

        // Renting it from here tells the server the toy came from the discount.
        details.findViewById(R.id.leaseTxt).performClick();
        // The quote reaches the backend asynchronously, so OrderBook is polled until a source is
        // recorded, which must then be limit.
        AppHost.waitUntil("the quote", () -> OrderBook.quoteFrom(AppHost.backend(), "13706000011") != null);
        assertEquals("limit", OrderBook.quoteFrom(AppHost.backend(), "13706000011"));
    }

    @Test
    public void theCountdownRunsEverySecond() {
        MainActivity activity = discountPage("13706000012");
        View page = AppHost.top(activity).getView();
        RecyclerView toys = page.findViewById(R.id.xrv_data);
        AppHost.waitUntil("the activity", () -> toys.getAdapter() != null);
        // The four countdown fields joined must be eight digits, two for each field.
        String shown = text(page, R.id.dayTxt) + text(page, R.id.hourTxt) + text(page, R.id.minTxt) + text(page, R.id.secondTxt);
        assertTrue(shown, shown.matches("\\d{8}"));
        // Advancing the main looper's clock by 1000 ms lets the countdown tick once, so the joined
        // text must then differ.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotEquals(shown, text(page, R.id.dayTxt) + text(page, R.id.hourTxt) + text(page, R.id.minTxt) + text(page, R.id.secondTxt));
    }

    private static MainActivity discountPage(String phone) {
        AppHost.backend().addBaby(phone, "宝宝", 1, "2023-01-01");
        MainActivity activity = ShopSteps.start(phone);
        AppHost.top(activity).getView().findViewById(R.id.tv_limit_discount).performClick();
        AppHost.waitForTop(activity, LimitDiscountBackFragment.class);
        return activity;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
