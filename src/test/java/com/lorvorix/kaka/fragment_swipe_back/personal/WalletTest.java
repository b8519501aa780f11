/*
 * Tests the wallet opened from the Personal tab, recharging through the pay-way pop-up, and the
 * paged record list, each against the backend stub. openWallet waits for the balance text;
 * rechargeByAlipay picks an amount, taps recharge and chooses Alipay, while confirming the pop-up
 * without a choice uses WeChat. Alipay answers not paid; WeChat is made present by installing its
 * package in the shadow package manager and answered with a user cancel, and without it the app
 * only toasts. PersonalTab.pass is called inside waits to move delayed work along.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backendstub.BackOffice;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The wallet (balance, recharge) and its records, from the Personal tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    private static WalletFragment openWallet(MainActivity activity, String phone) {
        PersonalFragment page = PersonalTab.open(activity, phone);
        WalletFragment wallet = PersonalTab.row(activity, page, R.id.my_wallet, WalletFragment.class);
        // The balance text starts with ¥ only once the wallet request has answered.
        AppHost.waitUntil("the balance", () -> PersonalTab.shows(wallet.getView(), "¥ "));
        return wallet;
    }

    /** Picks the recharge amount in row i, taps 立即充值 and confirms Alipay in the pay-way pop-up. */
    private static void rechargeByAlipay(WalletFragment wallet, int i) {
        RecyclerView list = wallet.getView().findViewById(R.id.xrv_data);
        PersonalTab.rowOf(list, 1, i, 3).performClick();
        wallet.getView().findViewById(R.id.sureTxt).performClick();
        View pop = Shop.popup().getContentView();
        pop.findViewById(R.id.ll_aplay).performClick();
        pop.findViewById(R.id.sureTxt).performClick();
    }

    @Test
    public void rechargeByAlipayStaysUnpaidAndOffersToPayAgain() {
        String phone = PersonalTab.withBaby("13923000001");
        MainActivity activity = AppHost.start().get();
        WalletFragment wallet = openWallet(activity, phone);
        // A new user's wallet starts at 200, the same 新用户礼金 (new-user gift) the record test finds
        // last.
        assertEquals("¥ 200.00", ((TextView) wallet.getView().findViewById(R.id.walletText)).getText().toString());

        rechargeByAlipay(wallet, 1);
        // Alipay answers "not paid" and the app reports it half a second later.
        AppHost.waitUntil("the failed payment", () -> {
            PersonalTab.pass(100);
            return Shop.dialog() != null;
        });
        PersonalTab.dialogSaying("付款失败");
        // The dialog offers 重新付款 (pay again), and the stub's wallet is unchanged.
        assertEquals("重新付款", ((TextView) Shop.dialog().findViewById(R.id.btn_confim)).getText().toString());
        assertEquals(200.0, AppHost.backend().account(phone).wallet(), 0.001);

        // Paying again reopens the pay-way pop-up rather than retrying Alipay directly.
        Shop.dialog().findViewById(R.id.btn_confim).performClick();
        assertTrue(Shop.popup() != null);
    }

    @Test
    public void rechargeByWeChatComesBackUnpaid() {
        String phone = PersonalTab.withBaby("13923000004");
        // A package named com.tencent.mm in Robolectric's package manager is enough for the app to
        // treat WeChat as installed; weChatPayWithoutWeChatIsRefused runs without it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MainActivity activity = AppHost.start().get();
        WalletFragment wallet = openWallet(activity, phone);
        RecyclerView list = wallet.getView().findViewById(R.id.xrv_data);
        PersonalTab.rowOf(list, 1, 0, 3).performClick();
        wallet.getView().findViewById(R.id.sureTxt).performClick();
        Shop.popup().getContentView().findViewById(R.id.sureTxt).performClick();

        // The app starts WXPayEntryActivity for a result; the test waits for that start instead of
        // a real WeChat screen.
        AppHost.waitUntil("the WeChat pay screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WXPayEntryActivity.class.getName(), pay.intent.getComponent().getClassName());
        // WeChat takes the order, the user backs out, and WeChat answers the entry activity.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
        shadowOf(activity).receiveResult(pay.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());

        PersonalTab.dialogSaying("付款失败");
        assertEquals(200.0, AppHost.backend().account(phone).wallet(), 0.001);
    }

    @Test
    public void recordsListPagesOnScroll() {
        String phone = PersonalTab.withBaby("13923000002");
        // Twelve adjustments of 1 to 12 yuan plus the new user's 200 make 13 records: a full page
        // of 10 and 3 more.
        for (int i = 1; i <= 12; i++) {
            BackOffice.adjustWallet(AppHost.backend(), phone, i, "活动奖励" + i);
        }
        MainActivity activity = AppHost.start().get();
        WalletFragment wallet = openWallet(activity, phone);
        wallet.getView().findViewById(R.id.iv_right).performClick();
        AppHost.waitForTop(activity, WalletRecordBackFragment.class);
        RecyclerView list = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // Newest first; 10 to a page (12 records and the new user's 200).
        View first = PersonalTab.rowOf(list, 1, 0, 10);
        assertTrue(PersonalTab.shows(first, "活动奖励12 +12元"));
        // The adapter counts two items besides the records, so minus 2 gives the 10 loaded.
        assertEquals(10, list.getAdapter().getItemCount() - 2);

        // Scrolling to the last adapter item asks for the next page; polling with pass(50) lets
        // the load finish until all 13 records are in.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.waitUntil("page 2", () -> {
            PersonalTab.pass(50);
            return list.getAdapter().getItemCount() - 2 == 13;
        });
        // The oldest record, index 12, is the 200 yuan new-user gift.
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 12, 13), "新用户礼金 +200元"));
    }

    @Test
    public void rechargeWhileOwingCompensationLeadsToThatReturnOrder() {
        // The seeded user owes a damage compensation on a returned toy.
        MainActivity activity = AppHost.start().get();
        WalletFragment wallet = openWallet(activity, "13800000001");
        rechargeByAlipay(wallet, 0);
        // The owed compensation blocks recharging: a dialog asks to pay it first, and confirming
        // opens that return order's detail.
        PersonalTab.dialogSaying("请先支付玩具损坏赔偿");
        Shop.dialog().findViewById(R.id.btn_confim).performClick();
        AppHost.waitForTop(activity, ReturnOrderDetailBackFragment.class);
    }

    @Test
    public void weChatPayWithoutWeChatIsRefused() {
        String phone = PersonalTab.withBaby("13923000003");
        MainActivity activity = AppHost.start().get();
        WalletFragment wallet = openWallet(activity, phone);
        RecyclerView list = wallet.getView().findViewById(R.id.xrv_data);
        PersonalTab.rowOf(list, 1, 0, 3).performClick();
        wallet.getView().findViewById(R.id.sureTxt).performClick();
        Shop.popup().getContentView().findViewById(R.id.sureTxt).performClick();
        AppHost.idle();
        // Without WeChat the refusal is a toast only, and no dialog follows.
        assertEquals("本机未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(Shop.dialog());
    }
}
