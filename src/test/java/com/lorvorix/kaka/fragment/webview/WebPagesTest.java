/*
 * Tests the app's web view screen in two uses: the invite page opened from the Personal tab, and a
 * web message opened from the message centre. The first test takes the token from the loaded URL's
 * query and fetches the same path from the backend named by the kaka.backend system property. It
 * then uses the page's HTML to drive the JavaScript interface registered as "peppa", the way the
 * page's script would. The others check that the bridge hands out an empty token once a page from
 * another host starts, that sharing needs a particular package installed, and that
 * shouldOverrideUrlLoading routes toy, wallet and member links to their screens and loads other
 * links in place.
 */
package com.lorvorix.kaka.fragment.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.MessageBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.WalletFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30 and 31: web pages in the app (invite friends, web content), their JS bridge, links and sharing. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /**
     * Registers a package with this name in Robolectric's package manager, so the app finds the
     * sharing app installed.
     */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The page the web view was given, fetched from the backend stand-in as the web view would. */
    private static String fetch(String url) throws Exception {
        URL page = new URL(url.replaceFirst("^https?://[^/]+", System.getProperty("kaka.backend")));
        try (InputStream in = page.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static WebView openInvite(MainActivity activity, String phone) {
        View page = PersonalTab.open(activity, phone).getView();
        // The row's rl_root takes the click, not the row itself.
        page.findViewById(R.id.my_friends).findViewById(R.id.rl_root).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        return AppHost.top(activity).getView().findViewById(R.id.webView);
    }

    @Test
    public void inviteFriendsPageGetsTheUsersTokenAndLeadsBackToTheToys() throws Exception {
        String phone = PersonalTab.withBaby("13929000001");
        installWeChat();
        MainActivity activity = AppHost.start().get();
        WebView web = openInvite(activity, phone);
        View screen = AppHost.top(activity).getView();
        assertEquals("我的邀请", ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The invite screen hides the right-hand share icon; the web content screen shows it.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_right).getVisibility());
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://api.service.example/app/user/invite?token="));
        // Everything after "?token=" (7 characters) is taken as the token, so the URL must carry
        // no other parameter after it.
        String token = loaded.substring(loaded.indexOf("?token=") + 7);
        // The stand-in knows the user by that token: the page carries the user's invite code.
        String html = fetch(loaded);
        assertTrue(html, html.contains("您的邀请码"));

        // The page starts loading, then its script talks to the app through window.peppa.
        shadowOf(web).getWebViewClient().onPageStarted(web, loaded, null);
        WebViewBackFragment.JavaScriptObject peppa = (WebViewBackFragment.JavaScriptObject) shadowOf(web).getJavascriptInterface("peppa");
        assertEquals(token, peppa.peppaGetToken());
        // Its share button hands over the invite; the share panel opens once the invite's image has loaded.
        String call = html.substring(html.indexOf("sendRedPacket(") + 14);
        // The argument of sendRedPacket( in the HTML attribute runs to the closing )\">;
        // unescaping &quot; and &amp; and parsing it as JSON yields the invite string.
        String invite = (String) JSON.parse(call.substring(0, call.indexOf(")\">")).replace("&quot;", "\"").replace("&amp;", "&"));
        assertTrue(invite, invite.contains("/img/invite_"));
        peppa.sendRedPacket(invite);
        AppHost.waitUntil("the share panel", () -> Shop.popup() != null);
        Shop.popup().getContentView().findViewById(R.id.ll_wechat).performClick();
        AppHost.idle();
        // Choosing the chat target closes the panel.
        assertNull(Shop.popup());
        // The page's own script calls jumpViewController with "B"; the test makes the same call
        // and expects the home tab selected.
        assertTrue(html.contains("window.peppa.jumpViewController(\"B\""));
        peppa.jumpViewController("B", "");
        AppHost.waitForTop(activity, MainFragment.class);
        assertTrue(AppHost.top(activity).getView().findViewById(R.id.homeImage).isSelected());
    }

    @Test
    public void theBridgeKeepsTheTokenFromOtherSitesAndSharingNeedsWeChat() {
        String phone = PersonalTab.withBaby("13929000002");
        // The message is of type WEB with a JSON body whose url the message centre opens.
        AppHost.backend().sendMessage(phone, "优惠说明", "红包怎么用", "WEB", "{\"url\":\"https://api.toyrental.example/pages/6\"}");
        MainActivity activity = AppHost.start().get();
        WebView web = openInvite(activity, phone);
        WebViewBackFragment.JavaScriptObject peppa = (WebViewBackFragment.JavaScriptObject) shadowOf(web).getJavascriptInterface("peppa");
        // Once a page from another host starts, peppaGetToken returns an empty string.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/page", null);
        assertEquals("", peppa.peppaGetToken());

        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        WebView content = openFromMessage(activity);
        AppHost.top(activity).getView().findViewById(R.id.iv_right).performClick();
        AppHost.idle();
        // Without the package installed the share icon gives only a toast and no panel.
        assertEquals("本机未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(Shop.popup());
    }

    /** Opens the first message of the Personal tab's message centre, a web page. */
    private static WebView openFromMessage(MainActivity activity) {
        AppHost.top(activity).getView().findViewById(R.id.ll_message).performClick();
        AppHost.waitForTop(activity, MessageBackFragment.class);
        RecyclerView messages = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // With one header, rowOf waits until the adapter holds at least three items, then returns
        // data row 0 at adapter position 1.
        PersonalTab.rowOf(messages, 1, 0, 2).performClick();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        return AppHost.top(activity).getView().findViewById(R.id.webView);
    }

    @Test
    public void webContentIsSharedAndItsLinksOpenTheirScreens() {
        String phone = PersonalTab.withBaby("13929000003");
        AppHost.backend().sendMessage(phone, "优惠说明", "红包怎么用", "WEB", "{\"url\":\"https://api.toyrental.example/pages/6\"}");
        installWeChat();
        MainActivity activity = AppHost.start().get();
        PersonalTab.open(activity, phone);
        WebView web = openFromMessage(activity);
        View screen = AppHost.top(activity).getView();
        // The url from the message's JSON is loaded as is.
        assertEquals("https://api.toyrental.example/pages/6", shadowOf(web).getLastLoadedUrl());
        screen.findViewById(R.id.iv_right).performClick();
        Shop.popup().getContentView().findViewById(R.id.ll_wechat_moment).performClick();
        AppHost.idle();
        assertNull(Shop.popup());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A /toys/<id> link opens the toy's details with toy_id taken from the path.
        client.shouldOverrideUrlLoading(web, "https://api.toyshop.example/toys/101");
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        assertEquals(101, AppHost.top(activity).getArguments().getInt("toy_id"));
        activity.onBackPressed();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        // The /wallet and /member links open their screens; back returns to the same web view each
        // time.
        client.shouldOverrideUrlLoading(web, "https://api.toyshop.example/wallet");
        AppHost.waitForTop(activity, WalletFragment.class);
        activity.onBackPressed();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        client.shouldOverrideUrlLoading(web, "https://api.toyshop.example/member");
        AppHost.waitForTop(activity, OpenMemberBackFragment.class);
        activity.onBackPressed();
        AppHost.waitForTop(activity, WebViewBackFragment.class);
        // Any other link opens in the same web view.
        client.shouldOverrideUrlLoading(web, "https://api.toyshop.example/pages/4");
        assertEquals("https://api.toyshop.example/pages/4", shadowOf(web).getLastLoadedUrl());
        // The web view screen stays on top instead of a new screen opening.
        assertTrue(AppHost.top(activity) instanceof WebViewBackFragment);
    }
}
