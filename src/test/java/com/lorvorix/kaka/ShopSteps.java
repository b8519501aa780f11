package com.lorvorix.kaka;

import android.view.View;

import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Steps the shop's job tests (home, search, details, cart, my toys) take as a user would. */
public final class ShopSteps {

    private ShopSteps() {
    }

    /** Starts the app logged out and logs in, ending on the main page. */
    public static MainActivity start(String phone) {
        MainActivity activity = AppHost.start().get();
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        return activity;
    }

    /** The birthday (yyyy-MM-dd) of a baby this many whole months old today. */
    public static String monthsAgo(int months) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Waits for a showing dialog with this text and returns its window's view. */
    public static View dialog(String text) {
        AppHost.waitUntil("a dialog with \"" + text + "\"", () -> Shop.dialog(text) != null);
        return Shop.dialog(text).getWindow().getDecorView();
    }
}
