/*
 * Walks the settings screen reached from the Personal tab, with Profile.personalTab logging in a
 * user who has a baby. The first test goes through the about page, the user agreement in a web
 * view, clearing the image cache and logging out, then logs a second user in on the login page
 * that logout leaves and checks home shows that user's baby. Its steps share one activity, so each
 * relies on where the previous one left the back stack. The second test cancels logout and checks
 * the session flag is kept.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: about page and user agreement, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void aboutAgreementClearCacheAndLogOut() throws Exception {
        String phone = "13910000601";
        MainActivity activity = Profile.personalTab(phone);
        // A 4096-byte file in the cache directory makes the shown cache size non-zero, giving the
        // clear-cache step something to delete.
        File cached = new File(activity.getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        View settings = openSettings(activity);

        // About: the version, and the user agreement from there.
        Profile.tapRow(settings.findViewById(R.id.aboutMe));
        AppHost.waitForTop(activity, AboutMeBackFragment.class);
        View about = AppHost.top(activity).getView();
        assertEquals("咖咖城堡1.7.0", ((TextView) about.findViewById(R.id.textVersion)).getText().toString());
        about.findViewById(R.id.ll_xieyi).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        WebView web = AppHost.top(activity).getView().findViewById(R.id.webView);
        // The shadow web view records the URL it was asked to load, so no page is fetched.
        assertEquals("https://api.app.example/user_agreement", shadowOf(web).getLastLoadedUrl());
        // Two back presses unwind the web view, then the about page, returning to the settings
        // view the test still holds.
        activity.onBackPressed();
        AppHost.waitForTop(activity, AboutMeBackFragment.class);
        activity.onBackPressed();
        AppHost.waitForTop(activity, SettingBackFragment.class);

        // Clear cache.
        TextView cacheSize = settings.findViewById(R.id.clearCache).findViewById(R.id.desTxt);
        // The size is read from the clearCache row's desTxt before and after; tapRow idles the
        // looper, so the 0 KB check sees the finished clear.
        assertNotEquals("0 KB", cacheSize.getText().toString());
        Profile.tapRow(settings.findViewById(R.id.clearCache));
        assertEquals("0 KB", cacheSize.getText().toString());
        assertEquals("小城主,图片缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // Log out: confirm, and the login page replaces settings with the user forgotten here.
        settings.findViewById(R.id.sureTxt).performClick();
        Dialog confirm = Shop.dialog();
        assertEquals("退出当前账号？", ((TextView) confirm.findViewById(R.id.tv_message_content)).getText().toString());
        confirm.findViewById(R.id.btn_confim).performClick();
        AppHost.waitForTop(activity, LoginFragment.class);
        SharedPreferences saved = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The defaults for isLogin and baby_info would fail these checks, so logout must write
        // both; the token only has to be empty or absent.
        assertFalse(saved.getBoolean("isLogin", true));
        assertTrue(saved.getString("token", "").isEmpty());
        assertEquals("null", saved.getString("baby_info", ""));

        // Another user with a baby logs in there: one login page, then home shows that user's baby.
        String other = "13910000603";
        // The baby is added to the stub before login, so home's toy list has the name 小米 to show.
        AppHost.backend().addBaby(other, "小米", 2, "2023-01-01");
        AppHost.login(activity, other);
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_home).performClick();
        AppHost.idle();
        Fragment home = PersonalTab.tab(activity, 0);
        // Home is tab 0; its child fragment manager must hold exactly one page before that page's
        // list is searched.
        AppHost.waitUntil("the new toy page", () -> home.getChildFragmentManager().getFragments().size() == 1);
        Shop.rowWith(home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.xrv_data), "小米");
    }

    @Test
    public void cancellingLogOutKeepsTheUser() {
        String phone = "13910000602";
        MainActivity activity = Profile.personalTab(phone);
        View settings = openSettings(activity);
        settings.findViewById(R.id.sureTxt).performClick();
        Shop.dialog().findViewById(R.id.btn_cancel).performClick();
        AppHost.idle();
        assertTrue(AppHost.top(activity) instanceof SettingBackFragment);
        // The default false makes this check fail if the flag were missing rather than kept.
        assertTrue(activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("isLogin", false));
    }

    /**
     * Profile.personal finds the Personal tab's fragment by its view-pager tag, and its my_setting
     * row opens settings.
     */
    private static View openSettings(MainActivity activity) {
        Profile.tapRow(Profile.personal(activity).getView().findViewById(R.id.my_setting));
        AppHost.waitForTop(activity, SettingBackFragment.class);
        return AppHost.top(activity).getView();
    }
}
