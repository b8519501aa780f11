/*
 * Drives the coupon screens end to end under Robolectric. Each test starts the main activity and
 * reaches MyDiscountFragment either from the Personal tab's coupon row or from the red-packet row
 * of an order. It then clicks rows and waits for the expected fragment to reach the top.
 * openPicker is shared by the two order tests and hands back the picker's list only after the
 * page's picking title is shown. AppHost.finish runs after every test.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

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

/** Coupons, from the Personal tab and from an order being confirmed. */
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
        // Polls until the Personal page's coupon row reads two usable, which it shows only once
        // the account's coupons have loaded; the list is opened after that.
        AppHost.waitUntil("the coupon count", () -> PersonalTab.shows(page.getView().findViewById(R.id.my_discount), "2个可用"));
        View coupons = PersonalTab.row(activity, page, R.id.my_discount, MyDiscountFragment.class).getView();
        RecyclerView list = coupons.findViewById(R.id.xrv_data);
        // The one ending soonest first; after the coupons, the row leading to the history.
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 0, 3), "满任意金额即可使用"));
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 1, 3), "满30元可用"));

        // The title bar's right image opens the explanation as a web page; going back must return
        // to the same MyDiscountFragment, whose view is still held in coupons and list.
        coupons.findViewById(R.id.rightImage).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        assertTrue(PersonalTab.shows(AppHost.top(activity).getView(), "优惠说明"));
        activity.onBackPressed();
        AppHost.waitForTop(activity, MyDiscountFragment.class);

        // The row after the two coupons leads to the history. Its empty-state block appears only
        // once the history has loaded, so the test waits for it before checking the empty text.
        PersonalTab.rowOf(list, 1, 2, 3).performClick();
        AppHost.waitForTop(activity, OverDueBackFragment.class);
        View history = AppHost.top(activity).getView();
        AppHost.waitUntil("the empty history", () -> history.findViewById(R.id.ll_no_data).isShown());
        assertTrue(PersonalTab.shows(history, "小城主,这里还什么都没有呢"));
    }

    /** Opens the coupon picker from the red-packet row of an order of toy 106 for the lease days given. */
    private static RecyclerView openPicker(MainActivity activity, String phone, int daySteps) {
        // Logging in ends on MainFragment, and the order is opened only after that has been waited
        // for.
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        LeaseInfoSureFragment order = Rent.open(activity, "https://api.toyrental.example/toys/106");
        // With zero steps the order keeps its starting lease, which the callers' comments give as
        // 7 days of rent, so Rent.days is skipped.
        if (daySteps > 0) {
            Rent.days(order, daySteps);
        }
        // packetLL opens the same MyDiscountFragment as the Personal tab, but titled for picking;
        // the title is checked before the list is returned from the top fragment's view.
        order.getView().findViewById(R.id.packetLL).performClick();
        AppHost.waitForTop(activity, MyDiscountFragment.class);
        assertTrue(PersonalTab.shows(AppHost.top(activity).getView(), "选择红包"));
        return AppHost.top(activity).getView().findViewById(R.id.xrv_data);
    }

    @Test
    public void aCouponPickedForAnOrderIsUsedByIt() {
        String phone = PersonalTab.withBaby("13927000002");
        MainActivity activity = AppHost.start().get();
        // 30 days of toy 106 cost 30 in rent, so both coupons can be used.
        RecyclerView list = openPicker(activity, phone, 2);
        // The second coupon is the 30-threshold one; picking it returns to the order, which must
        // show the 5 off in its quote before a store and wallet payment are chosen.
        View full30 = PersonalTab.rowOf(list, 1, 1, 2);
        assertTrue(PersonalTab.shows(full30, "满30减5"));
        full30.performClick();
        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        LeaseInfoSureFragment order = (LeaseInfoSureFragment) AppHost.top(activity);
        AppHost.waitUntil("the coupon in the quote", () ->
                ((TextView) order.getView().findViewById(R.id.packetMoneyTxt)).getText().toString().equals("-5元"));
        Rent.point(order, Rent.STORE_11);
        Rent.submitByWallet(activity, order);

        // After paying, back returns home, and the Personal tab is reopened from there so the
        // coupon list is fetched again.
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        PersonalFragment page = (PersonalFragment) PersonalTab.tab(activity, 3);
        View coupons = PersonalTab.row(activity, page, R.id.my_discount, MyDiscountFragment.class).getView();
        RecyclerView usable = coupons.findViewById(R.id.xrv_data);
        // Only the new-user coupon is left usable, so the history row now comes second. The spent
        // coupon shows in the history with its overdue mark.
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(usable, 1, 0, 2), "新人红包"));
        PersonalTab.rowOf(usable, 1, 1, 2).performClick();
        AppHost.waitForTop(activity, OverDueBackFragment.class);
        View used = PersonalTab.rowOf(AppHost.top(activity).getView().findViewById(R.id.xrv_data), 1, 0, 1);
        assertTrue(PersonalTab.shows(used, "满30减5"));
        assertTrue(used.findViewById(R.id.overdueImage).isShown());
    }

    @Test
    public void aCouponWhoseThresholdIsNotMetCannotBePicked() {
        String phone = PersonalTab.withBaby("13927000003");
        MainActivity activity = AppHost.start().get();
        // 7 days of toy 106 cost 7 in rent.
        RecyclerView list = openPicker(activity, phone, 0);
        // 7 in rent against a 30 threshold gives 30 − 7 = 23.0 still missing, which the row shows
        // in place of its amount.
        View full30 = PersonalTab.rowOf(list, 1, 1, 2);
        assertTrue(PersonalTab.shows(full30, "累计租金需满30元才可使用,还差23.0元"));
        // Tapping a blocked coupon does nothing: after idling, the picker is still on top.
        full30.performClick();
        AppHost.idle();
        assertTrue(AppHost.top(activity) instanceof MyDiscountFragment);
    }
}
