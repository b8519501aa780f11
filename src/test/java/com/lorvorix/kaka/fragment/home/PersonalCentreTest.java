/*
 * Checks what the Personal tab shows for four accounts: a seeded member's badge, counters, coupons
 * and baby; a new user's unread-message dot, which appears only after a pull-to-refresh on the
 * cart; the header after a nickname change made two screens deep; and the trip to login with no
 * one signed in. Tests seed the account on AppHost.backend(), start MainActivity and reach the tab
 * with PersonalTab.open. They then poll with AppHost.waitUntil until the values arrive.
 */
package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.ChangeNickNameBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDataBackFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal centre (tab 3) and what it shows of the user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /**
     * Reads a TextView's current text; the cast fails if id names another kind of view.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMemberBadgeOrderCountersCouponsAndBabies() {
        // The seeded member: one return waiting for its damage compensation, two coupons, one baby.
        MainActivity activity = AppHost.start().get();
        View page = PersonalTab.open(activity, "13800000001").getView();
        AppHost.waitUntil("the member badge", () -> text(page, R.id.memberNameTxt).equals("月卡会员"));
        AppHost.waitUntil("the coupon count", () -> PersonalTab.shows(page.findViewById(R.id.my_discount), "2个可用"));
        // The counters are read only once pay_num turns VISIBLE, so the assertions below do not
        // race the page.
        AppHost.waitUntil("the counters", () -> page.findViewById(R.id.pay_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(page, R.id.pay_num));
        // Counters without a count are INVISIBLE, which keeps their layout space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pick_num).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.return_num).getVisibility());
        assertEquals("[小宝]", AppHost.texts(page.findViewById(R.id.ll_baby)).toString());
    }

    @Test
    public void newUserSeesTheUnreadMessageDotAndNoMemberBadge() {
        String phone = PersonalTab.withBaby("13939000001");
        MainActivity activity = AppHost.start().get();
        View page = PersonalTab.open(activity, phone).getView();
        // Before any cart refresh the dot stays INVISIBLE, though the account holds an unread
        // message.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.message_image).getVisibility());
        // The unread count comes with a refresh of the cart.
        View main = AppHost.top(activity).getView();
        main.findViewById(R.id.ll_cart).performClick();
        AppHost.idle();
        View cart = PersonalTab.tab(activity, 2).getView();
        // A pull while the cart's own first load runs is not taken, so the user pulls again.
        AppHost.waitUntil("the unread dot", () -> {
            if (page.findViewById(R.id.message_image).getVisibility() == View.VISIBLE) {
                return true;
            }
            PersonalTab.pull(cart.findViewById(R.id.id_swipe_ly));
            return false;
        });
        main.findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        assertTrue(page.findViewById(R.id.message_image).isShown());
        assertEquals("开通会员", text(page, R.id.memberNameTxt));
        // Showing the dot does not mark the message read: the backend still counts one.
        assertEquals(1, AppHost.backend().account(phone).unreadMessages());
    }

    @Test
    public void headerFollowsANicknameChange() {
        String phone = PersonalTab.withBaby("13939000002");
        MainActivity activity = AppHost.start().get();
        View page = PersonalTab.open(activity, phone).getView();
        page.findViewById(R.id.info_ll).performClick();
        AppHost.waitForTop(activity, MyDataBackFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_nick_name).performClick();
        AppHost.waitForTop(activity, ChangeNickNameBackFragment.class);
        View form = AppHost.top(activity).getView();
        ((TextView) form.findViewById(R.id.nameInput)).setText("豆豆妈");
        form.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, MyDataBackFragment.class);
        // The change is announced (PersonalDataChangeEvent); the hidden tab's header follows at once.
        assertEquals("豆豆妈", text(page, R.id.userNameTxt));
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        // Back returns to MainFragment with the Personal tab still selected, so the header is
        // visible again.
        assertTrue(page.findViewById(R.id.userNameTxt).isShown());
    }

    @Test
    public void loggedOutUserIsSentToLogIn() {
        MainActivity activity = AppHost.start().get();
        // The home page already asked to log in; the user goes back and opens the Personal tab.
        AppHost.waitForTop(activity, LoginFragment.class);
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.waitForTop(activity, LoginFragment.class);
    }
}
