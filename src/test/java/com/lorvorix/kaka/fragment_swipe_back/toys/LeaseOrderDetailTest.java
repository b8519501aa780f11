/*
 * Checks the lease order detail page with two kinds of order. One is a fresh user's lease that
 * Alipay left unpaid, opened from the 付款失败 dialog, which can be cancelled or sent to pay again.
 * The other is the seeded user's completed order, reached through the order list. unpaidOrder
 * builds the first state for each phone and returns the page once 待付款 shows. Each test then reads
 * OrderBook to see what the backend holds.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lease order detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class LeaseOrderDetailTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** A new user whose lease of toy 106 Alipay left unpaid, looking at it through "查看订单". */
    private static LeaseOrderDetailBackFragment unpaidOrder(MainActivity activity, String phone) {
        Shop.newUser(activity, phone);
        // Ends with the order unpaid and the 付款失败 dialog up; its 查看订单 opens this order.
        Rent.unpaidByAlipay(activity, 106);
        Shop.tap(Shop.dialog("付款失败").getWindow().getDecorView(), "查看订单");
        AppHost.waitForTop(activity, LeaseOrderDetailBackFragment.class);
        LeaseOrderDetailBackFragment detail = (LeaseOrderDetailBackFragment) AppHost.top(activity);
        // 待付款 shows only once the order has loaded, so the caller's reads come after it.
        AppHost.waitUntil("the order", () -> AppHost.texts(detail.getView()).contains("待付款"));
        return detail;
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        LeaseOrderDetailBackFragment detail = unpaidOrder(activity, phone);
        List<String> shown = AppHost.texts(detail.getView());
        // 14天 and the store come from the one wheel step and STORE_11 in unpaidByAlipay; 不想租了 and
        // 去付款 are the unpaid order's actions.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("待付款", "城堡玩具旗舰店", "14天", "不想租了", "去付款")));

        Shop.tap(detail.getView(), "不想租了");
        // Cancelling asks first, and only 确定 sends it.
        Shop.tap(Shop.waitForDialog("小城主确定不把我带走？").getWindow().getDecorView(), "确定");
        // The detail page closes on success, so a different top fragment marks the answer.
        AppHost.waitUntil("the page to close", () -> !(AppHost.top(activity) instanceof LeaseOrderDetailBackFragment));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The one order remains, now at a status different from the unpaid 101.
        assertEquals(Collections.singletonList(105), OrderBook.leaseStatuses(AppHost.backend(), phone));
    }

    @Test
    public void payingByWeChatWhereItIsNotInstalledLeavesTheOrderUnpaid() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        LeaseOrderDetailBackFragment detail = unpaidOrder(activity, phone);
        Shop.tap(detail.getView(), "去付款");
        // WeChat is the pay way chosen at first.
        Shop.popup().getContentView().findViewById(R.id.sureTxt).performClick();
        AppHost.waitUntil("the answer", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The order keeps status 101, as unpaidByAlipay left it.
        assertEquals(Collections.singletonList(101), OrderBook.leaseStatuses(AppHost.backend(), phone));
    }

    @Test
    public void aPlayedOrderShowsItsToysAndWhatCanBeDoneWithThem() {
        MainActivity activity = AppHost.start().get();
        // 13800000001 is the seeded account whose completed order holds two toys.
        AppHost.login(activity, "13800000001");
        AppHost.waitForTop(activity, MainFragment.class);
        EventBus.getDefault().post(new CommonEvenBus("G02"));
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        RecyclerView list = Returns.orders(activity);
        Shop.rowWith(list, "归还玩具").performClick();
        AppHost.waitForTop(activity, LeaseOrderDetailBackFragment.class);
        LeaseOrderDetailBackFragment detail = (LeaseOrderDetailBackFragment) AppHost.top(activity);
        // 已完成 shows only once the order has loaded, so the lists are read after it.
        AppHost.waitUntil("the order", () -> AppHost.texts(detail.getView()).contains("已完成"));
        List<String> shown = AppHost.texts(detail.getView());
        // The seeded order: shape sorter per day for 14 days, farm blocks free for a member.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("已完成", "城堡玩具旗舰店", "14天",
                "配件清单", "买下玩具", "归还玩具")));
        // One item is rented by the day and one goes free, matching the seeded order's two toys.
        assertEquals(1, detail.dayRecyclerView.getAdapter().getItemCount());
        assertEquals(1, detail.freeRecyclerView.getAdapter().getItemCount());
    }
}
