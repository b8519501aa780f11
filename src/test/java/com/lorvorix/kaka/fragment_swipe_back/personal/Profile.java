package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;


/** What the profile, baby, settings and address tests share: the way in from the Personal tab, rows and dialogs. */
final class Profile {

    private Profile() {
    }

    /** Starts the app, logs in a user who already has a baby and shows the Personal tab. */
    static MainActivity personalTab(String phone) {
        if (AppHost.backend().account(phone) == null || AppHost.backend().account(phone).babies().isEmpty()) {
            AppHost.backend().addBaby(phone, "豆豆", 1, "2022-05-01");
        }
        MainActivity activity = AppHost.start().get();
        // Logged out, the home page's request gets 401 and opens the login page: log in there.
        AppHost.waitForTop(activity, LoginFragment.class);
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        return activity;
    }

    static PersonalFragment personal(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (PersonalFragment) f.getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
            }
        }
        return null;
    }

    /** Personal tab header → the profile page. */
    static View myData(MainActivity activity) {
        personal(activity).getView().findViewById(R.id.info_ll).performClick();
        AppHost.waitForTop(activity, MyDataBackFragment.class);
        return AppHost.top(activity).getView();
    }

    /** Taps a row of the profile page and waits for the screen it opens. */
    static View open(MainActivity activity, View page, int rowId, Class<?> screen) {
        page.findViewById(rowId).performClick();
        AppHost.waitForTop(activity, screen);
        return AppHost.top(activity).getView();
    }

    /** A menu row (MyLinearLayout) tapped. */
    static void tapRow(View row) {
        row.findViewById(R.id.rl_root).performClick();
        AppHost.idle();
    }

    /** The row of a list whose texts include text, waiting for it to be shown. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        AppHost.waitUntil("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of every data row shown in a list (a row holding the view rowField), one string per row. */
    static List<String> rows(RecyclerView list, int rowField) {
        AppHost.idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = AppHost.texts(list.getChildAt(i));
            if (list.getChildAt(i).findViewById(rowField) != null) {
                out.add(String.join(" ", texts));
            }
        }
        return out;
    }
}
