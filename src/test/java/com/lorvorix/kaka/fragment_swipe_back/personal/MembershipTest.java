/*
 * Exercises the card page reached from the Personal tab's member badge, and the card and records a
 * member sees. openCards waits until memberCardLayout has three children, so a test can pick a
 * card by index; text reads a TextView's string. The purchase tests check both the page and the
 * backend account. One pays from the wallet and becomes a member. The other picks a card dearer
 * than the wallet holds and ends with a failed outside payment and no change to the account.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Membership, from the Personal tab's member badge. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** Taps the member badge of the Personal tab and waits for the card page to load. */
    private static View openCards(MainActivity activity, String phone) {
        View page = PersonalTab.open(activity, phone).getView();
        page.findViewById(R.id.llMember).performClick();
        AppHost.waitForTop(activity, OpenMemberBackFragment.class);
        View cards = AppHost.top(activity).getView();
        AppHost.waitUntil("the cards", () -> ((ViewGroup) cards.findViewById(R.id.memberCardLayout)).getChildCount() == 3);
        return cards;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingTheMonthCardWithTheWalletMakesAMember() {
        String phone = PersonalTab.withBaby("13924000001");
        MainActivity activity = AppHost.start().get();
        View cards = openCards(activity, phone);
        // The first card is chosen and the wallet (200) covers it.
        assertEquals("69", text(cards, R.id.payMoney));
        assertTrue(cards.findViewById(R.id.walletCheckImage).isSelected());
        cards.findViewById(R.id.sureTxt).performClick();

        AppHost.waitForTop(activity, OpenMemberSucessFragment.class);
        assertTrue(AppHost.backend().account(phone).member());
        assertEquals(131.0, AppHost.backend().account(phone).wallet(), 0.001);
        View done = AppHost.top(activity).getView();
        assertTrue(done.findViewById(R.id.freeDepositTxt).isShown());

        // oneTxt leads home with the home tab selected. Switching to the Personal tab must then
        // show the month-card badge, which is polled because it only appears once the tab has
        // loaded.
        done.findViewById(R.id.oneTxt).performClick();
        AppHost.waitForTop(activity, MainFragment.class);
        View main = AppHost.top(activity).getView();
        assertTrue(main.findViewById(R.id.homeImage).isSelected());
        main.findViewById(R.id.ll_personal).performClick();
        AppHost.waitUntil("the member badge", () -> PersonalTab.shows(main.findViewById(R.id.memberNameTxt), "月卡会员"));
    }

    @Test
    public void aCardTheWalletCannotCoverIsPaidElsewhereAndStaysUnpaid() {
        String phone = PersonalTab.withBaby("13924000002");
        MainActivity activity = AppHost.start().get();
        View cards = openCards(activity, phone);
        ((ViewGroup) cards.findViewById(R.id.memberCardLayout)).getChildAt(2).findViewById(R.id.llRoot).performClick();
        assertEquals("699", text(cards, R.id.payMoney));
        assertFalse(cards.findViewById(R.id.walletCheckImage).isSelected());
        cards.findViewById(R.id.walletCheckImage).performClick();
        assertFalse(cards.findViewById(R.id.walletCheckImage).isSelected());

        // Without the wallet, confirming opens the payment popup. A failed payment leaves the card
        // page on top and the account unchanged.
        cards.findViewById(R.id.sureTxt).performClick();
        View pop = Shop.popup().getContentView();
        pop.findViewById(R.id.ll_aplay).performClick();
        pop.findViewById(R.id.sureTxt).performClick();
        // Each poll calls PersonalTab.pass(100) before looking for a dialog.
        AppHost.waitUntil("the failed payment", () -> {
            PersonalTab.pass(100);
            return Shop.dialog() != null;
        });
        PersonalTab.dialogSaying("付款失败");
        assertTrue(AppHost.top(activity) instanceof OpenMemberBackFragment);
        assertFalse(AppHost.backend().account(phone).member());
        assertEquals(200.0, AppHost.backend().account(phone).wallet(), 0.001);
    }

    @Test
    public void aMemberSeesTheCardAndItsRechargeRecords() {
        MainActivity activity = AppHost.start().get();
        // Uses an existing month-card member and waits for its badge before tapping, so the badge
        // leads to the member list rather than the cards.
        View page = PersonalTab.open(activity, "13800000001").getView();
        AppHost.waitUntil("the member badge", () -> PersonalTab.shows(page.findViewById(R.id.memberNameTxt), "月卡会员"));
        page.findViewById(R.id.llMember).performClick();
        AppHost.waitForTop(activity, MemberListBackFragment.class);
        View card = AppHost.top(activity).getView();
        AppHost.waitUntil("the card", () -> card.findViewById(R.id.ll_root).isShown());
        assertEquals("月卡会员", text(card, R.id.memberDesTxt));
        // Only the prefix of the expiry line is checked, not the date itself.
        assertTrue(text(card, R.id.timeTxt).startsWith("有效期至"));

        // iv_right opens the recharge records, whose first row must hold the month card's 69.00
        // for one month.
        card.findViewById(R.id.iv_right).performClick();
        AppHost.waitForTop(activity, RechargeRecordsBackFragment.class);
        RecyclerView records = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        View first = PersonalTab.rowOf(records, 0, 0, 1);
        assertTrue(AppHost.texts(first).toString(), PersonalTab.shows(first, "69.00元"));
        assertTrue(PersonalTab.shows(first, "1月"));
    }
}
