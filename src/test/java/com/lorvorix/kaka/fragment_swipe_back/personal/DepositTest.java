/*
 * Checks the fixed-deposit page and the free-deposit rights list. openDeposit reaches the deposit
 * page from the Personal tab; text reads a TextView's string; payByAlipay taps the page's main
 * button and walks the payment popup. Accounts come from PersonalTab.withBaby, or are given a held
 * deposit with BackOffice.setFixedDeposit before the activity starts. The tests check both what
 * the screen shows and the backend account's fixedDeposit.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backendstub.BackOffice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 26 and 27: the fixed deposit (pay, refund) and the free-deposit rights. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    private static View openDeposit(MainActivity activity, String phone) {
        PersonalFragment page = PersonalTab.open(activity, phone);
        View deposit = PersonalTab.row(activity, page, R.id.my_free_deposit, FixedDepositBackFragment.class).getView();
        // Returns only once llRoot is shown, because the tests read the amount and button text
        // straight after.
        AppHost.waitUntil("the deposit", () -> deposit.findViewById(R.id.llRoot).isShown());
        return deposit;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Used for a member and for a non-member alike; in both cases the app answers the popup's
     * confirm with a dialog.
     */
    private static void payByAlipay(View deposit) {
        deposit.findViewById(R.id.sureTxt).performClick();
        View pop = Shop.popup().getContentView();
        pop.findViewById(R.id.ll_aplay).performClick();
        pop.findViewById(R.id.sureTxt).performClick();
    }

    @Test
    public void aMemberPaysTheDepositByAlipayAndItStaysUnpaid() {
        String phone = "13800000001";
        MainActivity activity = AppHost.start().get();
        View deposit = openDeposit(activity, phone);
        assertEquals("¥ 0", text(deposit, R.id.depositText));
        assertEquals("立即充值", text(deposit, R.id.sureTxt));
        payByAlipay(deposit);
        // Each poll first calls PersonalTab.pass(100) and then looks for a dialog, so the loop
        // ends once the payment's failure dialog is up. The stored deposit must still be 0.
        AppHost.waitUntil("the failed payment", () -> {
            PersonalTab.pass(100);
            return Shop.dialog() != null;
        });
        PersonalTab.dialogSaying("付款失败");
        assertEquals(0, AppHost.backend().account(phone).fixedDeposit());
    }

    @Test
    public void refundingTheDepositShowsTheAmountAndEmptiesIt() {
        String phone = PersonalTab.withBaby("13926000001");
        // Seeded before start, so the page opens already holding 199, which turns the button into
        // a refund.
        BackOffice.setFixedDeposit(AppHost.backend(), phone, 199);
        MainActivity activity = AppHost.start().get();
        View deposit = openDeposit(activity, phone);
        assertEquals("¥ 199", text(deposit, R.id.depositText));
        assertEquals("退还押金", text(deposit, R.id.sureTxt));
        // Refunding needs no payment popup: one tap leads to the success page, whose amount is
        // polled because it is filled in after the page appears.
        deposit.findViewById(R.id.sureTxt).performClick();

        AppHost.waitForTop(activity, RefundFixedSucessBackFragment.class);
        View done = AppHost.top(activity).getView();
        AppHost.waitUntil("the amount", () -> text(done, R.id.refundMoneyTxt).equals("¥ 199"));
        assertEquals(0, AppHost.backend().account(phone).fixedDeposit());
        // Confirming returns to the same FixedDepositBackFragment. The held deposit view is polled
        // for ¥ 0, so the earlier page has to refresh itself.
        done.findViewById(R.id.sureTxt).performClick();
        AppHost.waitForTop(activity, FixedDepositBackFragment.class);
        AppHost.waitUntil("the emptied deposit", () -> text(deposit, R.id.depositText).equals("¥ 0"));
        assertEquals("立即充值", text(deposit, R.id.sureTxt));
    }

    @Test
    public void aNonMemberIsSentToOpenAMembershipFirst() {
        String phone = PersonalTab.withBaby("13926000002");
        MainActivity activity = AppHost.start().get();
        View deposit = openDeposit(activity, phone);
        // memberFl is shown for a non-member. Paying anyway brings the members-only dialog, whose
        // confirm button opens the card page.
        assertTrue(deposit.findViewById(R.id.memberFl).isShown());
        payByAlipay(deposit);
        PersonalTab.dialogSaying("仅会员可充值固定押金");
        assertEquals("开通会员", text(Shop.dialog().getWindow().getDecorView(), R.id.btn_confim));
        Shop.dialog().findViewById(R.id.btn_confim).performClick();
        AppHost.waitForTop(activity, OpenMemberBackFragment.class);
        assertEquals(0, AppHost.backend().account(phone).fixedDeposit());
    }

    @Test
    public void freeDepositRightsListTheWaysAndOpenThem() {
        // A new member is offered the free-deposit rights (op G11) on the success page.
        String phone = PersonalTab.withBaby("13926000003");
        MainActivity activity = AppHost.start().get();
        View page = PersonalTab.open(activity, phone).getView();
        // The account becomes a member by buying the preselected card, and the success page's
        // freeDepositTxt is the way into the rights list.
        page.findViewById(R.id.llMember).performClick();
        AppHost.waitForTop(activity, OpenMemberBackFragment.class);
        View cards = AppHost.top(activity).getView();
        AppHost.waitUntil("the cards", () -> cards.findViewById(R.id.ll_root).isShown());
        cards.findViewById(R.id.sureTxt).performClick();
        AppHost.waitForTop(activity, OpenMemberSucessFragment.class);
        AppHost.top(activity).getView().findViewById(R.id.freeDepositTxt).performClick();

        AppHost.waitForTop(activity, FreeDepositBackFragment.class);
        View rights = AppHost.top(activity).getView();
        RecyclerView list = rights.findViewById(R.id.xrv_data);
        // The membership row comes first and is marked as opened. The fixed-deposit row offers a
        // top-up, the tip shows a quota of zero items, and tapping that row opens the deposit
        // page.
        View member = PersonalTab.rowOf(list, 0, 0, 2);
        assertEquals("[开通会员, 会员租玩具免租金, 已开通]", AppHost.texts(member).toString());
        View fixed = PersonalTab.rowOf(list, 0, 1, 2);
        assertTrue(PersonalTab.shows(fixed, "去充值"));
        assertEquals("当前免押额度：0件", text(rights, R.id.memberTip));
        assertTrue(rights.findViewById(R.id.memberTip).isShown());
        fixed.performClick();
        AppHost.waitForTop(activity, FixedDepositBackFragment.class);
    }
}
