/* Stand-in for the shop's backend (which can't be had), written from the app's calls: the shop side: banners,
 * the catalogue and its search, toy details, the limited-time discount and showcase boxes, plus the helpers the
 * other parts share. The cart is in CartApi, orders in OrderApi, MyOrdersApi and ReturnApi. */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers the app's shop routes from the data in s.catalogue: the home banners with the newest
 * toys and the red-packet state, the filtered and paged toy list, the filter options, the weekly
 * activity, toy details and accessories, and showcase-box lookups, and it also registers the cart,
 * order and return routes. Each route registered here goes through on(), which first seeds the
 * caller's orders and then advances the order book to the current time, so handlers see order
 * state as of now. The static helpers below (paging, money and date formatting, wallet records,
 * messages, address order, payment answers) are shared with the other route classes.
 */
final class ShopApi {
    static final int PER_PAGE = 6;
    static final long DAY = 24L * 3600 * 1000;

    private ShopApi() {
    }

    static void register(BackendServer s) {
        on(s, "GET", "/api/v1/banners", false, req -> banners(s, req));
        on(s, "PUT", "/api/v1/banners/{id}/browse", false, req -> browse(s, req));
        on(s, "GET", "/api/v1/toys", false, req -> toys(s, req));
        on(s, "GET", "/api/v1/toys_params", false, req -> toysParams(s));
        on(s, "GET", "/api/v1/newest_activity", false, req -> newestActivity(s, req));
        on(s, "GET", "/api/v1/toys/{id}", false, req -> toyDetail(s, req));
        on(s, "GET", "/api/v2/toys/{id}/accessories", false, req -> accessories(s, req));
        on(s, "GET", "/api/v1/boxes/{id}", false, req -> box(s, req));
        CartApi.register(s);
        OrderApi.register(s);
        ReturnApi.register(s);
    }

    /** Registers a route whose handler first brings the order book up to now (and seeds a user's orders). */
    static void on(BackendServer s, String method, String pattern, boolean needLogin, BackendServer.Handler h) {
        s.route(method, pattern, needLogin, req -> {
            long now = System.currentTimeMillis();
            if (req.user != null) {
                OrderApi.seed(s, req.user, now);
            }
            OrderApi.advance(s, now);
            return h.handle(req);
        });
    }

    // ---- banners, catalogue, details

    private static Object banners(BackendServer s, Req req) {
        Catalogue c = s.catalogue;
        JSONArray list = new JSONArray();
        for (JSONObject b : c.list("banners")) {
            JSONObject o = new JSONObject(true);
            o.put("id", b.getIntValue("id"));
            o.put("page_id", b.getIntValue("page_id"));
            o.put("title", b.getString("title"));
            o.put("image_url", s.img(b.getString("image")));
            o.put("web_link", link(s, b.getString("web_link")));
            o.put("jump_way", b.getIntValue("jump_way"));
            list.add(o);
        }
        List<JSONObject> toys = new ArrayList<>();
        for (JSONObject t : c.list("toys")) {
            toys.add(t);
        }
        toys.sort(Comparator.comparing((JSONObject t) -> t.getString("created")).reversed());
        JSONArray newest = new JSONArray();
        for (JSONObject t : toys.subList(0, Math.min(PER_PAGE, toys.size()))) {
            newest.add(toyBean(s, t, req.user));
        }
        Account.Coupon packet = null;
        if (req.user != null) {
            String name = c.data.getJSONArray("coupons").getJSONObject(0).getString("name");
            for (Account.Coupon coupon : req.user.coupons) {
                if (coupon.name.equals(name)) {
                    packet = coupon;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("banner_list", list);
        data.put("newest_toys", newest);
        data.put("red_packet_image", s.img(c.data.getString("red_packet_image")));
        data.put("get_red_packet", packet == null ? 0 : 1);
        data.put("activity_url", link(s, c.data.getString("red_packet_url")));
        data.put("red_packet_used", packet != null && packet.used ? 1 : 0);
        return data;
    }

    private static Object browse(BackendServer s, Req req) {
        int id = Integer.parseInt(req.pathVar("id"));
        if (s.catalogue.find("banners", id) == null) {
            return Reply.fail(4004, "广告不存在");
        }
        s.catalogue.bannerBrowses.merge(id, 1, Integer::sum);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("browse_count", s.catalogue.bannerBrowses.get(id));
        return data;
    }

    private static Object toys(BackendServer s, Req req) {
        Catalogue c = s.catalogue;
        int months = -1;
        if (req.user != null && req.param("babyId") != null) {
            for (Account.Baby b : req.user.babies) {
                if (String.valueOf(b.id).equals(req.param("babyId"))) {
                    months = months(b.birthday, System.currentTimeMillis());
                }
            }
        }
        String keyword = req.param("keyword");
        JSONObject age = c.find("ages", req.param("ageEnum"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : c.list("toys")) {
            JSONObject brand = c.find("brands", t.get("brand_id"));
            JSONObject category = c.find("categories", t.get("category_id"));
            if (months >= 0 && (months < t.getIntValue("age_start") || months > t.getIntValue("age_end"))) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !t.getString("name").contains(keyword)
                    && !brand.getString("name").contains(keyword) && !category.getString("name").contains(keyword)) {
                continue;
            }
            if (req.intParam("brandId", 0) != 0 && t.getIntValue("brand_id") != req.intParam("brandId", 0)) {
                continue;
            }
            if (req.intParam("categoryId", 0) != 0 && t.getIntValue("category_id") != req.intParam("categoryId", 0)) {
                continue;
            }
            if (age != null && (t.getIntValue("age_end") < age.getIntValue("start")
                    || t.getIntValue("age_start") >= age.getIntValue("end"))) {
                continue;
            }
            found.add(t);
        }
        if ("newest".equals(req.param("orderBy"))) {
            found.sort(Comparator.comparing((JSONObject t) -> t.getString("created")).reversed());
        }
        List<Object> items = new ArrayList<>();
        for (JSONObject t : found) {
            JSONObject o = new JSONObject(true);
            o.put("toys_id", t.getIntValue("id"));
            o.put("name", t.getString("name"));
            o.put("cover", s.img(t.getJSONArray("images").getString(0)));
            o.put("brand_image_url", s.img(c.find("brands", t.get("brand_id")).getString("image")));
            o.put("inventory_status", CartApi.inventory(s, t.getIntValue("id"), req.user));
            o.put("package_size", t.getString("package_size"));
            o.put("age", ageText(t));
            o.put("price", t.getString("price"));
            o.put("rent_preferential", m(c.dailyRent(t)));
            items.add(o);
        }
        return page(s, req, items);
    }

    private static Object toysParams(BackendServer s) {
        Catalogue c = s.catalogue;
        JSONArray ages = new JSONArray();
        for (JSONObject a : c.list("ages")) {
            JSONObject o = new JSONObject(true);
            o.put("id", a.getIntValue("id"));
            o.put("content", a.getString("content"));
            ages.add(o);
        }
        JSONArray brands = new JSONArray();
        for (JSONObject b : c.list("brands")) {
            JSONObject o = new JSONObject(true);
            o.put("id", b.getIntValue("id"));
            o.put("name", b.getString("name"));
            o.put("image_url", s.img(b.getString("image")));
            brands.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("ages", ages);
        data.put("brands", brands);
        data.put("categories", c.data.getJSONArray("categories"));
        return data;
    }

    private static Object newestActivity(BackendServer s, Req req) {
        Catalogue c = s.catalogue;
        JSONObject activity = c.data.getJSONObject("activity");
        JSONArray toys = new JSONArray();
        for (Object o : activity.getJSONArray("toys")) {
            toys.add(toyBean(s, c.toy(((JSONObject) o).getIntValue("id")), req.user));
        }
        // The weekly activity renews every Monday at 00:00.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        do {
            end.add(Calendar.DAY_OF_MONTH, 1);
        } while (end.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        JSONObject data = new JSONObject(true);
        data.put("activity_name", activity.getString("name"));
        data.put("exp_seconds", String.valueOf((end.getTimeInMillis() - System.currentTimeMillis()) / 1000));
        data.put("toys", toys);
        return data;
    }

    private static Object toyDetail(BackendServer s, Req req) {
        Catalogue c = s.catalogue;
        JSONObject t = c.find("toys", req.pathVar("id"));
        if (t == null) {
            return Reply.fail(4004, "玩具不存在");
        }
        JSONObject brand = c.find("brands", t.get("brand_id"));
        JSONArray images = new JSONArray();
        for (Object name : t.getJSONArray("images")) {
            images.add(s.img((String) name));
        }
        JSONArray explain = new JSONArray();
        for (Object e : t.getJSONArray("explain")) {
            explain.add(s.img(((JSONObject) e).getString("image")));
        }
        JSONObject params = new JSONObject(true);
        params.put("brand", brand.getString("name"));
        params.put("categories", c.find("categories", t.get("category_id")).getString("name"));
        params.put("materials", t.getString("materials"));
        params.put("size", t.getString("size"));
        params.put("weight", t.getString("weight"));
        params.put("battery", t.getString("battery").isEmpty() ? "无需电池" : t.getString("battery"));
        params.put("packetSize", t.getString("package_size"));
        JSONArray similar = new JSONArray();
        for (JSONObject o : c.list("toys")) {
            if (o != t && o.getIntValue("category_id") == t.getIntValue("category_id")) {
                JSONObject item = new JSONObject(true);
                item.put("id", o.getIntValue("id"));
                item.put("name", o.getString("name"));
                item.put("cover", s.img(o.getJSONArray("images").getString(0)));
                item.put("brand_image_url", s.img(c.find("brands", o.get("brand_id")).getString("image")));
                similar.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("id", t.getIntValue("id"));
        data.put("name", t.getString("name"));
        data.put("title", ageText(t) + " · "
                + String.join("、", t.getJSONArray("exercise_abilities").toJavaList(String.class)));
        data.put("price", m(c.dailyRent(t)));
        data.put("inventory_status", CartApi.inventory(s, t.getIntValue("id"), req.user));
        data.put("images", images);
        data.put("explain", explain);
        data.put("params", params);
        data.put("category_id", t.getIntValue("category_id"));
        data.put("similar_recommended", similar);
        return data;
    }

    private static Object accessories(BackendServer s, Req req) {
        JSONObject t = s.catalogue.find("toys", req.pathVar("id"));
        if (t == null) {
            return Reply.fail(4004, "玩具不存在");
        }
        JSONArray items = new JSONArray();
        for (Object o : t.getJSONArray("accessories")) {
            JSONObject a = (JSONObject) o;
            JSONArray parts = new JSONArray();
            for (Object p : a.getJSONArray("parts")) {
                JSONObject part = (JSONObject) p;
                JSONObject item = new JSONObject(true);
                item.put("name", part.getString("name"));
                item.put("image_url", s.img(part.getString("image")));
                item.put("number", part.getIntValue("number"));
                item.put("price", part.getString("price"));
                parts.add(item);
            }
            JSONObject item = new JSONObject(true);
            item.put("name", a.getString("name"));
            item.put("instructions", a.getString("instructions"));
            item.put("parts", parts);
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("items", items);
        return data;
    }

    /**
     * A showcase box scanned in the app: its code carries the id of the toy the box shows (the app sends it as
     * the toy id and opens that toy next). 4011 no box shows that toy, 4012 the box is empty (its toy is out),
     * 4013 its toy is held by an unpaid order.
     */
    private static Object box(BackendServer s, Req req) {
        JSONObject box = null;
        for (JSONObject b : s.catalogue.list("boxes")) {
            if (b.getIntValue("toy_id") != 0 && String.valueOf(b.getIntValue("toy_id")).equals(req.pathVar("id"))) {
                box = b;
            }
        }
        if (box == null) {
            return Reply.fail(4011, "未找到该展示柜，请扫描展示柜上的二维码");
        }
        int boxId = box.getIntValue("id");
        int toyId = s.catalogue.boxToy.get(boxId);
        if (toyId == 0) {
            return Reply.fail(4012, "展示柜里的玩具已被租走，去看看其他玩具吧");
        }
        if (!OrderApi.boxFree(s, boxId)) {
            return Reply.fail(4013, "该玩具已被其他小城主下单，请稍后再试");
        }
        JSONObject data = new JSONObject(true);
        data.put("box_id", boxId);
        data.put("box_sn", box.getString("box_sn"));
        data.put("name", box.getString("name"));
        data.put("device_id", box.getString("device_id"));
        data.put("toy_id", toyId);
        return data;
    }

    // ---- shared helpers

    /** One toy as the app's ToysBean (newest toys, limited discount). */
    static JSONObject toyBean(BackendServer s, JSONObject t, Account user) {
        Catalogue c = s.catalogue;
        JSONObject brand = c.find("brands", t.get("brand_id"));
        JSONArray images = new JSONArray();
        for (Object name : t.getJSONArray("images")) {
            images.add(s.img((String) name));
        }
        int id = t.getIntValue("id");
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(id));
        o.put("toys_id", String.valueOf(id));
        o.put("name", t.getString("name"));
        o.put("cover", images.getString(0));
        o.put("images", images);
        o.put("age", ageText(t));
        o.put("age_start", t.getString("age_start"));
        o.put("age_end", t.getString("age_end"));
        o.put("price", t.getString("price"));
        o.put("activity_price", c.activityPrice(id));
        o.put("stock", String.valueOf(c.stockOf(id)));
        o.put("rent_day", t.getString("rent_day"));
        o.put("rent_preferential", t.getString("rent_preferential"));
        o.put("inventory_status", String.valueOf(CartApi.inventory(s, id, user)));
        o.put("package_size", t.getString("package_size"));
        o.put("brand_name", brand.getString("name"));
        o.put("brand_image_url", s.img(brand.getString("image")));
        o.put("exercise_abilities", t.getJSONArray("exercise_abilities"));
        return o;
    }

    /** "6个月-3岁", "1.5-5岁" from a toy's age range in months. */
    static String ageText(JSONObject t) {
        int start = t.getIntValue("age_start");
        int end = t.getIntValue("age_end");
        return (start < 12 ? start + "个月" : m(start / 12.0)) + "-" + m(end / 12.0) + "岁";
    }

    /** Whole months from a yyyy-MM-dd birthday to now. */
    static int months(String birthday, long now) {
        Calendar b = Calendar.getInstance();
        b.setTime(parse(birthday, "yyyy-MM-dd"));
        Calendar n = Calendar.getInstance();
        n.setTimeInMillis(now);
        int months = (n.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + n.get(Calendar.MONTH) - b.get(Calendar.MONTH);
        return n.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH) ? months - 1 : months;
    }

    /** A Laravel page of a list: {data, current_page, next_page_url, total}, PER_PAGE items a page. */
    static JSONObject page(BackendServer s, Req req, List<?> items) {
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(items.size(), (page - 1) * PER_PAGE);
        int to = Math.min(items.size(), from + PER_PAGE);
        JSONObject data = new JSONObject(true);
        data.put("current_page", page);
        data.put("data", new ArrayList<>(items.subList(from, to)));
        StringBuilder next = new StringBuilder(s.baseUrl()).append(req.path).append("?page=").append(page + 1);
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!p.getKey().equals("page") && req.method.equals("GET")) {
                next.append('&').append(p.getKey()).append('=')
                        .append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
            }
        }
        data.put("next_page_url", to < items.size() ? next.toString() : null);
        data.put("total", items.size());
        return data;
    }

    /** Money as the app reads it: "12", "12.5", "0". */
    static String m(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad date: " + text);
        }
    }

    /** A link of data.json: relative ones are served by the stand-in itself. */
    static String link(BackendServer s, String link) {
        return link.startsWith("/") ? s.baseUrl() + link : link;
    }

    static Account account(BackendServer s, int userId) {
        for (Account a : s.accounts.values()) {
            if (a.id == userId) {
                return a;
            }
        }
        return null;
    }

    /** A message to the user; op and id say what the app opens from it (a CommonEvenBus op). */
    static void message(Account a, String title, String content, String op, int id, long now) {
        Account.Message msg = new Account.Message();
        msg.title = title;
        msg.content = content;
        msg.op = op;
        msg.opParams = "{\"id\":" + id + "}";
        msg.created = now;
        a.messages.add(0, msg);
    }

    /** Moves money in or out of the wallet and keeps the record the wallet page lists. */
    static void wallet(Account a, double delta, String what, long now) {
        a.wallet = round(a.wallet + delta);
        Account.WalletRecord r = new Account.WalletRecord();
        r.content = what + " " + (delta >= 0 ? "+" : "") + m(delta) + "元\n" + time(now);
        r.created = now;
        a.walletRecords.add(0, r);
    }

    /** The user's addresses in the order GET /api/v1/address lists them: the default first, then the newest. */
    static List<Account.Address> addressOrder(Account a) {
        List<Account.Address> out = new ArrayList<>();
        for (int i = a.addresses.size() - 1; i >= 0; i--) {
            Account.Address ad = a.addresses.get(i);
            if (ad.isDefault) {
                out.add(0, ad);
            } else {
                out.add(ad);
            }
        }
        return out;
    }

    /** The address as one line, as the app sends it back: province, city, county and street. */
    static String fullAddress(BackendServer s, Account.Address ad) {
        Catalogue c = s.catalogue;
        return c.areaName(ad.provinceId) + c.areaName(ad.cityId) + c.areaName(ad.countyId) + ad.address;
    }

    /**
     * What a pay way answers with: data{lease_order_id, pay_params}; WeChat gets the fields its SDK takes, Alipay
     * a signed order string. Nothing comes back from either here, so whatever they are for stays unpaid.
     */
    static JSONObject payData(BackendServer s, int payWay, int orderId, String sn, String subject, double amount) {
        long seconds = System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject(true);
        data.put("lease_order_id", orderId);
        if (payWay == 1) {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", "YOUR_WX_APP_ID");
            p.put("partnerid", "1900000109");
            p.put("prepayid", "wx" + seconds + sn);
            p.put("noncestr", hex(md5(sn + seconds)).substring(0, 16));
            p.put("timestamp", String.valueOf(seconds));
            p.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            JSONObject params = new JSONObject(true);
            params.putAll(p);
            // WeChat Pay signs this sorted string with the merchant's API key after key=; this
            // stub puts the base URL there instead, so the sign matches nothing WeChat would
            // produce.
            params.put("sign", hex(md5(sb + "key=" + s.baseUrl())).toUpperCase());
            data.put("pay_params", params);
        } else {
            String content = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\""
                    + m(amount) + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + time(seconds * 1000)
                    + "&version=1.0";
            // Alipay's RSA2 sign_type stands for an RSA signature over SHA-256; this stub sends
            // the Base64 of an MD5 digest of the content plus the base URL instead, so the string
            // only looks like a signed order.
            data.put("pay_params", content + "&sign=" + Base64.getEncoder().encodeToString(md5(content + s.baseUrl())));
        }
        return data;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
