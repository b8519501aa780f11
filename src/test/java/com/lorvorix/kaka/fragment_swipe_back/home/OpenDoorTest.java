/*
 * Checks scanning a smart cabinet's code in three cases: picking up toys reserved at a locker,
 * being sent first to a return still owed at a store, and a cabinet holding nothing for the user.
 * Each test uses the Shop, Rent and Returns helpers to create a user, rent or book a return, and
 * then scan the cabinet's code. The first test pauses Robolectric's choreographer, and tearDown
 * unpauses it so later tests are not left paused.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.ReturnOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;
import com.lorvorix.kaka.fragment_swipe_back.toys.Returns;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Opening a smart cabinet's door by scanning its code. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {

    /**
     * Code content the tests scan for cabinet D1001.
     */
    private static final String CABINET_D1001 = "https://api.toyrental.example/devices/D1001";

    @After
    public void tearDown() {
        AppHost.finish();
        // Robolectric keeps this for the tests that follow in the same run.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void toysReadyInALockerArePickedUpByScanningTheCabinet() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        // Rents toy 106 paid from the wallet, to be picked up at locker 21.
        Rent.byWallet(activity, 106, 1, Rent.LOCKER_21);
        // Moves the backend stub on by 2 × 30,000 + 1,000 = 61,000 ms before the scan.
        OrderBook.later(AppHost.backend(), 2 * 30_000L + 1000);
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);

        // The door animates for 10 s while the cabinet answers. Idling would run a whole animation
        // at once, so animation frames only come with the clock, which moves on slowly until the
        // answer is in.
        ShadowChoreographer.setPaused(true);
        Shop.scan(activity, CABINET_D1001);
        OpenDoorFragment door = (OpenDoorFragment) AppHost.top(activity);
        // The cabinet's answer fills door.openDeviceBean; only after that is the success layout
        // waited for.
        Shop.waitFor("the cabinet's answer", 5, () -> door.openDeviceBean != null);
        Shop.waitFor("the door to open", () -> door.llSucess.isShown());
        assertEquals("取货成功", door.tvToolbarTitle.getText().toString());
        assertEquals("小城主，宝箱已经打开", door.scanDesTxt.getText().toString());
        assertTrue(AppHost.texts(Shop.row(door.boxRecyclerView, 0)).contains("01号柜门"));
        // The backend must hold exactly one lease status for this phone, 106.
        assertEquals(Collections.singletonList(106), OrderBook.leaseStatuses(AppHost.backend(), phone));
    }

    @Test
    public void aReturnStillToBeMadeElsewhereComesFirst() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        // Books, for a new user on this phone, a return to be made at store 11.
        Returns.booked(activity, phone, Rent.STORE_11);

        Shop.scan(activity, CABINET_D1001);
        // The scan is answered with a dialog about the owed return; its return button opens that
        // return's order.
        Dialog first = Shop.waitForDialog("需先归还玩具");
        Shop.tap(first.getWindow().getDecorView(), "归还玩具");
        AppHost.waitForTop(activity, ReturnOrderDetailBackFragment.class);
        Shop.waitFor("the return order", () -> AppHost.top(activity) instanceof ReturnOrderDetailBackFragment
                && AppHost.texts(AppHost.top(activity).getView()).contains("待归还"));
        // The backend keeps a single return, with status 211.
        assertEquals(Collections.singletonList(211), OrderBook.returnStatuses(AppHost.backend(), phone));
    }

    @Test
    public void aCabinetWithNothingForTheUserSaysSo() {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, Shop.newPhone());
        Shop.scan(activity, CABINET_D1001);
        Dialog failed = Shop.waitForDialog("开启柜门失败");
        assertTrue(AppHost.texts(failed.getWindow().getDecorView()).contains("你在这个玩具柜没有待取或待归还的玩具"));
        // Cancelling the failure dialog leads back to the home page.
        Shop.tap(failed.getWindow().getDecorView(), "取消");
        Shop.waitFor("the home page", () -> AppHost.top(activity) instanceof MainFragment);
    }
}
