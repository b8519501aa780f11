/* Stand-in for the shop's backend (which can't be had), written from the app's calls: what the backend keeps
 * about one user (profile, babies, addresses, cart, wallet, membership, deposits, coupons, messages). */
package backendstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Account {
    int id;
    String mobile;
    String name = "";
    String avatar = "";
    String openid = "";
    /** api_token of the latest login; null until the user logs in. */
    String token;
    /** Account not usable (code 403); nothing sets it but BackendServer.setAccountBlocked. */
    boolean blocked;
    double wallet;
    /** Member card id, 0 = not a member. */
    int memberCardId;
    long memberStart;
    long memberExpire;
    /** Fixed deposit paid, 0 = none. */
    int fixedDeposit;
    int freeFreightTimes;
    /** Default pick-up way/point of the next quote: the ones of the last lease order. */
    int lastPickWay;
    int lastPickPointId;
    final List<Baby> babies = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    /** Cart rows by toy id, in the order they were added. */
    final Map<Integer, CartItem> cart = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<WalletRecord> walletRecords = new ArrayList<>();
    final List<MemberRecord> memberRecords = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();

    boolean isMember(long now) {
        return memberCardId != 0 && memberExpire > now;
    }

    // ---- what a test may read ----

    public double wallet() {
        return wallet;
    }

    public boolean member() {
        return isMember(System.currentTimeMillis());
    }

    public int fixedDeposit() {
        return fixedDeposit;
    }

    public List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    public int unreadMessages() {
        int n = 0;
        for (Message m : messages) {
            n += m.read ? 0 : 1;
        }
        return n;
    }

    public String name() {
        return name;
    }

    public String avatar() {
        return avatar;
    }

    public String openid() {
        return openid;
    }

    public String token() {
        return token;
    }

    /** Each baby as "name sex yyyy-MM-dd" (sex 1 = boy), in the order added. */
    public List<String> babies() {
        List<String> out = new ArrayList<>();
        for (Baby b : babies) {
            out.add(b.name + " " + b.sex + " " + b.birthday);
        }
        return out;
    }

    /** Each address as "receiver mobile countyid address", "*" in front of the default, in the order added. */
    public List<String> addresses() {
        List<String> out = new ArrayList<>();
        for (Address a : addresses) {
            out.add((a.isDefault ? "*" : "") + a.receiver + " " + a.mobile + " " + a.countyId + " " + a.address);
        }
        return out;
    }

    static final class Baby {
        int id;
        String name;
        int sex;
        /** yyyy-MM-dd */
        String birthday;
    }

    static final class Address {
        int id;
        String receiver;
        String mobile;
        String provinceId;
        String cityId;
        String countyId;
        String address;
        boolean isDefault;
    }

    static final class CartItem {
        int id;
        int toyId;
        int number = 1;
        int checked = 1;
        int notify;
        long created;
        long notifySince;
        /** A returned unit held back for this user (the "reserved for you" title). */
        boolean reserved;
    }

    static final class Coupon {
        int id;
        String name;
        String remark;
        int type;
        double condition;
        double subtract;
        long created;
        long expires;
        boolean used;
    }

    static final class Message {
        String title;
        String content;
        String op;
        String opParams;
        long created;
        boolean read;
    }

    static final class WalletRecord {
        String content;
        long created;
    }

    static final class MemberRecord {
        int cardId;
        double unitPrice;
        int deadline;
        double totalFee;
        int payWay;
        long rechargeAt;
        long effectAt;
        long expAt;
        long refundAt;
        double refundFee;
    }
}
