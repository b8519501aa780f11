package com.lorvorix.kaka.fragment_swipe_back.toys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.personal.AddressBackFragmentTest;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Returning toys (drop-off point, money back). */
@RunWith(RobolectricTestRunner.class)
public class ReturnToysTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void returnEarlyAtAnotherStoreAndGetTheDepositBack() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        ReturnToyBackFragment page = Returns.returnPage(activity, phone);
        List<String> shown = AppHost.texts(page.getView());
        // The deposit to give back, 50.0, shows before any way is picked.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("可退还: ", "50.0")));
        Returns.dropOffAt(page, 1);
        // Row 1 of the pick-up popup's point list is this store, which the page then shows as the
        // drop-off point.
        assertEquals("城堡玩具徐汇店", page.storeText.getText().toString());

        // Day 1 of 14: the app warns that early return gives no rent back; 取消 leaves the page ready to
        // submit again, and it books the return when told to.
        page.sureTxt.performClick();
        Shop.tap(Shop.waitForDialog("部分日租玩具尚未到期").getWindow().getDecorView(), "取消");
        assertTrue(page.sureTxt.isEnabled());
        Returns.submit(activity, page);
        View done = AppHost.top(activity).getView();
        assertTrue(AppHost.texts(done).toString(), AppHost.texts(done).containsAll(Arrays.asList(
                "城堡玩具徐汇店", "前往门店交给工作人员即可归还")));
        // One return is booked, at status 211, and the leased unit of toy 106 is now marked
        // returning.
        assertEquals(Collections.singletonList(211), OrderBook.returnStatuses(AppHost.backend(), phone));
        assertEquals(Collections.singletonList("106:returning"), OrderBook.unitStates(AppHost.backend(), phone));
    }

    @Test
    public void returnByHomeCollectionFromTheSavedAddress() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        // The address is saved in the backend before the return page opens, so the home-collection
        // quote can use it without a visit to the address page.
        OrderBook.addAddress(AppHost.backend(), phone, "李小华", "望京花园东区3号楼2单元501");
        ReturnToyBackFragment page = Returns.returnPage(activity);
        page.backWayLL.performClick();
        View ways = Shop.popup().getContentView();
        assertEquals("上门收取", ((TextView) ways.findViewById(R.id.pickTomorrowTxt)).getText().toString());
        ways.findViewById(R.id.ll_pick_tomorrow).performClick();
        AppHost.waitUntil("the visit's freight", () -> "10元".contentEquals(page.freightTxt.getText()));
        assertEquals("40.0", page.allMoneyTxt.getText().toString());
        // The pop-up keeps the labels it was built with while the quotes reorder the ways.
        page.backWayLL.performClick();
        ways.findViewById(R.id.ll_pick_now).performClick();
        // Back on the drop-off way, the refund returns to the full 50.0 and the freight line is
        // hidden, as checked below.
        AppHost.waitUntil("the drop-off's refund", () -> "50.0".contentEquals(page.allMoneyTxt.getText()));
        assertEquals("送至自提点", page.backWayTxt.getText().toString());
        assertFalse(page.freightTxt.isShown());
        page.backWayLL.performClick();
        ways.findViewById(R.id.ll_pick_tomorrow).performClick();
        // For home collection the store line holds the receiver of the quoted address, so waiting
        // on it waits for the new quote.
        AppHost.waitUntil("the visit's quote", () -> "李小华".contentEquals(page.storeText.getText()));
        assertEquals("上门收取", page.backWayTxt.getText().toString());
        page.pickTimeLL.performClick();
        View slots = Shop.dialog().getWindow().getDecorView();
        // The second afternoon slot of the time dialog is 15:00-18:00; tomorrow and that slot are
        // then picked and confirmed.
        assertEquals("下午 15:00-18:00", ((TextView) slots.findViewById(R.id.afterTimeText2)).getText().toString());
        slots.findViewById(R.id.tomorrowSelect).performClick();
        slots.findViewById(R.id.afterSelect2).performClick();
        slots.findViewById(R.id.confirmTextButton).performClick();

        Returns.submit(activity, page);
        // Tomorrow's date as yyyy-MM-dd in the default time zone, taken 24 hours from now, which
        // the booked slot must end with.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
        String booked = OrderBook.lastReturn(AppHost.backend(), phone);
        // The booked return, as lastReturn gives it, must start with 4 and the receiver, hold the
        // saved street address and end with tomorrow's slot.
        assertTrue(booked, booked.startsWith("4/李小华/") && booked.contains("望京花园东区3号楼2单元501")
                && booked.endsWith("/" + tomorrow + " 15:00-18:00"));
        // The booked page of a home collection: no way to a drop-off point and no drop-off tip.
        View done = AppHost.top(activity).getView();
        List<String> shown = AppHost.texts(done);
        assertTrue(shown.toString(), shown.contains("预约归还成功") && !shown.contains("前往门店交给工作人员即可归还"));
        assertFalse(done.findViewById(R.id.navigationLL).isShown());
        assertTrue(((TextView) done.findViewById(R.id.goHomeWayTxt)).isShown());
        assertTrue(((TextView) done.findViewById(R.id.goHomeWayTxt)).getText().toString().contains("上门取件"));
        assertEquals(Collections.singletonList(211), OrderBook.returnStatuses(AppHost.backend(), phone));
    }

    @Test
    public void returnByHomeCollectionToAnAddressAddedOnThePage() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        ReturnToyBackFragment page = Returns.returnPage(activity, phone);
        page.backWayLL.performClick();
        // Picks home collection from the way pop-up while the user has no address yet.
        Shop.popup().getContentView().findViewById(R.id.ll_pick_tomorrow).performClick();
        // No saved address: the one added from the page (request 1365) is quoted for, and the way stays.
        page.addressLL.performClick();
        // Fills and saves the new address on the address page, after which the return page is back
        // on top.
        AddressBackFragmentTest.fill(activity, "王五", "13955556666", "东城区", "东四大街3号");
        AppHost.waitForTop(activity, ReturnToyBackFragment.class);
        AppHost.waitUntil("the new address", () -> "王五".contentEquals(page.storeText.getText()));
        assertEquals("上门收取", page.backWayTxt.getText().toString());
        // The ¥10 visit is shown and taken off the ¥50 deposit.
        assertEquals("10元", page.freightTxt.getText().toString());
        assertEquals("40.0", page.allMoneyTxt.getText().toString());

        Returns.submit(activity, page);
        String booked = OrderBook.lastReturn(AppHost.backend(), phone);
        // Starts with 4 and the new receiver, and holds the street typed on the address page.
        assertTrue(booked, booked.startsWith("4/王五/") && booked.contains("东四大街3号"));
    }

    @Test
    public void withoutADropOffPointOrAnAddressNothingIsReturned() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        ReturnToyBackFragment page = Returns.returnPage(activity, phone);
        page.sureTxt.performClick();
        // Submitting with the default drop-off way and no point chosen only shows this toast.
        assertEquals("请先选择送至自提点地址", ShadowToast.getTextOfLatestToast());
        // The 上门取件 tab of a user with no saved address quotes the visit and offers to add one.
        page.rlSend.performClick();
        AppHost.waitUntil("the visit's freight", () -> "10元".contentEquals(page.freightTxt.getText()));
        assertTrue(page.addressLL.isShown());
        assertEquals("添加收货地址", page.defaultDesTxt.getText().toString());
        page.sureTxt.performClick();
        assertEquals("请先选择上门收取地址", ShadowToast.getTextOfLatestToast());
        // Neither of the failed submits booked a return.
        assertEquals(Collections.emptyList(), OrderBook.returnStatuses(AppHost.backend(), phone));
    }
}
