/*
 * Exercises the cart tab for several seeded accounts: checking rows, select all, quantity buttons
 * and delete in edit mode, the reminder on the second list, the member banner with its zero total
 * and rules page, and the location prompt before rent now. Each test seeds the cart on
 * AppHost.backend(), opens the tab through cart() and waits for the list's adapter count. It then
 * acts and polls the backend's cart entries, written as toy id, "×" and quantity, plus " ✓" when
 * checked and " 🔔" when a reminder is set.
 */
package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backendstub.BackOffice;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The cart tab: check, quantities, totals, delete, reservations, member banner, rent now. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void checkQuantityAndDeleteChangeTheCart() {
        String phone = "13706000081";
        // Toys 101 and 103 go to the rentable list and 107 to the reminder list; the rentable
        // adapter counts its toys plus two, so four here.
        AppHost.backend().addToCart(phone, 101, 103, 107);
        MainActivity activity = cart(phone);
        View cart = AppHost.top(activity).getView();
        RecyclerView rentable = cart.findViewById(R.id.canLeaseView);
        AppHost.waitUntil("the cart", () -> rentable.getAdapter() != null && rentable.getAdapter().getItemCount() == 4);
        // Both rows start checked, so 2.0 for 101 and 1.0 for 103 make the 3.0 total.
        assertEquals(Arrays.asList("已选择2件", "合计: ", "3.0", "立即租赁"), AppHost.texts(cart.findViewById(R.id.card_bottom)));

        // Unchecking the piano (1 a day) leaves the farm blocks (2 a day).
        Shop.row(rentable, 2).findViewById(R.id.ll_image_check).performClick();
        // The backend entry 103×1 without a check mark shows the uncheck was sent, not only drawn.
        AppHost.waitUntil("the piano unchecked", () -> AppHost.backend().cart(phone).contains("103×1"));
        AppHost.waitUntil("the new total", () -> "2.0".contentEquals(text(cart, R.id.allRentText)));
        assertEquals("已选择1件", text(cart, R.id.selectAllTxt));

        // In edit mode: one more farm blocks, then delete the piano.
        cart.findViewById(R.id.completeTxt).performClick();
        AppHost.idle();
        // The right-hand button raises 101 to two, which the backend records as 101×2 and still
        // checked.
        Shop.row(rentable, 1).findViewById(R.id.ll_right_image).performClick();
        AppHost.waitUntil("two farm blocks", () -> AppHost.backend().cart(phone).contains("101×2 ✓"));
        // In edit mode the check box of row 2 picks the piano for deletion, apart from its rent
        // check.
        Shop.row(rentable, 2).findViewById(R.id.ll_image_check).performClick();
        AppHost.idle();
        Shop.tap(cart, "删除");
        Shop.tap(ShopSteps.dialog("小城主要删除所选玩具吗？"), "删除");
        // 107 stays in the cart as 107×1 ✓; only the piano goes.
        AppHost.waitUntil("the piano deleted", () -> AppHost.backend().cart(phone).equals(Arrays.asList("101×2 ✓", "107×1 ✓")));

        cart.findViewById(R.id.completeTxt).performClick();
        // Leaving edit mode reloads the cart: three items leave one toy in the rentable list, and
        // 4.0 is the two farm blocks at 2.0 each.
        AppHost.waitUntil("the cart reloaded", () -> rentable.getAdapter().getItemCount() == 3
                && "4.0".contentEquals(text(cart, R.id.allRentText)));
        assertEquals("已选择2件", text(cart, R.id.selectAllTxt));
        // The main screen's bar_num reads 3, the quantities 2 of 101 and 1 of 107 added up.
        assertEquals("3", text(AppHost.top(activity).getView(), R.id.bar_num));
    }

    @Test
    public void selectAllUnchecksAndChecksEveryRow() {
        String phone = "13706000086";
        AppHost.backend().addToCart(phone, 101, 103);
        MainActivity activity = cart(phone);
        View cart = AppHost.top(activity).getView();
        RecyclerView rentable = cart.findViewById(R.id.canLeaseView);
        AppHost.waitUntil("the cart", () -> rentable.getAdapter() != null && rentable.getAdapter().getItemCount() == 4);
        // Rows start checked, so the select-all image is selected before the first click.
        AppHost.waitUntil("all selected", () -> cart.findViewById(R.id.selectImage).isSelected());

        cart.findViewById(R.id.ll_select_all).performClick();
        AppHost.waitUntil("nothing checked", () -> AppHost.backend().cart(phone).equals(Arrays.asList("101×1", "103×1")));
        assertEquals("已选择0件", text(cart, R.id.selectAllTxt));
        // With nothing checked the rent button is disabled; it comes back when all are checked
        // again.
        assertFalse(cart.findViewById(R.id.sureTxt).isEnabled());

        cart.findViewById(R.id.ll_select_all).performClick();
        AppHost.waitUntil("all checked", () -> AppHost.backend().cart(phone).equals(Arrays.asList("101×1 ✓", "103×1 ✓")));
        assertEquals("已选择2件", text(cart, R.id.selectAllTxt));
        assertTrue(cart.findViewById(R.id.sureTxt).isEnabled());
    }

    @Test
    public void deleteWithNothingSelectedAndBelowOneAreRefused() {
        String phone = "13706000082";
        AppHost.backend().addToCart(phone, 101);
        MainActivity activity = cart(phone);
        View cart = AppHost.top(activity).getView();
        RecyclerView rentable = cart.findViewById(R.id.canLeaseView);
        AppHost.waitUntil("the cart", () -> rentable.getAdapter() != null && rentable.getAdapter().getItemCount() == 3);
        cart.findViewById(R.id.completeTxt).performClick();
        AppHost.idle();

        // The minus button at quantity 1 leaves it at 1.
        Shop.row(rentable, 1).findViewById(R.id.ll_left_image).performClick();
        AppHost.idle();
        assertEquals("1", text(Shop.row(rentable, 1), R.id.currentNumTxt));
        // Edit mode starts with no row picked for deletion, even though 101 is checked for
        // renting, so delete gives a toast and the backend cart stays as it was.
        Shop.tap(cart, "删除");
        assertEquals("请先选择需要删除的玩具哟", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("101×1 ✓"), AppHost.backend().cart(phone));
    }

    @Test
    public void anArrivalReminderIsSwitchedOnAndOff() {
        String phone = "13706000083";
        AppHost.backend().addToCart(phone, 107);
        MainActivity activity = cart(phone);
        View cart = AppHost.top(activity).getView();
        RecyclerView reserve = cart.findViewById(R.id.canRecomdeView);
        // 107 alone gives the reminder list three items, one toy plus two others, and its block
        // must be visible.
        AppHost.waitUntil("the cart", () -> reserve.getAdapter() != null && reserve.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_recomde).getVisibility());
        Shop.tap(Shop.row(reserve, 1), "开启提醒");
        // 🔔 on the backend entry marks the reminder; the row's button then changes to the cancel
        // text.
        AppHost.waitUntil("the reminder on", () -> AppHost.backend().cart(phone).equals(Collections.singletonList("107×1 ✓ 🔔")));
        AppHost.waitUntil("the button to say so", () -> AppHost.texts(Shop.row(reserve, 1)).contains("取消提醒"));
        Shop.tap(Shop.row(reserve, 1), "取消提醒");
        AppHost.waitUntil("the reminder off", () -> AppHost.backend().cart(phone).equals(Collections.singletonList("107×1 ✓")));
    }

    @Test
    public void aMemberSeesTheFreeRentBannerAndItsRules() {
        String phone = "13706000084";
        // setMember with 1 and 30 makes the account a member, which the cart later shows as the
        // free-rent banner.
        BackOffice.setMember(AppHost.backend(), phone, 1, 30);
        AppHost.backend().addToCart(phone, 101);
        AppHost.backend().addBaby(phone, "宝宝", 1, "2023-01-01");
        MainActivity activity = ShopSteps.start(phone);
        View main = AppHost.top(activity).getView();
        // The personal tab learns the membership.
        main.findViewById(R.id.ll_personal).performClick();
        AppHost.waitUntil("the membership", () -> AppHost.texts(main).contains("月卡会员"));
        main.findViewById(R.id.ll_cart).performClick();
        AppHost.waitUntil("the member banner", () -> main.findViewById(R.id.memberFl).getVisibility() == View.VISIBLE);
        assertEquals("月卡会员每次可免租金租2件玩具（其中大件1件），现在还可免租2件", text(main, R.id.memberTip));
        // The member's one toy is rented free, so the total is 0.0.
        assertEquals("0.0", text(main, R.id.allRentText));
        main.findViewById(R.id.memberFl).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        // The banner opens the member agreement in the app's web view; only the end of the URL is
        // checked.
        assertTrue(AppHost.top(activity).getArguments().getString("url").endsWith("/pages/member_agreement"));
    }

    @Test
    public void rentNowAsksForLocationThenConfirmsTheLease() {
        String phone = "13706000085";
        AppHost.backend().addToCart(phone, 101, 103);
        MainActivity activity = cart(phone);
        View cart = AppHost.top(activity).getView();
        RecyclerView rentable = cart.findViewById(R.id.canLeaseView);
        AppHost.waitUntil("the cart", () -> rentable.getAdapter() != null && rentable.getAdapter().getItemCount() == 4);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Permissions are granted but both location providers are off, so rent now stops at the
        // location dialog.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        Shop.tap(cart, "立即租赁");
        Shop.tap(ShopSteps.dialog("请开启定位服务"), "立即开启");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The cart tab asks for the settings screen with request code 9, an Intent for
        // Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        assertEquals(9, asked.requestCode);
        Intent settings = asked.intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result is RESULT_CANCELED but GPS is now on, and the lease screen must still open.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);

        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        assertEquals("cart", AppHost.top(activity).getArguments().getString("from_page"));
        assertEquals(2, AppHost.top(activity).getArguments().getIntegerArrayList("ids").size());
    }

    /**
     * Seeds a baby, starts the app logged in through ShopSteps.start and clicks the cart tab;
     * every test seeds the cart before calling it.
     */
    private static MainActivity cart(String phone) {
        AppHost.backend().addBaby(phone, "宝宝", 1, "2023-01-01");
        MainActivity activity = ShopSteps.start(phone);
        AppHost.top(activity).getView().findViewById(R.id.ll_cart).performClick();
        AppHost.idle();
        return activity;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
