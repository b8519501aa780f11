package com.lorvorix.kaka;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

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

    /** Row i of a list, laid out tall enough to hold every row (waits for it to be there). */
    public static View row(RecyclerView list, int i) {
        AppHost.waitUntil("row " + i, () -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        layOut(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first row of a list showing this text. */
    public static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (AppHost.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row showing \"" + text + "\"");
    }

    private static void layOut(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
    }

    /** Taps the shown view with exactly this text and lets the main thread run. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            fail("no \"" + text + "\" in " + AppHost.texts(root));
        }
        found.performClick();
        AppHost.idle();
    }

    /** Waits for a showing dialog with this text and returns its window's view. */
    public static View dialog(String text) {
        View[] found = new View[1];
        AppHost.waitUntil("a dialog with \"" + text + "\"", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
