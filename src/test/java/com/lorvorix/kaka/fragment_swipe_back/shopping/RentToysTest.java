/*
 * Drives the lease confirm page as a user would, then checks both the screen and the backend's
 * records. Each test signs up a fresh phone through Rent.newUser and opens toy 106 through
 * Rent.open. It then uses Rent's steps to set the days and a pick-up point or delivery before
 * submitting. Reads of the backend's account, OrderBook and coupon count prove what was ordered,
 * paid and kept. The sums rest on a new user's ¥200 wallet, a ¥1-a-day toy with a ¥50 deposit, and
 * the ¥10 new-user coupon the quote takes.
 */
package com.lorvorix.kaka.fragment_swipe_back.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import backendstub.BackOffice;
import backendstub.BackendServer;
import backendstub.OrderBook;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.alibaba.fastjson.JSON;
import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.personal.FeedBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDiscountFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Renting toys on the confirm page, from a toy's details page. */
@RunWith(RobolectricTestRunner.class)
public class RentToysTest {

    /**
     * Rent.open sees this prefix and restocks toy 106 by one unit before scanning, so each test
     * here finds the toy in stock.
     */
    private static final String TOY_106 = "https://api.toyrental.example/toys/106";

    @After
    public void tearDown() {
        // JUnit runs this after each test, failed ones included, so every test starts again from
        // AppHost.start().
        AppHost.finish();
    }

    @Test
    public void rentForFourteenDaysAtAStorePaidFromTheWallet() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        LeaseInfoSureFragment page = Rent.open(activity, TOY_106);
        Rent.days(page, 1);
        // One wheel step moves from the default 7 days to 14.
        assertEquals("14天", page.leaseDayTxt.getText().toString());
        // Rent 14 less the ¥10 new-user coupon the quote picks, plus the ¥50 deposit: the wallet covers it all.
        assertEquals("-10元", page.packetMoneyTxt.getText().toString());
        Rent.point(page, Rent.STORE_11);
        assertEquals("城堡玩具旗舰店", page.storeText.getText().toString());

        LeaseSucessBackFragment done = Rent.submitByWallet(activity, page);
        List<String> shown = AppHost.texts(done.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("城堡玩具旗舰店", "门店自提")));
        BackendServer backend = AppHost.backend();
        // The record carries the 14 days and [106] for the toy; its leading fields differ from the
        // home-delivery order's "4/0".
        assertEquals("1/11/14/[106]", OrderBook.lastLease(backend, phone));
        // Exactly one lease order exists for this phone, so one tap on the button made one order.
        assertEquals(Collections.singletonList(102), OrderBook.leaseStatuses(backend, phone));
        // 14 rent less the 10 coupon is 4, and the 50 deposit is taken too, so 54 leaves 146 of
        // 200.
        assertEquals(200 - 4 - 50, backend.account(phone).wallet(), 0.001);
        // The ¥10 coupon is spent; the one left is 满30减5, which a 14-day rent of 14 does not
        // reach.
        assertEquals(1, OrderBook.unusedCoupons(backend, phone));
    }

    @Test
    public void belowTheLeastRentOrWithoutAPickUpPointNothingIsOrdered() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        LeaseInfoSureFragment page = Rent.open(activity, TOY_106);
        // Seven days at ¥1 are under the ¥10 least rent: the button says what is missing and is off.
        assertFalse(page.sureTxt.isEnabled());
        // 7 days × ¥1 = 7 against the 10.0 minimum leaves 3.0 missing, shown on the disabled
        // button in place of its label.
        assertEquals("10.0元起租\n还差3.0元", page.sureTxt.getText().toString());
        Rent.days(page, 1);
        // At 14 days the rent of 14 passes the minimum, so the button turns on.
        assertTrue(page.sureTxt.isEnabled());
        page.sureTxt.performClick();
        AppHost.idle();
        // The missing pick-up point is caught on the client with a toast.
        assertEquals("请先选择自提点", ShadowToast.getTextOfLatestToast());
        // No order reached the backend.
        assertEquals(Collections.emptyList(), OrderBook.leaseStatuses(AppHost.backend(), phone));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndShowsTheFailure() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        // ¥10 left in the wallet: it pays part of the ¥54, and Alipay is asked for the ¥44 the page shows.
        BackOffice.adjustWallet(AppHost.backend(), phone, -190, "消费");
        // The app's own set-up, with the answers logged: what Alipay is asked for shows nowhere on screen.
        OkHttpFinal.getInstance().init(new OkHttpFinalConfiguration.Builder().setTimeout(15000).setDebug(true).build());
        LeaseInfoSureFragment page = Rent.open(activity, TOY_106);
        Rent.days(page, 1);
        Rent.point(page, Rent.STORE_11);
        // 14 days and a point make 54 due; the 10 in the wallet is taken first, so allMoneyTxt
        // settles at 44.
        AppHost.waitUntil("the quote with the wallet", () -> "44".contentEquals(page.allMoneyTxt.getText()));
        page.sureTxt.performClick();
        // With money still due after the wallet, the submit opens the pay-way popup instead of
        // ordering at once.
        PopupWindow payWay = Shop.popup();
        View choices = payWay.getContentView();
        choices.findViewById(R.id.ll_aplay).performClick();
        choices.findViewById(R.id.sureTxt).performClick();

        Shop.waitForDialog("付款失败");
        String asked = null;
        // Keeps the last logged 200 answer from the lease-order endpoint; its JSON body starts at
        // the first '{', and data.pay_params holds what Alipay is asked for.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttpFinal")) {
            if (item.msg.startsWith("200 ") && item.msg.contains("/api/v2/lease_orders ")) {
                asked = JSON.parseObject(item.msg.substring(item.msg.indexOf('{')))
                        .getJSONObject("data").getString("pay_params");
            }
        }
        // Alipay is asked for 44, the sum the page showed, not the 54 total.
        assertTrue(asked, asked.contains("\"total_amount\":\"44\""));
        // One order exists, at the status a failed Alipay payment leaves; the detail tests read
        // that same status as 待付款.
        assertEquals(Collections.singletonList(101), OrderBook.leaseStatuses(AppHost.backend(), phone));
        // The wallet still holds 10: its share is not taken while the order is unpaid.
        assertEquals(10, AppHost.backend().account(phone).wallet(), 0.001);
    }

    @Test
    public void theCouponChosenOnTheCouponPageIsTheOneUsed() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        LeaseInfoSureFragment page = Rent.open(activity, TOY_106);
        // Two wheel steps reach 30 days, a rent of 30.
        Rent.days(page, 2);
        // Of the two coupons, the quote takes the larger ¥10 by itself.
        assertEquals("-10元", page.packetMoneyTxt.getText().toString());
        page.packetLL.performClick();
        AppHost.waitForTop(activity, MyDiscountFragment.class);
        MyDiscountFragment coupons = (MyDiscountFragment) AppHost.top(activity);
        RecyclerView list = coupons.getView().findViewById(R.id.xrv_data);
        // 30 days' rent reaches the "满30减5" threshold, so that coupon can be taken instead.
        Shop.rowWith(list, "满30减5").performClick();
        // Taking a coupon closes the coupon page and returns to the same confirm page, which
        // quotes again.
        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        AppHost.waitUntil("the new quote", () -> "-5元".contentEquals(page.packetMoneyTxt.getText()));
        Rent.point(page, Rent.STORE_11);
        Rent.submitByWallet(activity, page);
        // 30 rent less 5, plus the 50 deposit; the ¥10 new-user coupon is left.
        assertEquals(200 - 25 - 50, AppHost.backend().account(phone).wallet(), 0.001);
        // Only the chosen coupon is spent.
        assertEquals(1, OrderBook.unusedCoupons(AppHost.backend(), phone));
    }

    @Test
    public void homeDeliveryToTheSavedAddressAtTheChosenTime() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        // The address is saved on the backend before the page opens, so the delivery row finds it.
        OrderBook.addAddress(AppHost.backend(), phone, "李小华", "望京花园东区3号楼2单元501");
        LeaseInfoSureFragment page = Rent.open(activity, TOY_106);
        Rent.days(page, 1);
        page.rlSend.performClick();
        // With home delivery chosen, the receiver's name shows where the store name went.
        assertEquals("李小华", page.storeText.getText().toString());
        page.ll_pick_time.performClick();
        Dialog times = Shop.dialog();
        View slots = times.getWindow().getDecorView();
        // Tomorrow and the second afternoon slot are picked, and the dialog's confirm writes them
        // to pickTimeTxt.
        slots.findViewById(R.id.tomorrowSelect).performClick();
        slots.findViewById(R.id.afterSelect2).performClick();
        slots.findViewById(R.id.confirmTextButton).performClick();
        assertTrue(page.pickTimeTxt.getText().toString(), page.pickTimeTxt.getText().toString().endsWith("下午15:00-18:00"));

        Rent.submitByWallet(activity, page);
        // Tomorrow is now plus 24 hours, formatted in the default time zone; the delivery record
        // must end with it and the slot.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
        String delivery = OrderBook.lastDelivery(AppHost.backend(), phone);
        assertTrue(delivery, delivery.contains("望京花园东区3号楼2单元501") && delivery.endsWith(tomorrow + " 15:00-18:00"));
        // Same 14 days and toy as a store pick-up, but the leading fields read 4/0 for home
        // delivery.
        assertEquals("4/0/14/[106]", OrderBook.lastLease(AppHost.backend(), phone));
        // Rent 14 less the ¥10 coupon, the ¥10 visit and the ¥50 deposit, all from the wallet.
        assertEquals(200 - 4 - 10 - 50, AppHost.backend().account(phone).wallet(), 0.001);
    }

    @Test
    public void aSuspendedAccountIsToldSoAndCanGiveFeedback() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        LeaseInfoSureFragment page = Rent.open(activity, TOY_106);
        Rent.days(page, 1);
        Rent.point(page, Rent.STORE_11);
        // The block is set only after the quote loaded, so it is the submit that meets it.
        AppHost.backend().setAccountBlocked(phone, true);
        page.sureTxt.performClick();

        // The backend refuses the order and the app answers with this dialog.
        Shop.waitForDialog("该账号已被暂停使用");
        Shop.tap(Shop.dialog("该账号已被暂停使用").getWindow().getDecorView(), "反馈");
        AppHost.waitForTop(activity, FeedBackFragment.class);
        // The refused submit left no order.
        assertEquals(Collections.emptyList(), OrderBook.leaseStatuses(AppHost.backend(), phone));
    }
}
