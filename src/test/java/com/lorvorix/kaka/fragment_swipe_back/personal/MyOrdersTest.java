/*
 * Drives the my-orders screen in a Robolectric-run app against a backend stub, checking what each
 * order row shows and what its buttons change in the stub's records. Most tests start from
 * rented(), which signs up a new user, rents toy 106 at store 11 from the wallet and goes back
 * home, then call OrderBook.later so the order reads 备货中 (being stocked). The screen is reached
 * through the Personal tab's order row, its fl_pay counter, or page code G02 posted on the
 * EventBus.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;
import com.lorvorix.kaka.fragment_swipe_back.toys.LeaseOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.Returns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders, its four lists and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * STEP + 1000 leaves a rented order in the stocking state; 2 * STEP + 1000 takes it to where
     * the toys are ready and cancelling is refused.
     */
    private static final long STEP = 30_000L;

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** A new user who rented toy 106 at store 11 and went back to the home page. */
    private static MainActivity rented(String phone) {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        Rent.byWallet(activity, 106, 1, Rent.STORE_11);
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        return activity;
    }

    /** Opens my orders from the Personal tab's "我的订单" row. */
    static MyOrderBackFragment openFromPersonalTab(MainActivity activity) {
        View main = AppHost.top(activity).getView();
        // The tab switch is idled through before the my_order row, which lives in the Personal
        // tab's view, is tapped through its inner rl_root.
        main.findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        main.findViewById(R.id.my_order).findViewById(R.id.rl_root).performClick();
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        return (MyOrderBackFragment) AppHost.top(activity);
    }

    @Test
    public void cancelAnOrderBeingStockedFromTheList() {
        String phone = Shop.newPhone();
        MainActivity activity = rented(phone);
        OrderBook.later(AppHost.backend(), STEP + 1000);
        MyOrderBackFragment orders = openFromPersonalTab(activity);
        assertEquals(0, orders.viewPager.getCurrentItem());
        RecyclerView list = Returns.orders(activity);
        View row = Shop.row(list, 1);
        List<String> shown = AppHost.texts(row);
        // The row must carry the rented-toy label, 备货中, the 54 yuan price, the 不想租了 (don't want
        // it) cancel button and the pickup-info button.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("租赁的玩具", "备货中", "54元", "不想租了", "取货信息")));

        Shop.tap(row, "不想租了");
        // The confirm button lives in the dialog's own window, not in the fragment's view, so it
        // is looked up from the decor view.
        Shop.tap(Shop.waitForDialog("小城主确定不把我带走？").getWindow().getDecorView(), "确定");
        // Cancelling answers asynchronously, so row 1 is polled until it reads 已取消 (cancelled).
        AppHost.waitUntil("the cancelled order", () -> AppHost.texts(Shop.row(list, 1)).contains("已取消"));
        // Afterwards the stub holds one lease with status 105, the wallet the rent was paid from
        // is back at 200, and two coupons are unused.
        assertEquals(Collections.singletonList(105), OrderBook.leaseStatuses(AppHost.backend(), phone));
        assertEquals(200, AppHost.backend().account(phone).wallet(), 0.001);
        assertEquals(2, OrderBook.unusedCoupons(AppHost.backend(), phone));
    }

    @Test
    public void anOrderCancelledOnItsDetailShowsCancelledBackInTheList() {
        // Cancels from the order's detail page instead; the list fetched before opening the detail
        // is reused, so it must refresh in place once the detail closes.
        MainActivity activity = rented(Shop.newPhone());
        OrderBook.later(AppHost.backend(), STEP + 1000);
        openFromPersonalTab(activity);
        RecyclerView list = Returns.orders(activity);
        Shop.row(list, 1).performClick();
        AppHost.waitForTop(activity, LeaseOrderDetailBackFragment.class);
        View detail = AppHost.top(activity).getView();
        // The detail loads its order before the cancel button exists, so the test waits for it.
        AppHost.waitUntil("the order", () -> AppHost.texts(detail).contains("不想租了"));
        Shop.tap(detail, "不想租了");
        Shop.tap(Shop.waitForDialog("小城主确定不把我带走？").getWindow().getDecorView(), "确定");
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        AppHost.waitUntil("the cancelled order", () -> AppHost.texts(Shop.row(list, 1)).contains("已取消"));
    }

    @Test
    public void theCompensationCounterOpensTheDamagedReturnToLookAtAndPay() {
        // The seeded user owes compensation on a damaged return, and the fl_pay counter opens my
        // orders on its fourth list (index 3).
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, "13800000001");
        AppHost.waitForTop(activity, MainFragment.class);
        View main = AppHost.top(activity).getView();
        main.findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        main.findViewById(R.id.fl_pay).performClick();
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        MyOrderBackFragment orders = (MyOrderBackFragment) AppHost.top(activity);
        assertEquals(3, orders.viewPager.getCurrentItem());
        RecyclerView list = Returns.orders(activity);
        View row = Shop.row(list, 1);
        List<String> shown = AppHost.texts(row);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("归还的玩具", "待赔付", "20元", "损坏情况", "去付款")));

        Shop.tap(row, "去付款");
        View choices = Shop.popup().getContentView();
        choices.findViewById(R.id.ll_aplay).performClick();
        choices.findViewById(R.id.sureTxt).performClick();
        // Alipay answers with failure here, shown as a toast, and the return keeps status 214.
        Shop.waitFor("the payment's end", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(OrderBook.returnStatuses(AppHost.backend(), "13800000001").contains(214));

        Shop.tap(row, "损坏情况");
        AppHost.waitForTop(activity, DamageListBackFragment.class);
        View damage = AppHost.top(activity).getView();
        AppHost.waitUntil("the damage", () -> AppHost.texts(damage).contains("270元"));
    }

    @Test
    public void aRowLeftBehindByTheWarehouseCannotBeCancelled() {
        String phone = Shop.newPhone();
        MainActivity activity = rented(phone);
        OrderBook.later(AppHost.backend(), STEP + 1000);
        // Page code G02 opens my orders directly, without the Personal tab.
        EventBus.getDefault().post(new CommonEvenBus("G02"));
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        RecyclerView list = Returns.orders(activity);
        View row = Shop.row(list, 1);
        assertTrue(AppHost.texts(row).contains("备货中"));
        // Meanwhile the toys got ready: the shop refuses, the app says why and the order stands.
        OrderBook.later(AppHost.backend(), 2 * STEP + 1000);
        // The row was read while still 备货中, so its cancel button is still there though the stub
        // has moved on.
        Shop.tap(row, "不想租了");
        Shop.tap(Shop.waitForDialog("小城主确定不把我带走？").getWindow().getDecorView(), "确定");
        AppHost.waitUntil("the answer", () -> "玩具已备好，不能取消了".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal is only a toast; the lease keeps its single status 104.
        assertEquals(Collections.singletonList(104), OrderBook.leaseStatuses(AppHost.backend(), phone));
    }
}
