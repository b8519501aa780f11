package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;

import org.greenrobot.eventbus.EventBus;

/** Steps of the order lists and of returning a toy, as a user takes them. */
public final class Returns {

    private Returns() {
    }

    /** The list of the tab my orders shows, once its first answer is in. */
    public static RecyclerView orders(MainActivity activity) {
        MyOrderBackFragment orders = (MyOrderBackFragment) AppHost.top(activity);
        AppHost.idle();
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderListBackFragment && f.getUserVisibleHint()) {
                OrderListBackFragment list = (OrderListBackFragment) f;
                AppHost.waitUntil("the orders", () -> !list.loadingView.isShown());
                return list.xrvData;
            }
        }
        throw new AssertionError("no list shown");
    }

    /** A new user playing with toy 106 (rented for 14 days at store 11), on the return page of that order. */
    public static ReturnToyBackFragment returnPage(MainActivity activity, String phone) {
        Shop.newUser(activity, phone);
        return returnPage(activity);
    }

    /** Like returnPage(activity, phone), for the user already on the home page. */
    public static ReturnToyBackFragment returnPage(MainActivity activity) {
        Rent.byWallet(activity, 106, 1, Rent.STORE_11);
        OrderBook.later(AppHost.backend(), OrderBook.handOver());
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        EventBus.getDefault().post(new CommonEvenBus("G02"));
        AppHost.waitForTop(activity, MyOrderBackFragment.class);
        Shop.tap(Shop.rowWith(orders(activity), "归还玩具"), "归还玩具");
        AppHost.waitForTop(activity, ReturnToyBackFragment.class);
        ReturnToyBackFragment page = (ReturnToyBackFragment) AppHost.top(activity);
        AppHost.waitUntil("the return quote", () -> page.llRoot.isShown() && !page.loadingView.isShown());
        return page;
    }

    /** Picks the drop-off point of row in the pick-up popup. */
    public static void dropOffAt(ReturnToyBackFragment page, int row) {
        page.addressLL.performClick();
        RecyclerView points = Shop.popup().getContentView().findViewById(R.id.recycler_view);
        Shop.row(points, row).findViewById(R.id.rl_pick_store).performClick();
        AppHost.waitUntil("the new quote", () -> !page.loadingView.isShown());
    }

    /** Submits the return, taking the early-return warning; ends on the booked-return page. */
    public static void submit(MainActivity activity, ReturnToyBackFragment page) {
        page.sureTxt.performClick();
        Shop.tap(Shop.waitForDialog("部分日租玩具尚未到期").getWindow().getDecorView(), "确定归还");
        AppHost.waitForTop(activity, ReturnOrderBackFragment.class);
    }

    /** A new user who rented toy 106 and booked its return at store row, back on the home page. */
    public static void booked(MainActivity activity, String phone, int row) {
        ReturnToyBackFragment page = returnPage(activity, phone);
        dropOffAt(page, row);
        submit(activity, page);
        AppHost.top(activity).getView().findViewById(R.id.goHomeTxt).performClick();
        AppHost.waitForTop(activity, MainFragment.class);
    }
}
