/*
 * Checks the parts list page, ToyListBackFragment, from two entries. The first is a seeded user's
 * completed order, reached through the order list and the order detail. The second is the
 * playing-toys page of a new user who has no toy. For the order, xrvConvert lists its toys and
 * xrvList shows the selected toy's parts, and tapping another toy replaces those parts. With
 * nothing played, the page answers with its error layout.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accessory list of leased toys. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryListTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void eachToyOfAnOrderShowsItsOwnParts() {
        MainActivity activity = AppHost.start().get();
        // 13800000001 is a seeded account whose orders include a completed one with two toys.
        AppHost.login(activity, "13800000001");
        AppHost.waitForTop(activity, MainFragment.class);
        // Posting this event opens the order list, which the next wait needs on top.
        EventBus.getDefault().post(new CommonEvenBus("G02"));
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        Shop.rowWith(Returns.orders(activity), "归还玩具").performClick();
        AppHost.waitForTop(activity, LeaseOrderDetailBackFragment.class);
        LeaseOrderDetailBackFragment detail = (LeaseOrderDetailBackFragment) AppHost.top(activity);
        AppHost.waitUntil("the order", () -> AppHost.texts(detail.getView()).contains("配件清单"));
        Shop.tap(detail.getView(), "配件清单");

        AppHost.waitForTop(activity, ToyListBackFragment.class);
        ToyListBackFragment parts = (ToyListBackFragment) AppHost.top(activity);
        // The order's toys: the shape sorter first, then the farm blocks.
        AppHost.waitUntil("the sorter's parts", () -> AppHost.texts(Shop.row(parts.xrvList, 1)).contains("形状块"));
        // Tapping the second toy in xrvConvert loads the farm blocks' parts.
        Shop.row(parts.xrvConvert, 1).performClick();
        AppHost.waitUntil("the blocks' parts", () -> AppHost.texts(Shop.row(parts.xrvList, 1)).contains("动物积木"));
        // The sorter's part is gone from row 1, so the list was replaced, not added to.
        assertFalse(AppHost.texts(Shop.row(parts.xrvList, 1)).contains("形状块"));
    }

    @Test
    public void withNoToyBeingPlayedWithThereIsNoListToShow() {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, Shop.newPhone());
        View main = AppHost.top(activity).getView();
        // The my-toy tab must be shown before its see-all link can be tapped.
        main.findViewById(R.id.ll_my_toy).performClick();
        AppHost.idle();
        main.findViewById(R.id.tv_see_all_playing).performClick();
        AppHost.waitForTop(activity, SeeAllBackFragment.class);
        SeeAllBackFragment playing = (SeeAllBackFragment) AppHost.top(activity);
        // The 配件清单 tap needs the loaded toys, so the loading view has to be gone first.
        AppHost.waitUntil("the toys", () -> !playing.loadingView.isShown());
        Shop.tap(playing.getView(), "配件清单");
        AppHost.waitForTop(activity, ToyListBackFragment.class);
        ToyListBackFragment parts = (ToyListBackFragment) AppHost.top(activity);
        AppHost.waitUntil("the answer", () -> parts.llPageLoadError.isShown());
        assertTrue(AppHost.texts(parts.getView()).contains("该玩具没有配件清单"));
        // The error layout shows but stays disabled, so it takes no tap.
        assertFalse(parts.llPageLoadError.isEnabled());
    }
}
