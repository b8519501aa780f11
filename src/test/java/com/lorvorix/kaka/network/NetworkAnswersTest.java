package com.lorvorix.kaka.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.home.MessageBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;
import com.lorvorix.kaka.userInfo.UserManage;

import java.net.ServerSocket;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the request callback turns the server's and the network's answers into what screens show. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAnswersTest {

    private String backend;

    @After
    public void tearDown() {
        AppHost.finish();
        if (backend != null) {
            System.setProperty("kaka.backend", backend);
        }
    }

    /** The server's "log in first" answer (401) opens the login page over the home page. */
    @Test
    public void needLoginAnswerOpensLogin() {
        MainActivity activity = AppHost.start().get();
        AppHost.waitForTop(activity, LoginFragment.class);
        assertFalse(UserManage.getUserManage(activity).userInfo.getLogin());
    }

    /** With no server to reach, a request fails with 1003 and the page shows its no-network panel. */
    @Test
    public void unreachableServerShowsNoNetworkPanel() throws Exception {
        MainActivity activity = AppHost.start().get();
        // Let the start's own requests finish (a logged-out start ends on the login page).
        AppHost.waitForTop(activity, LoginFragment.class);
        backend = System.getProperty("kaka.backend");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("kaka.backend", "http://127.0.0.1:" + closedPort);
        EventBus.getDefault().post(new CommonEvenBus("F"));
        AppHost.waitForTop(activity, MessageBackFragment.class);
        View page = AppHost.top(activity).getView();
        AppHost.waitUntil("the no-network panel", () -> page.findViewById(R.id.ll_not_nect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_page_load_error).getVisibility());
    }

}
