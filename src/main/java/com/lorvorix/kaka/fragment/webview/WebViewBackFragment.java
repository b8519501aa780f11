/*
 * A back-navigable fragment that loads a web page from its arguments and lets that page talk to
 * the app. The WebViewClient turns links with known prefixes into EventBus posts instead of
 * loading them. The JavaScriptObject bridge, registered as "peppa", gives pages a token, share
 * data and navigation commands. Share data flows from sendRedPacket into invitefriendsbean, then
 * through the handler into showShrePop. Arguments are read in onCreate before initView and
 * initListener use them, and webViewSetting runs before the first loadUrl.
 */
package com.lorvorix.kaka.fragment.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.InviteFriendsBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.getNewUserPacketEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.popwindow.SharePopu;
import com.lorvorix.kaka.utils.Common;

import indi.shengl.util.BaseCommon;

import org.greenrobot.eventbus.EventBus;

public class WebViewBackFragment extends BaseBackFragment {

    /**
     * Filled from the arguments in onCreate; url is also the reference address for isOwnPage.
     */
    String url = "";
    String title = "";
    String from_page = "";

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.iv_right)
    Button ivRight;
    @Bind(R.id.rightImage)
    ImageView rightImage;

    /**
     * The true default holds only when there is no arguments bundle; a bundle without "show" gives
     * false.
     */
    private boolean havaShowShare = true;

    /**
     * Volatile because onPageStarted writes it on the UI thread while peppaGetToken reads it on
     * the bridge's own thread.
     */
    private volatile String currentPageUrl;

    private static final String walletFlag = "wallet";
    private static final String memberFlag = "member";

    public static WebViewBackFragment newInstance(String url, String title, boolean havaShow) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("show", havaShow);

        WebViewBackFragment fragment = new WebViewBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The from_page values "B04" and "G09" change toolbar visibility in initView and the first
     * load in initListener.
     */
    public static WebViewBackFragment newInstance(String url, String title, boolean havaShow, String from_page) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("show", havaShow);
        bundle.putString("from_page", from_page);

        WebViewBackFragment fragment = new WebViewBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            havaShowShare = bundle.getBoolean("show");
            from_page = bundle.getString("from_page");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_back_webview;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        ivRight.setText("分享");
        // Each later check overrides the one before it. For example, with show true and from_page
        // "B04", the share button ends up hidden and the title shown.
        if (havaShowShare) {
            ivRight.setVisibility(View.VISIBLE);
            tv_toolbar_title.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.GONE);
            tv_toolbar_title.setVisibility(View.VISIBLE);
        }
        if (!BaseCommon.empty(from_page) && from_page.equals("B04")) {
            ivRight.setVisibility(View.GONE);
            tv_toolbar_title.setVisibility(View.VISIBLE);
        }

        // The title text is still set below, but its view stays hidden for this one title.
        if (!BaseCommon.empty(title) && title.equals("用户协议")) {
            tv_toolbar_title.setVisibility(View.GONE);
        }

        setTitle(title);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through the page history first and leaves the fragment only when
                // there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    pop();
                }
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the fragment's own title and url. shareBitmap is whatever the handler
                // last received, or null if it has received nothing.
                showShrePop(rightImage, "咖咖城堡 - 给你一个玩具王国", title, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When no title was passed in, the page's own title fills the toolbar;
                // onPageFinished does the same.
                if (newProgress == 100) {
                    if (BaseCommon.empty(title)) {
                        setTitle(view.getTitle());
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Worked example: a link on the toys prefix ending in "42" gives id "42", which
                // hits the default case and posts ("B03", "42"). An empty or null id means an
                // ordinary link.
                String id = interceptUrl(url);
                boolean result = true;
                if (BaseCommon.empty(id)) {
                    view.loadUrl(url);//在当前webview中继续加载

                    result = super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Because toys-prefix links return their remainder, a toys link ending in
                    // "wallet" gives id "wallet" and posts "G12" like the wallet prefix.
                    // Intercepted links return true, so the WebView does not load them.
                    switch (id) {
                        case walletFlag:
                            EventBus.getDefault().post(new CommonEvenBus("G12"));
                            break;
                        case memberFlag:
                            EventBus.getDefault().post(new CommonEvenBus("G10-01"));
                            break;
                        default:
                            EventBus.getDefault().post(new CommonEvenBus("B03", id));
                            break;
                    }
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before any script on the new page can call the bridge, so peppaGetToken
                // checks the page that is now loading.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (BaseCommon.empty(title)) {
                    setTitle(view.getTitle());
                }
            }
        });

        // Settings and the "peppa" interface must be in place before loadUrl so the first page
        // already sees them.
        webViewSetting();

        if (!BaseCommon.empty(from_page) && from_page.equals("G09")) {
            // The user's token is appended directly as a "token" query parameter, and the toolbar
            // title is forced visible with a fixed label.
            webView.loadUrl(url + "?token=" + userManage.userInfo.getToken());
            tv_toolbar_title.setVisibility(View.VISIBLE);
            tv_toolbar_title.setText("我的邀请");
        } else {
            webView.loadUrl(url);
        }
    }

    //处理物理返回键
    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so the hardware back key is fully consumed here and behaves like
        // the toolbar back button.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            pop();
        }

        return true;
    }

    public class JavaScriptObject {

        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        //        分享
        @JavascriptInterface
        public void sendRedPacket(String jsonData) {
            // Stored in the fragment field because handleMessage reads the share title,
            // description and url from it once the image arrives.
            invitefriendsbean = paseJson(jsonData);
            if (invitefriendsbean != null) {
                // handleMessage expects the image in msg.obj and opens the share popup only when
                // that image is non-null.
                Common.getFrescoCacheBitmap(handler, Uri.parse(invitefriendsbean.getShare_image()), _mActivity);
            }
        }

        //        获取token
        @JavascriptInterface
        public String peppaGetToken() {
            // Pages whose scheme and host differ from the fragment's url get an empty string
            // instead of the token.
            if (!isOwnPage(currentPageUrl)) {
                return "";
            }
            return userManage.userInfo.getToken();
        }

        //        领取新用户成功红包
        @JavascriptInterface
        public void getRedPacktSuccess() {
            EventBus.getDefault().post(new getNewUserPacketEvent(true));
        }

        @JavascriptInterface
        public void jumpViewController(final String opId, String params){
            switch (opId){
                case "B":
                    // Bridge calls arrive off the UI thread, so the pop and the event post are
                    // moved onto it. Any opId other than "B" does nothing.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop();
                            EventBus.getDefault().post(new CommonEvenBus(opId));
                        }
                    });
                    break;
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private void webViewSetting() {
        // webView设置
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);

        String ua = settings.getUserAgentString();
        // The appended marker lets loaded pages tell from the user-agent that they run inside the
        // app.
        settings.setUserAgentString(ua + ";KakaCastel");

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the compatibility mode lets a secure page load some insecure
            // subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Remote debugging of page contents is switched on only in debuggable builds, on API 19
        // and above.
        if (Build.VERSION.SDK_INT >= 19
                && (_mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Runs only on API levels 11 through 16.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }

        webView.addJavascriptInterface(new JavaScriptObject(_mActivity), "peppa");
    }

    InviteFriendsBean invitefriendsbean = null;

    //    解析Json
    private InviteFriendsBean paseJson(String jsonData) {
        Gson gson = new Gson();
        InviteFriendsBean bean = gson.fromJson(jsonData, InviteFriendsBean.class);
        return bean;
    }

    /**
     * Only scheme and host are compared, both case-insensitively, so another path or query on the
     * same host matches. A different subdomain, or http against https, does not match. An empty
     * page or base url gives false.
     */
    private boolean isOwnPage(String pageUrl) {
        if (BaseCommon.empty(pageUrl) || BaseCommon.empty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    @TargetApi(11)
    private void fixWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    Bitmap shareBitmap;
    /**
     * The Handler is bound to the looper of the thread that creates the fragment. Exceptions while
     * opening the popup are swallowed, so a missing bean simply shows nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            shareBitmap = (Bitmap) msg.obj;
            try {
                if (shareBitmap != null) {
                    showShrePop(iv_back,
                            invitefriendsbean.getShare_title(),
                            invitefriendsbean.getShare_des(),
                            invitefriendsbean.getShare_url());
                }
            } catch (Exception e) {
            }
        }
    };

    /*
    * 分享弹出层
    */
    private void showShrePop(View parent, final String title, final String content, final String shareUrl) {
        // The popup appears only when BaseCommon.isWeixinAvilible reports true; otherwise a tip is
        // shown instead.
        if (BaseCommon.isWeixinAvilible(_mActivity)) {
            final SharePopu popu = new SharePopu(_mActivity);
            popu.showPop(parent);

            popu.setOnClickListener(new SharePopu.OnClickListener() {
                @Override
                public void onClick(int index) {
                    // Index 3 closes nothing and shares nothing. Every other index shares, with
                    // the bitmap only while it exists and is not recycled.
                    switch (index) {
                        case 3:
                            break;
                        default:
                            try {
                                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                                    popu.ShareData(_mActivity, title, content, shareUrl, index, shareBitmap);
                                } else {
                                    popu.ShareData(_mActivity, title, content, shareUrl, index, null);
                                }
                            } catch (Exception e) {
                                BaseCommon.tip(_mActivity, "分享失败");
                            }
                            break;
                    }

                }
            });
        } else {
            BaseCommon.tip(_mActivity, "本机未安装微信");
        }
    }

    /**
     * Prefixes are tested in this order, toys first. The toys branch uses replace, which removes
     * every occurrence of the prefix, not just the leading one. Wallet and member match anything
     * that starts with their prefix, and anything else returns null.
     */
    public String interceptUrl(String interceptUrl) {
        if (interceptUrl.startsWith("https://api.toyshop.example/toys/")) {
            return interceptUrl.replace("https://api.toyshop.example/toys/", "");
        }
        if (interceptUrl.startsWith("https://api.toyshop.example/wallet")) {
            return walletFlag;
        }
        if (interceptUrl.startsWith("https://api.toyshop.example/member")) {
            return memberFlag;
        }
        return null;
    }
}
