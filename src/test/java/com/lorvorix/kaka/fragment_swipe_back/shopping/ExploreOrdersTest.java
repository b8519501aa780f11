package com.lorvorix.kaka.fragment_swipe_back.shopping;

import android.view.View;

import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreOrdersTest {
    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void explore() {
        MainActivity a = AppHost.start().get();
        String phone = Shop.newPhone();
        Shop.newUser(a, phone);
        Shop.scan(a, "https://api.toyrental.example/toys/106");
        AppHost.waitForTop(a, GoodsDetailsBackFragment.class);
        View d = AppHost.top(a).getView();
        AppHost.waitUntil("details", () -> d.findViewById(R.id.leaseTxt).isShown() && ((android.widget.TextView) d.findViewById(R.id.nameTxt)).length() > 0);
        System.out.println("DETAILS " + AppHost.texts(d));
        d.findViewById(R.id.leaseTxt).performClick();
        AppHost.waitForTop(a, LeaseInfoSureFragment.class);
        View p = AppHost.top(a).getView();
        AppHost.waitUntil("quote", () -> p.findViewById(R.id.ll_bottom).isShown());
        System.out.println("LEASE " + AppHost.texts(p));
        p.findViewById(R.id.sureTxt).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("ENABLED " + p.findViewById(R.id.sureTxt).isEnabled());
        System.out.println("WALLET " + OrderBook.wallet(AppHost.backend(), phone));
        p.findViewById(R.id.leasDayLL).performClick();
        android.app.Dialog dlg = Shop.dialog();
        com.lorvorix.kaka.view.WheelView wv = dlg.findViewById(R.id.wheel_view_wv);
        float h = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 18, a.getResources().getDisplayMetrics()) * 2.2f;
        wv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 500, 0));
        wv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_MOVE, 100, 500 - h, 0));
        wv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2000, android.view.MotionEvent.ACTION_UP, 100, 500 - h, 0));
        AppHost.idle();
        System.out.println("WHEEL " + wv.getSelectedItem());
        ((android.support.v7.app.AlertDialog) dlg).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil("requote", () -> ((android.widget.TextView) p.findViewById(R.id.leaseDayTxt)).getText().toString().equals("14天"));
        System.out.println("LEASE2 " + AppHost.texts(p) + " enabled " + p.findViewById(R.id.sureTxt).isEnabled());
        p.findViewById(R.id.addressLL).performClick();
        android.widget.PopupWindow pop = Shop.popup();
        System.out.println("POP " + AppHost.texts(pop.getContentView()));
        android.support.v7.widget.RecyclerView rv = pop.getContentView().findViewById(R.id.recycler_view);
        View row0 = Shop.row(rv, 0);
        System.out.println("ROW0 " + AppHost.texts(row0));
        row0.findViewById(R.id.rl_pick_store).performClick();
        AppHost.idle();
        System.out.println("LEASE3 " + AppHost.texts(p));
        p.findViewById(R.id.sureTxt).performClick();
        AppHost.waitForTop(a, com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment.class);
        View su = AppHost.top(a).getView();
        AppHost.waitUntil("success", () -> su.findViewById(R.id.ll_sucess).isShown());
        System.out.println("SUCCESS " + AppHost.texts(su));
        System.out.println("WALLET2 " + OrderBook.wallet(AppHost.backend(), phone) + " " + OrderBook.lastLease(AppHost.backend(), phone) + OrderBook.leaseStatuses(AppHost.backend(), phone));
    }
}
