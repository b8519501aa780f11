package com.lorvorix.kaka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backendstub.BackendServer;

import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric as Android would, against the backend stand-in on this machine
 * (the "kaka.backend" setting sends every request there).
 */
public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("kaka.backend", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    private static ActivityController<MainActivity> current;

    /** Creates MainActivity and runs its lifecycle up to resumed, with the first screen settled. */
    public static ActivityController<MainActivity> start() {
        backend();
        current = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return current;
    }

    /** Like start(), launched with this intent (e.g. what tapping a push notification delivers). */
    public static ActivityController<MainActivity> start(android.content.Intent intent) {
        backend();
        current = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return current;
    }

    /**
     * Ends the activity started last, so its fragments leave the EventBus (which outlives a test);
     * call it from each test's @After.
     */
    public static void finish() {
        if (current != null) {
            current.pause().stop().destroy();
            idle();
            current = null;
        }
    }

    /**
     * Logs in through the login screen as a user would: types the phone, asks for the code, reads
     * it from the backend stand-in's SMS channel, types it and confirms.
     */
    public static void login(MainActivity activity, String phone) {
        // Started logged out, the home page's "log in first" answer opens the login page.
        waitForTop(activity, LoginFragment.class);
        View login = top(activity).getView();
        ((TextView) login.findViewById(R.id.phoneInput)).setText(phone);
        login.findViewById(R.id.getVerifactionBtn).performClick();
        waitUntil("the SMS code", () -> backend().lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.verifactionInput)).setText(backend().lastSmsCode(phone));
        login.findViewById(R.id.sureBtn).performClick();
        waitUntil("login to finish", () -> !(top(activity) instanceof LoginFragment));
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run (network answers arrive there) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                idle();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The fragment on top of the activity's stack. */
    public static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment top = null;
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                top = f;
            }
        }
        return top;
    }

    public static void waitForTop(MainActivity activity, Class<?> type) {
        waitUntil(type.getSimpleName() + " on top", () -> type.isInstance(top(activity)));
    }

    /** Every text shown in a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
