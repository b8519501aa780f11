/* The backend stand-in's back office, for the tests of the order jobs: what it sees of a user's orders and does
 * around them (addresses, stock, showcase boxes), and its clock moved on (the warehouse and the shops work in
 * steps of OrderApi.STEP). */
package backendstub;

import java.util.ArrayList;
import java.util.List;

public final class OrderBook {

    private OrderBook() {
    }

    /** Where the toys of a quote the user asked for came from (the "from" sent: toys, limit, cart, zsg), or null. */
    public static String quoteFrom(BackendServer s, String mobile) {
        synchronized (s) {
            for (Orders.Quote q : Orders.of(s).quotes.values()) {
                if (q.userId == s.account(mobile).id) {
                    return q.from;
                }
            }
            return null;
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

    /** The back office records a delivery address for the user (Beijing, Chaoyang district). */
    public static void addAddress(BackendServer s, String mobile, String receiver, String street) {
        synchronized (s) {
            Account.Address ad = new Account.Address();
            ad.id = s.nextId();
            ad.receiver = receiver;
            ad.mobile = mobile;
            ad.provinceId = "110000";
            ad.cityId = "110100";
            ad.countyId = "110105";
            ad.address = street;
            AddressApi.place(s.account(mobile), ad);
        }
    }

    /** The warehouse receives more units of a toy (tests that rent put back the unit they take). */
    public static void restock(BackendServer s, int toyId, int units) {
        synchronized (s) {
            s.catalogue.addStock(toyId, units);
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

    /** The delivery of the user's newest lease order: "address date from-to". */
    public static String lastDelivery(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            String out = null;
            for (Orders.Lease l : Orders.of(s).leases) {
                out = l.userId == user ? l.address + " " + l.deliverDate + " " + l.deliverFrom + "-" + l.deliverTo : out;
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

    /** The pick-up code of the user's newest lease order. */
    public static String lastPickUpCode(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            String code = null;
            for (Orders.Lease l : Orders.of(s).leases) {
                code = l.userId == user ? l.pickUpCode : code;
            }
            return code;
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

    /** The user's newest return order as "pickWay/receiver/address/date from-to". */
    public static String lastReturn(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            String out = null;
            for (Orders.Return r : Orders.of(s).returns) {
                out = r.userId == user ? r.pickWay + "/" + r.receiver + "/" + r.address + "/" + r.deliverDate + " "
                        + r.deliverFrom + "-" + r.deliverTo : out;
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

    /** The order number of the user's newest purchase. */
    public static String lastPurchaseSn(BackendServer s, String mobile) {
        synchronized (s) {
            int user = s.account(mobile).id;
            String sn = null;
            for (Orders.Purchase p : Orders.of(s).purchases) {
                sn = p.userId == user ? p.sn : sn;
            }
            return sn;
        }
    }

    /** The shop puts a showcase box's own toy (data.json boxes[].toy_id) back on show in it. */
    public static void refillBox(BackendServer s, int boxId) {
        synchronized (s) {
            s.catalogue.boxToy.put(boxId, s.catalogue.place(3, boxId).getIntValue("toy_id"));
        }
    }

    /** The toy a showcase box holds now, 0 = empty. */
    public static int boxToy(BackendServer s, int boxId) {
        synchronized (s) {
            return s.catalogue.boxToy.get(boxId);
        }
    }
}
