/*
 * Covers the feedback form, the contact page's hotline and the about page, all reached from the
 * Personal tab. The feedback tests fill et_content and tap sureTxt, then compare the toast and the
 * feedback stored in the backend account. The hotline tests share callHotline and
 * answerPermission. The first taps the number and idles so the permission request is made; the
 * second reads that request back from the activity's shadow and delivers the user's answer. The
 * about test checks the version text and the address loaded into the agreement's web view.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 33 and 34 and the about page: feedback, contact us (the dialer) and about, from the Personal tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void feedbackIsSentAndThanked() {
        String phone = PersonalTab.withBaby("13930000001");
        MainActivity activity = AppHost.start().get();
        PersonalFragment page = PersonalTab.open(activity, phone);
        View form = PersonalTab.row(activity, page, R.id.feed_back, FeedBackFragment.class).getView();
        ((TextView) form.findViewById(R.id.et_content)).setText("希望多一些益智类玩具");
        // A successful send closes the form, so the next wait is for MainFragment.
        PersonalTab.tap(form.findViewById(R.id.sureTxt));

        AppHost.waitForTop(activity, MainFragment.class);
        assertEquals("已收到小城主的反馈，咔咔城堡将尽快回复", ShadowToast.getTextOfLatestToast());
        // The backend keeps each text sent; its list form must hold exactly the one typed.
        assertEquals("[希望多一些益智类玩具]", AppHost.backend().account(phone).feedback().toString());
    }

    @Test
    public void emptyFeedbackCannotBeSent() {
        String phone = PersonalTab.withBaby("13930000002");
        MainActivity activity = AppHost.start().get();
        PersonalFragment page = PersonalTab.open(activity, phone);
        View form = PersonalTab.row(activity, page, R.id.feed_back, FeedBackFragment.class).getView();
        View send = form.findViewById(R.id.sureTxt);
        // With nothing typed the button is disabled, and tapping it anyway must not send.
        assertFalse(send.isEnabled());
        PersonalTab.tap(send);
        // Typing and then clearing the text turns the button off again.
        ((TextView) form.findViewById(R.id.et_content)).setText("x");
        assertTrue(send.isEnabled());
        ((TextView) form.findViewById(R.id.et_content)).setText("");
        // Tapping after clearing shows the disabled state holds: the form stays on top and nothing
        // reaches the backend.
        PersonalTab.tap(send);
        AppHost.idle();
        assertFalse(send.isEnabled());
        assertTrue(AppHost.top(activity) instanceof FeedBackFragment);
        assertTrue(AppHost.backend().account(phone).feedback().isEmpty());
    }

    /** Opens 联系我们 and taps the hotline. */
    private static void callHotline(MainActivity activity) {
        PersonalFragment page = PersonalTab.open(activity, "13800000001");
        View contact = PersonalTab.row(activity, page, R.id.contact, ContactFragment.class).getView();
        contact.findViewById(R.id.phoneTxt).performClick();
        // Idling lets the click's permission request reach the activity's shadow before
        // answerPermission reads it.
        AppHost.idle();
    }

    /** Answers the permission question the app asked, as Android does once the user has chosen. */
    private static void answerPermission(MainActivity activity, boolean grant) {
        // The requested code and permissions are handed back unchanged to
        // onRequestPermissionsResult. getNextStartedActivity removes the intent it returns, so the
        // action check also clears the request from the queue, and the caller's next read sees the
        // dial intent or nothing.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The system's permission question is the activity started for it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The grant is also recorded on the application, so a later permission check by the app
        // finds CALL_PHONE granted, not only the callback's result.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // One result per requested permission; only CALL_PHONE was asked, hence a one-element
        // array.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        AppHost.idle();
    }

    @Test
    public void theHotlineIsDialledOnceCallsAreAllowed() {
        MainActivity activity = AppHost.start().get();
        callHotline(activity);
        answerPermission(activity, true);
        // The request intent was already taken by answerPermission, so the next started activity
        // is the call itself.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());
    }

    @Test
    public void noCallWhenCallsAreRefused() {
        MainActivity activity = AppHost.start().get();
        callHotline(activity);
        answerPermission(activity, false);
        // A refusal starts nothing and only shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("CALL_PHONE Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndTheUserAgreement() {
        MainActivity activity = AppHost.start().get();
        PersonalFragment page = PersonalTab.open(activity, "13800000001");
        View settings = PersonalTab.row(activity, page, R.id.my_setting, SettingBackFragment.class).getView();
        // aboutMe is a settings row whose clickable part is its rl_root child.
        settings.findViewById(R.id.aboutMe).findViewById(R.id.rl_root).performClick();
        AppHost.waitForTop(activity, AboutMeBackFragment.class);
        View about = AppHost.top(activity).getView();
        assertEquals("咖咖城堡1.7.0", ((TextView) about.findViewById(R.id.textVersion)).getText().toString());

        about.findViewById(R.id.ll_xieyi).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        WebView web = AppHost.top(activity).getView().findViewById(R.id.webView);
        // The shadow records the last URL given to loadUrl, so the address is checked rather than
        // the page's content.
        assertEquals("https://api.app.example/user_agreement", shadowOf(web).getLastLoadedUrl());
    }
}
