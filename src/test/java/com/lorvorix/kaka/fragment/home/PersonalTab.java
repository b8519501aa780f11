package com.lorvorix.kaka.fragment.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;

import java.time.Duration;
import java.util.List;

/** What the personal-centre job tests share: the Personal tab, its rows, lists and dialogs. */
public final class PersonalTab {

    private PersonalTab() {
    }

    /** A user who registered a baby before, so logging in leads straight to the tabs; returns phone. */
    public static String withBaby(String phone) {
        AppHost.backend().addBaby(phone, "豆豆", 2, "2022-05-01");
        return phone;
    }

    /** Logs in with phone and shows the Personal tab (tab 3). */
    public static PersonalFragment open(MainActivity activity, String phone) {
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        return (PersonalFragment) tab(activity, 3);
    }

    /** The page of tab i of the main screen (0 home, 1 toys, 2 cart, 3 personal). */
    public static Fragment tab(MainActivity activity, int i) {
        return AppHost.top(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    /** Taps a menu row of the Personal tab and waits for the screen it opens. */
    public static <T extends Fragment> T row(MainActivity activity, PersonalFragment page, int rowId, Class<T> screen) {
        page.getView().findViewById(rowId).findViewById(R.id.rl_root).performClick();
        AppHost.waitForTop(activity, screen);
        return screen.cast(AppHost.top(activity));
    }

    /** Waits until the list shows at least n rows and returns the view of row i (data index). */
    public static View rowOf(RecyclerView list, int headers, int i, int n) {
        AppHost.waitUntil(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n + headers);
        list.scrollToPosition(i + headers);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(i + headers).itemView;
    }

    /** A finger tap: down and up on the view, so a disabled view ignores it as on a phone. */
    public static void tap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle();
    }

    /** A finger pulling the view down (pull-to-refresh) and letting go; a first touch stops any scrolling. */
    public static void pull(View view) {
        tap(view);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        AppHost.idle();
    }

    /** Waits for a CommDialog whose message holds text. */
    public static Dialog dialogSaying(String text) {
        AppHost.waitUntil("a dialog saying " + text, () -> Shop.dialog() != null
                && Shop.dialog().findViewById(R.id.tv_message_content) != null
                && ((TextView) Shop.dialog().findViewById(R.id.tv_message_content)).getText().toString().contains(text));
        return Shop.dialog();
    }

    /** Lets time pass on the main thread (for the answers the app posts with a delay). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static boolean shows(View view, String text) {
        List<String> texts = AppHost.texts(view);
        for (String t : texts) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
