/* Stand-in for the shop's backend (which can't be had), written from the app's calls: membership, wallet,
 * fixed deposit, free-deposit ways and coupons. Wallet payments (pay_way 4) are done at once; a WeChat (1) or
 * Alipay (3) payment gets its pay parameters and stays unpaid, as no payment service answers here. */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WalletApi {
    /** A WeChat or Alipay payment asked for and never paid. */
    static final class Payment {
        String sn;
        int userId;
        String what;
        double amount;
        int payWay;
        long created;
    }

    private final BackendServer s;
    final List<Payment> payments = new ArrayList<>();

    private WalletApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        WalletApi w = new WalletApi(s);
        s.route("GET", "/api/v1/user/member", true, w::userMember);
        s.route("GET", "/api/v2/member/show", true, w::memberShow);
        s.route("GET", "/api/v2/member/index", true, w::memberIndex);
        s.route("POST", "/api/v1/member/purchase", true, w::memberPurchase);
        s.route("GET", "/api/v1/member/recharge_records", true, w::rechargeRecords);
        s.route("GET", "/api/v2/member/refund/show", true, w::refundShow);
        s.route("POST", "/api/v1/member/refund", true, w::refund);
        s.route("GET", "/api/v1/wallet", true, w::wallet);
        s.route("POST", "/api/v1/wallet/recharge", true, w::recharge);
        s.route("GET", "/api/v1/wallet/records", true, w::walletRecords);
        s.route("GET", "/api/v1/user/fixed_deposit", true, w::fixedDeposit);
        s.route("POST", "/api/v1/user/fixed_deposit/payment", true, w::fixedPayment);
        s.route("POST", "/api/v1/user/fixed_deposit/refund", true, w::fixedRefund);
        s.route("GET", "/api/v1/user/free_deposit", true, w::freeDeposit);
        s.route("GET", "/api/v1/coupons/enable_num", true, w::enableNum);
        s.route("GET", "/api/v1/coupons", true, w::coupons);
    }

    // ---- payments ----

    /** Asks for a WeChat (1) or Alipay (3) payment: the data with pay_params, or null for another way. */
    JSONObject pay(Account a, int payWay, double amount, String what) {
        if (payWay != 1 && payWay != 3) {
            return null;
        }
        Payment p = new Payment();
        p.sn = UserApi.date(System.currentTimeMillis(), "yyyyMMddHHmmss") + s.nextId();
        p.userId = a.id;
        p.what = what;
        p.amount = amount;
        p.payWay = payWay;
        p.created = System.currentTimeMillis();
        payments.add(p);
        return payParams(p.sn, payWay, amount, what);
    }

    /** The pay parameters of an order: WeChat's object or Alipay's signed order string, under pay_params. */
    static JSONObject payParams(String sn, int payWay, double amount, String subject) {
        JSONObject data = new JSONObject(true);
        if (payWay == 1) {
            Map<String, String> p = new TreeMap<>();
            p.put("partnerid", "1000000001");
            p.put("prepayid", "wx" + sn);
            p.put("noncestr", UserApi.token().substring(0, 16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JSONObject params = new JSONObject(true);
            params.putAll(p);
            // WeChat's v2 app-pay sign is the uppercase MD5 of the sorted fields with "&key=" and
            // the merchant key appended, and its pay object also carries appid and package. This
            // stub hashes the sorted fields with no key and leaves out those two fields. Its
            // prepayid is "wx" plus the order number, where WeChat returns a real one from its
            // unified order call.
            params.put("sign", UserApi.md5(join(p, false)).toUpperCase());
            data.put("pay_params", params);
        } else {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", sn);
            biz.put("total_amount", UserApi.money(amount));
            biz.put("subject", subject);
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", "2021000000000001");
            p.put("biz_content", biz.toJSONString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", UserApi.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            p.put("version", "1.0");
            // The order string says sign_type RSA2, and Alipay expects an RSA signature over
            // SHA-256 in Base64 there. This stub signs with a plain MD5 hex digest of the sorted,
            // unencoded fields, so no Alipay client would accept the string.
            String sign = UserApi.md5(join(p, false));
            data.put("pay_params", join(p, true) + "&sign=" + sign);
        }
        return data;
    }

    private static String join(Map<String, String> sorted, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue());
        }
        return sb.toString();
    }

    // ---- membership ----

    /** Adds a paid card: it starts now, or when the running membership ends. */
    static void addMembership(Account a, JSONObject card, int payWay, long now) {
        int months = card.getIntValue("deadline");
        double price = card.getDoubleValue("sale_price");
        boolean member = a.isMember(now);
        long start = member ? a.memberExpire : now;
        Account.MemberRecord r = new Account.MemberRecord();
        r.cardId = card.getIntValue("id");
        r.deadline = months;
        r.totalFee = price;
        r.unitPrice = UserApi.round(price / months);
        r.payWay = payWay;
        r.rechargeAt = now;
        r.effectAt = start;
        r.expAt = plusMonths(start, months);
        a.memberRecords.add(0, r);
        if (!member) {
            a.memberStart = start;
        }
        a.memberCardId = r.cardId;
        a.memberExpire = r.expAt;
        a.freeFreightTimes += card.getIntValue("free_freight_times");
    }

    static long plusMonths(long t, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /** Whole months from one time to another. */
    static int wholeMonths(long from, long to) {
        int n = 0;
        while (plusMonths(from, n + 1) <= to) {
            n++;
        }
        return n;
    }

    private JSONArray content(JSONObject card) {
        JSONArray out = new JSONArray();
        for (Object o : card.getJSONArray("content")) {
            JSONObject c = (JSONObject) o;
            JSONObject x = new JSONObject(true);
            x.put("title", c.getString("title"));
            x.put("content", c.getString("content"));
            x.put("image", s.img(c.getString("image")));
            out.add(x);
        }
        return out;
    }

    private Object userMember(Req r) {
        Account a = r.user;
        JSONObject card = a.isMember(System.currentTimeMillis()) ? s.catalogue.find("member_cards", a.memberCardId) : null;
        JSONObject data = new JSONObject(true);
        data.put("status", card == null ? 0 : 1);
        data.put("name", card == null ? "" : card.getString("name"));
        data.put("icon", card == null ? "" : s.img(card.getString("icon")));
        data.put("free_deposit_rights", a.fixedDeposit > 0 ? 1 : 0);
        return data;
    }

    private Object memberShow(Req r) {
        Account a = r.user;
        if (!a.isMember(System.currentTimeMillis())) {
            return Reply.fail(4010, "您还不是会员");
        }
        JSONObject card = s.catalogue.find("member_cards", a.memberCardId);
        JSONObject data = new JSONObject(true);
        data.put("name", card.getString("name"));
        data.put("expire_at_format", "有效期至" + UserApi.date(a.memberExpire, "yyyy-MM-dd"));
        data.put("agreement", s.baseUrl() + "/pages/member_agreement");
        JSONArray images = new JSONArray();
        for (JSONObject i : s.catalogue.list("member_images")) {
            JSONObject x = new JSONObject(true);
            x.put("image", s.img(i.getString("image")));
            x.put("title", i.getString("title"));
            images.add(x);
        }
        data.put("images", images);
        data.put("content", content(card));
        return data;
    }

    private Object memberIndex(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("wallet", r.user.wallet);
        data.put("wallet_tips", "钱包余额 ¥" + UserApi.money(r.user.wallet));
        data.put("agreement", s.baseUrl() + "/pages/member_agreement");
        JSONArray cards = new JSONArray();
        for (JSONObject c : s.catalogue.list("member_cards")) {
            JSONObject x = new JSONObject(true);
            x.put("id", c.getIntValue("id"));
            x.put("name", c.getString("name"));
            x.put("price", c.getString("price"));
            x.put("sale_price", c.getString("sale_price"));
            x.put("content", content(c));
            cards.add(x);
        }
        data.put("member_card", cards);
        return data;
    }

    private Object memberPurchase(Req r) {
        Account a = r.user;
        JSONObject card = s.catalogue.find("member_cards", r.param("member_card_id"));
        if (card == null) {
            return Reply.fail(4004, "会员卡不存在");
        }
        double price = card.getDoubleValue("sale_price");
        int payWay = r.intParam("pay_way", 0);
        if (payWay == 4) {
            if (a.wallet < price) {
                return Reply.fail(4006, "钱包余额不足");
            }
            UserApi.debit(a, price, "开通" + card.getString("name"));
            addMembership(a, card, 4, System.currentTimeMillis());
            return Reply.of(200, "开通成功", null);
        }
        JSONObject data = pay(a, payWay, price, "开通" + card.getString("name"));
        return data == null ? Reply.fail(4000, "请选择支付方式") : data;
    }

    private Object rechargeRecords(Req r) {
        JSONArray list = new JSONArray();
        for (Account.MemberRecord m : r.user.memberRecords) {
            JSONObject x = new JSONObject(true);
            x.put("unit_price", UserApi.money(m.unitPrice));
            x.put("deadline", m.deadline);
            x.put("total_fee", UserApi.money(m.totalFee));
            x.put("pay_way", m.payWay);
            x.put("recharge_at", UserApi.date(m.rechargeAt, "yyyy-MM-dd HH:mm"));
            x.put("take_effect_at", UserApi.date(m.effectAt, "yyyy-MM-dd"));
            x.put("exp_at", UserApi.date(m.expAt, "yyyy-MM-dd"));
            x.put("refund_at", UserApi.date(m.refundAt, "yyyy-MM-dd HH:mm"));
            x.put("refund_fee", UserApi.money(m.refundFee));
            list.add(x);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        return data;
    }

    /** The units a user still holds: not picked up yet, playing, or in a return not settled yet. */
    private List<Orders.Unit> held(Account a) {
        long now = System.currentTimeMillis();
        OrderApi.seed(s, a, now);
        OrderApi.advance(s, now);
        List<Orders.Unit> out = new ArrayList<>();
        for (Orders.Lease l : Orders.of(s).leases) {
            for (Orders.Unit u : l.units) {
                if (l.userId == a.id && (u.state.equals("order") || u.state.equals("playing")
                        || u.state.equals("returning"))) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** Why the membership can't be refunded now, or "" when it can. */
    private String refundError(Account a, long now) {
        if (!a.isMember(now)) {
            return "您还不是会员";
        }
        for (Orders.Unit u : held(a)) {
            if (u.leaseType == 2 || u.leaseType == 3) {
                return "您还有会员免租玩具未归还，请归还后再申请退费";
            }
        }
        if (a.fixedDeposit > 0) {
            return "请先退还固定押金";
        }
        return "";
    }

    /** Whole months not used yet of a record; 0 when refunded or over. */
    private static int residue(Account.MemberRecord m, long now) {
        if (m.refundAt > 0 || m.expAt <= now) {
            return 0;
        }
        return wholeMonths(Math.max(now, m.effectAt), m.expAt);
    }

    private Object refundShow(Req r) {
        Account a = r.user;
        long now = System.currentTimeMillis();
        JSONArray records = new JSONArray();
        double total = 0;
        for (Account.MemberRecord m : a.memberRecords) {
            int left = residue(m, now);
            if (m.refundAt > 0 || m.expAt <= now) {
                continue;
            }
            double money = UserApi.round(m.unitPrice * left);
            total += money;
            JSONObject x = new JSONObject(true);
            x.put("unit_price", UserApi.money(m.unitPrice));
            x.put("deadline", m.deadline);
            x.put("residue_deadline", left);
            x.put("refund_money", UserApi.money(money));
            records.add(x);
        }
        JSONObject data = new JSONObject(true);
        data.put("error", refundError(a, now));
        data.put("activate_at", UserApi.date(a.memberStart, "yyyy-MM-dd"));
        data.put("explain", "按未使用的整月退费，当月未满一个月的部分不退；退费后会员权益立即终止。");
        data.put("refund_fee", UserApi.money(total));
        data.put("records", records);
        return data;
    }

    private Object refund(Req r) {
        Account a = r.user;
        long now = System.currentTimeMillis();
        String error = refundError(a, now);
        if (!error.isEmpty()) {
            return Reply.fail(4011, error);
        }
        double total = 0;
        for (Account.MemberRecord m : a.memberRecords) {
            if (m.refundAt > 0 || m.expAt <= now) {
                continue;
            }
            m.refundFee = UserApi.round(m.unitPrice * residue(m, now));
            m.refundAt = now;
            total += m.refundFee;
        }
        a.memberCardId = 0;
        a.memberExpire = now;
        if (total > 0) {
            UserApi.credit(a, UserApi.round(total), "会员退费");
        }
        return Reply.of(200, "退费成功", null);
    }

    // ---- wallet ----

    private Object wallet(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("wallet_balance", UserApi.money(r.user.wallet));
        data.put("agreement", s.baseUrl() + "/pages/wallet_agreement");
        JSONArray configs = new JSONArray();
        for (JSONObject c : s.catalogue.list("recharge_configs")) {
            configs.add(c);
        }
        data.put("recharge_configs", configs);
        return data;
    }

    private Object recharge(Req r) {
        JSONObject config = s.catalogue.find("recharge_configs", r.param("id"));
        if (config == null) {
            return Reply.fail(4004, "请选择充值金额");
        }
        // A compensation still owed is settled first: the answer sends the user to that return order.
        OrderApi.seed(s, r.user, System.currentTimeMillis());
        OrderApi.advance(s, System.currentTimeMillis());
        for (Orders.Return o : Orders.of(s).returns) {
            if (o.userId == r.user.id && o.status == 214) {
                return errorObj("您有待支付的赔偿", "请先支付玩具损坏赔偿" + UserApi.money(o.compensationMoney) + "元，再充值钱包",
                        "去支付", "G03-01", "{\"id\":" + o.id + "}");
            }
        }
        JSONObject data = pay(r.user, r.intParam("pay_way", 0), config.getDoubleValue("recharge_money"),
                "钱包充值" + config.getString("recharge_money") + "元");
        return data == null ? Reply.fail(4000, "请选择支付方式") : data;
    }

    private Object walletRecords(Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (Account.WalletRecord w : r.user.walletRecords) {
            JSONObject x = new JSONObject(true);
            x.put("content", w.content);
            x.put("created_at", UserApi.date(w.created, "yyyy-MM-dd HH:mm"));
            all.add(x);
        }
        return UserApi.page(r, all);
    }

    // ---- fixed deposit, free deposit ----

    private Object fixedDeposit(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("fixed_deposit", r.user.fixedDeposit);
        data.put("cover", s.img("fixed_deposit"));
        data.put("rights_and_interests", s.catalogue.data.getJSONArray("fixed_deposit_rights"));
        return data;
    }

    private static JSONObject errorObj(String title, String content, String action, String op, String opParams) {
        JSONObject e = new JSONObject(true);
        e.put("title", title);
        e.put("content", content);
        e.put("action_title", action);
        e.put("op", op);
        e.put("op_params", opParams);
        JSONObject data = new JSONObject(true);
        data.put("error_obj", e);
        return data;
    }

    private Object fixedPayment(Req r) {
        Account a = r.user;
        int amount = s.catalogue.data.getIntValue("fixed_deposit");
        int free = s.catalogue.data.getIntValue("fixed_deposit_free_toys");
        if (!a.isMember(System.currentTimeMillis())) {
            return errorObj("仅限会员", "仅会员可充值固定押金获取" + free + "件玩具免押额度", "开通会员", "G10-01",
                    "{\"id\":0}");
        }
        if (a.fixedDeposit > 0) {
            return errorObj("已充值", "您已充值固定押金" + a.fixedDeposit + "元", "知道了", "NONE", "");
        }
        JSONObject data = pay(a, r.intParam("pay_way", 0), amount, "固定押金");
        return data == null ? Reply.fail(4000, "请选择支付方式") : data;
    }

    private Object fixedRefund(Req r) {
        Account a = r.user;
        if (a.fixedDeposit <= 0) {
            return errorObj("暂无可退押金", "您还未充值固定押金", "知道了", "NONE", "");
        }
        int held = 0;
        for (Orders.Unit u : held(a)) {
            if (u.leaseType == 2) {
                held++;
            }
        }
        if (held > 0) {
            return errorObj("暂不能退还", "您还有" + held + "件免押玩具未归还，全部归还后可申请退还", "去归还", "C", "");
        }
        int amount = a.fixedDeposit;
        a.fixedDeposit = 0;
        JSONObject data = new JSONObject(true);
        data.put("fixed_deposit", String.valueOf(amount));
        data.put("error_obj", null);
        return Reply.of(200, "押金将原路退回", data);
    }

    private Object freeDeposit(Req r) {
        Account a = r.user;
        boolean member = a.isMember(System.currentTimeMillis());
        int free = s.catalogue.data.getIntValue("fixed_deposit_free_toys");
        JSONArray list = new JSONArray();
        list.add(freeWay("开通会员", "会员租玩具免租金", member ? 1 : 0, member ? "已开通" : "去开通", "G10-01"));
        list.add(freeWay("固定押金", "会员充值固定押金" + s.catalogue.data.getIntValue("fixed_deposit") + "元，可免押租"
                + free + "件会员玩具", a.fixedDeposit > 0 ? 1 : 0, a.fixedDeposit > 0 ? "已充值" : "去充值", "G11-02"));
        JSONObject data = new JSONObject(true);
        data.put("explain", "当前免押额度：" + (member && a.fixedDeposit > 0 ? free : 0) + "件");
        data.put("data", list);
        return data;
    }

    private static JSONObject freeWay(String title, String content, int status, String statusStr, String op) {
        JSONObject x = new JSONObject(true);
        x.put("title", title);
        x.put("content", content);
        x.put("status", status);
        x.put("status_str", statusStr);
        x.put("op", op);
        x.put("op_params", "{\"id\":0}");
        return x;
    }

    // ---- coupons ----

    static boolean usable(Account.Coupon c, long now) {
        return !c.used && c.expires > now;
    }

    /** 10.0 as "10", 10.5 as "10.5". */
    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(UserApi.round(v));
    }

    private Object coupons(Req r) {
        long now = System.currentTimeMillis();
        boolean canUse = r.intParam("is_can_used", 1) == 1;
        List<Account.Coupon> picked = new ArrayList<>();
        for (Account.Coupon c : r.user.coupons) {
            if (usable(c, now) == canUse) {
                picked.add(c);
            }
        }
        picked.sort((x, y) -> canUse ? Long.compare(x.expires, y.expires) : Long.compare(y.expires, x.expires));
        JSONArray list = new JSONArray();
        for (Account.Coupon c : picked) {
            JSONObject x = new JSONObject(true);
            x.put("id", c.id);
            x.put("type", c.type);
            x.put("unavailable_type", canUse ? 0 : c.used ? 1 : 2);
            x.put("condition", plain(c.condition));
            x.put("subtract", plain(c.subtract));
            x.put("name", c.name);
            x.put("remark", c.remark);
            x.put("created_at", UserApi.date(c.created, "yyyy-MM-dd"));
            x.put("exp_date", UserApi.date(c.expires, "yyyy-MM-dd"));
            list.add(x);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        return data;
    }

    private Object enableNum(Req r) {
        long now = System.currentTimeMillis();
        int n = 0;
        for (Account.Coupon c : r.user.coupons) {
            if (usable(c, now)) {
                n++;
            }
        }
        return n;
    }
}
