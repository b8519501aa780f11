/*
 * Exercises the login page end to end under Robolectric. It covers reaching the page from a fresh
 * start and again from the Personal tab, and requesting an SMS code and checking it against the
 * backend stub held by AppHost. It also covers the eleven-digit phone rule and WeChat sign-in
 * followed by binding a phone. Tests act only through views, toasts, the shadowed package manager
 * and the backend, and each uses its own phone number. A new account ends on the baby form, while
 * an account that already has a baby ends on the main page.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import backendstub.Account;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: logging in with phone and SMS code, and with WeChat followed by binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @After
    public void tearDown() {
        // Runs after every test so each one starts its own activity through AppHost.start().
        AppHost.finish();
    }

    @Test
    public void personalTabOpensLoginAndSmsCodeLogsInNewUserThenAsksForBaby() {
        String phone = "13910000101";
        MainActivity activity = AppHost.start().get();
        // The first start asks to log in; leave that page, then the Personal tab asks again.
        AppHost.waitForTop(activity, LoginFragment.class);
        // Backing out of the first login page lands on the main page. Tapping the Personal tab
        // there must open the login page again.
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.waitForTop(activity, LoginFragment.class);

        View login = AppHost.top(activity).getView();
        TextView getCode = login.findViewById(R.id.getVerifactionBtn);
        ((TextView) login.findViewById(R.id.phoneInput)).setText(phone);
        getCode.performClick();
        // Once a code is requested, the button label counts down and ends with the resend text.
        // The button stays disabled until the countdown ends.
        AppHost.waitUntil("the countdown", () -> getCode.getText().toString().endsWith("s后重发"));
        assertFalse(getCode.isEnabled());

        String code = AppHost.backend().lastSmsCode(phone);
        // Builds a code that differs only in the fourth character, raised by one mod 10: for 4829
        // the 9 becomes (9+1)%10 = 0, giving 4820. It needs a code of at least four digits and
        // keeps only its first four characters.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);
        ((TextView) login.findViewById(R.id.verifactionInput)).setText(wrong);
        login.findViewById(R.id.sureBtn).performClick();
        // Waits for the server's wrong-code toast. The page stays on login, and the backend holds
        // no account for this phone after the failed try.
        AppHost.waitUntil("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppHost.top(activity) instanceof LoginFragment);
        assertNull(AppHost.backend().account(phone));

        ((TextView) login.findViewById(R.id.verifactionInput)).setText(code);
        login.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);

        assertNotNull(AppHost.backend().account(phone));
        // A successful login writes isLogin and the backend's token into the user_info
        // preferences.
        SharedPreferences saved = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("isLogin", false));
        assertEquals(AppHost.backend().account(phone).token(), saved.getString("token", null));
    }

    @Test
    public void personalTabLoginOfUserWithBabyEndsOnTheFilledTab() {
        // PersonalTab.withBaby prepares this phone with a baby named 豆豆, so after login the
        // Personal tab (index 3) lists that baby instead of opening the baby form.
        String phone = PersonalTab.withBaby("13910000104");
        MainActivity activity = AppHost.start().get();
        AppHost.waitForTop(activity, LoginFragment.class);
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.login(activity, phone);
        AppHost.waitForTop(activity, MainFragment.class);
        assertTrue(PersonalTab.shows(PersonalTab.tab(activity, 3).getView(), "豆豆"));
    }

    @Test
    public void tenDigitPhoneKeepsCodeAndLoginButtonsOff() {
        MainActivity activity = AppHost.start().get();
        AppHost.waitForTop(activity, LoginFragment.class);
        View login = AppHost.top(activity).getView();
        ((TextView) login.findViewById(R.id.verifactionInput)).setText("1234");
        ((TextView) login.findViewById(R.id.phoneInput)).setText("1391000010");
        assertFalse(login.findViewById(R.id.getVerifactionBtn).isEnabled());
        assertFalse(login.findViewById(R.id.sureBtn).isEnabled());
        ((TextView) login.findViewById(R.id.phoneInput)).setText("13910000102");
        assertTrue(login.findViewById(R.id.getVerifactionBtn).isEnabled());
        assertTrue(login.findViewById(R.id.sureBtn).isEnabled());
    }

    @Test
    public void weChatSignInFillsProfileAndBindingPhoneLogsInWithOpenid() {
        String phone = "13910000103";
        MainActivity activity = AppHost.start().get();
        AppHost.waitForTop(activity, LoginFragment.class);
        // Registers a package named com.tencent.mm with the shadow package manager so the app sees
        // WeChat as installed. The last test leaves it out and gets only the not-installed toast.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);

        AppHost.top(activity).getView().findViewById(R.id.llBotoom).performClick();
        // The WeChat button (llBotoom) hands off to WXEntryActivity with extra from=1 instead of
        // finishing the sign-in itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("from", 0));

        // WeChat answers the sign-in request the entry activity sent.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, started).setup();
        // A successful SendAuth reply with transaction "login". The openid-wxcode103 and the name
        // ending in e103 asserted below both come back from this code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.transaction = "login";
        resp.code = "wxcode103";
        entry.get().onResp(resp);
        // The entry activity closes itself after handling the reply, and the main activity moves
        // on to the bind page.
        assertTrue(entry.get().isFinishing());
        AppHost.waitForTop(activity, LoginBindWxBackFragment.class);

        View bind = AppHost.top(activity).getView();
        assertEquals("微信用户e103", ((TextView) bind.findViewById(R.id.textUserName)).getText().toString());
        ((TextView) bind.findViewById(R.id.phoneInput)).setText(phone);
        bind.findViewById(R.id.getVerifactionBtn).performClick();
        // Waits until the backend has recorded a code for this phone, then types exactly that
        // code.
        AppHost.waitUntil("the SMS code", () -> AppHost.backend().lastSmsCode(phone) != null);
        ((TextView) bind.findViewById(R.id.verifactionInput)).setText(AppHost.backend().lastSmsCode(phone));
        bind.findViewById(R.id.sureTxt).performClick();
        AppHost.waitForTop(activity, AddBabyInfoBackFragment.class);

        // The bound account keeps the WeChat name and openid, and its avatar path is built from
        // the openid.
        Account account = AppHost.backend().account(phone);
        assertEquals("微信用户e103", account.name());
        assertEquals("openid-wxcode103", account.openid());
        assertTrue(account.avatar().endsWith("/img/wx_openid-wxcode103.png"));
        assertTrue(activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("isLogin", false));
        // The entry activity was built outside AppHost, so this test takes it through pause, stop
        // and destroy itself.
        entry.pause().stop().destroy();
    }

    @Test
    public void weChatButtonWithoutWeChatInstalledOnlySaysSo() {
        MainActivity activity = AppHost.start().get();
        AppHost.waitForTop(activity, LoginFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.llBotoom).performClick();
        assertEquals("本机未安装微信", ShadowToast.getTextOfLatestToast());
        // Without the package, the button only shows a toast and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
