package com.lorvorix.kaka.fragment_swipe_back.toys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 19: returning toys (drop-off point, money back). */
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
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("可退还: ", "50.0")));
        Returns.dropOffAt(page, 1);
        assertEquals("城堡玩具徐汇店", page.storeText.getText().toString());

        // Day 1 of 14: the app warns that early return gives no rent back, and books it when told to.
        Returns.submit(activity, page);
        View done = AppHost.top(activity).getView();
        assertTrue(AppHost.texts(done).toString(), AppHost.texts(done).containsAll(Arrays.asList(
                "城堡玩具徐汇店", "前往门店交给工作人员即可归还")));
        assertEquals(Collections.singletonList(211), OrderBook.returnStatuses(AppHost.backend(), phone));
        assertEquals(Collections.singletonList("106:returning"), OrderBook.unitStates(AppHost.backend(), phone));
    }

    @Test
    public void withoutADropOffPointNothingIsReturned() {
        String phone = Shop.newPhone();
        MainActivity activity = AppHost.start().get();
        ReturnToyBackFragment page = Returns.returnPage(activity, phone);
        page.sureTxt.performClick();
        assertEquals("请先选择送至自提点地址", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), OrderBook.returnStatuses(AppHost.backend(), phone));
    }
}
