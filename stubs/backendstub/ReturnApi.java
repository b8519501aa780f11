/* Stand-in for the shop's backend (which can't be had), written from the app's calls: returning leased toys
 * (quote, order, cancel, drop-off, inspection and settlement, damage and its compensation) and buying them.
 * Store drop-offs are received a step after the order, home collections at the end of the chosen window,
 * locker drop-offs when the user opens the locker; the warehouse inspects a step later, gives the deposit back
 * to the wallet, or asks for a compensation (which, paid by WeChat or Alipay only, stays unpaid here). */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ReturnApi {
    private ReturnApi() {
    }

    static void register(BackendServer s) {
        ShopApi.on(s, "GET", "/api/v2/return_order/create", true, req -> quote(s, req));
        ShopApi.on(s, "POST", "/api/v2/return_order", true, req -> create(s, req));
        ShopApi.on(s, "GET", "/api/v1/return_order", true, req -> list(s, req));
        ShopApi.on(s, "GET", "/api/v1/return_order/{id}", true, req -> detail(s, req));
        ShopApi.on(s, "PUT", "/api/v1/return_order/{id}", true, req -> cancel(s, req));
        ShopApi.on(s, "GET", "/api/v1/return_order/{id}/damage", true, req -> damage(s, req));
        ShopApi.on(s, "POST", "/api/v1/return_order/{id}/compensation/pay", true, req -> payCompensation(s, req));
        ShopApi.on(s, "GET", "/api/v1/return_order/{id}/accessory_toys_list", true, req -> accessoryToys(s, req));
        ShopApi.on(s, "GET", "/api/v1/user_toys/purchase/create", true, req -> purchaseQuote(s, req));
        ShopApi.on(s, "POST", "/api/v2/user_toys/purchase", true, req -> purchase(s, req));
        ShopApi.on(s, "GET", "/api/v1/purchase_order", true, req -> purchases(s, req));
        ShopApi.on(s, "GET", "/api/v1/purchase_order/{id}", true, req -> purchaseDetail(s, req));
    }

    /** Days a unit has been played with, counting today: picked this morning = 1. */
    static int daysSince(long from, long now) {
        return (int) ((now - from) / ShopApi.DAY) + 1;
    }

    /**
     * Rent owed on top of what was paid: per-day units past their lease days, member units past the end of the
     * membership; never more than the unit's deposit (original deposit for deposit-free units).
     */
    static double expiryRent(BackendServer s, Account a, Orders.Unit u, long now) {
        JSONObject t = s.catalogue.toy(u.toyId);
        if (u.leaseType == 1) {
            int days = Math.max(0, daysSince(u.pickedAt, now) - u.leaseDay);
            double perDay = u.leaseDay > 0 ? u.rentReal / u.leaseDay : s.catalogue.dailyRent(t);
            return ShopApi.round(Math.min(u.deposit, days * perDay));
        }
        if (a.isMember(now)) {
            return 0;
        }
        long start = Math.max(u.pickedAt, a.memberExpire);
        long days = Math.max(0, (now - start) / ShopApi.DAY);
        return ShopApi.round(Math.min(u.depositOriginal, days * t.getDoubleValue("rent_preferential")));
    }

    /** Prices returning units: deposit back less expiry rent, early-return service price and freight. */
    static Orders.Return price(BackendServer s, Account a, List<Orders.Unit> units, int pickWay, String address,
                               int couponId, int useWallet, long now) {
        JSONObject d = s.catalogue.data;
        Orders.Return r = new Orders.Return();
        r.pickWay = pickWay;
        for (Orders.Unit u : units) {
            double expiry = expiryRent(s, a, u, now);
            r.depositTotal += u.deposit;
            r.expiryRent += expiry;
            r.rentTotal += expiry;
            if (u.leaseType != 1 && daysSince(u.pickedAt, now) < d.getIntValue("service_price_days")) {
                r.servicePrice += d.getDoubleValue("service_price");
            }
        }
        if (pickWay == 4) {
            r.freightOriginal = d.getDoubleValue("freight");
            if (address == null || !OrderApi.visitPaid(s, a, address)) {
                r.usedFreeFreight = a.freeFreightTimes > 0;
                r.freight = r.usedFreeFreight ? 0 : r.freightOriginal;
            }
        }
        for (Account.Coupon coupon : OrderApi.coupons(a, now)) {
            if (coupon.id == couponId && (coupon.type == 0 || r.rentTotal >= coupon.condition)) {
                r.couponId = coupon.id;
                r.discount = Math.min(coupon.subtract, r.rentTotal);
            }
        }
        r.payMoney = ShopApi.round(r.depositTotal - r.rentTotal - r.servicePrice - r.freight + r.discount);
        if (useWallet == 1 && r.payMoney < 0) {
            r.walletUsed = Math.min(a.wallet, -r.payMoney);
            r.payMoney = ShopApi.round(r.payMoney + r.walletUsed);
        }
        return r;
    }

    /** Units the user can return now (played with, not on their way back), of one lease order if given. */
    private static List<Orders.Unit> playing(BackendServer s, Account a, int leaseId) {
        List<Orders.Unit> out = new ArrayList<>();
        for (Orders.Unit u : Orders.of(s).units(a.id)) {
            if (u.state.equals("playing") && (leaseId == 0 || u.orderId == leaseId)) {
                out.add(u);
            }
        }
        return out;
    }

    private static Object quote(BackendServer s, Req req) {
        Account a = req.user;
        long now = System.currentTimeMillis();
        List<Orders.Unit> all = playing(s, a, req.intParam("lease_order_id", 0));
        if (all.isEmpty()) {
            return Reply.fail(4003, "没有可归还的玩具");
        }
        List<Orders.Unit> chosen = new ArrayList<>();
        List<String> ids = req.list("lease_toy_ids");
        for (Orders.Unit u : all) {
            if (req.param("pick_way") == null || ids.contains(String.valueOf(u.id))) {
                chosen.add(u);
            }
        }
        int defaultWay = a.lastPickWay == 2 || a.lastPickWay == 4 ? a.lastPickWay : 1;
        int pickWay = req.intParam("pick_way", defaultWay);
        List<Account.Address> addresses = ShopApi.addressOrder(a);
        for (Account.Address ad : a.addresses) {
            if (String.valueOf(ad.id).equals(req.param("address_id"))) {
                addresses.remove(ad);
                addresses.add(0, ad);
            }
        }
        String address = addresses.isEmpty() ? null : ShopApi.fullAddress(s, addresses.get(0));
        double owed = -price(s, a, chosen, pickWay, address, 0, 0, now).payMoney;
        int useWallet = req.intParam("use_wallet", owed > 0 && a.wallet > 0 ? 1 : 0);
        Orders.Return r = price(s, a, chosen, pickWay, address, 0, useWallet, now);

        JSONArray toys = new JSONArray();
        for (Orders.Unit u : all) {
            JSONObject t = s.catalogue.toy(u.toyId);
            int days = daysSince(u.pickedAt, now);
            int overdue = u.leaseType == 1 ? Math.max(0, days - u.leaseDay) : 0;
            double expiry = expiryRent(s, a, u, now);
            JSONObject o = new JSONObject(true);
            o.put("id", u.id);
            o.put("toy_id", u.toyId);
            o.put("title", overdue > 0 ? "逾期" + overdue + "天" : "已玩" + days + "天");
            o.put("cover", MyOrdersApi.cover(s, u.toyId));
            o.put("deposit", ShopApi.m(u.deposit));
            o.put("deposit_original", ShopApi.m(u.depositOriginal));
            o.put("expiry_rent", ShopApi.m(expiry));
            o.put("expiry_day", String.valueOf(overdue));
            o.put("lease_type", u.leaseType);
            o.put("package_size", t.getString("package_size"));
            o.put("have_lease_day", days);
            o.put("choose_lease_day", u.leaseDay);
            o.put("days_of_lease", days);
            o.put("toy_rent_total", ShopApi.m(expiry));
            toys.add(o);
        }
        JSONArray points = new JSONArray();
        for (int type = 1; type <= 2; type++) {
            for (JSONObject place : s.catalogue.list(type == 1 ? "stores" : "lockers")) {
                points.add(OrderApi.point(s, type, place, req));
            }
        }
        JSONArray userAddresses = new JSONArray();
        for (Account.Address ad : addresses) {
            userAddresses.add(AddressApi.json(s, a, ad, "return_order"));
        }
        JSONObject d = s.catalogue.data;
        JSONObject data = new JSONObject(true);
        data.put("data", toys);
        data.put("pick_address", points);
        data.put("user_address", userAddresses);
        data.put("deliver_time_type", OrderApi.deliverTimes(now));
        data.put("default_pick_way", pickWay);
        data.put("default_pick_address_id", pickWay != 4 && a.lastPickPointId != 0 && a.lastPickWay == pickWay
                ? String.valueOf(a.lastPickPointId) : "");
        data.put("deposit_total", r.depositTotal == 0 ? "0.0" : ShopApi.m(r.depositTotal));
        data.put("real_rent_total", ShopApi.m(r.rentTotal));
        data.put("rent_total", ShopApi.m(r.rentTotal));
        data.put("expiry_rent_total", ShopApi.m(r.expiryRent));
        data.put("service_price", ShopApi.m(r.servicePrice));
        data.put("toll_member_service_price_time", d.getString("service_price_days"));
        data.put("freight", String.valueOf(Math.round(r.freight)));
        data.put("freight_original", ShopApi.m(r.freightOriginal));
        data.put("free_freight_times", String.valueOf(a.freeFreightTimes));
        data.put("return_order_freight_free_num", a.freeFreightTimes);
        data.put("wallet", ShopApi.m(a.wallet));
        data.put("wallet_tips", "钱包余额" + ShopApi.m(a.wallet) + "元");
        data.put("use_wallet", useWallet);
        data.put("pay_money", ShopApi.m(r.payMoney));
        return data;
    }

    private static Object create(BackendServer s, Req req) {
        Account a = req.user;
        long now = System.currentTimeMillis();
        List<Orders.Unit> units = new ArrayList<>();
        for (String id : req.list("ids")) {
            Orders.Unit u = Orders.of(s).unit(a.id, Integer.parseInt(id));
            if (u == null || !u.state.equals("playing")) {
                return Reply.fail(4003, "玩具状态已变化，请刷新后再试");
            }
            units.add(u);
        }
        if (units.isEmpty()) {
            return Reply.fail(4003, "请选择要归还的玩具");
        }
        int pickWay = req.intParam("pick_way", 0);
        int pointId = req.intParam("select_pick_address_id", 0);
        if (pickWay == 4 ? req.param("address") == null || req.param("deliver_date") == null
                : pickWay != 1 && pickWay != 2 || s.catalogue.place(pickWay, pointId) == null) {
            return Reply.fail(4003, pickWay == 4 ? "请填写上门取件地址和时间" : "请选择归还地点");
        }
        for (Orders.Unit u : units) {
            if (pickWay == 2 && "OS".equals(s.catalogue.toy(u.toyId).getString("package_size"))) {
                return Reply.fail(4003, "超大玩具请送至门店或选择上门取件");
            }
        }
        int payWay = req.intParam("pay_way", 0);
        Orders.Return r = returnOrder(s, a, units, pickWay, pointId, req, req.intParam("use_wallet", 0), now);
        JSONObject data = r.arrears > 0 && (payWay == 1 || payWay == 3)
                ? ShopApi.payData(s, payWay, r.id, r.sn, "玩具归还费用", r.arrears) : new JSONObject(true);
        data.put("return_order_id", r.id);
        data.put("last_return_time", ShopApi.time(r.lastReturnTime));
        data.put("tips", pickWay == 4 ? "工作人员将在" + r.deliverDate + " " + r.deliverFrom + "-" + r.deliverTo + "上门取件"
                : "请在" + ShopApi.time(r.lastReturnTime) + "前将玩具送至"
                + s.catalogue.place(pickWay, pointId).getString("name"));
        return data;
    }

    /** A new return order: the units are on their way back; wallet, free collection and coupon are used now. */
    static Orders.Return returnOrder(BackendServer s, Account a, List<Orders.Unit> units, int pickWay, int pointId,
                                     Req req, int useWallet, long now) {
        String address = req == null ? null : req.param("address");
        Orders.Return r = price(s, a, units, pickWay, address, req == null ? 0 : req.intParam("coupons_id", 0),
                useWallet, now);
        r.id = s.nextId();
        r.sn = "R" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now)) + r.id;
        r.userId = a.id;
        r.status = 211;
        r.created = now;
        r.pickPointId = pickWay == 4 ? 0 : pointId;
        if (req != null) {
            r.receiver = req.param("receiver");
            r.mobile = req.param("mobile");
            r.address = address;
            r.deliverDate = req.param("deliver_date");
            r.deliverFrom = req.param("deliver_time_from");
            r.deliverTo = req.param("deliver_time_to");
        }
        r.lastReturnTime = pickWay == 4 ? OrderApi.windowEnd(r.deliverDate, r.deliverTo) : now + 2 * ShopApi.DAY;
        r.arrears = Math.max(0, -r.payMoney);
        for (Orders.Unit u : units) {
            u.state = "returning";
            u.returnOrderId = r.id;
            r.units.add(u);
        }
        if (r.walletUsed > 0) {
            ShopApi.wallet(a, -r.walletUsed, "归还订单" + r.sn + "支付", now);
        }
        if (r.usedFreeFreight) {
            a.freeFreightTimes--;
        }
        for (Account.Coupon coupon : a.coupons) {
            coupon.used |= coupon.id == r.couponId;
        }
        Orders.of(s).returns.add(r);
        return r;
    }

    static void receive(Orders.Return r, long t) {
        r.status = 212;
        r.receivedAt = t;
    }

    /** Inspection done: the units are back (and free to lease again); deposit back or compensation to pay. */
    static void settle(BackendServer s, Orders.Return r, long t) {
        Account a = ShopApi.account(s, r.userId);
        r.endAt = t;
        for (Orders.Unit u : r.units) {
            u.state = "returned";
            r.damage += u.compensation;
            CartApi.releaseUnit(s, u.toyId, t);
        }
        double back = ShopApi.round(Math.max(0, r.payMoney) - r.damage);
        r.depositBack = back;
        if (back >= 0) {
            r.status = 213;
            if (back > 0) {
                ShopApi.wallet(a, back, "归还订单" + r.sn + "押金退还", t);
            }
            ShopApi.message(a, "归还订单已结算", "你归还的玩具已验收完成，" + ShopApi.m(back) + "元已退回钱包", "G03-01", r.id, t);
        } else {
            r.status = 214;
            r.compensationMoney = -back;
            r.compensationPayStatus = 1;
            ShopApi.message(a, "玩具有损坏", "你归还的玩具验收时发现损坏，需支付赔偿" + ShopApi.m(-back) + "元", "G03-01", r.id, t);
        }
        endLeases(s, r.units, t);
    }

    /** Lease orders whose units are all back or bought end now. */
    static void endLeases(BackendServer s, List<Orders.Unit> units, long t) {
        for (Orders.Unit u : units) {
            Orders.Lease l = Orders.of(s).lease(u.userId, u.orderId);
            boolean done = true;
            for (Orders.Unit other : l.units) {
                done &= other.state.equals("returned") || other.state.equals("bought");
            }
            if (done && l.endAt == 0) {
                l.endAt = t;
            }
        }
    }

    static void advance(BackendServer s, long now) {
        for (Orders.Return r : Orders.of(s).returns) {
            long received = r.pickWay == 1 ? r.created + OrderApi.STEP
                    : r.pickWay == 4 ? Math.max(r.created + OrderApi.STEP, OrderApi.windowEnd(r.deliverDate, r.deliverTo))
                    : 0;
            if (r.status == 211 && received > 0 && now >= received) {
                receive(r, received);
            }
            if (r.status == 212 && now >= r.receivedAt + OrderApi.STEP) {
                settle(s, r, r.receivedAt + OrderApi.STEP);
            }
        }
    }

    // ---- return order views and actions

    /** Status as the return-order screens read it: a compensation to pay is "settled" with pay status 1. */
    private static int shownStatus(Orders.Return r) {
        return r.status == 214 ? 213 : r.status;
    }

    private static Object list(BackendServer s, Req req) {
        List<Object> items = new ArrayList<>();
        List<Orders.Return> all = Orders.of(s).returns;
        for (int i = all.size() - 1; i >= 0; i--) {
            Orders.Return r = all.get(i);
            if (r.userId == req.user.id) {
                JSONObject o = MyOrdersApi.listItem(s, r.id, 2, shownStatus(r), r.units);
                o.put("order_sn", r.sn);
                o.put("price_rent_cumulative", ShopApi.m(r.rentTotal));
                o.put("compensation_pay_money", ShopApi.m(r.compensationMoney));
                o.put("compensation_pay_status", r.compensationPayStatus);
                items.add(o);
            }
        }
        return ShopApi.page(s, req, items);
    }

    private static Orders.Return find(BackendServer s, Req req) {
        return Orders.of(s).returnOrder(req.user.id, Integer.parseInt(req.pathVar("id")));
    }

    private static Object detail(BackendServer s, Req req) {
        Orders.Return r = find(s, req);
        if (r == null) {
            return Reply.fail(4004, "订单不存在");
        }
        JSONObject store = new JSONObject(true);
        if (r.pickWay == 4) {
            store.put("store_name", r.receiver);
            store.put("store_address", r.address);
            store.put("store_mobile", r.mobile);
            store.put("store_img", MyOrdersApi.cover(s, r.units.get(0).toyId));
            store.put("lat", "");
            store.put("lng", "");
        } else {
            JSONObject p = s.catalogue.place(r.pickWay, r.pickPointId);
            store.put("store_name", p.getString("name"));
            store.put("store_address", p.getString("addr"));
            store.put("store_mobile", p.getString("mobile") == null ? "" : p.getString("mobile"));
            store.put("store_img", s.img(p.getString("img")));
            store.put("lat", p.getString("lat"));
            store.put("lng", p.getString("lng"));
        }
        JSONArray toys = new JSONArray();
        for (Orders.Unit u : r.units) {
            JSONObject t = s.catalogue.toy(u.toyId);
            JSONObject o = new JSONObject(true);
            o.put("toy_id", u.toyId);
            o.put("name", t.getString("name"));
            o.put("cover", MyOrdersApi.cover(s, u.toyId));
            o.put("package_size", t.getString("package_size"));
            o.put("lease_type", u.leaseType);
            o.put("deposit", ShopApi.m(u.deposit));
            o.put("deposit_original", ShopApi.m(u.depositOriginal));
            o.put("toy_rent_total", ShopApi.m(expiryRent(s, req.user, u, r.created)));
            o.put("compensation", ShopApi.m(u.compensation));
            toys.add(o);
        }
        boolean settled = r.status == 213 || r.status == 214;
        JSONObject data = new JSONObject(true);
        data.put("id", r.id);
        data.put("status", shownStatus(r));
        data.put("pick_way", r.pickWay);
        data.put("store", store);
        data.put("price_deposit_total", ShopApi.m(r.depositTotal));
        data.put("price_rent_cumulative", ShopApi.m(r.rentTotal));
        data.put("discount_total", ShopApi.m(r.discount));
        data.put("freight", r.freight == 0 ? "0.0" : ShopApi.m(r.freight));
        data.put("service_price", ShopApi.m(r.servicePrice));
        data.put("damage_price_total", ShopApi.m(r.damage));
        data.put("price_deposit_back", ShopApi.m(settled ? r.depositBack : r.payMoney));
        data.put("order_sn", r.sn);
        data.put("created_at", ShopApi.time(r.created));
        data.put("end_at", r.endAt > 0 ? ShopApi.time(r.endAt) : "");
        data.put("toll_member_service_price_time", s.catalogue.data.getString("service_price_days"));
        data.put("damage_status", r.damage > 0 ? 1 : 0);
        data.put("compensation_pay_status", r.compensationPayStatus);
        data.put("return_order_toys", toys);
        return data;
    }

    private static Object cancel(BackendServer s, Req req) {
        Orders.Return r = find(s, req);
        if (r == null) {
            return Reply.fail(4004, "订单不存在");
        }
        if (r.status != 211) {
            return Reply.fail(4013, "玩具已归还，不能取消了");
        }
        Account a = req.user;
        long now = System.currentTimeMillis();
        r.status = 210;
        r.endAt = now;
        r.arrears = 0;
        for (Orders.Unit u : r.units) {
            u.state = "playing";
            u.returnOrderId = 0;
        }
        if (r.walletUsed > 0) {
            ShopApi.wallet(a, r.walletUsed, "归还订单" + r.sn + "取消退款", now);
        }
        if (r.usedFreeFreight) {
            a.freeFreightTimes++;
        }
        for (Account.Coupon coupon : a.coupons) {
            coupon.used &= coupon.id != r.couponId;
        }
        return null;
    }

    private static Object damage(BackendServer s, Req req) {
        Orders.Return r = find(s, req);
        if (r == null) {
            return Reply.fail(4004, "订单不存在");
        }
        JSONArray covers = new JSONArray();
        JSONArray toys = new JSONArray();
        for (Orders.Unit u : r.units) {
            if (u.damages.isEmpty()) {
                continue;
            }
            JSONArray parts = new JSONArray();
            for (JSONObject part : u.damages) {
                JSONObject o = new JSONObject(true);
                o.put("name", part.getString("part"));
                o.put("number_explain", "损坏" + part.getIntValue("number") + "件");
                o.put("damage_status", 1);
                o.put("image_url", s.img(part.getString("image")));
                o.put("price", part.getString("price"));
                o.put("is_core", part.getIntValue("is_core"));
                parts.add(o);
            }
            covers.add(MyOrdersApi.cover(s, u.toyId));
            JSONObject o = new JSONObject(true);
            o.put("cover", MyOrdersApi.cover(s, u.toyId));
            o.put("compensation_all", ShopApi.m(u.compensation));
            o.put("compensation_original", ShopApi.m(u.compensation));
            o.put("compensation_diff", "0");
            o.put("damage_accessories", parts);
            toys.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("damage_price_total", ShopApi.m(r.damage));
        data.put("supplement_explain_content", r.supplement);
        data.put("supplement_explain_images", new JSONArray());
        data.put("toys_cover", covers);
        data.put("return_order_toy", toys);
        return data;
    }

    private static Object payCompensation(BackendServer s, Req req) {
        Orders.Return r = find(s, req);
        if (r == null) {
            return Reply.fail(4004, "订单不存在");
        }
        if (r.status != 214) {
            return Reply.fail(4003, "没有待支付的赔偿");
        }
        int payWay = req.intParam("pay_way", 0);
        if (payWay != 1 && payWay != 3) {
            return Reply.fail(4003, "不支持的支付方式");
        }
        return ShopApi.payData(s, payWay, r.id, r.sn, "玩具损坏赔偿", r.compensationMoney);
    }

    private static Object accessoryToys(BackendServer s, Req req) {
        Orders.Return r = find(s, req);
        if (r == null) {
            return Reply.fail(4004, "订单不存在");
        }
        return MyOrdersApi.toyCovers(s, r.units);
    }

    // ---- buying leased toys

    private static Object purchaseQuote(BackendServer s, Req req) {
        long now = System.currentTimeMillis();
        JSONArray out = new JSONArray();
        for (Orders.Unit u : playing(s, req.user, req.intParam("lease_order_id", 0))) {
            JSONObject t = s.catalogue.toy(u.toyId);
            int days = daysSince(u.pickedAt, now);
            JSONObject o = new JSONObject(true);
            o.put("id", u.id);
            o.put("cover", MyOrdersApi.cover(s, u.toyId));
            o.put("title", "已玩" + days + "天");
            o.put("have_lease_day", String.valueOf(days));
            o.put("lease_day", String.valueOf(u.leaseDay));
            o.put("days_of_lease", String.valueOf(days));
            o.put("rent_total", ShopApi.m(u.rentReal));
            o.put("deposit", ShopApi.m(u.deposit));
            o.put("deposit_original", t.getString("price"));
            o.put("purchase_deposit", t.getString("purchase_price"));
            o.put("price", t.getString("price"));
            o.put("package_size", t.getString("package_size"));
            o.put("lease_type", u.leaseType);
            out.add(o);
        }
        return out;
    }

    /** Buying: the sale price less the deposit and the rent already paid; a rest goes back to the wallet. */
    private static Object purchase(BackendServer s, Req req) {
        List<Orders.Unit> units = new ArrayList<>();
        double pay = 0;
        for (String id : req.list("ids")) {
            Orders.Unit u = Orders.of(s).unit(req.user.id, Integer.parseInt(id));
            if (u == null || !u.state.equals("playing")) {
                return Reply.fail(4003, "玩具状态已变化，请刷新后再试");
            }
            units.add(u);
            pay += s.catalogue.toy(u.toyId).getDoubleValue("purchase_price") - u.deposit - u.rentReal;
        }
        if (units.isEmpty()) {
            return Reply.fail(4003, "请选择要购买的玩具");
        }
        if (pay > 0) {
            int payWay = req.intParam("pay_way", 0);
            if (payWay != 1 && payWay != 3) {
                return Reply.fail(4003, "还需支付" + ShopApi.m(pay) + "元，请选择支付方式");
            }
            return ShopApi.payData(s, payWay, units.get(0).orderId, "B" + units.get(0).id, "购买玩具", pay);
        }
        Orders.Purchase p = buy(s, req.user, units, System.currentTimeMillis());
        JSONObject data = new JSONObject(true);
        data.put("purchase_order_id", p.id);
        return data;
    }

    static Orders.Purchase buy(BackendServer s, Account a, List<Orders.Unit> units, long now) {
        Orders.Purchase p = new Orders.Purchase();
        p.id = s.nextId();
        p.sn = "P" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now)) + p.id;
        p.userId = a.id;
        p.status = 311;
        p.created = now;
        double paid = 0;
        for (Orders.Unit u : units) {
            p.depositTotal += s.catalogue.toy(u.toyId).getDoubleValue("purchase_price");
            p.rentSpare += u.rentReal;
            paid += u.deposit;
            u.state = "bought";
            p.units.add(u);
        }
        p.payMoney = ShopApi.round(p.depositTotal - p.rentSpare - paid);
        if (p.payMoney < 0) {
            ShopApi.wallet(a, -p.payMoney, "购买玩具" + p.sn + "押金退还", now);
        }
        Orders.of(s).purchases.add(p);
        endLeases(s, units, now);
        return p;
    }

    private static Object purchases(BackendServer s, Req req) {
        List<Object> items = new ArrayList<>();
        List<Orders.Purchase> all = Orders.of(s).purchases;
        for (int i = all.size() - 1; i >= 0; i--) {
            Orders.Purchase p = all.get(i);
            if (p.userId == req.user.id) {
                JSONObject o = MyOrdersApi.listItem(s, p.id, 3, p.status, p.units);
                o.put("order_sn", p.sn);
                items.add(o);
            }
        }
        return ShopApi.page(s, req, items);
    }

    private static Object purchaseDetail(BackendServer s, Req req) {
        Orders.Purchase p = Orders.of(s).purchase(req.user.id, Integer.parseInt(req.pathVar("id")));
        if (p == null) {
            return Reply.fail(4004, "订单不存在");
        }
        JSONArray toys = new JSONArray();
        for (Orders.Unit u : p.units) {
            JSONObject o = new JSONObject(true);
            o.put("id", u.toyId);
            o.put("name", s.catalogue.toy(u.toyId).getString("name"));
            o.put("cover", MyOrdersApi.cover(s, u.toyId));
            o.put("deposit", s.catalogue.toy(u.toyId).getString("purchase_price"));
            o.put("rent_spare", ShopApi.m(u.rentReal));
            toys.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("status", p.status);
        data.put("order_sn", p.sn);
        data.put("created_at", ShopApi.time(p.created));
        data.put("deposit_total", ShopApi.m(p.depositTotal));
        data.put("price_rent_spare", ShopApi.m(p.rentSpare));
        data.put("toys", toys);
        return data;
    }
}
