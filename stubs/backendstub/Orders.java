/* Stand-in for the shop's backend (which can't be had), written from the app's calls: the order book of one
 * server: lease quotes, lease orders and their leased units, return orders and purchases. */
package backendstub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class Orders {
    private static final Map<BackendServer, Orders> BOOKS = new WeakHashMap<>();

    final Map<String, Quote> quotes = new HashMap<>();
    final List<Lease> leases = new ArrayList<>();
    final List<Return> returns = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();
    /** Mobiles whose seed orders (data.json users[].orders) are already in the book. */
    final Set<String> seeded = new HashSet<>();

    private Orders() {
    }

    /** The order book of a server, made on first use. */
    static synchronized Orders of(BackendServer s) {
        return BOOKS.computeIfAbsent(s, k -> new Orders());
    }

    Lease lease(int userId, int id) {
        for (Lease l : leases) {
            if (l.id == id && l.userId == userId) {
                return l;
            }
        }
        return null;
    }

    Return returnOrder(int userId, int id) {
        for (Return r : returns) {
            if (r.id == id && r.userId == userId) {
                return r;
            }
        }
        return null;
    }

    Purchase purchase(int userId, int id) {
        for (Purchase p : purchases) {
            if (p.id == id && p.userId == userId) {
                return p;
            }
        }
        return null;
    }

    /** Every unit of a user, newest order first. */
    List<Unit> units(int userId) {
        List<Unit> out = new ArrayList<>();
        for (int i = leases.size() - 1; i >= 0; i--) {
            if (leases.get(i).userId == userId) {
                out.addAll(leases.get(i).units);
            }
        }
        return out;
    }

    Unit unit(int userId, int id) {
        for (Unit u : units(userId)) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Units the user holds on member terms (lease type 2 or 3, of the given type when type != 0). */
    int heldFree(int userId, int type, boolean osOnly, Catalogue c) {
        int n = 0;
        for (Unit u : units(userId)) {
            boolean held = u.state.equals("order") || u.state.equals("playing");
            boolean os = "OS".equals(c.toy(u.toyId).getString("package_size"));
            if (held && u.leaseType != 1 && (type == 0 || u.leaseType == type) && (!osOnly || os)) {
                n++;
            }
        }
        return n;
    }

    /** Units of a toy that are out with users and will come back (ordered, played with, on their way back). */
    int unitsOut(int toyId) {
        int n = 0;
        for (Lease l : leases) {
            for (Unit u : l.units) {
                if (u.toyId == toyId && (u.state.equals("order") || u.state.equals("playing")
                        || u.state.equals("returning"))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** What a quote (GET v2/lease_orders/create) was asked for; POST v2/lease_orders names it by result_key. */
    static final class Quote {
        String key;
        int userId;
        /** One toy id per unit, in the asked order. */
        final List<Integer> toyIds = new ArrayList<>();
        String from;
        int boxId;
    }

    /** One leased toy unit ("lease toy"): the thing that is picked up, played with, returned or bought. */
    static final class Unit {
        int id;
        int orderId;
        int userId;
        int toyId;
        /** 1 per-day rent, 2 member free + deposit free, 3 member free. */
        int leaseType;
        double deposit;
        double depositOriginal;
        double rentReal;
        double rentOriginal;
        int leaseDay;
        /** "order" (not picked up), "playing", "returning", "returned", "bought", "cancelled". */
        String state = "order";
        long pickedAt;
        int returnOrderId;
        double compensation;
        boolean usedReservation;
        /** Damaged parts found at inspection: {part, number, price, image, is_core}. */
        final List<JSONObject> damages = new ArrayList<>();
    }

    static final class Lease {
        int id;
        String sn;
        int userId;
        int status;
        long created;
        long paidAt;
        long pickedAt;
        long endAt;
        String from;
        int boxId;
        int pickWay;
        int pickPointId;
        int pickTimeType;
        String receiver;
        String mobile;
        String address;
        String deliverDate;
        String deliverFrom;
        String deliverTo;
        int leaseDay;
        double rentAmount;
        double rentOriginal;
        double discount;
        int couponId;
        double freight;
        double freightOriginal;
        boolean usedFreeFreight;
        double expense;
        double depositTotal;
        double depositOriginalTotal;
        double walletPart;
        double payMoney;
        String pickUpCode;
        final List<Unit> units = new ArrayList<>();
    }

    static final class Return {
        int id;
        String sn;
        int userId;
        /** 210 cancelled, 211 to return, 212 to inspect, 213 settled, 214 to compensate. */
        int status;
        long created;
        long receivedAt;
        long endAt;
        long lastReturnTime;
        int pickWay;
        int pickPointId;
        String receiver;
        String mobile;
        String address;
        String deliverDate;
        String deliverFrom;
        String deliverTo;
        final List<Unit> units = new ArrayList<>();
        double depositTotal;
        double rentTotal;
        double expiryRent;
        double servicePrice;
        double freight;
        double freightOriginal;
        boolean usedFreeFreight;
        int couponId;
        double discount;
        double walletUsed;
        /** Signed: > 0 deposit to give back, < 0 owed by the user. */
        double payMoney;
        /** Owed at creation and not paid yet (a third-party payment that never came). */
        double arrears;
        double damage;
        double compensationMoney;
        /** 0 none, 1 to pay, 2 paid. */
        int compensationPayStatus;
        double depositBack;
        String supplement = "";
    }

    static final class Purchase {
        int id;
        String sn;
        int userId;
        int status;
        long created;
        double depositTotal;
        double rentSpare;
        double payMoney;
        final List<Unit> units = new ArrayList<>();
    }
}
