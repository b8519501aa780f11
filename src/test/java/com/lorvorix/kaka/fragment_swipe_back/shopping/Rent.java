package com.lorvorix.kaka.fragment_swipe_back.shopping;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.view.WheelView;

/** Steps of renting a toy on the confirm page, as a user takes them; other order jobs start from a rented toy. */
public final class Rent {

    /** Rows of the pick-up popup without a location: the two stores, then the two toy lockers. */
    public static final int STORE_11 = 0;
    public static final int LOCKER_21 = 2;

    private Rent() {
    }

    /** Starts the app and signs up a new user with a baby, ending on the home page. */
    public static MainActivity newUser(String phone) {
        MainActivity activity = AppHost.start().get();
        Shop.newUser(activity, phone);
        return activity;
    }

    /**
     * From the home page: scans the toy's code, taps 立即租赁 on its details and waits for the quote.
     * The backend is shared by every test of a run, so a toy's code first gets the warehouse a unit
     * more of it: what this rent takes, and no other test misses.
     */
    public static LeaseInfoSureFragment open(MainActivity activity, String code) {
        String toy = "https://api.toyrental.example/toys/";
        if (code.startsWith(toy)) {
            OrderBook.restock(AppHost.backend(), Integer.parseInt(code.substring(toy.length())), 1);
        }
        Shop.scan(activity, code);
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        View details = AppHost.top(activity).getView();
        AppHost.waitUntil("the toy's details", () -> details.findViewById(R.id.leaseTxt).isShown()
                && ((android.widget.TextView) details.findViewById(R.id.nameTxt)).length() > 0);
        details.findViewById(R.id.leaseTxt).performClick();
        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        LeaseInfoSureFragment page = (LeaseInfoSureFragment) AppHost.top(activity);
        AppHost.waitUntil("the quote", () -> page.leaseDayTxt.length() > 0 && page.sureTxt.length() > 0);
        return page;
    }

    /** Turns the lease-days wheel on by one item per step (7 → 14 → 30 days) and confirms. */
    public static void days(LeaseInfoSureFragment page, int steps) {
        String before = page.leaseDayTxt.getText().toString();
        page.leasDayLL.performClick();
        WheelView wheel = Shop.dialog().findViewById(R.id.wheel_view_wv);
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                page.getResources().getDisplayMetrics()) * 2.2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, 500 - item * steps, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, 500 - item * steps, 0));
        AppHost.idle();
        ((AlertDialog) Shop.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil("the new quote", () -> !page.leaseDayTxt.getText().toString().equals(before));
    }

    /** Opens the pick-up popup from the "选择自提点" row and taps the point in row. */
    public static void point(LeaseInfoSureFragment page, int row) {
        page.addressLL.performClick();
        PopupWindow popup = Shop.popup();
        RecyclerView points = popup.getContentView().findViewById(R.id.recycler_view);
        Shop.row(points, row).findViewById(R.id.rl_pick_store).performClick();
        AppHost.idle();
    }

    /** Submits an order the wallet pays in full and waits for the success page. */
    public static LeaseSucessBackFragment submitByWallet(MainActivity activity, LeaseInfoSureFragment page) {
        page.sureTxt.performClick();
        AppHost.waitForTop(activity, LeaseSucessBackFragment.class);
        LeaseSucessBackFragment done = (LeaseSucessBackFragment) AppHost.top(activity);
        AppHost.waitUntil("the pay result", () -> done.getView().findViewById(R.id.ll_sucess).isShown()
                && !done.getView().findViewById(R.id.loadingView).isShown());
        return done;
    }

    /**
     * Like byWallet, but without the wallet and paid by Alipay, which never pays here: ends with the
     * order unpaid and the "付款失败" dialog up.
     */
    public static void unpaidByAlipay(MainActivity activity, int toyId) {
        LeaseInfoSureFragment page = open(activity, "https://api.toyrental.example/toys/" + toyId);
        days(page, 1);
        point(page, STORE_11);
        page.walletLL.performClick();
        AppHost.waitUntil("the quote without the wallet", () -> !"0".contentEquals(page.allMoneyTxt.getText()));
        page.sureTxt.performClick();
        View choices = Shop.popup().getContentView();
        choices.findViewById(R.id.ll_aplay).performClick();
        choices.findViewById(R.id.sureTxt).performClick();
        Shop.waitForDialog("付款失败");
    }

    /**
     * A whole rent as a user: the toy's code scanned from the home page, the lease days turned on by
     * daySteps, the pick-up point of row, paid from the wallet; ends on the success page.
     */
    public static LeaseSucessBackFragment byWallet(MainActivity activity, int toyId, int daySteps, int row) {
        LeaseInfoSureFragment page = open(activity, "https://api.toyrental.example/toys/" + toyId);
        if (daySteps > 0) {
            days(page, daySteps);
        }
        point(page, row);
        return submitByWallet(activity, page);
    }
}
