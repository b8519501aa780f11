package com.lorvorix.kaka.fragment_swipe_back.toys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My lease list, from my toys' "to pick up" → "取货管理". */
@RunWith(RobolectricTestRunner.class)
public class MyLeaseToyBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void anUnpaidLeaseIsCancelledFromTheList() {
        String phone = "13706000051";
        // Two leases made today: toy 106 paid from the wallet and toy 103 left unpaid. With two
        // leases the adapter reports 4 items, against 3 for the single lease of the next test.
        AppHost.backend().addLease(phone, true, 0, 106);
        AppHost.backend().addLease(phone, false, 0, 103);
        MainActivity activity = leaseList(phone);
        RecyclerView list = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        AppHost.waitUntil("my leases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        View row = Shop.row(list, 1);
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("待付款"));
        assertTrue(AppHost.texts(Shop.row(list, 2)).toString(), AppHost.texts(Shop.row(list, 2)).contains("支付成功"));

        Shop.tap(row, "不想租了");
        Shop.tap(ShopSteps.dialog("小城主确定不把我带走？"), "确定");
        // Index 1 of the phone's lease statuses is the second lease added, the unpaid one shown in
        // row 1, so the wait ends only once the backend holds it at 105.
        AppHost.waitUntil("the order to be cancelled", () -> OrderBook.leaseStatuses(AppHost.backend(), phone).get(1) == 105);
        AppHost.waitUntil("the list to show it", () -> AppHost.texts(Shop.row(list, 1)).contains("已取消"));
    }

    @Test
    public void changingTheMindInTheDialogKeepsTheOrder() {
        String phone = "13706000052";
        AppHost.backend().addLease(phone, false, 0, 103);
        MainActivity activity = leaseList(phone);
        RecyclerView list = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        AppHost.waitUntil("my leases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Shop.tap(Shop.row(list, 1), "不想租了");
        Shop.tap(ShopSteps.dialog("小城主确定不把我带走？"), "取消");
        // Lets pending work run first, so the status check below comes after anything the dialog
        // could have sent. 101 is the status the unpaid lease keeps.
        AppHost.idle();
        assertEquals(Collections.singletonList(101), OrderBook.leaseStatuses(AppHost.backend(), phone));
        assertTrue(AppHost.texts(Shop.row(list, 1)).contains("待付款"));
    }

    /** Logs in, opens my toys, "see all" of the toys to pick up, and "取货管理". */
    private static MainActivity leaseList(String phone) {
        // A registered baby lets the app skip adding one after login.
        AppHost.backend().addBaby(phone, "宝宝", 1, "2023-01-01");
        MainActivity activity = ShopSteps.start(phone);
        View main = AppHost.top(activity).getView();
        main.findViewById(R.id.ll_my_toy).performClick();
        // Lets the my toys page load before its see-all link is clicked.
        AppHost.idle();
        main.findViewById(R.id.tv_see_all_take_away).performClick();
        AppHost.waitForTop(activity, SeeAllBackFragment.class);
        View all = AppHost.top(activity).getView();
        assertEquals("待取走玩具", ((TextView) all.findViewById(R.id.tv_toolbar_title)).getText().toString());
        Shop.tap(all, "取货管理");
        AppHost.waitForTop(activity, MyLeaseToyBackFragment.class);
        return activity;
    }
}
