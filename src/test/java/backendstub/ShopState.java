package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * For the shop's job tests (home, search, details, cart, my toys): sets up a test's own user in the
 * backend stand-in and reads back what the stand-in keeps (its state is package-private). Locks the
 * server as its request handling does.
 */
public final class ShopState {

    private ShopState() {
    }

    /** A new account whose only baby is the given number of whole months old. */
    public static void userWithBaby(BackendServer s, String mobile, int months) {
        synchronized (s) {
            Account a = UserApi.newAccount(s, mobile);
            Calendar birthday = Calendar.getInstance();
            birthday.add(Calendar.MONTH, -months);
            Account.Baby baby = new Account.Baby();
            baby.id = s.nextId();
            baby.name = "宝宝" + mobile.substring(mobile.length() - 2);
            baby.sex = 1;
            baby.birthday = new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime());
            a.babies.add(baby);
        }
    }

    /** Makes an account a member of the given card for a month. */
    public static void member(BackendServer s, String mobile, int cardId) {
        synchronized (s) {
            Account a = s.account(mobile);
            a.memberCardId = cardId;
            a.memberStart = System.currentTimeMillis();
            a.memberExpire = a.memberStart + 30 * ShopApi.DAY;
        }
    }

    /** How often the banner's page was opened (PUT banners/{id}/browse). */
    public static int bannerBrowses(BackendServer s, int bannerId) {
        synchronized (s) {
            Integer n = s.catalogue.bannerBrowses.get(bannerId);
            return n == null ? 0 : n;
        }
    }

    /**
     * The user's cart rows in order, each as "toyId×number", followed by " ✓" when checked and
     * " 🔔" when an arrival reminder is on.
     */
    public static List<String> cart(BackendServer s, String mobile) {
        synchronized (s) {
            List<String> rows = new ArrayList<>();
            for (Account.CartItem item : s.account(mobile).cart.values()) {
                rows.add(item.toyId + "×" + item.number + (item.checked == 1 ? " ✓" : "")
                        + (item.notify == 1 ? " 🔔" : ""));
            }
            return rows;
        }
    }

    /** Puts toys (one each, checked) in the user's cart, as POST cart/toys/{id} does. */
    public static void addToCart(BackendServer s, String mobile, int... toyIds) {
        synchronized (s) {
            Account a = s.account(mobile);
            for (int toyId : toyIds) {
                Account.CartItem item = new Account.CartItem();
                item.id = s.nextId();
                item.toyId = toyId;
                item.created = System.currentTimeMillis();
                a.cart.put(toyId, item);
            }
        }
    }

    /** The name of a toy of the catalogue. */
    public static String toyName(BackendServer s, int toyId) {
        return s.catalogue.toy(toyId).getString("name");
    }
}
