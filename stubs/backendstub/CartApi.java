/* Stand-in for the shop's backend (which can't be had), written from the app's calls: the cart, with its
 * arrival reminders and reservations: a unit coming back to the warehouse is held for the user who has waited
 * longest for that toy. */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CartApi {
    private CartApi() {
    }

    static void register(BackendServer s) {
        ShopApi.on(s, "GET", "/api/v2/cart", true, req -> cart(s, req));
        ShopApi.on(s, "GET", "/api/v1/cart/count", true, req -> cartCount(req));
        ShopApi.on(s, "POST", "/api/v1/cart/notify", true, req -> notify(s, req, true));
        ShopApi.on(s, "PUT", "/api/v1/cart/notify", true, req -> notify(s, req, false));
        ShopApi.on(s, "POST", "/api/v1/cart/toys/{id}", true, req -> cartAdd(s, req));
        ShopApi.on(s, "PUT", "/api/v1/cart/toys/{id}", true, req -> cartMinus(req));
        ShopApi.on(s, "PUT", "/api/v1/cart/toys/{id}/checked", true, req -> cartChecked(req));
        ShopApi.on(s, "DELETE", "/api/v1/cart", true, req -> cartDelete(s, req));
    }

    private static Object cart(BackendServer s, Req req) {
        Account a = req.user;
        Catalogue c = s.catalogue;
        Orders book = Orders.of(s);
        JSONArray rows = new JSONArray();
        for (Account.CartItem item : a.cart.values()) {
            JSONObject t = c.toy(item.toyId);
            int out = book.unitsOut(item.toyId);
            int waiting = 0;
            int place = 1;
            for (Account other : s.accounts.values()) {
                Account.CartItem row = other.cart.get(item.toyId);
                if (other != a && row != null && row.notify == 1 && !row.reserved) {
                    waiting++;
                    if (row.notifySince < item.notifySince) {
                        place++;
                    }
                }
            }
            int inventory = inventory(s, item.toyId, a);
            JSONObject toy = new JSONObject(true);
            toy.put("id", item.toyId);
            toy.put("name", t.getString("name"));
            if (item.reserved) {
                toy.put("title", "已为你预留");
            } else if (inventory == 0 && item.notify == 1) {
                toy.put("title", out > 0 ? "排队第" + place + "位，归还后优先租赁" : "到货后将通知你");
            } else {
                toy.put("title", "");
            }
            toy.put("cover", s.img(t.getJSONArray("images").getString(0)));
            toy.put("package_size", t.getString("package_size"));
            toy.put("lease_day", c.data.getJSONArray("lease_days").getIntValue(0));
            toy.put("checked", item.checked);
            toy.put("age", ShopApi.ageText(t));
            toy.put("inventory_status", inventory);
            toy.put("price", t.getString("price"));
            toy.put("rent_day", t.getString("rent_day"));
            toy.put("rent_preferential", c.dailyRent(t));
            toy.put("wait_appointment", waiting);
            JSONObject row = new JSONObject(true);
            row.put("id", item.id);
            row.put("toy_id", item.toyId);
            row.put("number", item.number);
            row.put("checked", item.checked);
            row.put("is_notify", item.notify);
            row.put("button_type", out > 0 ? 2 : 1);
            row.put("created_at", ShopApi.time(item.created));
            row.put("toy", toy);
            rows.add(row);
        }
        JSONObject rent = new JSONObject(true);
        long now = System.currentTimeMillis();
        JSONObject card = a.isMember(now) ? c.memberCard(a.memberCardId) : null;
        if (card != null) {
            int freeAll = Math.max(0, card.getIntValue("free_all_num") - book.heldFree(a.id, 0, false, c));
            int freeOs = Math.max(0, card.getIntValue("free_os_num") - book.heldFree(a.id, 0, true, c));
            rent.put("explain", card.getString("name") + "每次可免租金租" + card.getIntValue("free_all_num")
                    + "件玩具（其中大件" + card.getIntValue("free_os_num") + "件），现在还可免租" + freeAll + "件");
            rent.put("free_all_num", freeAll);
            rent.put("free_os_num", Math.min(freeOs, freeAll));
            rent.put("url", ShopApi.link(s, c.data.getString("member_rights_url")));
        } else {
            rent.put("explain", "");
            rent.put("free_all_num", 0);
            rent.put("free_os_num", 0);
            rent.put("url", "");
        }
        JSONObject data = new JSONObject(true);
        data.put("data", rows);
        data.put("rent", rent);
        return data;
    }

    private static Object cartCount(Req req) {
        int n = 0;
        for (Account.CartItem item : req.user.cart.values()) {
            n += item.number;
        }
        JSONObject data = new JSONObject(true);
        data.put("cart_count", n);
        return data;
    }

    private static Object cartAdd(BackendServer s, Req req) {
        Account a = req.user;
        JSONObject t = s.catalogue.find("toys", req.pathVar("id"));
        if (t == null) {
            return Reply.fail(4004, "玩具不存在");
        }
        int toyId = t.getIntValue("id");
        Account.CartItem item = a.cart.get(toyId);
        int available = available(s, a, toyId);
        if (item == null) {
            cartRow(s, a, toyId, 1);
            return cartCount(req);
        }
        if (available == 0) {
            return Reply.fail(4001, "玩具暂时无货，可开启到货提醒");
        }
        if (item.number + 1 > available) {
            return Reply.fail(4001, "库存仅剩" + available + "件");
        }
        item.number++;
        return cartCount(req);
    }

    private static Object cartMinus(Req req) {
        Account.CartItem item = req.user.cart.get(Integer.parseInt(req.pathVar("id")));
        if (item == null) {
            return Reply.fail(4004, "购物车中没有该玩具");
        }
        if (item.number <= 1) {
            return Reply.fail(4001, "至少保留1件");
        }
        item.number--;
        return cartCount(req);
    }

    private static Object cartChecked(Req req) {
        String id = req.pathVar("id");
        if (id.equals("all_checked") || id.equals("all_cancel")) {
            for (Account.CartItem item : req.user.cart.values()) {
                item.checked = id.equals("all_checked") ? 1 : 0;
            }
            return null;
        }
        Account.CartItem item = req.user.cart.get(Integer.parseInt(id));
        if (item == null) {
            return Reply.fail(4004, "购物车中没有该玩具");
        }
        item.checked = 1 - item.checked;
        return null;
    }

    private static Object cartDelete(BackendServer s, Req req) {
        for (String id : req.list("toys_ids")) {
            Account.CartItem item = req.user.cart.remove(Integer.parseInt(id));
            if (item != null && item.reserved) {
                releaseUnit(s, item.toyId, System.currentTimeMillis());
            }
        }
        return cartCount(req);
    }

    /** POST sets arrival reminders / reservations (adding the toy to the cart if needed), PUT cancels them. */
    private static Object notify(BackendServer s, Req req, boolean on) {
        long now = System.currentTimeMillis();
        for (String id : req.list("toys_ids")) {
            int toyId = Integer.parseInt(id);
            if (s.catalogue.toy(toyId) == null) {
                return Reply.fail(4004, "玩具不存在");
            }
            Account.CartItem item = req.user.cart.get(toyId);
            if (on) {
                if (item == null) {
                    item = cartRow(s, req.user, toyId, 0);
                }
                if (item.notify == 0) {
                    item.notify = 1;
                    item.notifySince = now;
                }
            } else if (item != null) {
                item.notify = 0;
            }
        }
        return null;
    }

    private static Account.CartItem cartRow(BackendServer s, Account a, int toyId, int checked) {
        Account.CartItem item = new Account.CartItem();
        item.id = s.nextId();
        item.toyId = toyId;
        item.checked = checked;
        item.created = System.currentTimeMillis();
        a.cart.put(toyId, item);
        return item;
    }

    /** Units of a toy a user can lease now: the free stock plus a unit held back for them. */
    static int available(BackendServer s, Account a, int toyId) {
        Account.CartItem item = a == null ? null : a.cart.get(toyId);
        return s.catalogue.stockOf(toyId) + (item != null && item.reserved ? 1 : 0);
    }

    static int inventory(BackendServer s, int toyId, Account a) {
        return available(s, a, toyId) > 0 ? 1 : 0;
    }

    /**
     * A unit of a toy came back to the warehouse: it is held for the user who has waited longest for it
     * (cart reminder on), who gets a message; with nobody waiting it goes back to the free stock.
     */
    static void releaseUnit(BackendServer s, int toyId, long now) {
        Account first = null;
        for (Account a : s.accounts.values()) {
            Account.CartItem row = a.cart.get(toyId);
            if (row != null && row.notify == 1 && !row.reserved
                    && (first == null || row.notifySince < first.cart.get(toyId).notifySince)) {
                first = a;
            }
        }
        if (first == null) {
            s.catalogue.addStock(toyId, 1);
            return;
        }
        Account.CartItem row = first.cart.get(toyId);
        row.reserved = true;
        row.notify = 0;
        ShopApi.message(first, "玩具到货啦", "你预约的「" + s.catalogue.toy(toyId).getString("name")
                + "」已为你预留，快去购物车租赁吧", "B03", toyId, now);
    }
}
