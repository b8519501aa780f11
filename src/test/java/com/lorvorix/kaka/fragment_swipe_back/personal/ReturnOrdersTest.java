/*
 * Exercises the my-returns list and a return order's detail against the backend stub, opening the
 * list by posting page code G03 on the EventBus and waiting for its loading view to hide. One test
 * books a return for a fresh user through Returns.booked and cancels it; the others use a seeded
 * user whose return owes compensation, checking the amounts, the damage list and both pay ways
 * failing. Each test checks the stub's records as well as the screen.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;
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

/** My returns (op G03), a return order's detail, its damage and the compensation. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrdersTest {

    /**
     * Seeded account whose settled return owes 20 yuan of compensation; three tests share it.
     */
    private static final String SEEDED = "13800000001";

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** My returns, opened by the page code G03 (as a message or push names it), with its first answer in. */
    private static MyReturnBackFragment myReturns(MainActivity activity) {
        EventBus.getDefault().post(new CommonEvenBus("G03"));
        AppHost.waitForTop(activity, MyReturnBackFragment.class);
        MyReturnBackFragment returns = (MyReturnBackFragment) AppHost.top(activity);
        // Rows only exist once loadingView is hidden, so lookups before that would find nothing.
        AppHost.waitUntil("the returns", () -> !returns.loadingView.isShown());
        return returns;
    }

    private static MainActivity seededUser() {
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, SEEDED);
        AppHost.waitForTop(activity, MainFragment.class);
        return activity;
    }

    @Test
    public void aBookedReturnIsCancelledAndTheToyIsPlayedWithAgain() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        Returns.booked(activity, phone, Rent.STORE_11);
        MyReturnBackFragment returns = myReturns(activity);
        // The row is found by its 取消归还 (cancel return) button and must also read 待归还 (awaiting
        // return).
        View row = Shop.rowWith(returns.xrvData, "取消归还");
        assertTrue(AppHost.texts(row).contains("待归还"));

        Shop.tap(row, "取消归还");
        Shop.tap(Shop.waitForDialog("取消归还订单？").getWindow().getDecorView(), "确定");
        AppHost.waitUntil("the cancelled return", () -> AppHost.texts(Shop.row(returns.xrvData, 1)).contains("已取消"));
        // The stub then holds one return with status 210, and toy 106's unit is recorded as
        // playing again.
        assertEquals(Collections.singletonList(210), OrderBook.returnStatuses(AppHost.backend(), phone));
        assertEquals(Collections.singletonList("106:playing"), OrderBook.unitStates(AppHost.backend(), phone));
    }

    @Test
    public void aDamagedReturnShowsWhatWasBrokenAndWhatIsOwed() {
        MainActivity activity = seededUser();
        MyReturnBackFragment returns = myReturns(activity);
        View row = Shop.rowWith(returns.xrvData, "待赔付");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("20元"));
        row.performClick();
        AppHost.waitForTop(activity, ReturnOrderDetailBackFragment.class);
        ReturnOrderDetailBackFragment detail = (ReturnOrderDetailBackFragment) AppHost.top(activity);
        // The detail fills in after its request; waiting for 赔付差额 (compensation balance) avoids
        // reading an empty page.
        AppHost.waitUntil("the return order", () -> AppHost.texts(detail.getView()).contains("赔付差额"));
        List<String> shown = AppHost.texts(detail.getView());
        // Deposit 300 less 50 overdue rent and 270 of damage: 20 to pay.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("已结算", "赔付差额", "20.0元", "-270元", "逾期：50元")));

        // The detail has its own 损坏情况 (damage) button leading to the same damage list as the
        // orders page.
        Shop.tap(detail.getView(), "损坏情况");
        AppHost.waitForTop(activity, DamageListBackFragment.class);
        View damage = AppHost.top(activity).getView();
        AppHost.waitUntil("the damage", () -> AppHost.texts(damage).contains("滑道有裂缝，梯子踏板断裂"));
        assertTrue(AppHost.texts(damage).contains("270元"));
    }

    @Test
    public void compensationPaidByAlipayStaysUnpaid() {
        MainActivity activity = seededUser();
        MyReturnBackFragment returns = myReturns(activity);
        Shop.tap(Shop.rowWith(returns.xrvData, "去付款"), "去付款");
        View choices = Shop.popup().getContentView();
        choices.findViewById(R.id.ll_aplay).performClick();
        choices.findViewById(R.id.sureTxt).performClick();
        // On this screen the Alipay failure comes as a dialog, and the return still has status
        // 214.
        Shop.waitForDialog("付款失败");
        assertTrue(OrderBook.returnStatuses(AppHost.backend(), SEEDED).contains(214));
    }

    @Test
    public void compensationByWeChatWhereItIsNotInstalledOnlySaysSo() {
        MainActivity activity = seededUser();
        MyReturnBackFragment returns = myReturns(activity);
        Shop.tap(Shop.rowWith(returns.xrvData, "去付款"), "去付款");
        // Confirming without picking Alipay uses WeChat; with no WeChat package installed the app
        // only toasts and the return stays at 214.
        Shop.popup().getContentView().findViewById(R.id.sureTxt).performClick();
        assertEquals("本机未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderBook.returnStatuses(AppHost.backend(), SEEDED).contains(214));
    }
}
