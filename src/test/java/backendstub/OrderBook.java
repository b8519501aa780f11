package backendstub;

import java.util.ArrayList;
import java.util.List;

/**
 * For tests: what the backend stand-in keeps about a user's money and orders, read from inside its package, and
 * its clock moved on (the warehouse and the shops work in steps of OrderApi.STEP).
 */
public final class OrderBook {

    private OrderBook() {
    }

    public static double wallet(BackendServer s, String mobile) {
        synchronized (s) {
            return s.account(mobile).wallet;
        }
    }

    /** Coupons of the user not used yet. */
    public static int unusedCoupons(BackendServer s, String mobile) {
        synchronized (s) {
            int n = 0;
            for (Account.Coupon c : s.account(mobile).coupons) {
                n += c.used ? 0 : 1;
            }
            return n;
        }
    }

    /** Brings every order to where it is after this much more time (paid store orders: 3 steps to hand-over). */
    public static void later(BackendServer s, long millis) {
        synchronized (s) {
            OrderApi.advance(s, System.currentTimeMillis() + millis);
        }
    }

    /** Time for a paid store or delivery order to be handed over, and for a drop-off to be inspected. */
    public static long handOver() {
        return 4 * OrderApi.STEP;
    }

    /** Status of each lease order of the user, oldest first (101 unpaid ... 106 handed over). */
    public static List<Integer> leaseStatuses(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            List<Integer> out = new ArrayList<>();
            for (Orders.Lease l : Orders.of(s).leases) {
                if (l.userId == user) {
                    out.add(l.status);
                }
            }
            return out;
        }
    }

    /** The user's newest lease order as "pickWay/point/leaseDay/toyIds", e.g. "1/11/14/[106]". */
    public static String lastLease(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            Orders.Lease last = null;
            for (Orders.Lease l : Orders.of(s).leases) {
                last = l.userId == user ? l : last;
            }
            if (last == null) {
                return null;
            }
            List<Integer> toys = new ArrayList<>();
            for (Orders.Unit u : last.units) {
                toys.add(u.toyId);
            }
            return last.pickWay + "/" + (last.pickWay == 3 ? last.boxId : last.pickPointId) + "/" + last.leaseDay + "/" + toys;
        }
    }

    /** Status of each return order of the user, oldest first (210 cancelled, 211 to return ... 214 to compensate). */
    public static List<Integer> returnStatuses(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            List<Integer> out = new ArrayList<>();
            for (Orders.Return r : Orders.of(s).returns) {
                if (r.userId == user) {
                    out.add(r.status);
                }
            }
            return out;
        }
    }

    /** State of each leased unit of the user, newest order first ("order", "playing", "returning", ...). */
    public static List<String> unitStates(BackendServer s, String mobile) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (Orders.Unit u : Orders.of(s).units(s.account(mobile).id)) {
                out.add(u.toyId + ":" + u.state);
            }
            return out;
        }
    }

    /** Number of purchase orders of the user. */
    public static int purchases(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            int n = 0;
            for (Orders.Purchase p : Orders.of(s).purchases) {
                n += p.userId == user ? 1 : 0;
            }
            return n;
        }
    }

    /** The toy a showcase box holds now, 0 = empty. */
    public static int boxToy(BackendServer s, int boxId) {
        synchronized (s) {
            return s.catalogue.boxToy.get(boxId);
        }
    }
}
