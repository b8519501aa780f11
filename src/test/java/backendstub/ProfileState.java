package backendstub;

import java.util.ArrayList;
import java.util.List;

/**
 * For the log-in and profile job tests (log in, WeChat, babies, profile, settings, addresses):
 * reads back what the backend stand-in keeps about one user (its state is package-private).
 * Locks the server as its request handling does.
 */
public final class ProfileState {

    private ProfileState() {
    }

    /** name, avatar, openid, token of the account with this mobile, or null when there is none. */
    public static String[] profile(BackendServer s, String mobile) {
        synchronized (s) {
            Account a = s.account(mobile);
            return a == null ? null : new String[]{a.name, a.avatar, a.openid, a.token};
        }
    }

    /** Each baby as "name sex yyyy-MM-dd" (sex 1 = boy), in the order added. */
    public static List<String> babies(BackendServer s, String mobile) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (Account.Baby b : s.account(mobile).babies) {
                out.add(b.name + " " + b.sex + " " + b.birthday);
            }
            return out;
        }
    }

    /** Each address as "receiver mobile countyid address", "*" in front of the default, in the order added. */
    public static List<String> addresses(BackendServer s, String mobile) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (Account.Address a : s.account(mobile).addresses) {
                out.add((a.isDefault ? "*" : "") + a.receiver + " " + a.mobile + " " + a.countyId + " " + a.address);
            }
            return out;
        }
    }
}
