/*
 * Checks the buying page of a leased toy, BuyingToysBackFragment, reached from the order list
 * after a whole rent. buyingPage builds that state for a fresh phone. It rents toy 106 for 30 days
 * from the wallet, has the backend hand the toy over, then taps the order row's 买下玩具. One test
 * buys and checks the refund and the backend's records. The other unticks the toy and finds
 * nothing to buy.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying leased toys. */
@RunWith(RobolectricTestRunner.class)
public class BuyToysTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** A new user playing with toy 106, rented for 30 days, on the buying page of that order. */
    private static BuyingToysBackFragment buyingPage(MainActivity activity, String phone) {
        Shop.newUser(activity, phone);
        // Two wheel steps make the lease 30 days, the rent the buying price is set against.
        Rent.byWallet(activity, 106, 2, Rent.STORE_11);
        // Queues the backend's hand-over of the toy, after which the order row offers 买下玩具.
        OrderBook.later(AppHost.backend(), OrderBook.handOver());
        // Leaves the success page for home, where the order list is opened by event.
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        EventBus.getDefault().post(new CommonEvenBus("G02"));
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        Shop.tap(Shop.rowWith(Returns.orders(activity), "买下玩具"), "买下玩具");
        AppHost.waitForTop(activity, BuyingToysBackFragment.class);
        BuyingToysBackFragment page = (BuyingToysBackFragment) AppHost.top(activity);
        // Waits until the root is shown and the loading view is hidden, so the fields read below
        // are filled.
        AppHost.waitUntil("the toys to buy", () -> page.llRoot.isShown() && !page.loadingView.isShown());
        return page;
    }

    @Test
    public void buyTheToyAndGetWhatIsLeftOfTheDepositBack() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        BuyingToysBackFragment page = buyingPage(activity, phone);
        // Read after the rent, so the check below sees only the refund.
        double wallet = AppHost.backend().account(phone).wallet();
        // Sale price 79 less the deposit 50 and the 30 days' rent already paid: 1 comes back.
        assertEquals("可退还：", page.moneyDesTxt.getText().toString());
        // When more was paid than the sale price, the label flips to 可退还 and the amount is
        // positive.
        assertEquals("1.0", page.allMoneyTxt.getText().toString());

        page.sureTxt.performClick();
        // The button waits for the answer, so a second tap buys nothing twice.
        assertFalse(page.sureTxt.isEnabled());
        AppHost.waitForTop(activity, BuyingSucessBackFragment.class);
        // The one unit is marked bought and one purchase is recorded.
        assertEquals(Collections.singletonList("106:bought"), OrderBook.unitStates(AppHost.backend(), phone));
        assertEquals(1, OrderBook.purchases(AppHost.backend(), phone));
        // The wallet rises by exactly the 1.0 shown.
        assertEquals(wallet + 1, AppHost.backend().account(phone).wallet(), 0.001);
    }

    @Test
    public void withNoToyTickedThereIsNothingToBuy() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        BuyingToysBackFragment page = buyingPage(activity, phone);
        assertTrue(page.sureTxt.isEnabled());
        // Row 1 holds the order's one toy, ticked from the start, as the enabled button shows.
        View tick = Shop.row(page.xrvData, 1).findViewById(R.id.checkImage);
        // A touch down and up at the tick's corner toggles it.
        tick.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tick.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.idle();
        assertFalse(tick.isSelected());
        // With no toy ticked the button turns off, and no purchase was made.
        assertFalse(page.sureTxt.isEnabled());
        assertEquals(0, OrderBook.purchases(AppHost.backend(), phone));
    }
}
