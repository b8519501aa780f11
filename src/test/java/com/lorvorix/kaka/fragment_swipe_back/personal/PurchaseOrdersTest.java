package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My purchases (op G04) and a purchase order's detail. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrdersTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** My purchases, opened by the page code G04 (as a message or push names it), with its first answer in. */
    private static MyBuyingBackFragment myPurchases(MainActivity activity) {
        EventBus.getDefault().post(new CommonEvenBus("G04"));
        AppHost.waitForTop(activity, MyBuyingBackFragment.class);
        MyBuyingBackFragment purchases = (MyBuyingBackFragment) AppHost.top(activity);
        AppHost.waitUntil("the purchases", () -> !purchases.loadingView.isShown());
        return purchases;
    }

    @Test
    public void aBoughtToyIsListedWithItsOrder() {
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, "13800000001");
        AppHost.waitForTop(activity, MainFragment.class);
        MyBuyingBackFragment purchases = myPurchases(activity);
        String sn = OrderBook.lastPurchaseSn(AppHost.backend(), "13800000001");
        View row = Shop.rowWith(purchases.xrvData, "订单编号：" + sn);
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("已购买"));

        row.performClick();
        AppHost.waitForTop(activity, BuyingOrderDetailBackFragment.class);
        BuyingOrderDetailBackFragment detail = (BuyingOrderDetailBackFragment) AppHost.top(activity);
        AppHost.waitUntil("the purchase", () -> detail.orderNumTxt.length() > 0);
        // The kitchen set: sold at 249, with the 30 days' rent paid before counted in.
        assertEquals(sn, detail.orderNumTxt.getText().toString());
        assertEquals("已购买", detail.orderStatueTxt.getText().toString());
        assertEquals("249元", detail.priceTxt.getText().toString());
        assertEquals("30元", detail.rentText.getText().toString());
        List<String> shown = AppHost.texts(detail.getView());
        assertTrue(shown.toString(), shown.contains("过家家厨房"));
        // The 30 is labelled as the rows label it; the rows' texts ("售价：249元") carry their own labels.
        assertTrue(shown.toString(), shown.contains("节省租金"));
        assertFalse(shown.toString(), shown.contains("吊牌价: "));
    }

    @Test
    public void withNothingBoughtTheListSaysSo() {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, Shop.newPhone());
        MyBuyingBackFragment purchases = myPurchases(activity);
        assertTrue(purchases.llNoData.isShown());
    }
}
