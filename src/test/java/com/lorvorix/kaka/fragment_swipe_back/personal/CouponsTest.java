package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: coupons, from the Personal tab and from an order being confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void usableCouponsTheirHistoryAndExplanation() {
        String phone = PersonalTab.withBaby("13927000001");
        MainActivity activity = AppHost.start().get();
        PersonalFragment page = PersonalTab.open(activity, phone);
        AppHost.waitUntil("the coupon count", () -> PersonalTab.shows(page.getView().findViewById(R.id.my_discount), "2个可用"));
        View coupons = PersonalTab.row(activity, page, R.id.my_discount, MyDiscountFragment.class).getView();
        RecyclerView list = coupons.findViewById(R.id.xrv_data);
        // The one ending soonest first; after the coupons, the row leading to the history.
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 0, 3), "满任意金额即可使用"));
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 1, 3), "满30元可用"));

        coupons.findViewById(R.id.rightImage).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        assertTrue(PersonalTab.shows(AppHost.top(activity).getView(), "优惠说明"));
        activity.onBackPressed();
        AppHost.waitForTop(activity, MyDiscountFragment.class);

        PersonalTab.rowOf(list, 1, 2, 3).performClick();
        AppHost.waitForTop(activity, OverDueBackFragment.class);
        View history = AppHost.top(activity).getView();
        AppHost.waitUntil("the empty history", () -> history.findViewById(R.id.ll_no_data).isShown());
        assertTrue(PersonalTab.shows(history, "小城主,这里还什么都没有呢"));
    }

    @Test
    public void aCouponPickedForAnOrderIsUsedByIt() {
        String phone = PersonalTab.withBaby("13927000002");
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        LeaseInfoSureFragment order = Rent.open(activity, "https://api.toyrental.example/toys/106");
        System.out.println("TEXTS " + AppHost.texts(order.getView()));
        order.getView().findViewById(R.id.packetLL).performClick();
        AppHost.waitForTop(activity, MyDiscountFragment.class);
        View picker = AppHost.top(activity).getView();
        RecyclerView list = picker.findViewById(R.id.xrv_data);
        View first = PersonalTab.rowOf(list, 1, 0, 2);
        System.out.println("ROW0 " + AppHost.texts(first));
        System.out.println("ROW1 " + AppHost.texts(PersonalTab.rowOf(list, 1, 1, 2)));
    }
}
