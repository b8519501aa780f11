/* Stand-in for the shop's backend (which can't be had), written from the app's calls: what the user sees of
 * their orders: lease orders (list, detail, pay result, pick-up info), all orders with their counters, the
 * user's toys, accessory lists, and the toy lockers' devices (scan, open for pick-up or drop-off). */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MyOrdersApi {
    private MyOrdersApi() {
    }

    static void register(BackendServer s) {
        ShopApi.on(s, "GET", "/api/v1/lease_orders", true, req -> leases(s, req));
        ShopApi.on(s, "GET", "/api/v1/lease_orders/{id}", true, req -> detail(s, req));
        ShopApi.on(s, "GET", "/api/v1/lease_orders/{id}/pay_result", true, req -> payResult(s, req));
        ShopApi.on(s, "GET", "/api/v2/lease_orders/{id}/pick_up_info", true, req -> pickUpInfo(s, req));
        ShopApi.on(s, "GET", "/api/v1/orders", true, req -> orders(s, req));
        ShopApi.on(s, "GET", "/api/v1/orders/flag", true, req -> flag(s, req));
        ShopApi.on(s, "GET", "/api/v1/user_toys", true, req -> userToys(s, req));
        ShopApi.on(s, "GET", "/api/v1/accessory_toys_list", true, req -> accessoryToys(s, req));
        ShopApi.on(s, "GET", "/api/v1/device/scan/{id}", true, req -> scan(s, req));
        ShopApi.on(s, "GET", "/api/v1/device/scan/{id}/leaseOrder", true, req -> open(s, req, true));
        ShopApi.on(s, "GET", "/api/v1/device/scan/{id}/returnOrder", true, req -> open(s, req, false));
    }

    private static Object leases(BackendServer s, Req req) {
        List<Object> items = new ArrayList<>();
        List<Orders.Lease> all = Orders.of(s).leases;
        for (int i = all.size() - 1; i >= 0; i--) {
            Orders.Lease l = all.get(i);
            if (l.userId == req.user.id) {
                JSONObject o = listItem(s, l.id, 1, l.status, l.units);
                o.put("order_sn", l.sn);
                o.put("deposit_total", ShopApi.m(l.depositTotal));
                items.add(o);
            }
        }
        return ShopApi.page(s, req, items);
    }

    /** The fields every order list shares: id, order_type, status, toys_cover, toys_count, playing_toys. */
    static JSONObject listItem(BackendServer s, int id, int type, int status, List<Orders.Unit> units) {
        JSONArray covers = new JSONArray();
        JSONArray playing = new JSONArray();
        for (Orders.Unit u : units) {
            covers.add(cover(s, u.toyId));
            if (type == 1 && u.state.equals("playing")) {
                playing.add(cover(s, u.toyId));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("order_type", type);
        o.put("status", status);
        o.put("toys_cover", covers);
        o.put("toys_count", units.size());
        o.put("playing_toys", playing);
        return o;
    }

    static String cover(BackendServer s, int toyId) {
        return s.img(s.catalogue.toy(toyId).getJSONArray("images").getString(0));
    }

    private static Object detail(BackendServer s, Req req) {
        Orders.Lease l = Orders.of(s).lease(req.user.id, Integer.parseInt(req.pathVar("id")));
        if (l == null) {
            return Reply.fail(4004, "订单不存在");
        }
        JSONArray toys = new JSONArray();
        JSONArray playing = new JSONArray();
        for (Orders.Unit u : l.units) {
            JSONObject t = s.catalogue.toy(u.toyId);
            JSONObject toy = new JSONObject(true);
            toy.put("name", t.getString("name"));
            toy.put("cover", cover(s, u.toyId));
            toy.put("package_size", t.getString("package_size"));
            JSONObject o = new JSONObject(true);
            o.put("toy_id", u.toyId);
            o.put("lease_type", u.leaseType);
            o.put("toy_num", 1);
            o.put("deposit", ShopApi.m(u.deposit));
            o.put("deposit_original", ShopApi.m(u.depositOriginal));
            o.put("rent_original", ShopApi.m(u.rentOriginal));
            o.put("rent_real", ShopApi.m(u.rentReal));
            o.put("toy", toy);
            toys.add(o);
            if (u.state.equals("playing")) {
                playing.add(cover(s, u.toyId));
            }
        }
        String[] progress = {"订单已支付，等待备货", "玩具备货中", l.pickWay == 4 ? "玩具配送中" : "玩具已备好，请及时取货"};
        JSONObject data = new JSONObject(true);
        data.put("id", l.id);
        data.put("status", l.status);
        data.put("pick_way", l.pickWay);
        data.put("pick_address", place(s, l));
        data.put("freight", ShopApi.m(l.freight));
        data.put("original_freight", ShopApi.m(l.freightOriginal));
        data.put("expense", ShopApi.m(l.expense));
        data.put("deposit_total", ShopApi.m(l.depositTotal));
        data.put("deposit_original_total", ShopApi.m(l.depositOriginalTotal));
        data.put("rent_amount", ShopApi.m(l.rentAmount));
        data.put("discount", ShopApi.m(l.discount));
        data.put("pay_money", ShopApi.m(l.payMoney));
        data.put("lease_day", l.leaseDay);
        data.put("order_sn", l.sn);
        data.put("created_at", ShopApi.time(l.created));
        data.put("end_time", l.endAt > 0 ? ShopApi.time(l.endAt) : "");
        data.put("exp_date", l.pickedAt > 0 ? ShopApi.date(l.pickedAt + l.leaseDay * ShopApi.DAY) : "");
        data.put("progress_name", l.status >= 102 && l.status <= 104 ? progress[l.status - 102] : "");
        data.put("playing_toys", playing);
        data.put("lease_order_toys", toys);
        return data;
    }

    /** Where a lease order's toys are picked up (or delivered): name, address, mobile, cover, lat, lng, box_sn. */
    static JSONObject place(BackendServer s, Orders.Lease l) {
        JSONObject o = new JSONObject(true);
        if (l.pickWay == 4) {
            o.put("name", l.receiver);
            o.put("address", l.address);
            o.put("mobile", l.mobile);
            o.put("cover", cover(s, l.units.get(0).toyId));
            o.put("lat", "");
            o.put("lng", "");
            o.put("box_sn", "");
            return o;
        }
        JSONObject p = s.catalogue.place(l.pickWay, l.pickWay == 3 ? l.boxId : l.pickPointId);
        o.put("name", p.getString("name"));
        o.put("address", p.getString("addr"));
        o.put("mobile", p.getString("mobile") == null ? "" : p.getString("mobile"));
        o.put("cover", s.img(p.getString("img")));
        o.put("lat", p.getString("lat"));
        o.put("lng", p.getString("lng"));
        o.put("box_sn", p.getString("box_sn") == null ? "" : p.getString("box_sn"));
        return o;
    }

    /** When the toys can be had: picked at, delivery window, or ready from. */
    static String pickTime(Orders.Lease l) {
        if (l.pickedAt > 0) {
            return ShopApi.time(l.pickedAt);
        }
        if (l.pickWay == 4) {
            return l.deliverDate + " " + l.deliverFrom + "-" + l.deliverTo;
        }
        return ShopApi.time((l.paidAt > 0 ? l.paidAt : l.created) + 2 * OrderApi.STEP) + " 起可取";
    }

    private static Object payResult(BackendServer s, Req req) {
        Orders.Lease l = Orders.of(s).lease(req.user.id, Integer.parseInt(req.pathVar("id")));
        if (l == null) {
            return Reply.fail(4004, "订单不存在");
        }
        StringBuilder battery = new StringBuilder();
        for (Orders.Unit u : l.units) {
            JSONObject t = s.catalogue.toy(u.toyId);
            if (!t.getString("battery").isEmpty() && battery.indexOf(t.getString("name")) < 0) {
                battery.append(battery.length() == 0 ? "需自备电池：" : "；").append(t.getString("name"))
                        .append(t.getString("battery"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("pick_way", l.pickWay);
        data.put("picked_at", pickTime(l));
        data.put("battery", battery.toString());
        data.put("pick_address", place(s, l));
        return data;
    }

    private static Object pickUpInfo(BackendServer s, Req req) {
        Orders.Lease l = Orders.of(s).lease(req.user.id, Integer.parseInt(req.pathVar("id")));
        if (l == null) {
            return Reply.fail(4004, "订单不存在");
        }
        JSONObject at = place(s, l);
        JSONObject device = new JSONObject(true);
        device.put("lat", at.remove("lat"));
        device.put("lng", at.remove("lng"));
        at.remove("box_sn");
        String[] titles = {"订单已支付", "玩具备货中", l.pickWay == 4 ? "玩具配送中" : "玩具已备好，等待取货",
                l.pickWay == 4 ? "玩具已送达" : "玩具已取走"};
        int current = l.status == 106 ? 3 : l.status >= 102 && l.status <= 104 ? l.status - 102 : -1;
        JSONArray steps = new JSONArray();
        for (int i = 0; i < titles.length; i++) {
            JSONObject step = new JSONObject(true);
            step.put("title", titles[i]);
            step.put("status", i < current ? 2 : i == current ? 1 : 0);
            steps.add(step);
        }
        JSONObject data = new JSONObject(true);
        data.put("pick_way", l.pickWay);
        data.put("status", l.status);
        data.put("picked_at", pickTime(l));
        data.put("pick_up_code", l.status == 104 ? l.pickUpCode : "");
        data.put("pick_address", at);
        data.put("device", device);
        data.put("stock_progress", steps);
        return data;
    }

    /** All orders of the user, newest first; status 104 = lease orders waiting for pick-up, 211/214 return orders. */
    private static Object orders(BackendServer s, Req req) {
        Orders book = Orders.of(s);
        int status = req.intParam("status", 0);
        List<Object[]> found = new ArrayList<>();
        for (Orders.Lease l : book.leases) {
            if (l.userId == req.user.id && (status == 0 || status == 104 && l.status >= 102 && l.status <= 104)) {
                JSONObject o = listItem(s, l.id, 1, l.status, l.units);
                o.put("pay_money", ShopApi.m(l.payMoney));
                o.put("compensation_pay_money", "0");
                o.put("damage_status", 0);
                found.add(new Object[]{l.created, o});
            }
        }
        for (Orders.Return r : book.returns) {
            if (r.userId == req.user.id && (status == 0 || status == r.status)) {
                JSONObject o = listItem(s, r.id, 2, r.status, r.units);
                o.put("pay_money", ShopApi.m(r.payMoney));
                o.put("compensation_pay_money", ShopApi.m(r.compensationMoney));
                o.put("damage_status", r.damage > 0 ? 1 : 0);
                found.add(new Object[]{r.created, o});
            }
        }
        for (Orders.Purchase p : book.purchases) {
            if (p.userId == req.user.id && status == 0) {
                JSONObject o = listItem(s, p.id, 3, p.status, p.units);
                o.put("pay_money", ShopApi.m(p.payMoney));
                o.put("compensation_pay_money", "0");
                o.put("damage_status", 0);
                found.add(new Object[]{p.created, o});
            }
        }
        found.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        List<Object> items = new ArrayList<>();
        for (Object[] f : found) {
            items.add(f[1]);
        }
        return ShopApi.page(s, req, items);
    }

    private static Object flag(BackendServer s, Req req) {
        int pickup = 0;
        int toReturn = 0;
        int compensation = 0;
        Orders book = Orders.of(s);
        for (Orders.Lease l : book.leases) {
            pickup += l.userId == req.user.id && l.status >= 102 && l.status <= 104 ? 1 : 0;
        }
        for (Orders.Return r : book.returns) {
            toReturn += r.userId == req.user.id && r.status == 211 ? 1 : 0;
            compensation += r.userId == req.user.id && r.status == 214 ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("pickup_count", pickup);
        data.put("return_count", toReturn);
        data.put("compensation_count", compensation);
        return data;
    }

    /** toy_status 1 to pick up, 2 playing (or on its way back), 3 bought, 4 played (returned). */
    private static Object userToys(BackendServer s, Req req) {
        Orders book = Orders.of(s);
        long now = System.currentTimeMillis();
        int wanted = req.intParam("toy_status", 1);
        List<Object> items = new ArrayList<>();
        Set<Integer> played = new LinkedHashSet<>();
        boolean playing = false;
        for (Orders.Unit u : book.units(req.user.id)) {
            Orders.Lease l = book.lease(req.user.id, u.orderId);
            playing |= u.state.equals("playing");
            int status = 0;
            String title = "";
            if (wanted == 1 && u.state.equals("order") && l.status >= 102 && l.status <= 104) {
                status = l.status + 10;
                title = l.status == 102 ? "待备货" : l.status == 103 ? "备货中" : l.pickWay == 4 ? "配送中" : "待取货";
            } else if (wanted == 2 && (u.state.equals("playing") || u.state.equals("returning"))) {
                status = u.state.equals("playing") ? 115 : 211;
                title = u.state.equals("playing") ? "已玩" + ReturnApi.daysSince(u.pickedAt, now) + "天" : "归还中";
            } else if (wanted == 3 && u.state.equals("bought")) {
                status = 311;
                title = "已购买";
            } else if (wanted == 4 && u.state.equals("returned") && played.add(u.toyId)) {
                title = "已归还";
            } else {
                continue;
            }
            JSONObject t = s.catalogue.toy(u.toyId);
            JSONObject o = new JSONObject(true);
            o.put("toy_id", u.toyId);
            o.put("name", t.getString("name"));
            o.put("cover", cover(s, u.toyId));
            o.put("title", title);
            o.put("status", status);
            o.put("package_size", t.getString("package_size"));
            items.add(o);
        }
        JSONObject data = ShopApi.page(s, req, items);
        data.put("is_exist_playing", playing ? 1 : 0);
        return data;
    }

    /** The toys whose accessory lists can be looked at: those of a lease order, or all the user plays with. */
    private static Object accessoryToys(BackendServer s, Req req) {
        Orders book = Orders.of(s);
        int leaseId = req.intParam("lease_order_id", 0);
        List<Orders.Unit> units = new ArrayList<>();
        if (leaseId != 0) {
            Orders.Lease l = book.lease(req.user.id, leaseId);
            if (l == null) {
                return Reply.fail(4004, "订单不存在");
            }
            units.addAll(l.units);
        } else {
            for (Orders.Unit u : book.units(req.user.id)) {
                if (u.state.equals("playing")) {
                    units.add(u);
                }
            }
        }
        return toyCovers(s, units);
    }

    /** [{id (toy id), cover}] of the distinct toys among units. */
    static JSONArray toyCovers(BackendServer s, List<Orders.Unit> units) {
        JSONArray out = new JSONArray();
        Set<Integer> seen = new LinkedHashSet<>();
        for (Orders.Unit u : units) {
            if (seen.add(u.toyId)) {
                JSONObject o = new JSONObject(true);
                o.put("id", u.toyId);
                o.put("cover", cover(s, u.toyId));
                out.add(o);
            }
        }
        return out;
    }

    // ---- toy lockers

    /** Lease orders ready in the device's lockers (leases) or return orders to drop off there. */
    private static List<Object> atDevice(BackendServer s, Account a, String deviceId, boolean leases) {
        Set<Integer> lockers = new LinkedHashSet<>();
        for (JSONObject locker : s.catalogue.list("lockers")) {
            if (deviceId.equals(locker.getString("device_id"))) {
                lockers.add(locker.getIntValue("id"));
            }
        }
        List<Object> out = new ArrayList<>();
        Orders book = Orders.of(s);
        for (Orders.Lease l : book.leases) {
            if (leases && l.userId == a.id && l.status == 104 && l.pickWay == 2 && lockers.contains(l.pickPointId)) {
                out.add(l);
            }
        }
        for (Orders.Return r : book.returns) {
            if (!leases && r.userId == a.id && r.status == 211 && r.pickWay == 2 && lockers.contains(r.pickPointId)) {
                out.add(r);
            }
        }
        return out;
    }

    private static Object scan(BackendServer s, Req req) {
        String deviceId = req.pathVar("id");
        if (s.catalogue.find("devices", deviceId) == null) {
            return Reply.fail(4004, "未找到该玩具柜");
        }
        JSONArray scanFor = new JSONArray();
        if (!atDevice(s, req.user, deviceId, true).isEmpty()) {
            scanFor.add("leaseOrder");
        }
        if (!atDevice(s, req.user, deviceId, false).isEmpty()) {
            scanFor.add("returnOrder");
        }
        if (scanFor.isEmpty()) {
            for (Orders.Return r : Orders.of(s).returns) {
                if (r.userId == req.user.id && r.status == 211) {
                    JSONObject data = new JSONObject(true);
                    data.put("return_order_id", String.valueOf(r.id));
                    return Reply.of(4023, "你有归还订单还没有完成，请先把玩具送到归还地点", data);
                }
            }
            return Reply.fail(4022, "你在这个玩具柜没有待取或待归还的玩具");
        }
        JSONObject data = new JSONObject(true);
        data.put("scan_for", scanFor);
        return data;
    }

    /** Opens the doors: ready lease orders are picked up, return orders are dropped off (then inspected). */
    private static Object open(BackendServer s, Req req, boolean leases) {
        long now = System.currentTimeMillis();
        List<Object> orders = atDevice(s, req.user, req.pathVar("id"), leases);
        if (orders.isEmpty()) {
            return Reply.fail(4022, leases ? "没有待取的玩具" : "没有待归还的玩具");
        }
        JSONArray boxes = new JSONArray();
        JSONArray pics = new JSONArray();
        int returnId = 0;
        for (Object o : orders) {
            List<Orders.Unit> units;
            if (o instanceof Orders.Lease) {
                units = ((Orders.Lease) o).units;
                OrderApi.pickUp((Orders.Lease) o, now);
            } else {
                units = ((Orders.Return) o).units;
                returnId = returnId == 0 ? ((Orders.Return) o).id : returnId;
                ReturnApi.receive((Orders.Return) o, now);
            }
            for (Orders.Unit u : units) {
                boxes.add(String.format("%02d号柜门", boxes.size() + 1));
                pics.add(cover(s, u.toyId));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("toy_pics", pics);
        data.put("toy_count", pics.size());
        data.put("boxes", boxes);
        data.put("return_order_id", returnId);
        return data;
    }
}
