/* Stand-in for the shop's backend (which can't be had), written from the app's calls: a small HTTP server on
 * 127.0.0.1 that answers the app's API paths from state kept in memory. The app's HTTP stand-in sends every
 * request here (system property "kaka.backend"). Replies are HTTP 200 with {code, message, data}. */
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {
    public interface Handler {
        /** Any returned object becomes the data of a code-200 reply, unless it is a Reply. */
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needLogin;
        final Handler handler;

        Route(String method, String pattern, boolean needLogin, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.needLogin = needLogin;
            this.handler = handler;
        }
    }

    final Catalogue catalogue;
    /** Every account by mobile, in the order they were made. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The SMS channel's stand-in: the last code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The version update_version offers; 0 = none. */
    int latestVersionNo;
    String latestApkUrl;
    /** Paths that already serve the offered download. */
    final java.util.Set<String> apkPaths = new java.util.HashSet<>();
    private int lastId = 1000;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() {
        catalogue = new Catalogue();
        UserApi.register(this);
        ShopApi.register(this);
    }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.http.createContext("/", s::serve);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer s = start(port);
        System.out.println("Backend stand-in at " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The URL of a generated image of data.json's image names. */
    String img(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    /** A new id, unique over everything the server makes. */
    synchronized int nextId() {
        return ++lastId;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized void setLatestVersion(int versionNo, String apkUrl) {
        latestVersionNo = versionNo;
        latestApkUrl = apkUrl;
        MiscApi.serveApk(this, versionNo, apkUrl);
    }

    public synchronized void setAccountBlocked(String mobile, boolean blocked) {
        Account a = accounts.get(mobile);
        if (a == null) {
            a = UserApi.newAccount(this, mobile);
        }
        a.blocked = blocked;
    }

    /** A baby the user registered before (sex 1 = boy, birthday yyyy-MM-dd), so the app skips adding one. */
    public synchronized void addBaby(String mobile, String name, int sex, String birthday) {
        Account a = accounts.containsKey(mobile) ? accounts.get(mobile) : UserApi.newAccount(this, mobile);
        Account.Baby baby = new Account.Baby();
        baby.id = nextId();
        baby.name = name;
        baby.sex = sex;
        baby.birthday = birthday;
        a.babies.add(baby);
    }

    /** The back office's message to a user (what a push announces); opParams as the app reads it, e.g. {"id":3}. */
    public synchronized void sendMessage(String mobile, String title, String content, String op, String opParams) {
        Account a = accounts.containsKey(mobile) ? accounts.get(mobile) : UserApi.newAccount(this, mobile);
        Account.Message m = new Account.Message();
        m.title = title;
        m.content = content;
        m.op = op;
        m.opParams = opParams;
        m.created = System.currentTimeMillis();
        a.messages.add(0, m);
    }

    /**
     * The back office enters a lease of the user's made daysAgo days ago, at the first store, without coupon: paid
     * from the wallet or left unpaid. Time then runs on as for any order (a store order is picked up 3 steps after
     * paying, an unpaid one is cancelled after 30 minutes). The warehouse is as if it got the units first: its stock
     * is left as it was.
     */
    public synchronized void addLease(String mobile, boolean paid, int daysAgo, int... toyIds) {
        Account a = accounts.containsKey(mobile) ? accounts.get(mobile) : UserApi.newAccount(this, mobile);
        long now = System.currentTimeMillis();
        long at = now - daysAgo * ShopApi.DAY;
        List<Integer> toys = new ArrayList<>();
        for (int id : toyIds) {
            toys.add(id);
        }
        OrderApi.Plan p = OrderApi.plan(this, a, toys, null, 0, 1, null, 0, 1, at);
        Orders.Lease l = OrderApi.lease(this, a, "toys", p, 1, catalogue.list("stores").iterator().next().getIntValue("id"),
                null, at);
        if (paid) {
            OrderApi.pay(this, l, at);
        }
        OrderApi.advance(this, now);
    }

    /** How often a banner's page was opened (PUT banners/{id}/browse). */
    public synchronized int bannerBrowses(int bannerId) {
        Integer n = catalogue.bannerBrowses.get(bannerId);
        return n == null ? 0 : n;
    }

    /** A user's cart rows in order: "toyId×number", then " ✓" when checked and " 🔔" when an arrival reminder is on. */
    public synchronized List<String> cart(String mobile) {
        List<String> rows = new ArrayList<>();
        for (Account.CartItem item : accounts.get(mobile).cart.values()) {
            rows.add(item.toyId + "×" + item.number + (item.checked == 1 ? " ✓" : "") + (item.notify == 1 ? " 🔔" : ""));
        }
        return rows;
    }

    /** Toys the user put in the cart before (one each, checked), as POST cart/toys/{id} leaves them. */
    public synchronized void addToCart(String mobile, int... toyIds) {
        Account a = accounts.containsKey(mobile) ? accounts.get(mobile) : UserApi.newAccount(this, mobile);
        for (int toyId : toyIds) {
            Account.CartItem item = new Account.CartItem();
            item.id = nextId();
            item.toyId = toyId;
            item.created = System.currentTimeMillis();
            a.cart.put(toyId, item);
        }
    }

    /** Units of a toy in the warehouse, ready to be leased. */
    public synchronized int stock(int toyId) {
        return catalogue.stockOf(toyId);
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** Registers a handler; the first route that matches wins, so register literal paths before {var} ones. */
    public void route(String method, String pattern, boolean needLogin, Handler h) {
        routes.add(new Route(method.toUpperCase(), pattern, needLogin, h));
    }

    private static String[] split(String path) {
        String p = path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p.substring(1).split("/", -1) : p.split("/", -1);
    }

    private Route find(String method, String path, Map<String, String> vars) {
        String[] segs = split(path);
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != segs.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                String p = r.segments[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    if (segs[i].isEmpty()) {
                        match = false;
                    } else {
                        found.put(p.substring(1, p.length() - 1), segs[i]);
                    }
                } else {
                    match = p.equals(segs[i]);
                }
            }
            if (match) {
                vars.putAll(found);
                return r;
            }
        }
        return null;
    }

    private Account userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = auth.substring(7).trim();
        if (token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
                return;
            }
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Reply reply;
            synchronized (this) {
                Route route = find(method, path, req.pathVars);
                if (route == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + method + " " + path)
                            .getBytes(StandardCharsets.UTF_8));
                    return;
                }
                req.user = userOf(ex);
                if (route.needLogin && req.user == null) {
                    reply = Reply.fail(401, "请先登录");
                } else if (route.needLogin && req.user.blocked) {
                    reply = Reply.fail(403, "账号不可用");
                } else {
                    Object out = route.handler.handle(req);
                    reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
                }
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            String msg = e.getMessage() == null ? e.toString() : e.getMessage();
            send(ex, 500, "text/plain; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        if (reply.body != null) {
            send(ex, 200, reply.contentType, reply.body);
            return;
        }
        Object json;
        if (reply.plain != null) {
            json = reply.plain;
        } else {
            JSONObject env = new JSONObject(true);
            env.put("code", reply.code);
            env.put("message", reply.message);
            env.put("data", reply.data);
            env.putAll(reply.extra);
            json = env;
        }
        String text = JSON.toJSONString(json, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A small one-colour PNG whose colour comes from the name, so every image URL handed out works. */
    private synchronized byte[] png(String name) {
        byte[] cached = pngs.get(name);
        if (cached != null) {
            return cached;
        }
        int size = 64;
        int h = name.hashCode();
        byte r = (byte) (0x60 | (h & 0x9f));
        byte g = (byte) (0x60 | ((h >> 8) & 0x9f));
        byte b = (byte) (0x60 | ((h >> 16) & 0x9f));
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            raw[row] = 0;
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        byte[] out = png.toByteArray();
        pngs.put(name, out);
        return out;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
