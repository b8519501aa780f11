package com.lorvorix.kaka;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.AddBabyInfoBackFragment;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the order jobs that several tests take as a user would: a new user, a scan, taps by text. */
public final class Shop {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    private Shop() {
    }

    /** A phone number no test has used yet in this run: a new user at the stand-in. */
    public static String newPhone() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** Logs in as a new user and adds the baby the app asks for, ending on the home page. */
    public static void newUser(MainActivity activity, String phone) {
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);
        View page = AppHost.top(activity).getView();
        page.findViewById(R.id.imageB).performClick();
        ((TextView) page.findViewById(R.id.nameInput)).setText("豆豆");
        ((TextView) page.findViewById(R.id.birthdayInput)).setText("2022-05-01");
        page.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, MainFragment.class);
    }

    /**
     * Taps the scan icon of the home page and hands MainActivity what the scanner read, as Android
     * would; what the result starts has not run yet when this returns.
     */
    public static void scan(MainActivity activity, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.iv_scan).performClick();
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the scanner was not started", scanner);
        Intent result = new Intent();
        result.putExtra("result_string", code);
        shadowOf(activity).receiveResult(new Intent(activity, CaptureActivity.class), Activity.RESULT_OK, result);
    }

    /** The visible view in root showing exactly this text (a button, a row label). */
    public static View find(View root, String text) {
        View found = search(root, text);
        if (found == null) {
            fail("no \"" + text + "\" in " + AppHost.texts(root));
        }
        return found;
    }

    private static View search(View view, String text) {
        if (!view.isShown() && view.getParent() != null) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text and lets the main thread run. */
    public static void tap(View root, String text) {
        find(root, text).performClick();
        AppHost.idle();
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

    private static void layOut(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
    }

    /** The first row of the list (an XRecyclerView: rows from adapter position 1) showing this text. */
    public static View rowWith(RecyclerView list, String text) {
        AppHost.waitUntil("a row with \"" + text + "\"", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (search(row(list, i), text) != null) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            if (search(row(list, i), text) != null) {
                return row(list, i);
            }
        }
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The showing dialog (newest first) that shows this text, or null. */
    public static Dialog dialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && search(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits until a dialog showing this text is up, and returns it. */
    public static Dialog waitForDialog(String text) {
        waitFor("a dialog with \"" + text + "\"", () -> dialog(text) != null);
        return dialog(text);
    }

    /**
     * Like AppHost.waitUntil, but the main thread's clock also moves on (100 ms a turn), so what the
     * screens post with a delay or animate (payment results, door animations) comes due.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 100, condition);
    }

    /** waitFor with the clock moving on by step milliseconds a turn. */
    public static void waitFor(String what, long step, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
            if (condition.getAsBoolean()) {
                AppHost.idle();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The popup window shown last, if it is still showing. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }
}
