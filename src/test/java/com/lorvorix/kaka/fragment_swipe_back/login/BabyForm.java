package com.lorvorix.kaka.fragment_swipe_back.login;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;

import java.util.Arrays;

import org.robolectric.shadows.ShadowDialog;

/** Fills the baby form (AddBabyInfoBackFragment) as a user does: sex, name, and a birthday from the date picker. */
public final class BabyForm {

    private BabyForm() {
    }

    /** Taps the sex, types the name and picks a birthday in the given year (today's month and day). */
    public static void fill(View form, boolean boy, String name, int year) {
        form.findViewById(boy ? R.id.imageB : R.id.imageG).performClick();
        ((TextView) form.findViewById(R.id.nameInput)).setText(name);
        pickYear(form, year);
    }

    /** Focuses the birthday field, which opens the date picker, turns the year wheel and confirms. */
    public static void pickYear(View form, int year) {
        form.findViewById(R.id.nameInput).requestFocus();
        form.findViewById(R.id.birthdayInput).requestFocus();
        AppHost.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the date picker", picker);
        View root = picker.getWindow().getDecorView();
        NumberPicker years = find(root, NumberPicker.class, "年");
        years.setValue(Arrays.asList(years.getDisplayedValues()).indexOf(year + "年"));
        find(root, Button.class, "确定").performClick();
        AppHost.idle();
    }

    /** The first view of the type whose text (or, for a wheel, first entry) ends with the given text. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view)) {
            String shown = view instanceof NumberPicker
                    ? (((NumberPicker) view).getDisplayedValues() == null ? "" : ((NumberPicker) view).getDisplayedValues()[0])
                    : ((TextView) view).getText().toString();
            if (shown.endsWith(text)) {
                return type.cast(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
