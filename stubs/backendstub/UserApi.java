/* Stand-in for the shop's backend (which can't be had), written from the app's calls: sign-in by SMS code,
 * profile, phone change, babies, messages, feedback and the FAQ list. Addresses are in AddressApi, money
 * matters (member, wallet, deposits, coupons) in WalletApi, the rest (version check, web pages, the WeChat
 * sign-in service's answers) in MiscApi. */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the account side of the backend: at registration it builds an account for each seeded user
 * in the catalogue, then wires the SMS sign-in, phone change, profile, baby, message, feedback and
 * FAQ routes, and registers the address, misc and wallet routes. Accounts live in s.accounts keyed
 * by mobile, and SMS codes in s.smsCodes; login and the two-step phone change consume a code
 * through takeCode, and the phone change needs the secret from step 1 that bindSecrets keeps.
 * Listing messages marks the shown page as read, which unreadCount then reflects.
 */
final class UserApi {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final int PER_PAGE = 10;

    private final BackendServer s;
    /** Step 1 of a phone change: user id to the secret step 2 must bring back. */
    private final Map<Integer, String> bindSecrets = new HashMap<>();
    /** Uploaded head images by file name, served under /uploads/. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    private UserApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        UserApi u = new UserApi(s);
        for (JSONObject seed : s.catalogue.list("users")) {
            u.seedUser(seed);
        }
        s.route("POST", "/api/v1/send_yzm", false, u::sendYzm);
        s.route("POST", "/api/v1/login", false, u::login);
        s.route("POST", "/api/v1/user_mobile/verify", true, u::verifyMobile);
        s.route("GET", "/api/v1/user", true, u::user);
        s.route("POST", "/api/v1/user/head_image", true, u::headImage);
        s.route("GET", "/uploads/{name}", false, u::upload);
        s.route("PUT", "/api/v1/user_nickname", true, u::nickname);
        s.route("GET", "/api/v1/babies", true, u::babies);
        s.route("POST", "/api/v1/babies", true, r -> u.saveBaby(r, null));
        s.route("PUT", "/api/v1/babies/{id}", true, r -> u.saveBaby(r, r.pathVar("id")));
        s.route("DELETE", "/api/v1/babies/{id}", true, u::deleteBaby);
        AddressApi.register(s);
        s.route("GET", "/api/v1/messages/unread_count", true, u::unreadCount);
        s.route("GET", "/api/v1/messages", true, u::messages);
        s.route("POST", "/api/v1/feedback", true, u::feedback);
        s.route("GET", "/api/v1/page_lists", false, u::pageLists);
        MiscApi.register(s);
        WalletApi.register(s);
    }

    // ---- accounts ----

    /** A new user: a wallet balance to start with, two usable coupons and one unread message. */
    static Account newAccount(BackendServer s, String mobile) {
        Account a = new Account();
        a.id = s.nextId();
        a.mobile = mobile;
        a.name = "城主" + mobile.substring(Math.max(0, mobile.length() - 4));
        s.accounts.put(mobile, a);
        credit(a, 200, "新用户礼金");
        for (JSONObject c : s.catalogue.list("coupons")) {
            giveCoupon(s, a, c);
        }
        welcomeMessage(a);
        return a;
    }

    private void seedUser(JSONObject seed) {
        Account a = new Account();
        a.id = s.nextId();
        a.mobile = seed.getString("mobile");
        a.name = seed.getString("name");
        s.accounts.put(a.mobile, a);
        double wallet = seed.getDoubleValue("wallet");
        if (wallet > 0) {
            credit(a, wallet, "余额充值");
        }
        a.fixedDeposit = seed.getIntValue("fixed_deposit");
        for (Object o : seed.getJSONArray("babies")) {
            JSONObject b = (JSONObject) o;
            Account.Baby baby = new Account.Baby();
            baby.id = s.nextId();
            baby.name = b.getString("name");
            baby.sex = b.getIntValue("sex");
            baby.birthday = b.getString("birthday");
            a.babies.add(baby);
        }
        for (Object o : seed.getJSONArray("addresses")) {
            JSONObject j = (JSONObject) o;
            Account.Address ad = new Account.Address();
            ad.id = s.nextId();
            ad.receiver = j.getString("receiver");
            ad.mobile = j.getString("mobile");
            ad.provinceId = j.getString("provinceid");
            ad.cityId = j.getString("cityid");
            ad.countyId = j.getString("countyid");
            ad.address = j.getString("address");
            ad.isDefault = j.getIntValue("is_default") == 1;
            AddressApi.place(a, ad);
        }
        for (Object key : seed.getJSONArray("coupons")) {
            for (JSONObject c : s.catalogue.list("coupons")) {
                if (c.getString("key").equals(key)) {
                    giveCoupon(s, a, c);
                }
            }
        }
        JSONObject card = s.catalogue.find("member_cards", seed.getIntValue("member_card_id"));
        if (card != null) {
            WalletApi.addMembership(a, card, 4, System.currentTimeMillis());
        }
        welcomeMessage(a);
    }

    static void giveCoupon(BackendServer s, Account a, JSONObject template) {
        Account.Coupon c = new Account.Coupon();
        c.id = s.nextId();
        c.name = template.getString("name");
        c.remark = template.getString("remark");
        c.type = template.getIntValue("type");
        c.condition = template.getDoubleValue("condition");
        c.subtract = template.getDoubleValue("subtract");
        c.created = System.currentTimeMillis();
        c.expires = c.created + template.getLongValue("days") * 86400000L;
        a.coupons.add(c);
    }

    private static void welcomeMessage(Account a) {
        Account.Message m = new Account.Message();
        m.title = "新人红包已到账";
        m.content = "欢迎来到城堡玩具！新人红包已放入您的账户，租玩具时可直接抵扣。";
        m.op = "G08";
        m.opParams = "{\"id\":0}";
        m.created = System.currentTimeMillis();
        a.messages.add(0, m);
    }

    /** Adds money to the wallet, with the record the wallet-record list shows (written as ShopApi writes it). */
    static void credit(Account a, double amount, String what) {
        ShopApi.wallet(a, amount, what, System.currentTimeMillis());
    }

    static void debit(Account a, double amount, String what) {
        ShopApi.wallet(a, -amount, what, System.currentTimeMillis());
    }

    // ---- helpers shared with WalletApi and AddressApi ----

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String date(long millis, String pattern) {
        return millis <= 0 ? "" : new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String token() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    /** One page of a list, Laravel-style; total is the last page number, as the app compares it with page. */
    static JSONObject page(Req r, List<?> all) {
        int page = Math.max(1, r.intParam("page", 1));
        int last = Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE);
        JSONObject out = new JSONObject(true);
        out.put("current_page", page);
        out.put("data", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * PER_PAGE),
                Math.min(all.size(), page * PER_PAGE))));
        out.put("last_page", last);
        // Laravel gives next_page_url as a full URL including the host; here it is only the path
        // and the page query, with any other request parameters dropped.
        out.put("next_page_url", page < last ? r.path + "?page=" + (page + 1) : null);
        out.put("per_page", PER_PAGE);
        // Laravel's paginator puts the item count in total; this stub repeats last_page there.
        out.put("total", last);
        return out;
    }

    // ---- sign-in ----

    private Object sendYzm(Req r) {
        String mobile = r.param("mobile");
        int type = r.intParam("type", 1);
        if (!isMobile(mobile)) {
            return Reply.fail(4000, "请输入正确的手机号");
        }
        if (type == 8 && (r.user == null || !mobile.equals(r.user.mobile))) {
            return Reply.fail(4002, "请使用当前绑定的手机号");
        }
        if (type == 9 && s.accounts.containsKey(mobile)) {
            return Reply.fail(4003, "该手机号已被注册");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        s.smsCodes.put(mobile, code);
        return Reply.of(200, "验证码已发送", null);
    }

    /** True when yzm is the last code sent to mobile; the code is then used up. */
    private boolean takeCode(String mobile, String yzm) {
        String code = mobile == null ? null : s.smsCodes.get(mobile);
        if (code == null || yzm == null || !code.equals(yzm.trim())) {
            return false;
        }
        s.smsCodes.remove(mobile);
        return true;
    }

    private Object login(Req r) {
        String mobile = r.param("mobile");
        if (!isMobile(mobile)) {
            return Reply.fail(4000, "请输入正确的手机号");
        }
        if (!takeCode(mobile, r.param("yzm"))) {
            return Reply.fail(4001, "验证码错误");
        }
        Account a = s.accounts.get(mobile);
        boolean created = a == null;
        if (created) {
            a = newAccount(s, mobile);
        }
        if (a.blocked) {
            return Reply.fail(403, "账号不可用");
        }
        String openid = r.param("openid");
        if (openid != null && !openid.isEmpty()) {
            for (Account other : s.accounts.values()) {
                if (openid.equals(other.openid)) {
                    other.openid = "";
                }
            }
            a.openid = openid;
            String nickname = r.param("nickname");
            if (created && nickname != null && !nickname.isEmpty()) {
                a.name = nickname;
            }
            String head = r.param("head_image");
            if (head != null && !head.isEmpty() && a.avatar.isEmpty()) {
                a.avatar = head;
            }
        }
        a.token = token();
        JSONObject data = new JSONObject(true);
        data.put("api_token", a.token);
        data.put("user_id", a.id);
        data.put("need_baby_info", a.babies.isEmpty() ? 1 : 0);
        data.put("push_id", "push_" + a.id);
        return Reply.of(200, "登录成功", data);
    }

    private Object verifyMobile(Req r) {
        Account a = r.user;
        String newMobile = r.param("new_mobile");
        if (newMobile == null || newMobile.isEmpty()) {
            if (!takeCode(a.mobile, r.param("yzm"))) {
                return Reply.fail(4001, "验证码错误");
            }
            String secret = token();
            bindSecrets.put(a.id, secret);
            return Reply.of(200, "验证成功", null).put("bind_mobile_secret", secret);
        }
        String secret = r.param("bind_mobile_secret");
        if (secret == null || !secret.equals(bindSecrets.get(a.id))) {
            return Reply.fail(4005, "请先验证原手机号");
        }
        if (!isMobile(newMobile)) {
            return Reply.fail(4000, "请输入正确的手机号");
        }
        if (s.accounts.containsKey(newMobile)) {
            return Reply.fail(4003, "该手机号已被注册");
        }
        if (!takeCode(newMobile, r.param("yzm"))) {
            return Reply.fail(4001, "验证码错误");
        }
        bindSecrets.remove(a.id);
        s.accounts.remove(a.mobile);
        a.mobile = newMobile;
        s.accounts.put(newMobile, a);
        return Reply.of(200, "手机号已更换", null);
    }

    // ---- profile ----

    private Object user(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("mobile", r.user.mobile);
        data.put("name", r.user.name);
        data.put("head_image", r.user.avatar);
        return data;
    }

    private Object headImage(Req r) {
        byte[] image = r.file("head_image");
        if (image == null || image.length == 0) {
            return Reply.fail(4000, "请选择头像");
        }
        boolean png = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P';
        String name = "head_" + r.user.id + "_" + s.nextId() + (png ? ".png" : ".jpg");
        uploads.put(name, image);
        r.user.avatar = s.baseUrl() + "/uploads/" + name;
        JSONObject data = new JSONObject(true);
        data.put("head_image", r.user.avatar);
        return Reply.of(200, "头像已更新", data);
    }

    private Object upload(Req r) {
        String name = r.pathVar("name");
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            return Reply.fail(404, "文件不存在");
        }
        return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    private Object nickname(Req r) {
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail(4000, "请输入昵称");
        }
        if (name.trim().length() > 20) {
            return Reply.fail(4000, "昵称不能超过20个字");
        }
        r.user.name = name.trim();
        return Reply.of(200, "昵称修改成功", null);
    }

    // ---- babies ----

    private Object babies(Req r) {
        JSONArray list = new JSONArray();
        for (Account.Baby b : r.user.babies) {
            JSONObject o = new JSONObject(true);
            o.put("id", b.id);
            o.put("name", b.name);
            String[] ymd = b.birthday.split("-");
            o.put("birthday", ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日");
            o.put("months", months(b.birthday));
            o.put("sex", b.sex);
            list.add(o);
        }
        return list;
    }

    /** Whole months from a yyyy-MM-dd birthday to today. */
    static int months(String birthday) {
        String[] ymd = birthday.split("-");
        Calendar now = Calendar.getInstance();
        int m = (now.get(Calendar.YEAR) - Integer.parseInt(ymd[0])) * 12
                + (now.get(Calendar.MONTH) + 1 - Integer.parseInt(ymd[1]));
        if (now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(ymd[2])) {
            m--;
        }
        return Math.max(0, m);
    }

    private Object saveBaby(Req r, String id) {
        Account.Baby baby = null;
        if (id != null) {
            for (Account.Baby b : r.user.babies) {
                if (String.valueOf(b.id).equals(id)) {
                    baby = b;
                }
            }
            if (baby == null) {
                return Reply.fail(4004, "宝宝信息不存在");
            }
        }
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail(4000, "请填写宝宝昵称");
        }
        String birthday = parseDay(r.param("birthday"));
        if (birthday == null) {
            return Reply.fail(4000, "请选择正确的生日");
        }
        if (baby == null) {
            baby = new Account.Baby();
            baby.id = s.nextId();
            r.user.babies.add(baby);
        }
        baby.name = name.trim();
        baby.sex = r.intParam("sex", 0) == 1 ? 1 : 0;
        baby.birthday = birthday;
        return Reply.of(200, id == null ? "添加成功" : "修改成功", null);
    }

    /** A yyyy-M-d date not after today, as yyyy-MM-dd; null if it is not one. */
    private static String parseDay(String text) {
        if (text == null || !text.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            Date d = f.parse(text.trim());
            if (d.getTime() > System.currentTimeMillis()) {
                return null;
            }
            return new SimpleDateFormat("yyyy-MM-dd").format(d);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private Object deleteBaby(Req r) {
        boolean removed = r.user.babies.removeIf(b -> String.valueOf(b.id).equals(r.pathVar("id")));
        return removed ? Reply.of(200, "删除成功", null) : Reply.fail(4004, "宝宝信息不存在");
    }

    // ---- messages, feedback, FAQ ----

    private Object unreadCount(Req r) {
        int n = 0;
        for (Account.Message m : r.user.messages) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    private Object messages(Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (Account.Message m : r.user.messages) {
            JSONObject o = new JSONObject(true);
            o.put("title", m.title);
            o.put("content", m.content);
            o.put("created_at", date(m.created, "yyyy-MM-dd HH:mm"));
            o.put("op", m.op);
            o.put("op_params", m.opParams);
            all.add(o);
        }
        JSONObject page = page(r, all);
        int from = (page.getIntValue("current_page") - 1) * PER_PAGE;
        for (int i = from; i < Math.min(from + PER_PAGE, r.user.messages.size()); i++) {
            r.user.messages.get(i).read = true;
        }
        return page;
    }

    private Object feedback(Req r) {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(4000, "请填写反馈内容");
        }
        if (content.length() > 1000) {
            return Reply.fail(4000, "反馈内容不能超过1000字");
        }
        r.user.feedback.add(content.trim());
        return Reply.of(200, "感谢您的反馈", null);
    }

    private Object pageLists(Req r) {
        List<JSONObject> all = new ArrayList<>();
        if (r.intParam("type", 0) == 2) {
            for (JSONObject q : s.catalogue.list("faq")) {
                JSONObject o = new JSONObject(true);
                o.put("title", q.getString("title"));
                o.put("url", s.baseUrl() + "/pages/faq/" + q.getIntValue("sort"));
                o.put("sort", q.getIntValue("sort"));
                all.add(o);
            }
        }
        return page(r, all);
    }
}
