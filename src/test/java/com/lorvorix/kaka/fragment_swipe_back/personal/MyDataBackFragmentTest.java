/*
 * Tests the profile page: a new head image from the photo picker, a new nickname, and moving the
 * account to another phone using SMS codes read from the backend. Profile.personalTab and
 * Profile.myData reach the page, and Profile.open follows one of its rows to an edit page. Each
 * change is checked where it lands: on the page, in the backend account, on the Personal tab for
 * the name, and in the user_info preferences, read by saved, for the head image. The second test
 * checks the nickname rules.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;

import indi.shengl.widget.Imagepicker.activity.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile page: head image, nickname and phone number. */
@RunWith(RobolectricTestRunner.class)
public class MyDataBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void changeHeadImageNicknameAndPhone() throws Exception {
        String phone = "13910000501";
        String newPhone = "13910000502";
        MainActivity activity = Profile.personalTab(phone);
        View page = Profile.myData(activity);
        TextView phoneTxt = page.findViewById(R.id.phoneTxt);
        // The page fills its fields after loading, and the phone text confirms this before any row
        // is used.
        AppHost.waitUntil("the phone number", () -> phone.equals(phoneTxt.getText().toString()));

        // Head image: the picker's answer comes back through MainActivity and is uploaded.
        page.findViewById(R.id.ll_head).performClick();
        // The picker is started for a result, so the test keeps the request and later answers it
        // with the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(PhotoPickerActivity.MODE_AVATAR, picker.intent.getIntExtra(PhotoPickerActivity.MODE_TYPE, 0));
        // A real 2×2 red PNG is written to the cache directory so the upload has a readable file
        // at the path handed back.
        File head = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the answer to the activity as the picker's result, with the file
        // under the path extra.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", head.getPath()));
        // The backend avatar becomes non-empty once the upload finishes, and that same value must
        // then reach the faceUrl preference.
        AppHost.waitUntil("the upload", () -> !AppHost.backend().account(phone).avatar().isEmpty());
        String avatar = AppHost.backend().account(phone).avatar();
        AppHost.waitUntil("the saved face", () -> avatar.equals(saved(activity, "faceUrl")));

        // Nickname: the edit page returns the new name (result 273); the Personal tab follows.
        Profile.open(activity, page, R.id.ll_nick_name, ChangeNickNameBackFragment.class);
        View nick = AppHost.top(activity).getView();
        assertEquals("城主0501", ((TextView) nick.findViewById(R.id.nameInput)).getText().toString());
        ((TextView) nick.findViewById(R.id.nameInput)).setText("小明");
        nick.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, MyDataBackFragment.class);
        // The new name must show on the profile page, in the backend and on the Personal tab.
        assertEquals("小明", ((TextView) page.findViewById(R.id.nickNameTxt)).getText().toString());
        assertEquals("小明", AppHost.backend().account(phone).name());
        assertEquals("小明", ((TextView) Profile.personal(activity).getView().findViewById(R.id.userNameTxt)).getText().toString());

        // Phone: a code to the current phone, then a code to the new one.
        View change = Profile.open(activity, page, R.id.ll_phone, ChangePhoneBackFragment.class);
        assertEquals(phone, ((TextView) change.findViewById(R.id.currentPhoneTxt)).getText().toString());
        change.findViewById(R.id.getVerifactionBtn).performClick();
        // The backend records the last code sent to each number, and the test types it back in.
        AppHost.waitUntil("the code to the current phone", () -> AppHost.backend().lastSmsCode(phone) != null);
        ((TextView) change.findViewById(R.id.verifactionInput)).setText(AppHost.backend().lastSmsCode(phone));
        change.findViewById(R.id.sureBtn).performClick();
        // A valid code for the current phone moves on to binding the new one.
        AppHost.waitForTop(activity, BindNewPhoneBackFragment.class);
        View bind = AppHost.top(activity).getView();
        ((TextView) bind.findViewById(R.id.phoneInput)).setText(newPhone);
        bind.findViewById(R.id.getVerifactionBtn).performClick();
        AppHost.waitUntil("the code to the new phone", () -> AppHost.backend().lastSmsCode(newPhone) != null);
        ((TextView) bind.findViewById(R.id.verifactionInput)).setText(AppHost.backend().lastSmsCode(newPhone));
        bind.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, MyDataBackFragment.class);
        AppHost.waitUntil("the new phone number", () -> newPhone.equals(phoneTxt.getText().toString()));
        // The account moves: nothing is left under the old number, and the name carries over.
        assertNull(AppHost.backend().account(phone));
        assertEquals("小明", AppHost.backend().account(newPhone).name());
    }

    @Test
    public void nicknameOfOneLetterOrWithDigitsIsRefused() {
        String phone = "13910000503";
        MainActivity activity = Profile.personalTab(phone);
        View nick = Profile.open(activity, Profile.myData(activity), R.id.ll_nick_name, ChangeNickNameBackFragment.class);
        TextView name = nick.findViewById(R.id.nameInput);
        // A single character keeps the button disabled. Adding a digit enables it, but the submit
        // is refused with a toast, the edit page stays on top and the backend keeps the default
        // name.
        name.setText("明");
        assertFalse(nick.findViewById(R.id.sureBtn).isEnabled());
        name.setText("小明2");
        assertTrue(nick.findViewById(R.id.sureBtn).isEnabled());
        nick.findViewById(R.id.sureBtn).performClick();
        AppHost.idle();
        assertEquals("姓名只能为汉字或字母", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.top(activity) instanceof ChangeNickNameBackFragment);
        assertEquals("城主0503", AppHost.backend().account(phone).name());
    }

    /**
     * Reads user_info with an empty default, so a key not yet saved can never match the uploaded,
     * non-empty avatar, and the wait keeps polling.
     */
    private static String saved(Context context, String key) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }
}
