/*
 * Checks the message centre: paging newest first with unread counts cleared once every page has
 * loaded, opening a message's screen from its op, a push notification whose op extra starts the
 * app on the messages, and a row without parameters staying put. list waits for
 * MessageBackFragment and returns its list. tearDown resets MainActivity.op, which a launch sets,
 * so the push test cannot steer later launches.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDiscountFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre, from the Personal tab and from a push notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @After
    public void tearDown() {
        AppHost.finish();
        // The op of a launch stays for the life of the process (a static field of MainActivity).
        MainActivity.op = "";
    }

    private static RecyclerView list(MainActivity activity) {
        AppHost.waitForTop(activity, MessageBackFragment.class);
        return AppHost.top(activity).getView().findViewById(R.id.xrv_data);
    }

    @Test
    public void messagesPageOnScrollAndARowOpensItsScreen() {
        // Eleven messages plus the new user's welcome make 12, one more than the 10 a page holds.
        String phone = PersonalTab.withBaby("13928000001");
        for (int i = 1; i <= 11; i++) {
            AppHost.backend().sendMessage(phone, "活动通知" + i, "第" + i + "期活动开始啦", "B", "{\"id\":0}");
        }
        MainActivity activity = AppHost.start().get();
        View page = PersonalTab.open(activity, phone).getView();
        page.findViewById(R.id.ll_message).performClick();
        RecyclerView list = list(activity);
        // Newest first, 10 to a page: the new user's welcome message is on page 2.
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 0, 10), "活动通知11"));
        // The adapter holds two items besides the messages, so 12 items mean 10 messages are
        // shown.
        assertEquals(10, list.getAdapter().getItemCount() - 2);
        // Two of the 12 stay unread after the first page, and none once page 2 has loaded.
        assertEquals(2, AppHost.backend().account(phone).unreadMessages());

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.waitUntil("page 2", () -> {
            // Each poll calls PersonalTab.pass(50) before checking, giving the scroll and the page
            // 2 load time to run.
            PersonalTab.pass(50);
            return list.getAdapter().getItemCount() - 2 == 12;
        });
        assertEquals(0, AppHost.backend().account(phone).unreadMessages());
        // Index 11 of 12 is the last and oldest message, the welcome.
        View welcome = PersonalTab.rowOf(list, 1, 11, 12);
        assertTrue(PersonalTab.shows(welcome, "新人红包已到账"));
        welcome.performClick();
        AppHost.waitForTop(activity, MyDiscountFragment.class);
    }

    @Test
    public void aPushNotificationOpensTheMessages() {
        String phone = PersonalTab.withBaby("13928000002");
        // A first launch logs the user in and is then closed, and the push launch below does not
        // log in again.
        MainActivity first = AppHost.start().get();
        AppHost.login(first, phone);
        AppHost.waitForTop(first, MainFragment.class);
        AppHost.finish();

        AppHost.backend().sendMessage(phone, "玩具到货啦", "你预约的玩具到货了", "E", "");
        // The user taps the notification: the push's extras start the app.
        Intent tap = new Intent(Intent.ACTION_MAIN).putExtra("op", "E");
        MainActivity activity = AppHost.start(tap).get();
        RecyclerView list = list(activity);
        // Two rows in all: the single message sits at index 0.
        View row = PersonalTab.rowOf(list, 1, 0, 2);
        assertTrue(PersonalTab.shows(row, "玩具到货啦"));
        // Its op E leads to the cart tab.
        row.performClick();
        AppHost.waitForTop(activity, MainFragment.class);
        // The selected cart image shows that the cart tab is the active one.
        assertTrue(AppHost.top(activity).getView().findViewById(R.id.cartImage).isSelected());
    }

    @Test
    public void aRowWithoutParametersOpensNothing() {
        String phone = PersonalTab.withBaby("13928000003");
        // A message with op G08 and empty parameters.
        AppHost.backend().sendMessage(phone, "系统维护", "今晚系统维护", "G08", "");
        MainActivity activity = AppHost.start().get();
        View page = PersonalTab.open(activity, phone).getView();
        page.findViewById(R.id.ll_message).performClick();
        RecyclerView list = list(activity);
        PersonalTab.rowOf(list, 1, 0, 2).performClick();
        AppHost.idle();
        // After the tap and idling, the message page is still on top.
        assertTrue(AppHost.top(activity) instanceof MessageBackFragment);
    }
}
