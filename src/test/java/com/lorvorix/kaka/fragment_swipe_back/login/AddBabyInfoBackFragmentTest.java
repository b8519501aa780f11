/*
 * Drives the app under Robolectric from a fresh start and a phone login to the baby form a new
 * account is sent to. It checks a successful save, which is followed from the backend record to
 * the Personal tab of the main page. It also checks the rules that block a save and keep the user
 * on the form. Each test logs in with a different phone number and reads back only that account.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalFragment;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new user adds the first baby right after logging in. */
@RunWith(RobolectricTestRunner.class)
public class AddBabyInfoBackFragmentTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so the next test starts its own
        // activity through AppHost.start().
        AppHost.finish();
    }

    @Test
    public void newUserAddsFirstBabyAndPersonalTabShowsIt() {
        String phone = "13910000201";
        MainActivity activity = AppHost.start().get();
        // The login page comes up first after a fresh start, so the test waits for it before
        // logging in.
        AppHost.waitForTop(activity, LoginFragment.class);
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);
        View form = AppHost.top(activity).getView();
        // The form opens with a toast asking for the baby info and hides the back arrow, so a new
        // user has no on-screen way out of it.
        assertEquals("为了你的正常使用，请先完善宝宝信息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.iv_back).getVisibility());

        // false taps the girl image (imageG). BabyForm keeps today's month and day in 2023, so the
        // exact date is read back from the field below instead of being written into the test.
        BabyForm.fill(form, false, "小花", 2023);
        String birthday = ((TextView) form.findViewById(R.id.birthdayInput)).getText().toString();
        // The pattern pins only the year and the yyyy-MM-dd shape, because month and day depend on
        // the day the test runs.
        assertTrue(birthday, birthday.matches("2023-\\d\\d-\\d\\d"));
        form.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, MainFragment.class);

        // The backend keeps each baby as name, sex code and birthday joined by spaces, with 0 for
        // the girl picked above.
        assertEquals(Collections.singletonList("小花 0 " + birthday), AppHost.backend().account(phone).babies());
        View main = AppHost.top(activity).getView();
        main.findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        // The Personal page lives in a ViewPager, so it is found by the FragmentPagerAdapter tag
        // "android:switcher:<pager id>:<position>", here position 3.
        PersonalFragment personal = (PersonalFragment) AppHost.top(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
        assertEquals(Collections.singletonList("小花"), AppHost.texts(personal.getView().findViewById(R.id.ll_baby)));
    }

    @Test
    public void emptyNameOrBirthdayKeepsSaveOffAndBackOnlyWarns() {
        String phone = "13910000202";
        MainActivity activity = AppHost.start().get();
        AppHost.waitForTop(activity, LoginFragment.class);
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);
        View form = AppHost.top(activity).getView();
        View save = form.findViewById(R.id.sureBtn);

        // Sex and name alone still leave save off, because no birthday is set yet.
        form.findViewById(R.id.imageB).performClick();
        ((TextView) form.findViewById(R.id.nameInput)).setText("小宝");
        assertFalse(save.isEnabled());
        // Picking a year fills the birthday and turns save on; clearing the name turns it off
        // again, so all three fields are needed.
        BabyForm.pickYear(form, 2024);
        assertTrue(save.isEnabled());
        ((TextView) form.findViewById(R.id.nameInput)).setText("");
        assertFalse(save.isEnabled());

        // From the login entry, back does not leave the form: the first press only warns.
        activity.onBackPressed();
        // Lets the main looper run so the toast from the back press is posted before it is read.
        AppHost.idle();
        // The first back press only shows the press-again-to-exit toast. The form stays on top,
        // and nothing was saved for this account.
        assertEquals("再按一次  退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.top(activity) instanceof AddBabyInfoBackFragment);
        assertTrue(AppHost.backend().account(phone).babies().isEmpty());
    }
}
