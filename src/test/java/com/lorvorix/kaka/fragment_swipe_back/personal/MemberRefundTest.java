/*
 * Checks refunds of a membership bought inside the test. buyQuarterCardAndOpenRefund buys the
 * second of the three cards with the wallet and returns home. It then reopens the Personal tab
 * and, now that the account is a member, follows the badge to the member page and its refund
 * screen. The first test checks the amount, the confirming dialog and the wallet afterwards. The
 * second gives the account a fixed deposit first and expects the refund to be refused with nothing
 * changed.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backendstub.BackOffice;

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

/** Refunding the membership, from the member page's 申请退费. */
@RunWith(RobolectricTestRunner.class)
public class MemberRefundTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** Buys the three-month card with the wallet, then opens the member page and its refund screen. */
    private static View buyQuarterCardAndOpenRefund(MainActivity activity, String phone) {
        View personal = PersonalTab.open(activity, phone).getView();
        personal.findViewById(R.id.llMember).performClick();
        AppHost.waitForTop(activity, OpenMemberBackFragment.class);
        View cards = AppHost.top(activity).getView();
        // All three cards must be laid out before the one at index 1 is clicked.
        AppHost.waitUntil("the cards", () -> ((ViewGroup) cards.findViewById(R.id.memberCardLayout)).getChildCount() == 3);
        ((ViewGroup) cards.findViewById(R.id.memberCardLayout)).getChildAt(1).findViewById(R.id.llRoot).performClick();
        cards.findViewById(R.id.sureTxt).performClick();
        AppHost.waitForTop(activity, OpenMemberSucessFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.oneTxt).performClick();
        AppHost.waitForTop(activity, MainFragment.class);

        // The personal view captured at the start is reused after switching back to the tab. Its
        // badge now opens the member list instead of the card page, since the account has become a
        // member.
        AppHost.top(activity).getView().findViewById(R.id.ll_personal).performClick();
        AppHost.idle();
        personal.findViewById(R.id.llMember).performClick();
        AppHost.waitForTop(activity, MemberListBackFragment.class);
        View member = AppHost.top(activity).getView();
        AppHost.waitUntil("the member page", () -> member.findViewById(R.id.ll_bottom).isShown());
        // oneTxt on the member page opens the refund screen, which is returned only once its
        // llroot is shown.
        member.findViewById(R.id.oneTxt).performClick();
        AppHost.waitForTop(activity, MemberBackMoneyFragment.class);
        View refund = AppHost.top(activity).getView();
        AppHost.waitUntil("the refund details", () -> refund.findViewById(R.id.llroot).isShown());
        return refund;
    }

    @Test
    public void refundingPaysTheUnusedMonthsBackToTheWallet() {
        String phone = PersonalTab.withBaby("13925000001");
        MainActivity activity = AppHost.start().get();
        View refund = buyQuarterCardAndOpenRefund(activity, phone);
        // 189 for three months: the two whole months not used yet come back.
        assertEquals("126.00元", ((TextView) refund.findViewById(R.id.allMoneyTxt)).getText().toString());
        refund.findViewById(R.id.sureTxt).performClick();
        // The refund has to be confirmed in a dialog, and its confirm button carries it out.
        PersonalTab.dialogSaying("意见反馈").findViewById(R.id.btn_confim).performClick();

        AppHost.waitForTop(activity, RefundMemberSucessFragment.class);
        View done = AppHost.top(activity).getView();
        assertEquals("小城主，你剩余的会员费用126.00元将在",
                ((TextView) done.findViewById(R.id.refundMoneyTxt)).getText().toString());
        assertFalse(AppHost.backend().account(phone).member());
        // 200 − 189 + 126 = 137 left in the wallet, taking the starting 200 this assertion
        // assumes.
        assertEquals(200 - 189 + 126, AppHost.backend().account(phone).wallet(), 0.001);

        done.findViewById(R.id.oneTxt).performClick();
        AppHost.waitForTop(activity, FeedBackFragment.class);
    }

    @Test
    public void refundIsRefusedWhileAFixedDepositIsHeld() {
        String phone = PersonalTab.withBaby("13925000002");
        BackOffice.setFixedDeposit(AppHost.backend(), phone, 199);
        MainActivity activity = AppHost.start().get();
        View refund = buyQuarterCardAndOpenRefund(activity, phone);
        // With 199 held as a deposit, the dialog carries a failure title, and both the membership
        // and the 200 − 189 = 11 balance stay as they were.
        refund.findViewById(R.id.sureTxt).performClick();
        assertTrue(PersonalTab.dialogSaying("请先退还固定押金").isShowing());
        assertEquals("退费失败", ((TextView) Shop.dialog().findViewById(R.id.tv_message_title)).getText().toString());
        assertTrue(AppHost.backend().account(phone).member());
        assertEquals(200 - 189, AppHost.backend().account(phone).wallet(), 0.001);
    }
}
