/* The backend stand-in's back office for the tests: money and rights a user got outside the app, where the
 * payment services (WeChat Pay, Alipay) that would settle them answer nothing here. Kept among the tests alone. */
package backendstub;

public final class BackOffice {

    private BackOffice() {
    }

    private static Account account(BackendServer s, String mobile) {
        return s.accounts.containsKey(mobile) ? s.accounts.get(mobile) : UserApi.newAccount(s, mobile);
    }

    /** Money moved into (or, negative, out of) a wallet, with the record the wallet page lists. */
    public static void adjustWallet(BackendServer s, String mobile, double amount, String what) {
        synchronized (s) {
            ShopApi.wallet(account(s, mobile), amount, what, System.currentTimeMillis());
        }
    }

    /** A fixed deposit paid outside the app. */
    public static void setFixedDeposit(BackendServer s, String mobile, int amount) {
        synchronized (s) {
            account(s, mobile).fixedDeposit = amount;
        }
    }

    /** A member card bought outside the app, valid for some days. */
    public static void setMember(BackendServer s, String mobile, int cardId, int days) {
        synchronized (s) {
            Account a = account(s, mobile);
            a.memberCardId = cardId;
            a.memberStart = System.currentTimeMillis();
            a.memberExpire = a.memberStart + days * ShopApi.DAY;
        }
    }
}
