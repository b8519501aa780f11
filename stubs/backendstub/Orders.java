/* Stand-in for the shop's backend (which can't be had), written from the app's calls: lease orders and their
 * leased units, return orders, purchases and the lease quotes they start from. */
package backendstub;

import java.util.ArrayList;
import java.util.List;

final class Orders {
    private Orders() {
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
        double discount;
        double walletUsed;
        /** Signed: > 0 deposit to give back, < 0 owed by the user. */
        double payMoney;
        /** Owed at creation and not paid yet (a third-party payment that never came). */
        double arrears;
        double damage;
        double compensationMoney;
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
