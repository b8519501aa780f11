package com.lorvorix.kaka.fragment_swipe_back.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backendstub.BackOffice;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import backendstub.BackendServer;
import backendstub.OrderBook;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FixedDepositBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberSucessFragment;
import com.lorvorix.kaka.userInfo.UserManage;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offers of the lease confirmation: membership, the fixed deposit, and the arrival reminder when stock runs out. */
@RunWith(RobolectricTestRunner.class)
public class LeaseOffersTest {

    private static final int TOY = 106;

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void aMembershipBoughtFromTheConfirmationRequotesAtTheMemberPrice() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        LeaseInfoSureFragment page = Rent.open(activity, "https://api.toyrental.example/toys/" + TOY);
        assertEquals("7元", page.rentText.getText().toString());
        page.consumeLL.performClick();
        AppHost.waitForTop(activity, OpenMemberBackFragment.class);
        View offer = AppHost.top(activity).getView();
        AppHost.waitUntil("the member cards", () -> "69".contentEquals(((TextView) offer.findViewById(R.id.payMoney)).getText()));
        // The ¥200 wallet covers the ¥69 month card, so it pays without asking for a pay way.
        assertTrue(offer.findViewById(R.id.walletCheckImage).isSelected());
        offer.findViewById(R.id.sureTxt).performClick();

        AppHost.waitForTop(activity, OpenMemberSucessFragment.class);
        // The card page left the stack, so the confirmation got its result and quoted again: a member's toy is rent-free.
        AppHost.waitUntil("the member quote", () -> "0元".contentEquals(page.rentText.getText())
                && "提交订单".contentEquals(page.sureTxt.getText()));
        assertTrue(page.depositDesText.getText().toString().startsWith("会员仅需充值199元固定押金"));
        BackendServer backend = AppHost.backend();
        assertTrue(backend.account(phone).member());
        assertEquals(200 - 69, backend.account(phone).wallet(), 0.001);
    }

    @Test
    public void aMemberPaysTheFixedDepositFromTheConfirmationAndIsQuotedDepositFree() {
        String phone = Shop.newPhone();
        BackOffice.setMember(AppHost.backend(), phone, 1, 30);
        MainActivity activity = Rent.newUser(phone);
        // The app learns of the membership on the personal tab.
        View tabs = AppHost.top(activity).getView();
        tabs.findViewById(R.id.ll_personal).performClick();
        AppHost.waitUntil("the membership", () -> UserManage.getUserManage(activity).userInfo.isMember());
        tabs.findViewById(R.id.ll_home).performClick();
        LeaseInfoSureFragment page = Rent.open(activity, "https://api.toyrental.example/toys/" + TOY);
        assertTrue(page.depositDesText.getText().toString().startsWith("会员仅需充值199元固定押金"));
        assertEquals(0, page.depositText.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        page.depositLL.performClick();
        AppHost.waitForTop(activity, FixedDepositBackFragment.class);
        // Only WeChat or Alipay pay a fixed deposit, and neither answers here: the back office records it paid.
        BackOffice.setFixedDeposit(AppHost.backend(), phone, 199);
        AppHost.top(activity).getView().findViewById(R.id.iv_back).performClick();

        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        AppHost.waitUntil("the deposit-free quote", () -> "已享受信用免押".contentEquals(page.depositDesText.getText()));
        // The ¥50 deposit is shown struck through: the toy goes deposit-free.
        assertEquals("50元", page.depositText.getText().toString());
        assertTrue((page.depositText.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void outOfStockAtOrderTimeOffersAnArrivalReminder() {
        String phone = Shop.newPhone();
        MainActivity activity = Rent.newUser(phone);
        LeaseInfoSureFragment page = Rent.open(activity, "https://api.toyrental.example/toys/" + TOY);
        Rent.days(page, 1);
        Rent.point(page, Rent.STORE_11);
        BackendServer backend = AppHost.backend();
        int units = backend.stock(TOY);
        OrderBook.restock(backend, TOY, -units);
        try {
            // The wallet covers the order, so it is sent at once; the stand-in answers 400.
            page.sureTxt.performClick();
            Shop.tap(Shop.waitForDialog("玩具库存不足").getWindow().getDecorView(), "到货提醒");
            AppHost.waitForTop(activity, MainFragment.class);
            assertEquals(Collections.singletonList("106×1 🔔"), backend.cart(phone));
            assertEquals(Collections.emptyList(), OrderBook.leaseStatuses(backend, phone));
        } finally {
            OrderBook.restock(backend, TOY, units);
        }
    }
}
