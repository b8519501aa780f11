/*
 * Follows one account from the home grid into a toy's details, adds that toy to a cart already
 * holding toy 103, opens the cart from the details, and rents both toys past the location-services
 * prompt. It also checks that closing this cart leaves no SelectAllEvent subscriber on the default
 * EventBus and that reopening it lists the toys again.
 */
package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.SelectAllEvent;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The cart opened from a toy's details, on to the lease confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SecondShoppingFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void theCartFromTheDetailsRentsItsToys() {
        String phone = "13706000091";
        // The account starts with toy 103 in its cart and a baby born 30 months ago.
        AppHost.backend().addToCart(phone, 103);
        AppHost.backend().addBaby(phone, "宝宝", 1, ShopSteps.monthsAgo(30));
        MainActivity activity = ShopSteps.start(phone);
        RecyclerView grid = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        AppHost.waitUntil("the toys", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        Shop.row(grid, 2).performClick();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        View details = AppHost.top(activity).getView();
        AppHost.waitUntil("the details", () -> "大颗粒农场积木".contentEquals(((TextView) details.findViewById(R.id.nameTxt)).getText()));
        details.findViewById(R.id.addCartTxt).performClick();
        // Two backend entries prove the add arrived before the cart is opened.
        AppHost.waitUntil("the toy added", () -> AppHost.backend().cart(phone).size() == 2);

        details.findViewById(R.id.cartTxt).performClick();
        AppHost.waitForTop(activity, SecondShoppingFragment.class);
        View cart = AppHost.top(activity).getView();
        RecyclerView rentable = cart.findViewById(R.id.canLeaseView);
        // Four adapter items hold the two toys, at positions 1 and 2.
        AppHost.waitUntil("the cart", () -> rentable.getAdapter() != null && rentable.getAdapter().getItemCount() == 4);
        assertTrue(AppHost.texts(Shop.row(rentable, 1)).contains("电子琴小钢琴"));
        assertTrue(AppHost.texts(Shop.row(rentable, 2)).contains("大颗粒农场积木"));
        // Both toys are checked: 1.0 a day for the piano plus 2.0 for the farm blocks gives 3.0.
        assertEquals(Arrays.asList("已选择2件", "合计: ", "3.0", "立即租赁"), AppHost.texts(cart.findViewById(R.id.card_bottom)));
        // Closed, the cart leaves none of its lists on the bus; opened again, it is whole.
        activity.onBackPressed();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        // False only when no registered object still listens for SelectAllEvent, so every list the
        // cart registered must have unregistered on close.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(SelectAllEvent.class));
        details.findViewById(R.id.cartTxt).performClick();
        AppHost.waitForTop(activity, SecondShoppingFragment.class);
        cart = AppHost.top(activity).getView();
        // Fetching row 2 of the reopened list is the check that it filled again.
        Shop.row(cart.findViewById(R.id.canLeaseView), 2);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the permissions granted but both providers off, rent now stops at the location
        // dialog.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Shop.tap(cart, "立即租赁");
        Shop.tap(ShopSteps.dialog("请开启定位服务"), "立即开启");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // This cart starts the settings screen with request code 10; the cart tab in
        // ShoppingFragmentTest uses 9.
        assertEquals(10, asked.requestCode);
        Intent settings = asked.intent;
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is on before the result arrives. A RESULT_CANCELED result, as when the user backs
        // out of settings, must still lead on to the lease screen.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);

        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        // The lease screen gets from_page "cart" and the ids of both checked toys.
        assertEquals("cart", AppHost.top(activity).getArguments().getString("from_page"));
        assertEquals(2, AppHost.top(activity).getArguments().getIntegerArrayList("ids").size());
    }
}
