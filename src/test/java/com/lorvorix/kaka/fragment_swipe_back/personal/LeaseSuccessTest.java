/*
 * Tests the page shown after a toy is leased, using a new user from Shop.newUser and a wallet
 * lease of toy 106 at Rent.STORE_11. One test installs a map app's package into the shadowed
 * package manager so the navigation popup offers it. It then moves the backend's order clock on
 * and follows the order into its pick-up information. The other test installs no map app and
 * expects only a toast.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;
import com.lorvorix.kaka.fragment_swipe_back.toys.LeaseOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.PickToyInfoBackFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lease success page, navigation to the pick-up point, and the pick-up information. */
@RunWith(RobolectricTestRunner.class)
public class LeaseSuccessTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void successPageLeadsToThePointAndThePickUpCode() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        LeaseSucessBackFragment done = Rent.byWallet(activity, 106, 1, Rent.STORE_11);
        View page = done.getView();

        // Only the package names are filled in, which is enough for the shadowed package manager
        // to list the app; the popup then shows it and a cancel entry.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(activity.getPackageManager()).installPackage(amap);
        page.findViewById(R.id.navigationTxt).performClick();
        View maps = Shop.popup().getContentView();
        assertEquals(Arrays.asList("高德地图", "取消"), AppHost.texts(maps));
        maps.findViewById(R.id.tv_gaode).performClick();
        // The started intent targets the map app's package and carries the destination's
        // coordinates in its data.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=39.9087&dlon=116.4605"));

        // Two steps of the warehouse later the toys are ready: the order shows the pick-up code.
        OrderBook.later(AppHost.backend(), 2 * 30_000L + 1000);
        page.findViewById(R.id.listTxt).performClick();
        AppHost.waitForTop(activity, LeaseOrderDetailBackFragment.class);
        View detail = AppHost.top(activity).getView();
        AppHost.waitUntil("the order", () -> AppHost.texts(detail).contains("待取货"));
        Shop.tap(detail, "取货信息");
        AppHost.waitForTop(activity, PickToyInfoBackFragment.class);
        View info = AppHost.top(activity).getView();
        // The code is read from the backend and then awaited on the page, which fills it in after
        // loading.
        String code = OrderBook.lastPickUpCode(AppHost.backend(), phone);
        AppHost.waitUntil("the pick-up code", () -> AppHost.texts(info).contains(code));
        List<String> shown = AppHost.texts(info);
        assertTrue(shown.toString(), shown.contains("城堡玩具旗舰店"));
        // lvTrace lists the order's trace; four entries are expected at this point.
        assertEquals(4, ((ListView) info.findViewById(R.id.lvTrace)).getAdapter().getCount());
    }

    @Test
    public void withoutAMapAppNavigationOnlySaysSo() {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, Shop.newPhone());
        LeaseSucessBackFragment done = Rent.byWallet(activity, 106, 1, Rent.STORE_11);
        done.getView().findViewById(R.id.navigationTxt).performClick();
        assertEquals("本机未检测到导航软件", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so the toast is the only answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
