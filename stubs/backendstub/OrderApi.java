/* Stand-in for the shop's backend (which can't be had), written from the app's calls: lease orders (quote, order,
 * payment, cancel, pick-up), the book's clock and the seed orders; the order views are in MyOrdersApi. Paid
 * orders are stocked by the warehouse in steps of STEP; store and home-delivery orders are handed over a step
 * after they are ready (or at the end of the chosen delivery window), locker orders when the user opens the
 * locker, showcase-box orders at once. WeChat and Alipay never answer here, so what they should pay stays unpaid. */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    /** One step of the warehouse: paid → stocking → ready → handed over. */
    static final long STEP = 30_000L;
    /** Unpaid lease orders are cancelled after this. */
    static final long UNPAID_MS = 30 * 60_000L;

    private OrderApi() {
    }

    static void register(BackendServer s) {
        ShopApi.on(s, "GET", "/api/v2/lease_orders/create", true, req -> quote(s, req));
        ShopApi.on(s, "POST", "/api/v2/lease_orders", true, req -> create(s, req));
        ShopApi.on(s, "PUT", "/api/v1/lease_orders/{id}", true, req -> cancel(s, req));
        ShopApi.on(s, "POST", "/api/v1/lease_orders/{id}/to_payment", true, req -> toPayment(s, req));
        MyOrdersApi.register(s);
    }

    /** What a lease costs: its units with their terms and the totals. */
    static final class Plan {
        final List<Orders.Unit> units = new ArrayList<>();
        int leaseDay;
        double rent;
        double rentOriginal;
        double discount;
        Account.Coupon coupon;
        double freight;
        double freightOriginal;
        boolean freeFreight;
        double expense;
        double deposit;
        double depositOriginal;
        int useWallet;
        double walletPart;
        double pay;
    }

    /**
     * Prices a lease. Members get their free units (most expensive first, big "OS" toys against their own
     * quota), deposit-free while fixed-deposit rights last; the rest rent per day. couponId null picks the best
     * usable coupon, 0 none; useWallet null uses the wallet when it covers the expense. types forces lease types.
     */
    static Plan plan(BackendServer s, Account a, List<Integer> toyIds, List<Integer> types, int leaseDay, int pickWay,
                     String address, Integer couponId, Integer useWallet, long now) {
        Catalogue c = s.catalogue;
        Orders book = Orders.of(s);
        Plan p = new Plan();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < toyIds.size(); i++) {
            order.add(i);
        }
        order.sort((x, y) -> Double.compare(c.dailyRent(c.toy(toyIds.get(y))), c.dailyRent(c.toy(toyIds.get(x)))));
        int[] leaseTypes = new int[toyIds.size()];
        JSONObject card = a.isMember(now) ? c.memberCard(a.memberCardId) : null;
        int freeAll = card == null ? 0 : card.getIntValue("free_all_num") - book.heldFree(a.id, 0, false, c);
        int freeOs = card == null ? 0 : card.getIntValue("free_os_num") - book.heldFree(a.id, 0, true, c);
        int depositFree = a.fixedDeposit > 0
                ? c.data.getIntValue("fixed_deposit_free_toys") - book.heldFree(a.id, 2, false, c) : 0;
        for (int i : order) {
            boolean os = "OS".equals(c.toy(toyIds.get(i)).getString("package_size"));
            leaseTypes[i] = 1;
            if (types != null) {
                leaseTypes[i] = types.get(i);
            } else if (freeAll > 0 && (!os || freeOs > 0)) {
                freeAll--;
                freeOs -= os ? 1 : 0;
                leaseTypes[i] = depositFree-- > 0 ? 2 : 3;
            }
        }
        boolean dayLease = false;
        for (int t : leaseTypes) {
            dayLease |= t == 1;
        }
        p.leaseDay = !dayLease ? 0 : leaseDay > 0 ? leaseDay : c.data.getJSONArray("lease_days").getIntValue(0);
        for (int i = 0; i < toyIds.size(); i++) {
            JSONObject t = c.toy(toyIds.get(i));
            Orders.Unit u = new Orders.Unit();
            u.toyId = toyIds.get(i);
            u.leaseType = leaseTypes[i];
            u.leaseDay = p.leaseDay;
            u.depositOriginal = t.getDoubleValue("deposit");
            u.deposit = u.leaseType == 2 ? 0 : u.depositOriginal;
            u.rentOriginal = ShopApi.round(t.getDoubleValue("rent_day") * p.leaseDay);
            u.rentReal = u.leaseType == 1 ? ShopApi.round(c.dailyRent(t) * p.leaseDay) : 0;
            p.units.add(u);
            p.rent += u.rentReal;
            p.rentOriginal += u.leaseType == 1 ? u.rentOriginal : 0;
            p.deposit += u.deposit;
            p.depositOriginal += u.depositOriginal;
        }
        for (Account.Coupon coupon : coupons(a, now)) {
            if ((couponId == null || couponId == coupon.id) && (coupon.type == 0 || p.rent >= coupon.condition)) {
                p.coupon = coupon;
                p.discount = Math.min(coupon.subtract, p.rent);
                break;
            }
        }
        if (pickWay == 4) {
            p.freightOriginal = c.data.getDoubleValue("freight");
            if (address == null || !visitPaid(s, a, address)) {
                p.freeFreight = a.freeFreightTimes > 0;
                p.freight = p.freeFreight ? 0 : p.freightOriginal;
            }
        }
        p.expense = ShopApi.round(p.rent - p.discount + p.freight);
        p.useWallet = useWallet != null ? useWallet : a.wallet >= p.expense ? 1 : 0;
        p.walletPart = p.useWallet == 1 ? Math.min(a.wallet, p.expense + p.deposit) : 0;
        p.pay = ShopApi.round(p.expense + p.deposit - p.walletPart);
        return p;
    }

    /** The user's unused coupons still valid, the biggest first. */
    static List<Account.Coupon> coupons(Account a, long now) {
        List<Account.Coupon> out = new ArrayList<>();
        for (Account.Coupon coupon : a.coupons) {
            if (!coupon.used && coupon.expires > now) {
                out.add(coupon);
            }
        }
        out.sort((x, y) -> Double.compare(y.subtract, x.subtract));
        return out;
    }

    /** A courier visit to this address is already paid (an open home delivery or collection): no freight again. */
    static boolean visitPaid(BackendServer s, Account a, String address) {
        Orders book = Orders.of(s);
        for (Orders.Lease l : book.leases) {
            if (l.userId == a.id && l.pickWay == 4 && l.status >= 102 && l.status <= 104 && address.equals(l.address)) {
                return true;
            }
        }
        for (Orders.Return r : book.returns) {
            if (r.userId == a.id && r.pickWay == 4 && r.status == 211 && address.equals(r.address)) {
                return true;
            }
        }
        return false;
    }

    // ---- quote and order

    private static Object quote(BackendServer s, Req req) {
        Account a = req.user;
        Catalogue c = s.catalogue;
        long now = System.currentTimeMillis();
        Orders.Quote q = new Orders.Quote();
        q.key = "Q" + s.nextId();
        q.userId = a.id;
        q.from = req.param("from") == null ? "toys" : req.param("from");
        for (String id : req.list("ids")) {
            JSONObject t = c.find("toys", id);
            if (t == null) {
                return Reply.fail(4004, "玩具不存在");
            }
            Account.CartItem row = a.cart.get(t.getIntValue("id"));
            for (int n = q.from.equals("cart") && row != null ? row.number : 1; n > 0; n--) {
                q.toyIds.add(t.getIntValue("id"));
            }
        }
        if (q.toyIds.isEmpty()) {
            return Reply.fail(4003, "请选择要租的玩具");
        }
        JSONArray points = new JSONArray();
        if (q.from.equals("zsg")) {
            q.boxId = req.intParam("box_id", 0);
            for (Map.Entry<Integer, Integer> box : c.boxToy.entrySet()) {
                if (q.boxId == 0 && box.getValue().equals(q.toyIds.get(0))) {
                    q.boxId = box.getKey();
                }
            }
            if (c.place(3, q.boxId) == null) {
                return Reply.fail(4012, "展示柜里没有这件玩具");
            }
            points.add(point(s, 3, c.place(3, q.boxId), req));
        } else {
            for (int type = 1; type <= 2; type++) {
                for (JSONObject place : c.list(type == 1 ? "stores" : "lockers")) {
                    points.add(point(s, type, place, req));
                }
            }
            points.sort((x, y) -> Double.compare(((JSONObject) x).getDoubleValue("distance"),
                    ((JSONObject) y).getDoubleValue("distance")));
        }
        Orders.of(s).quotes.put(q.key, q);
        int defaultWay = q.boxId != 0 ? 3 : a.lastPickWay == 2 || a.lastPickWay == 4 ? a.lastPickWay : 1;
        String defaultPoint = q.boxId != 0 ? String.valueOf(q.boxId)
                : (a.lastPickWay == 1 || a.lastPickWay == 2) && a.lastPickPointId != 0
                ? String.valueOf(a.lastPickPointId) : "";
        int pickWay = req.intParam("pick_way", defaultWay);
        List<Account.Address> addresses = ShopApi.addressOrder(a);
        int index = req.intParam("address_id", 0);
        String address = index >= 0 && index < addresses.size() ? ShopApi.fullAddress(s, addresses.get(index)) : null;
        String coupon = req.param("coupons_id");
        String wallet = req.param("use_wallet");
        Plan p = plan(s, a, q.toyIds, null, req.intParam("lease_day", 0), pickWay, address,
                coupon == null ? null : req.intParam("coupons_id", 0),
                wallet == null ? null : req.intParam("use_wallet", 0), now);

        JSONArray toys = new JSONArray();
        boolean os = false;
        StringBuilder battery = new StringBuilder();
        for (Orders.Unit u : p.units) {
            JSONObject t = c.toy(u.toyId);
            os |= "OS".equals(t.getString("package_size"));
            if (!t.getString("battery").isEmpty() && battery.indexOf(t.getString("name")) < 0) {
                battery.append(battery.length() == 0 ? "需自备电池：" : "；").append(t.getString("name"))
                        .append(t.getString("battery"));
            }
            JSONObject o = new JSONObject(true);
            o.put("id", u.toyId);
            o.put("name", t.getString("name"));
            o.put("cover", s.img(t.getJSONArray("images").getString(0)));
            o.put("age", ShopApi.ageText(t));
            o.put("deposit", ShopApi.m(u.deposit));
            o.put("deposit_original", ShopApi.m(u.depositOriginal));
            o.put("deposit_show", ShopApi.m(u.deposit));
            o.put("lease_day", u.leaseDay);
            o.put("lease_type", u.leaseType);
            o.put("number", 1);
            o.put("package_size", t.getString("package_size"));
            o.put("price", t.getString("price"));
            o.put("rent_day", t.getString("rent_day"));
            o.put("rent_preferential", ShopApi.m(c.dailyRent(t)));
            o.put("rent_real", ShopApi.m(u.rentReal));
            toys.add(o);
        }
        JSONArray days = new JSONArray();
        for (Object d : c.data.getJSONArray("lease_days")) {
            days.add(d + "天");
        }
        JSONArray coupons = new JSONArray();
        for (Account.Coupon cp : coupons(a, now)) {
            JSONObject o = new JSONObject(true);
            o.put("id", cp.id);
            o.put("name", cp.name);
            o.put("remark", cp.remark);
            o.put("type", cp.type);
            o.put("condition", ShopApi.m(cp.condition));
            o.put("subtract", ShopApi.m(cp.subtract));
            o.put("exp_time", ShopApi.date(cp.expires));
            coupons.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("result_key", q.key);
        data.put("from", q.from);
        data.put("default_pick_way", defaultWay);
        data.put("default_pick_address_id", defaultPoint);
        data.put("pick_address", points);
        data.put("pick_time_type", c.data.getJSONArray("pick_time_types"));
        data.put("deliver_time_type", deliverTimes(now));
        data.put("lease_day", p.leaseDay);
        data.put("lease_day_array", days);
        data.put("leaseToys", toys);
        data.put("have_os_toy", os ? 1 : 0);
        data.put("battery_tips", battery.toString());
        data.put("rent_amount", ShopApi.m(p.rent));
        data.put("rent_original", ShopApi.m(p.rentOriginal));
        data.put("rent_total", ShopApi.m(p.rent));
        data.put("sale_total", ShopApi.m(p.rent));
        data.put("least_money", c.data.getString("least_money"));
        data.put("expense", p.expense);
        data.put("freight", ShopApi.m(p.freight));
        data.put("freight_original", ShopApi.m(p.freightOriginal));
        data.put("free_freight_times", String.valueOf(a.freeFreightTimes));
        data.put("deposit_total_show", String.valueOf(Math.round(p.deposit)));
        data.put("deposit_total_original", ShopApi.m(p.depositOriginal));
        data.put("have_free_deposit_rights", a.fixedDeposit > 0);
        data.put("fixed_deposit", c.data.getString("fixed_deposit"));
        data.put("coupons", coupons);
        data.put("coupon_show", ShopApi.m(p.discount));
        data.put("wallet", ShopApi.m(a.wallet));
        data.put("wallet_tips", a.wallet >= p.expense ? "钱包余额" + ShopApi.m(a.wallet) + "元" : "钱包余额不足，去充值");
        data.put("use_wallet", p.useWallet);
        data.put("pay_money", p.pay);
        return data;
    }

    private static Object create(BackendServer s, Req req) {
        Account a = req.user;
        Catalogue c = s.catalogue;
        Orders book = Orders.of(s);
        long now = System.currentTimeMillis();
        Orders.Quote q = book.quotes.get(req.param("result_key"));
        if (q == null || q.userId != a.id) {
            return Reply.fail(4003, "订单信息已过期，请重新下单");
        }
        for (Orders.Return r : book.returns) {
            if (r.userId == a.id && r.arrears > 0 && r.status != 210) {
                JSONObject data = new JSONObject(true);
                data.put("return_order_id", String.valueOf(r.id));
                return Reply.of(4021, "你有归还订单待支付", data);
            }
        }
        int pickWay = req.intParam("pick_way", 0);
        int pointId = req.intParam("select_pick_address_id", 0);
        if ((pickWay == 1 || pickWay == 2) && c.place(pickWay, pointId) == null
                || pickWay == 3 && (q.boxId == 0 || pointId != q.boxId) || pickWay < 1 || pickWay > 4) {
            return Reply.fail(4003, "请选择自提点");
        }
        if (pickWay == 4 && (req.param("address") == null || req.param("receiver") == null
                || req.param("deliver_date") == null)) {
            return Reply.fail(4003, "请填写收货地址和配送时间");
        }
        Map<Integer, Integer> needed = new HashMap<>();
        for (int toyId : q.toyIds) {
            needed.merge(toyId, 1, Integer::sum);
            if (pickWay == 2 && "OS".equals(c.toy(toyId).getString("package_size"))) {
                return Reply.fail(4003, "超大玩具仅支持门店自提或配送上门");
            }
        }
        for (Map.Entry<Integer, Integer> n : needed.entrySet()) {
            if (q.from.equals("cart") && !a.cart.containsKey(n.getKey())) {
                return Reply.fail(4003, "购物车已变化，请返回购物车重新选择");
            }
            boolean inStock = pickWay == 3 ? needed.size() == 1 && n.getValue() == 1
                    && c.boxToy.get(q.boxId).equals(n.getKey()) && boxFree(s, q.boxId)
                    : CartApi.available(s, a, n.getKey()) >= n.getValue();
            if (!inStock) {
                return Reply.fail(400, "玩具库存不足");
            }
        }
        String payWay = req.param("pay_way") == null ? "" : req.param("pay_way").trim();
        String address = req.param("address");
        Plan p = plan(s, a, q.toyIds, null, req.intParam("lease_day", 0), pickWay, address,
                req.intParam("coupons_id", 0), req.intParam("use_wallet", 0), now);
        boolean wallet = payWay.isEmpty() || payWay.equals("4");
        if (wallet && p.pay > 0) {
            return Reply.fail(4003, "钱包余额不足，请选择其他支付方式");
        }
        if (!wallet && !payWay.equals("1") && !payWay.equals("3")) {
            return Reply.fail(4003, "不支持的支付方式");
        }
        Orders.Lease l = lease(s, a, q.from, p, pickWay, pointId, req, now);
        l.boxId = q.boxId;
        for (Orders.Unit u : l.units) {
            Account.CartItem row = a.cart.get(u.toyId);
            if (pickWay == 3) {
                continue;
            }
            if (row != null && row.reserved) {
                row.reserved = false;
                u.usedReservation = true;
            } else {
                c.addStock(u.toyId, -1);
            }
        }
        if (q.from.equals("cart")) {
            a.cart.keySet().removeAll(needed.keySet());
        }
        book.quotes.remove(q.key);
        if (wallet) {
            pay(s, l, now);
            JSONObject data = new JSONObject(true);
            data.put("lease_order_id", l.id);
            return data;
        }
        return ShopApi.payData(s, Integer.parseInt(payWay), l.id, l.sn, "玩具租赁", cardPart(l));
    }

    /** A new unpaid lease order of a plan (units not yet taken from the stock). */
    static Orders.Lease lease(BackendServer s, Account a, String from, Plan p, int pickWay, int pointId, Req req,
                              long now) {
        Orders.Lease l = new Orders.Lease();
        l.id = s.nextId();
        l.sn = "L" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now)) + l.id;
        l.userId = a.id;
        l.status = 101;
        l.created = now;
        l.from = from;
        l.pickWay = pickWay;
        l.pickPointId = pickWay == 4 ? 0 : pointId;
        if (req != null) {
            l.pickTimeType = req.intParam("select_pick_time_type", 0);
            l.receiver = req.param("receiver");
            l.mobile = req.param("mobile");
            l.address = req.param("address");
            l.deliverDate = req.param("deliver_date");
            l.deliverFrom = req.param("deliver_time_from");
            l.deliverTo = req.param("deliver_time_to");
        }
        l.leaseDay = p.leaseDay;
        l.rentAmount = p.rent;
        l.rentOriginal = p.rentOriginal;
        l.discount = p.discount;
        l.couponId = p.coupon == null ? 0 : p.coupon.id;
        l.freight = p.freight;
        l.freightOriginal = p.freightOriginal;
        l.usedFreeFreight = p.freeFreight;
        l.expense = p.expense;
        l.depositTotal = p.deposit;
        l.depositOriginalTotal = p.depositOriginal;
        l.walletPart = p.walletPart;
        l.payMoney = ShopApi.round(p.expense + p.deposit);
        l.pickUpCode = String.format("%06d", (l.id * 7919L) % 1000000);
        for (Orders.Unit u : p.units) {
            u.id = s.nextId();
            u.orderId = l.id;
            u.userId = a.id;
            l.units.add(u);
        }
        Orders.of(s).leases.add(l);
        a.lastPickWay = pickWay;
        a.lastPickPointId = l.pickPointId;
        return l;
    }

    /** What WeChat or Alipay is asked for: the order's total less the part the user took from the wallet. */
    static double cardPart(Orders.Lease l) {
        return ShopApi.round(l.payMoney - l.walletPart);
    }

    /** The order is paid from the wallet: coupon and free delivery are used up; a showcase box opens at once. */
    static void pay(BackendServer s, Orders.Lease l, long now) {
        Account a = ShopApi.account(s, l.userId);
        l.status = 102;
        l.paidAt = now;
        l.walletPart = l.payMoney;
        if (l.payMoney > 0) {
            ShopApi.wallet(a, -l.payMoney, "租赁订单" + l.sn + "支付", now);
        }
        for (Account.Coupon coupon : a.coupons) {
            coupon.used |= coupon.id == l.couponId;
        }
        if (l.usedFreeFreight) {
            a.freeFreightTimes--;
        }
        if (l.pickWay == 3) {
            s.catalogue.boxToy.put(l.boxId, 0);
            pickUp(l, now);
        }
    }

    static void pickUp(Orders.Lease l, long t) {
        l.status = 106;
        l.pickedAt = t;
        for (Orders.Unit u : l.units) {
            u.state = "playing";
            u.pickedAt = t;
        }
    }

    private static Object cancel(BackendServer s, Req req) {
        Orders.Lease l = Orders.of(s).lease(req.user.id, Integer.parseInt(req.pathVar("id")));
        if (l == null) {
            return Reply.fail(4004, "订单不存在");
        }
        if (l.status > 103) {
            return Reply.fail(4003, l.status == 104 ? "玩具已备好，不能取消了" : "订单已结束");
        }
        cancel(s, l, System.currentTimeMillis());
        return null;
    }

    static void cancel(BackendServer s, Orders.Lease l, long now) {
        Account a = ShopApi.account(s, l.userId);
        boolean paid = l.status != 101;
        l.status = 105;
        l.endAt = now;
        for (Orders.Unit u : l.units) {
            u.state = "cancelled";
            if (l.pickWay != 3) {
                CartApi.releaseUnit(s, u.toyId, now);
            }
        }
        if (paid) {
            if (l.walletPart > 0) {
                ShopApi.wallet(a, l.walletPart, "租赁订单" + l.sn + "取消退款", now);
            }
            for (Account.Coupon coupon : a.coupons) {
                coupon.used &= coupon.id != l.couponId;
            }
            if (l.usedFreeFreight) {
                a.freeFreightTimes++;
            }
        }
    }

    private static Object toPayment(BackendServer s, Req req) {
        Orders.Lease l = Orders.of(s).lease(req.user.id, Integer.parseInt(req.pathVar("id")));
        if (l == null) {
            return Reply.fail(4004, "订单不存在");
        }
        if (l.status != 101) {
            return Reply.fail(4003, "订单不是待付款状态");
        }
        int payWay = req.intParam("pay_way", 0);
        if (payWay != 1 && payWay != 3) {
            return Reply.fail(4003, "不支持的支付方式");
        }
        return ShopApi.payData(s, payWay, l.id, l.sn, "玩具租赁", cardPart(l));
    }

    /** No unpaid order holds the showcase box's toy. */
    static boolean boxFree(BackendServer s, int boxId) {
        for (Orders.Lease l : Orders.of(s).leases) {
            if (l.boxId == boxId && l.status == 101) {
                return false;
            }
        }
        return true;
    }

    // ---- shared pieces of quotes

    /** A pick-up (or drop-off) point: {id, type, usable, name, addr, img, distance (m, "" unknown), lat, lng}. */
    static JSONObject point(BackendServer s, int type, JSONObject place, Req req) {
        JSONObject o = new JSONObject(true);
        o.put("id", place.getIntValue("id"));
        o.put("type", type);
        o.put("usable", 1);
        o.put("name", place.getString("name"));
        o.put("addr", place.getString("addr"));
        o.put("img", s.img(place.getString("img")));
        double lat = req.doubleParam("lat", Double.NaN);
        double lng = req.doubleParam("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            o.put("distance", "");
        } else {
            double dLat = Math.toRadians(place.getDoubleValue("lat") - lat);
            double dLng = Math.toRadians(place.getDoubleValue("lng") - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(place.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
            o.put("distance", String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)))));
        }
        o.put("lat", place.getString("lat"));
        o.put("lng", place.getString("lng"));
        return o;
    }

    /** Delivery / collection slots of today (while any is still 2 hours ahead) and tomorrow. */
    static JSONArray deliverTimes(long now) {
        String[][][] sections = {{{"上午"}, {"09:00", "12:00"}}, {{"下午"}, {"13:00", "15:00"}, {"15:00", "18:00"}}};
        JSONArray days = new JSONArray();
        for (int d = 0; d < 2; d++) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(now + d * ShopApi.DAY);
            String date = ShopApi.date(day.getTimeInMillis());
            boolean any = false;
            JSONArray dateSections = new JSONArray();
            for (String[][] section : sections) {
                JSONArray slots = new JSONArray();
                for (int i = 1; i < section.length; i++) {
                    long from = ShopApi.parse(date + " " + section[i][0], "yyyy-MM-dd HH:mm").getTime();
                    JSONObject slot = new JSONObject(true);
                    slot.put("from", section[i][0]);
                    slot.put("to", section[i][1]);
                    slot.put("usable", from > now + 2 * 3600_000L ? 1 : 0);
                    any |= slot.getIntValue("usable") == 1;
                    slots.add(slot);
                }
                JSONObject o = new JSONObject(true);
                o.put("date_section_name", section[0][0]);
                o.put("time_sections", slots);
                dateSections.add(o);
            }
            if (any) {
                JSONObject o = new JSONObject(true);
                o.put("date", date);
                o.put("date_name", d == 0 ? "今天" : "明天");
                o.put("date_sections", dateSections);
                days.add(o);
            }
        }
        return days;
    }

    /** The end of a chosen delivery window, 0 when unknown. */
    static long windowEnd(String date, String to) {
        if (date == null || to == null) {
            return 0;
        }
        return ShopApi.parse(date + " " + to, "yyyy-MM-dd HH:mm").getTime();
    }

    // ---- time passing and seed orders

    /** Brings every order to where it is now: unpaid ones lapse, paid ones are stocked and handed over. */
    static void advance(BackendServer s, long now) {
        for (Orders.Lease l : new ArrayList<>(Orders.of(s).leases)) {
            if (l.status == 101 && now - l.created > UNPAID_MS) {
                cancel(s, l, l.created + UNPAID_MS);
            }
            if (l.status >= 102 && l.status <= 104) {
                l.status = Math.max(l.status, now >= l.paidAt + 2 * STEP ? 104 : now >= l.paidAt + STEP ? 103 : 102);
                long handover = l.pickWay == 1 ? l.paidAt + 3 * STEP
                        : l.pickWay == 4 ? Math.max(l.paidAt + 3 * STEP, windowEnd(l.deliverDate, l.deliverTo)) : 0;
                if (l.status == 104 && handover > 0 && now >= handover) {
                    pickUp(l, handover);
                }
            }
        }
        ReturnApi.advance(s, now);
    }

    /**
     * Puts the seed orders of data.json (users[].orders) into the book the first time the user is seen: what
     * the user leased before the server started, handed over, and then returned (settled, or with damage to
     * compensate) or bought. The seed changes neither the stock nor the wallet (both already count it) and
     * leaves no messages or wallet records.
     */
    static void seed(BackendServer s, Account a, long now) {
        Orders book = Orders.of(s);
        if (!book.seeded.add(a.mobile)) {
            return;
        }
        JSONObject user = null;
        for (JSONObject u : s.catalogue.list("users")) {
            user = a.mobile.equals(u.getString("mobile")) ? u : user;
        }
        if (user == null || user.getJSONArray("orders") == null) {
            return;
        }
        Map<Integer, Integer> stock = new HashMap<>(s.catalogue.stock);
        double wallet = a.wallet;
        int messages = a.messages.size();
        int records = a.walletRecords.size();
        for (Object o : user.getJSONArray("orders")) {
            JSONObject seed = (JSONObject) o;
            long at = now - seed.getIntValue("days_ago") * ShopApi.DAY;
            List<Integer> toys = seed.getJSONArray("toys").toJavaList(Integer.class);
            Plan p = plan(s, a, toys, seed.getJSONArray("lease_types").toJavaList(Integer.class),
                    seed.getIntValue("lease_day"), seed.getIntValue("pick_way"), null, 0, 1, at);
            Orders.Lease l = lease(s, a, "toys", p, seed.getIntValue("pick_way"), seed.getIntValue("point"), null, at);
            pay(s, l, at);
            pickUp(l, at + 3 * STEP);
            if (seed.containsKey("returned_days_ago")) {
                long back = now - seed.getIntValue("returned_days_ago") * ShopApi.DAY;
                for (Object d : seed.getJSONArray("damages") == null ? new JSONArray() : seed.getJSONArray("damages")) {
                    JSONObject damage = (JSONObject) d;
                    for (Orders.Unit u : l.units) {
                        if (u.toyId == damage.getIntValue("toy")) {
                            u.damages.add(damage);
                            u.compensation += damage.getDoubleValue("price") * damage.getIntValue("number");
                        }
                    }
                }
                Orders.Return r = ReturnApi.returnOrder(s, a, l.units, seed.getIntValue("return_pick_way"),
                        seed.getIntValue("return_point"), null, 0, back);
                ReturnApi.receive(r, back + STEP);
                r.supplement = seed.getString("supplement") == null ? "" : seed.getString("supplement");
                ReturnApi.settle(s, r, back + 2 * STEP);
            }
            if (seed.containsKey("bought_days_ago")) {
                ReturnApi.buy(s, a, l.units, now - seed.getIntValue("bought_days_ago") * ShopApi.DAY);
            }
        }
        s.catalogue.stock.putAll(stock);
        a.wallet = wallet;
        a.messages.subList(0, a.messages.size() - messages).clear();
        a.walletRecords.subList(0, a.walletRecords.size() - records).clear();
        a.lastPickWay = 0;
        a.lastPickPointId = 0;
    }
}
