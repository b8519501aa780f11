/*
 * Tests the baby list opened from the profile page. It covers editing a baby through the shared
 * baby form, adding babies until the add button hides at five, and removing one after a confirm
 * dialog. It also covers refusing to remove the last baby. Babies are seeded straight into the
 * backend stub before the activity starts. Results are checked in the list rows and in the
 * backend's name-sex-birthday strings.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.login.AddBabyInfoBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.BabyForm;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The baby list reached from the profile page: edit, add (up to five) and remove. */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void editAddUpToFiveAndRemoveBabies() {
        String phone = "13910000401";
        // Four babies with sex 1 are seeded before start, so one added later makes five.
        for (String name : new String[]{"一宝", "二宝", "三宝", "四宝"}) {
            AppHost.backend().addBaby(phone, name, 1, "2021-03-01");
        }
        MainActivity activity = Profile.personalTab(phone);
        View page = Profile.open(activity, Profile.myData(activity), R.id.ll_baby, BabyInfoBackFragment.class);
        RecyclerView list = page.findViewById(R.id.xrv_data);
        assertEquals(4, Profile.rows(list, R.id.nameTxt).size());
        // With four babies the add button is still shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_add_baby).getVisibility());

        // Edit: the form comes filled in; rename the first baby.
        Profile.row(list, "一宝").performClick();
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);
        View form = AppHost.top(activity).getView();
        // Opening an existing baby shows the form in edit mode, with a save label on its button.
        assertEquals("保存", ((TextView) form.findViewById(R.id.sureBtn)).getText().toString());
        ((TextView) form.findViewById(R.id.nameInput)).setText("大宝");
        form.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, BabyInfoBackFragment.class);
        Profile.row(list, "大宝");

        // Add a fifth: the add button goes away.
        page.findViewById(R.id.ll_add_baby).performClick();
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);
        form = AppHost.top(activity).getView();
        BabyForm.fill(form, false, "五宝", 2024);
        form.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, BabyInfoBackFragment.class);
        Profile.row(list, "五宝");
        assertEquals(5, Profile.rows(list, R.id.nameTxt).size());
        // At five babies the add button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_add_baby).getVisibility());

        // Remove one, after confirming.
        PersonalTab.tap(Profile.row(list, "二宝").findViewById(R.id.shutImage));
        Dialog confirm = Shop.dialog();
        assertEquals("移除宝宝信息？", ((TextView) confirm.findViewById(R.id.tv_message_content)).getText().toString());
        // Nothing is removed until the dialog is confirmed, so the test waits for the count to
        // drop back to four.
        confirm.findViewById(R.id.btn_confim).performClick();
        AppHost.waitUntil("the row to go", () -> Profile.rows(list, R.id.nameTxt).size() == 4);
        assertTrue(Profile.rows(list, R.id.nameTxt).toString(), !Profile.rows(list, R.id.nameTxt).toString().contains("二宝"));

        // 五宝's birthday depends on the day the test runs, so it is read from the backend. It sits
        // at index 3 once 二宝 is gone.
        String fifth = AppHost.backend().account(phone).babies().get(3);
        assertTrue(fifth, fifth.startsWith("五宝 0 2024-"));
        // The renamed 大宝 keeps first place, and the other entries keep the order they were added.
        assertEquals(Arrays.asList("大宝 1 2021-03-01", "三宝 1 2021-03-01", "四宝 1 2021-03-01", fifth),
                AppHost.backend().account(phone).babies());
    }

    @Test
    public void theOnlyBabyCannotBeRemoved() {
        String phone = "13910000402";
        // No babies are seeded here, yet the list holds 豆豆, as the last assertion shows in the
        // backend.
        MainActivity activity = Profile.personalTab(phone);
        View page = Profile.open(activity, Profile.myData(activity), R.id.ll_baby, BabyInfoBackFragment.class);
        RecyclerView list = page.findViewById(R.id.xrv_data);

        PersonalTab.tap(Profile.row(list, "豆豆").findViewById(R.id.shutImage));
        // With a single baby the remove icon shows a toast that one baby must be kept, opens no
        // dialog and leaves the list and the backend unchanged.
        assertEquals("必须保留一个宝宝信息", ShadowToast.getTextOfLatestToast());
        assertNull(Shop.dialog());
        assertEquals(1, Profile.rows(list, R.id.nameTxt).size());
        assertEquals(Collections.singletonList("豆豆 1 2022-05-01"), AppHost.backend().account(phone).babies());
    }
}
