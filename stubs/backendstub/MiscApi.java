/* Stand-in for the shop's backend (which can't be had), written from the app's calls: the version check
 * (and the download it offers), visit records, the web pages the app opens, and the answers of the WeChat
 * sign-in service (the app's HTTP stand-in sends those here too). */
package backendstub;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MiscApi {
    private final BackendServer s;
    /** The WeChat sign-in stand-in: access_token to openid. */
    private final Map<String, String> wxTokens = new HashMap<>();
    /** Visits reported by the app: user id and "from". */
    private final List<String[]> visits = new ArrayList<>();

    private MiscApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        MiscApi m = new MiscApi(s);
        s.route("GET", "/api/v1/update_version", false, m::updateVersion);
        s.route("POST", "/api/v1/visitor_records", false, m::visitorRecord);
        s.route("GET", "/sns/oauth2/access_token", false, m::wxAccessToken);
        s.route("GET", "/sns/userinfo", false, m::wxUserInfo);
        s.route("GET", "/user_agreement", false, r -> m.agreement());
        s.route("GET", "/app/user/invite", false, m::invite);
        s.route("GET", "/pages/faq/{n}", false, r -> m.faq(r.pathVar("n")));
        s.route("GET", "/pages/{n}", false, r -> m.page(r.pathVar("n")));
    }

    private Object updateVersion(Req r) {
        Map<String, String> signed = new TreeMap<>(r.params);
        String sign = signed.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(UserApi.md5(sb.toString()))) {
            return Reply.fail(4009, "签名错误");
        }
        int current = r.intParam("current_version", 0);
        JSONObject data = new JSONObject(true);
        boolean offer = s.latestVersionNo > current && s.latestApkUrl != null;
        data.put("version_no", offer ? s.latestVersionNo : current);
        data.put("title", offer ? "发现新版本" : "");
        data.put("content", offer ? "新版本 " + s.latestVersionNo + " 已发布，建议立即更新。" : "");
        data.put("apk_url", offer ? apkUrl(s.latestApkUrl) : "");
        data.put("force", 0);
        data.put("alert", offer ? 1 : 0);
        return data;
    }

    private String apkUrl(String url) {
        return url.startsWith("/") ? s.baseUrl() + url : url;
    }

    /** Called by BackendServer.setLatestVersion: the apk URL's path serves a small package. */
    static void serveApk(BackendServer s, int versionNo, String apkUrl) {
        String path = apkUrl.startsWith("/") ? apkUrl : URI.create(apkUrl).getPath();
        if (!s.apkPaths.add(path)) {
            return;
        }
        s.route("GET", path, false, r -> {
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(String.valueOf(s.latestVersionNo).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return Reply.bytes("application/vnd.android.package-archive", out.toByteArray());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private Object visitorRecord(Req r) {
        visits.add(new String[]{r.user == null ? "" : String.valueOf(r.user.id), r.param("from")});
        return null;
    }

    // ---- the WeChat sign-in service's stand-in (plain JSON, no envelope) ----

    private Object wxAccessToken(Req r) {
        // The public WeChat token endpoint also requires the app secret and refuses a code that
        // has already been used or has expired; this stub ignores any secret, checks only that
        // some appid is present, and accepts any non-empty code as often as it is sent.
        String code = r.param("code");
        JSONObject out = new JSONObject(true);
        if (code == null || code.isEmpty() || r.param("appid") == null
                || !"authorization_code".equals(r.param("grant_type"))) {
            out.put("errcode", 40029);
            out.put("errmsg", "invalid code");
            return Reply.plain(out);
        }
        String accessToken = UserApi.token();
        String openid = "openid-" + code;
        wxTokens.put(accessToken, openid);
        // The public service's answer also carries refresh_token and scope; this stub returns only
        // access_token, expires_in and openid, and keeps every token in wxTokens for as long as
        // the server runs, whatever expires_in says.
        out.put("access_token", accessToken);
        out.put("expires_in", 7200);
        out.put("openid", openid);
        return Reply.plain(out);
    }

    private Object wxUserInfo(Req r) {
        String openid = r.param("openid");
        JSONObject out = new JSONObject(true);
        if (openid == null || !openid.equals(wxTokens.get(r.param("access_token")))) {
            out.put("errcode", 40001);
            out.put("errmsg", "invalid credential");
            return Reply.plain(out);
        }
        // The public userinfo answer also holds fields such as privilege; this stub sends only
        // these four, with sex fixed at 1 and the nickname and avatar built from the openid.
        out.put("openid", openid);
        out.put("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
        out.put("sex", 1);
        out.put("headimgurl", s.img("wx_" + openid));
        return Reply.plain(out);
    }

    // ---- web pages opened in the app's web view ----

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object agreement() {
        return Reply.html("用户协议", "<p>欢迎使用城堡玩具租赁服务。注册即表示您同意本协议。</p>"
                + "<p>1. 您需使用本人手机号注册，并对账号下的全部操作负责。</p>"
                + "<p>2. 租赁玩具需支付押金和租金，归还验收后押金按规则退还。</p>"
                + "<p>3. 玩具损坏或配件缺失需按损坏赔偿标准赔偿。</p>");
    }

    /** The invite page: the token comes in the query (the app adds ?token=). */
    private Object invite(Req r) {
        Account a = null;
        String token = r.param("token");
        for (Account x : s.accounts.values()) {
            if (token != null && token.equals(x.token)) {
                a = x;
            }
        }
        if (a == null) {
            return Reply.html("我的邀请", "<p>请先登录后再邀请好友。</p>");
        }
        double gift = 0;
        for (JSONObject c : s.catalogue.list("coupons")) {
            gift += c.getDoubleValue("subtract");
        }
        JSONObject share = new JSONObject(true);
        share.put("share_image", s.img("invite_" + a.id));
        share.put("share_title", a.name + "邀请您一起租玩具");
        share.put("share_des", "新用户注册即得" + UserApi.money(gift) + "元红包");
        share.put("share_url", s.baseUrl() + "/app/user/invite?inviter=" + a.id);
        return Reply.html("我的邀请", "<p>邀请好友注册，好友可得" + UserApi.money(gift) + "元新人红包。</p>"
                + "<p>您的邀请码：" + a.id + "</p>"
                + "<p><button onclick=\"window.peppa.sendRedPacket("
                + esc(com.alibaba.fastjson.JSON.toJSONString(share.toJSONString())) + ")\">分享给好友</button></p>"
                + "<p><button onclick='window.peppa.jumpViewController(\"B\", \"\")'>去挑玩具</button></p>");
    }

    private Object faq(String n) {
        for (JSONObject q : s.catalogue.list("faq")) {
            if (String.valueOf(q.getIntValue("sort")).equals(n)) {
                return Reply.html(esc(q.getString("title")), "<p>" + esc(q.getString("answer")) + "</p>");
            }
        }
        return Reply.html("常见问题", "<p>该问题不存在。</p>");
    }

    private Object page(String n) {
        StringBuilder body = new StringBuilder();
        switch (n) {
            case "4":
                body.append("<p>归还时逐件检查配件，缺失或损坏的配件按下列价格赔偿：</p><ul>");
                for (JSONObject toy : s.catalogue.list("toys")) {
                    for (Object acc : toy.getJSONArray("accessories")) {
                        for (Object part : ((JSONObject) acc).getJSONArray("parts")) {
                            JSONObject p = (JSONObject) part;
                            body.append("<li>").append(esc(toy.getString("name"))).append(" - ")
                                    .append(esc(p.getString("name"))).append("：").append(esc(p.getString("price")))
                                    .append("元/个</li>");
                        }
                    }
                }
                return Reply.html("损坏赔偿标准", body.append("</ul>").toString());
            case "6":
                body.append("<ul>");
                for (JSONObject c : s.catalogue.list("coupons")) {
                    body.append("<li>").append(esc(c.getString("name"))).append("：").append(esc(c.getString("remark")))
                            .append("，减").append(esc(c.getString("subtract"))).append("元，领取后")
                            .append(c.getIntValue("days")).append("天内有效</li>");
                }
                body.append("</ul><p>优惠券仅可抵扣租金，每单限用一张，过期作废。</p>");
                return Reply.html("优惠说明", body.toString());
            case "member_agreement":
                body.append("<ul>");
                for (JSONObject card : s.catalogue.list("member_cards")) {
                    body.append("<li>").append(esc(card.getString("name"))).append("：").append(esc(card.getString("sale_price")))
                            .append("元/").append(card.getIntValue("deadline")).append("个月，每次可免租金租")
                            .append(card.getIntValue("free_all_num")).append("件玩具</li>");
                }
                body.append("</ul><p>会员期内未使用的整月可申请退费，按月均价计算；持有会员免租玩具时不可退费。</p>");
                return Reply.html("会员协议", body.toString());
            case "wallet_agreement":
                body.append("<ul>");
                for (JSONObject c : s.catalogue.list("recharge_configs")) {
                    body.append("<li>充").append(esc(c.getString("recharge_money"))).append("元送")
                            .append(esc(c.getString("gift_money"))).append("元</li>");
                }
                body.append("</ul><p>钱包余额可用于支付租金、运费和开通会员，不可提现。</p>");
                return Reply.html("钱包协议", body.toString());
            default:
                return Reply.html("页面不存在", "<p>页面不存在。</p>");
        }
    }
}
