/*
 * Drives QR scans from the home page through the shop UI against the backend that AppHost exposes,
 * and checks the screens, dialogs and order records. Box scans open the rent form via Rent.open;
 * paying by wallet empties the box. An unpaid order keeps the box's toy but blocks other rentals.
 * Codes with the wrong host or a non-numeric id are refused with a dialog. The unpaid-order test
 * moves the backend clock forward afterwards, and box refills come before each app start, so the
 * tests do not depend on one another's leftovers.
 */
package com.lorvorix.kaka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Scanning a QR code from the home page (toys, showcase boxes; devices in OpenDoorTest). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void aShowcaseBoxCodeRentsTheToyInTheBoxWhichIsThenEmpty() {
        // A fresh phone for each test keeps this user's lease list free of other tests' orders.
        String phone = Shop.newPhone();
        // Box 31 may have been emptied by an earlier rental, so it is refilled before the app
        // starts.
        OrderBook.refillBox(AppHost.backend(), 31);
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        // The piano's box: its code carries the toy's id. At ¥1 a day it takes 14 days to reach the least rent.
        LeaseInfoSureFragment page = Rent.open(activity, "https://api.toyrental.example/boxes/103");
        Rent.days(page, 1);
        LeaseSucessBackFragment done = Rent.submitByWallet(activity, page);
        List<String> shown = AppHost.texts(done.getView());
        assertTrue(shown.toString(), shown.contains("小城主,A01号宝箱已打开"));
        assertFalse(shown.toString(), shown.contains("导航") || shown.contains("取货方式: "));
        // The lease record names box 31, 14 days rather than the one day picked, and toy 103.
        assertEquals("3/31/14/[103]", OrderBook.lastLease(AppHost.backend(), phone));
        assertEquals(Collections.singletonList(106), OrderBook.leaseStatuses(AppHost.backend(), phone));
        // After the rental, box 31 reports toy 0, which is why the second scan below finds it
        // empty.
        assertEquals(0, OrderBook.boxToy(AppHost.backend(), 31));

        done.getView().findViewById(R.id.box_goHomeTxt).performClick();
        AppHost.waitForTop(activity, MainFragment.class);
        // Scanning the same code again, now that the box is empty, is refused with a dialog.
        Shop.scan(activity, "https://api.toyrental.example/boxes/103");
        Dialog empty = Shop.waitForDialog("该展示柜为空");
        assertTrue(AppHost.texts(empty.getWindow().getDecorView()).contains("展示柜里的玩具已被租走，去看看其他玩具吧"));
    }

    @Test
    public void aShowcaseBoxToyTheWarehouseHasNoneOfCanBeRented() {
        OrderBook.refillBox(AppHost.backend(), 33);
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, Shop.newPhone());
        // The ball pool: none in the warehouse, one in box B01.
        LeaseInfoSureFragment page = Rent.open(activity, "https://api.toyrental.example/boxes/107");
        List<String> shown = AppHost.texts(page.getView());
        // The form shows the box's location, because the toy comes from the box and not from the
        // warehouse.
        assertTrue(shown.toString(), shown.contains("徐家汇展示柜1号"));
    }

    @Test
    public void aBoxWhoseToyAnUnpaidOrderHoldsCannotBeRented() {
        String phone = Shop.newPhone();
        OrderBook.refillBox(AppHost.backend(), 31);
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        // The finally block moves the backend clock on even if an assertion fails, so box 31 is
        // not left held for the next test.
        try {
            // The piano's box ordered without the wallet and left unpaid (Alipay never pays here).
            LeaseInfoSureFragment page = Rent.open(activity, "https://api.toyrental.example/boxes/103");
            Rent.days(page, 1);
            View form = page.getView();
            TextView toPay = form.findViewById(R.id.allMoneyTxt);
            // Tapping the wallet row turns the wallet off. The wait below ends once the amount to
            // pay is no longer "0", that is, once the quote without the wallet has come back.
            form.findViewById(R.id.wallet_layout).performClick();
            // getText returns a CharSequence, hence contentEquals rather than equals.
            AppHost.waitUntil("the quote without the wallet", () -> !"0".contentEquals(toPay.getText()));
            form.findViewById(R.id.sureTxt).performClick();
            View choices = Shop.popup().getContentView();
            // Picks Alipay in the payment popup and confirms. The payment fails, so the order
            // stays unpaid.
            choices.findViewById(R.id.ll_aplay).performClick();
            choices.findViewById(R.id.sureTxt).performClick();
            Shop.waitForDialog("付款失败").dismiss();
            // Exactly one lease exists, with status 101 and not the 106 that the paid rental above
            // reached.
            assertEquals(Collections.singletonList(101), OrderBook.leaseStatuses(AppHost.backend(), phone));
            activity.onBackPressed();
            // Idling between the two back presses lets the first one finish before the second one
            // pops back to the main page.
            AppHost.idle();
            activity.onBackPressed();
            AppHost.waitForTop(activity, MainFragment.class);

            Shop.scan(activity, "https://api.toyrental.example/boxes/103");
            Dialog held = Shop.waitForDialog("该玩具暂无法租赁");
            assertTrue(AppHost.texts(held.getWindow().getDecorView()).contains("该玩具已被其他小城主下单，请稍后再试"));
            // The box still reports toy 103, because the unpaid order holds it without emptying
            // the box.
            assertEquals(103, OrderBook.boxToy(AppHost.backend(), 31));
        } finally {
            // The unpaid order lapses, freeing the box for the other tests.
            OrderBook.later(AppHost.backend(), 31 * 60_000L);
        }
    }

    @Test
    public void codesTheAppCannotUseAreRefusedWithADialog() {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, Shop.newPhone());
        String[] unreadable = {"https://elsewhere.example/toys/106", "https://api.toyrental.example/toys/shape-sorter"};
        for (String code : unreadable) {
            Shop.scan(activity, code);
            // Shop.dialog is called without waiting, so the refusal is already showing right after
            // the scan.
            Dialog error = Shop.dialog("二维码信息错误");
            assertNotNull(code, error);
            assertTrue(AppHost.texts(error.getWindow().getDecorView()).contains("请扫描玩具柜或自提柜的二维码信息\n如有疑问请联系门店管理员"));
            Shop.tap(error.getWindow().getDecorView(), "确定");
            // Confirming the refusal leaves the main page on top; no other screen was opened.
            assertTrue(AppHost.top(activity) instanceof MainFragment);
        }
        // A box code of a toy no showcase box shows: the server says so.
        Shop.scan(activity, "https://api.toyrental.example/boxes/101");
        // For this code the dialog's title is the server's message, and its body carries the local
        // error title.
        Dialog noBox = Shop.waitForDialog("未找到该展示柜，请扫描展示柜上的二维码");
        assertTrue(AppHost.texts(noBox.getWindow().getDecorView()).contains("二维码信息错误"));
        assertTrue(AppHost.top(activity) instanceof MainFragment);

        // A toy code of no toy, whose id looks like a port: the details say what the server says, and there is nothing to rent.
        Shop.scan(activity, "https://api.toyrental.example/toys/8080");
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        AppHost.waitUntil("the server's answer", () -> "玩具不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The rent button on a details page that has no toy opens nothing, so the details page
        // stays on top.
        AppHost.top(activity).getView().findViewById(R.id.leaseTxt).performClick();
        AppHost.idle();
        assertTrue(AppHost.top(activity) instanceof GoodsDetailsBackFragment);
    }
}
