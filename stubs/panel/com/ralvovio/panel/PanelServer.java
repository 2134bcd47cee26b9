/*
 * Stand-in for the web panel (the real server can't be had). A small in-memory replacement of the
 * endpoints the app calls (presentation/store/IRetrofit), on the JDK's own HttpServer, seeded
 * from seed.json beside this file (-Dpanel.seed=<file> names another; else it is read from the class
 * path or from stubs/panel/com/ralvovio/panel/seed.json under the working directory).
 * Start: PanelServer.main (port from -Dpanel.port or args[0], default 18080) or
 * PanelServer.start(port) in-process (port 0 = a free port). It listens on 127.0.0.1 only.
 */
package com.ralvovio.panel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class PanelServer {

    /** Name of the session cookie; the login JSON's "cookie" field is "sid=<token>", ready for a Cookie header. */
    public static final String COOKIE = "sid";

    static final List<PanelServer> RUNNING = new CopyOnWriteArrayList<>();
    private static final long DAY = 86_400_000L, MB = 1L << 20, GB = 1L << 30;
    private static final String[] MARKERS = {"__need_token", "__raw_json", "__maybe_text"};
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern TICKET = Pattern.compile("^/user/ticket/(\\d+)(/view)?$");
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        int id, vipId, inviteNum;
        String email, name, password, subToken, uuid, inviteCode, checkinDay;
        double money;
        long vipExpire, total, up, down;
        User refBy;
        final Map<String, Integer> couponUses = new HashMap<>();
    }

    private record Session(User user, long expires) { }

    private record Code(String code, long at) { }

    private static final class Order {
        int id;
        User user;
        JSONObject plan;
        double price;
        long time;
        boolean autorenew;
    }

    private static final class Ticket {
        int id, status;
        User user;
        String title, content;
        long time;
        final List<JSONObject> replies = new ArrayList<>();
    }

    static final class Trade {
        String no, type;
        User user;
        double amount;
        boolean paid;
    }

    private record Back(int id, User inviter, User buyer, double total, double ref, long time) { }

    /** One response: HTTP status, content type, body and extra headers. */
    private static final class Out {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Out(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Out header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JSONObject settings, malio, version;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> emailCodes = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final List<JSONObject> plans = new ArrayList<>(), coupons = new ArrayList<>(), nodes = new ArrayList<>(), notices = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    final Map<String, Trade> trades = new HashMap<>();
    private final List<Back> backs = new ArrayList<>();
    private int seq;

    private PanelServer(int port, JSONObject seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        settings = seed.getJSONObject("settings");
        malio = seed.getJSONObject("malio");
        version = seed.getJSONObject("version");
        seed(seed);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "panel-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("panel.port", "18080"));
        System.out.println("Panel stand-in listening on " + start(port).baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static PanelServer start(int port) {
        try {
            PanelServer server = new PanelServer(port, loadSeed());
            RUNNING.add(server);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", the host base the app's settings should name. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks (used by the tests only) ----

    /** The e-mail code last sent by auth/send to this address, or null. */
    public static String lastEmailCode(String email) {
        for (int i = RUNNING.size() - 1; i >= 0; i--) {
            PanelServer s = RUNNING.get(i);
            synchronized (s) {
                Code c = s.emailCodes.get(lc(email));
                if (c != null) return c.code();
            }
        }
        return null;
    }

    // ---- seed ----

    private static JSONObject loadSeed() throws IOException {
        String file = System.getProperty("panel.seed");
        if (file == null) {
            try (InputStream in = PanelServer.class.getResourceAsStream("seed.json")) {
                if (in != null) return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
            }
            file = "stubs/panel/com/ralvovio/panel/seed.json";
        }
        return JSON.parseObject(Files.readString(Path.of(file)), Feature.OrderedField);
    }

    private void seed(JSONObject seed) {
        long now = System.currentTimeMillis();
        Map<User, String> refs = new HashMap<>();
        for (JSONObject o : list(seed, "users")) {
            User u = newUser(o.getString("email"), o.getString("password"), o.getString("name"), o.getString("inviteCode"));
            u.money = o.getDoubleValue("money");
            u.vipId = o.getIntValue("vipId");
            int days = o.getIntValue("vipDays");
            u.vipExpire = u.vipId > 0 && days != 0 ? now + days * DAY : 0;
            u.total = (long) (o.getDoubleValue("trafficGB") * GB);
            u.down = (long) (o.getDoubleValue("usedGB") * GB);
            if (o.getString("refBy") != null) refs.put(u, lc(o.getString("refBy")));
        }
        refs.forEach((u, inviter) -> u.refBy = users.get(inviter));
        plans.addAll(list(seed, "plans"));
        coupons.addAll(list(seed, "coupons"));
        nodes.addAll(list(seed, "nodes"));
        for (JSONObject o : list(seed, "notices")) {
            JSONObject n = new JSONObject(true);
            n.put("id", String.valueOf(++seq));
            n.put("title", o.getString("title"));
            n.put("content", o.getString("content"));
            n.put("date", date(now - o.getIntValue("daysAgo") * DAY));
            notices.add(n);
        }
        for (JSONObject o : list(seed, "tickets")) {
            Ticket t = newTicket(users.get(lc(o.getString("email"))), o.getString("title"), o.getString("content"), now - o.getIntValue("daysAgo") * DAY);
            t.status = o.getIntValue("status");
            for (JSONObject r : list(o, "replies")) {
                addReply(t, r.getBooleanValue("staff") ? "0" : String.valueOf(t.user.id), r.getString("content"), t.time + 3_600_000L);
            }
        }
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private User newUser(String email, String password, String name, String inviteCode) {
        User u = new User();
        u.id = ++seq;
        u.email = email;
        u.password = password;
        u.name = name == null || name.isEmpty() ? email.substring(0, email.indexOf('@')) : name;
        u.subToken = token(16);
        u.uuid = UUID.randomUUID().toString();
        u.inviteCode = inviteCode != null ? inviteCode : token(8);
        u.inviteNum = settings.getIntValue("inviteNum");
        users.put(lc(email), u);
        return u;
    }

    private Ticket newTicket(User user, String title, String content, long time) {
        Ticket t = new Ticket();
        t.id = ++seq;
        t.user = user;
        t.title = title;
        t.content = content;
        t.status = 1;
        t.time = time;
        tickets.add(t);
        return t;
    }

    private void addReply(Ticket t, String userId, String content, long time) {
        JSONObject r = new JSONObject(true);
        r.put("id", String.valueOf(++seq));
        r.put("title", "");
        r.put("content", content);
        r.put("datetime", time / 1000);
        r.put("userid", userId);
        t.replies.add(r);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Out out;
        try {
            String path = strip(ex.getRequestURI().getRawPath());
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> p = new HashMap<>();
            parseForm(strip(ex.getRequestURI().getRawQuery()), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            synchronized (this) {
                out = route(ex.getRequestMethod(), path, p, sessionUser(ex));
            }
        } catch (RuntimeException e) {
            out = new Out(500, "application/json; charset=utf-8", bytes(fail("Server error: " + e)));
        }
        out.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        if (out.body.length > 0) ex.getResponseBody().write(out.body);
        ex.close();
    }

    /** Drops the app's path markers (__need_token ...) in case a client leaves them in. */
    private static String strip(String s) {
        if (s == null) return "";
        for (String m : MARKERS) s = s.replace(m, "");
        return s;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private User sessionUser(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String c = part.trim();
                int eq = c.indexOf('=');
                if (eq >= 0 && !c.substring(0, eq).trim().equals(COOKIE)) continue;
                String token = c.substring(eq + 1).trim().replace("\"", "");
                Session s = sessions.get(token);
                if (s != null && s.expires() > System.currentTimeMillis()) return s.user();
                sessions.remove(token);
            }
        }
        return null;
    }

    private Out route(String method, String path, Map<String, String> p, User me) {
        boolean needsLogin = path.startsWith("/user/") || path.equals("/getuserinfo") || path.equals("/payment/status");
        if (needsLogin && me == null) {
            JSONObject o = new JSONObject(true);
            o.put("ret", -1);
            o.put("msg", "Please sign in first");
            return new Out(401, "application/json; charset=utf-8", bytes(o));
        }
        Matcher tm = TICKET.matcher(path);
        if (tm.matches()) {
            Ticket t = tickets.stream().filter(x -> x.id == Integer.parseInt(tm.group(1)) && x.user == me).findFirst().orElse(null);
            if (t == null) return json(fail("No such ticket"));
            if (tm.group(2) != null && method.equals("GET")) return json(ticketView(t));
            if (tm.group(2) == null && method.equals("PUT")) return json(ticketUpdate(t, me, p));
        }
        if (method.equals("GET") && path.startsWith("/link/")) return subscription(path.substring(6));
        if (method.equals("GET") && path.startsWith("/pay/")) return payPage(path.substring(5));
        if (method.equals("GET") && path.startsWith("/avatar/")) return avatar(path.substring(8));
        switch (method + " " + path) {
            case "GET /app/config": return json(with(ok("ok"), malio));
            case "POST /getVersion": return json(put(ok("ok"), "version", version));
            case "POST /getShareUrl": return json(put(ok("ok"), "shareUrl", me == null ? base : inviteLink(me)));
            case "POST /authorization":
            case "POST /auth/login": return login(p.get("email"), p.get("passwd"));
            case "POST /auth/register": return json(register(p));
            case "POST /auth/send": return json(sendCode(p.get("email")));
            case "POST /password/reset": return json(resetPassword(p.get("email")));
            case "GET /getuserinfo": return json(userInfo(me));
            case "GET /shop":
            case "GET /user/shop": return json(planList());
            case "POST /user/password": return json(changePassword(me, p));
            case "GET /user/money": return json(put(ok("ok"), "money", money(me.money)));
            case "POST /user/coupon_check": return json(couponCheck(me, p.get("coupon"), p.get("shop")));
            case "POST /user/buy": return json(buy(me, p));
            case "GET /user/bought": return json(orderList(me));
            case "POST /user/payment/purchase": return json(payRequest(me, p));
            case "POST /payment/status": return json(payStatus(me, p.get("tradeno")));
            case "GET /notice": return json(put(ok("ok"), "data", notices.isEmpty() ? null : notices.get(notices.size() - 1)));
            case "GET /user/invite": return json(invite(me));
            case "GET /user/ticket": return json(ticketList(me));
            case "POST /user/ticket": return json(ticketCreate(me, p));
            case "POST /user/checkin": return json(checkIn(me));
            default: return new Out(404, "application/json; charset=utf-8", bytes(fail("Not found: " + method + " " + path)));
        }
    }

    // ---- accounts ----

    private Out login(String email, String password) {
        User u = users.get(lc(email));
        if (u == null || !u.password.equals(password)) return json(fail("Wrong e-mail or password"));
        String token = token(32);
        long days = settings.getIntValue("sessionDays");
        sessions.put(token, new Session(u, System.currentTimeMillis() + days * DAY));
        JSONObject o = ok("Signed in");
        o.put("cookie", COOKIE + "=" + token);
        return json(o).header("Set-Cookie", COOKIE + "=" + token + "; Path=/; Max-Age=" + days * 86_400 + "; HttpOnly");
    }

    private JSONObject sendCode(String email) {
        if (email == null || !EMAIL.matcher(email).matches()) return fail("Invalid e-mail address");
        if (users.containsKey(lc(email))) return fail("This e-mail is already registered");
        // No e-mail is sent, whatever the reply says: the six-digit code is only stored in
        // emailCodes, where register checks it and lastEmailCode reads it for the tests.
        emailCodes.put(lc(email), new Code(String.format("%06d", RANDOM.nextInt(1_000_000)), System.currentTimeMillis()));
        return ok("The code has been sent, please check your mailbox");
    }

    private JSONObject register(Map<String, String> p) {
        String email = p.get("email"), pwd = p.getOrDefault("passwd", ""), invite = p.getOrDefault("code", "");
        if (email == null || !EMAIL.matcher(email).matches()) return fail("Invalid e-mail address");
        if (users.containsKey(lc(email))) return fail("This e-mail is already registered");
        Code code = emailCodes.get(lc(email));
        if (code == null || !code.code().equals(p.get("emailcode"))) return fail("Wrong e-mail code");
        if (System.currentTimeMillis() - code.at() > settings.getIntValue("emailCodeMinutes") * 60_000L) return fail("The e-mail code has expired");
        if (pwd.length() < 6) return fail("The password must have at least 6 characters");
        if (!pwd.equals(p.get("repasswd"))) return fail("The passwords differ");
        User inviter = null;
        if (!invite.isEmpty()) {
            inviter = users.values().stream().filter(x -> x.inviteCode.equals(invite)).findFirst().orElse(null);
            if (inviter == null || inviter.inviteNum == 0) return fail("Invalid invite code");
            if (inviter.inviteNum > 0) inviter.inviteNum--;
        }
        User u = newUser(email, pwd, p.get("name"), null);
        u.refBy = inviter;
        u.vipId = -1; // no plan yet: the app offers the trial only to class -1
        u.money = settings.getDoubleValue("newUserMoney");
        u.total = (long) (settings.getDoubleValue("newUserTrafficGB") * GB);
        emailCodes.remove(lc(email));
        return ok("Registered, please sign in");
    }

    private JSONObject resetPassword(String email) {
        if (!users.containsKey(lc(email))) return fail("No account with this e-mail");
        // No mail goes out here either: the reset token is only stored in resetTokens.
        resetTokens.put(lc(email), token(24));
        return ok("A reset e-mail has been sent, please check your mailbox");
    }

    private JSONObject changePassword(User me, Map<String, String> p) {
        String pwd = p.getOrDefault("pwd", "");
        if (!me.password.equals(p.get("oldpwd"))) return fail("The old password is wrong");
        if (pwd.length() < 6) return fail("The password must have at least 6 characters");
        if (!pwd.equals(p.get("repwd"))) return fail("The passwords differ");
        me.password = pwd;
        return ok("Password changed");
    }

    private JSONObject userInfo(User me) {
        JSONObject user = new JSONObject(true);
        user.put("id", String.valueOf(me.id));
        user.put("username", me.name);
        user.put("email", me.email);
        user.put("avatar", "");
        user.put("money", money(me.money));
        user.put("vipId", me.vipId);
        user.put("vipExpireTime", me.vipExpire);
        user.put("totalTraffic", me.total);
        user.put("uploadTraffic", me.up);
        user.put("downloadTraffic", me.down);
        JSONObject info = new JSONObject(true);
        info.put("notification", notices.isEmpty() ? null : notices.get(notices.size() - 1));
        info.put("subUrl", base + "/link/");
        info.put("ssrSubToken", me.subToken);
        JSONObject o = ok("ok");
        o.put("user", user);
        o.put("gravatar", base + "/avatar/" + md5(lc(me.email)));
        o.put("info", info);
        return o;
    }

    private JSONObject checkIn(User me) {
        String today = LocalDate.now().toString();
        if (today.equals(me.checkinDay)) return fail("You have already checked in today");
        int mb = ThreadLocalRandom.current().nextInt(settings.getIntValue("checkinMinMB"), settings.getIntValue("checkinMaxMB") + 1);
        me.checkinDay = today;
        me.total += mb * MB;
        return ok("Checked in: got " + mb + " MB of traffic");
    }

    // ---- store ----

    private static JSONObject planJson(JSONObject s) {
        JSONObject content = new JSONObject(true);
        for (String k : new String[]{"bandwidth", "levelExpire", "level", "connector", "speedLimited", "reset", "resetValue", "resetExpire", "contentExtra"}) {
            content.put(k, s.get(k));
        }
        JSONObject plan = new JSONObject(true);
        plan.put("id", s.getString("id"));
        plan.put("name", s.getString("name"));
        plan.put("price", s.getDoubleValue("price"));
        plan.put("content", content);
        return plan;
    }

    private JSONObject planList() {
        JSONArray list = new JSONArray();
        plans.forEach(s -> list.add(planJson(s)));
        return put(ok("ok"), "list", list);
    }

    private JSONObject plan(String id) {
        return plans.stream().filter(s -> s.getString("id").equals(id)).findFirst().orElse(null);
    }

    /** The coupon usable by this user on this plan, or null. */
    private JSONObject coupon(User me, String code, String planId) {
        JSONObject c = coupons.stream().filter(x -> x.getString("code").equalsIgnoreCase(code)).findFirst().orElse(null);
        if (c == null) return null;
        JSONArray shops = c.getJSONArray("shops");
        if (shops != null && !shops.isEmpty() && !shops.contains(planId)) return null;
        int limit = c.getIntValue("perUser");
        return limit > 0 && me.couponUses.getOrDefault(c.getString("code"), 0) >= limit ? null : c;
    }

    private JSONObject couponCheck(User me, String code, String planId) {
        if (plan(planId) == null) return fail("No such plan");
        JSONObject c = code == null || code.isEmpty() ? null : coupon(me, code, planId);
        if (c == null) return fail("Invalid coupon");
        return put(ok("Coupon applied"), "value", c.getDoubleValue("percent"));
    }

    private JSONObject buy(User me, Map<String, String> p) {
        JSONObject plan = plan(p.get("shop"));
        if (plan == null) return fail("No such plan");
        String code = p.getOrDefault("coupon", "").trim();
        JSONObject c = code.isEmpty() ? null : coupon(me, code, plan.getString("id"));
        if (!code.isEmpty() && c == null) return fail("Invalid coupon");
        if (plan.getBooleanValue("once") && orders.stream().anyMatch(o -> o.user == me && o.plan.getString("id").equals(plan.getString("id")))) {
            return fail("This plan can be bought only once");
        }
        double price = round2(plan.getDoubleValue("price") * (100 - (c == null ? 0 : c.getDoubleValue("percent"))) / 100);
        if (me.money < price) return fail("Not enough balance, the total is " + money(price));
        long now = System.currentTimeMillis();
        me.money = round2(me.money - price);
        if (c != null) me.couponUses.merge(c.getString("code"), 1, Integer::sum);
        if ("1".equals(p.get("disableothers"))) orders.stream().filter(o -> o.user == me).forEach(o -> o.autorenew = false);
        Order o = new Order();
        o.id = ++seq;
        o.user = me;
        o.plan = planJson(plan);
        o.price = price;
        o.time = now;
        o.autorenew = "1".equals(p.get("autorenew"));
        orders.add(o);
        me.total = (long) (plan.getDoubleValue("bandwidth") * GB);
        me.up = me.down = 0;
        int level = plan.getIntValue("level");
        long days = plan.getLongValue("levelExpire");
        boolean active = me.vipId == level && (me.vipExpire == 0 || me.vipExpire > now);
        if (!(active && me.vipExpire == 0)) me.vipExpire = (active ? me.vipExpire : now) + days * DAY;
        me.vipId = level;
        if (price > 0 && me.refBy != null) {
            double ref = round2(price * settings.getDoubleValue("inviteRebate") / 100);
            me.refBy.money = round2(me.refBy.money + ref);
            backs.add(new Back(++seq, me.refBy, me, price, ref, now));
        }
        return ok("Purchased");
    }

    private JSONObject orderList(User me) {
        JSONArray list = new JSONArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user != me) continue;
            JSONObject j = new JSONObject(true);
            j.put("id", String.valueOf(o.id));
            j.put("plan", o.plan);
            j.put("price", money(o.price));
            j.put("createTime", o.time);
            j.put("autorenew", o.autorenew);
            list.add(j);
        }
        return put(ok("ok"), "data", put(new JSONObject(true), "data", list));
    }

    // ---- top-up (billing: unpaid; only a test can mark a trade paid) ----

    private JSONObject payRequest(User me, Map<String, String> p) {
        double amount;
        try {
            amount = round2(Double.parseDouble(p.getOrDefault("price", "")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return fail("Invalid amount");
        String type = p.getOrDefault("type", "");
        if (type.isEmpty()) return fail("Choose a payment method");
        Trade t = new Trade();
        t.no = System.currentTimeMillis() + String.format("%04d", ++seq % 10_000);
        t.user = me;
        t.amount = amount;
        t.type = type;
        trades.put(t.no, t);
        JSONObject o = ok("ok");
        o.put("pid", t.no);
        o.put("url", base + "/pay/" + t.no);
        return o;
    }

    private JSONObject payStatus(User me, String tradeNo) {
        Trade t = trades.get(tradeNo);
        if (t == null || t.user != me) return fail("No such order");
        return put(ok("ok"), "result", t.paid ? "1" : "0");
    }

    private Out payPage(String tradeNo) {
        Trade t = trades.get(tradeNo);
        if (t == null) return new Out(404, "text/plain; charset=utf-8", "No such order".getBytes(StandardCharsets.UTF_8));
        String html = "<html><body><h3>Top-up " + t.no + "</h3><p>" + money(t.amount) + " by " + t.type + ": "
                + (t.paid ? "paid" : "unpaid") + "</p></body></html>";
        return new Out(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- invites ----

    private String inviteLink(User me) {
        return base + "/auth/register?code=" + me.inviteCode;
    }

    private JSONObject invite(User me) {
        JSONArray data = new JSONArray();
        double sum = 0;
        for (Back b : backs) {
            if (b.inviter() != me) continue;
            JSONObject j = new JSONObject(true);
            j.put("id", String.valueOf(b.id()));
            j.put("total", money(b.total()));
            j.put("user_id", String.valueOf(b.buyer().id));
            j.put("ref_get", money(b.ref()));
            j.put("datetime", b.time() / 1000);
            data.add(j);
            sum += b.ref();
        }
        JSONObject paybacks = new JSONObject(true);
        paybacks.put("total", data.size());
        paybacks.put("data", data);
        JSONObject o = ok("ok");
        o.put("code", put(new JSONObject(true), "code", me.inviteCode));
        o.put("invite_num", me.inviteNum);
        o.put("code_payback", settings.getString("inviteRebate"));
        o.put("paybacks_sum", money(sum));
        o.put("paybacks", paybacks);
        o.put("host", base);
        return o;
    }

    // ---- tickets ----

    private JSONObject ticketHead(Ticket t) {
        JSONObject j = new JSONObject(true);
        j.put("id", String.valueOf(t.id));
        j.put("title", t.title);
        j.put("content", t.content);
        j.put("status", t.status);
        j.put("datetime", t.time / 1000);
        j.put("userid", String.valueOf(t.user.id));
        return j;
    }

    private JSONObject ticketList(User me) {
        JSONArray list = new JSONArray();
        tickets.stream().filter(t -> t.user == me).sorted((a, b) -> Long.compare(b.time, a.time)).forEach(t -> list.add(ticketHead(t)));
        return put(ok("ok"), "data", put(new JSONObject(true), "data", list));
    }

    /** The ticket itself first, then its replies (each with the ticket's current status). */
    private JSONObject ticketView(Ticket t) {
        JSONArray list = new JSONArray();
        list.add(ticketHead(t));
        for (JSONObject r : t.replies) {
            JSONObject j = new JSONObject(true);
            j.putAll(r);
            j.put("status", t.status);
            list.add(j);
        }
        return put(ok("ok"), "data", put(new JSONObject(true), "data", list));
    }

    private JSONObject ticketCreate(User me, Map<String, String> p) {
        String title = p.getOrDefault("title", "").trim(), content = p.getOrDefault("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) return fail("Title and content must not be empty");
        newTicket(me, title, content, System.currentTimeMillis());
        return ok("Ticket submitted");
    }

    /** status 1 = reply (reopens), 0 = close; the content is kept as a reply either way. */
    private JSONObject ticketUpdate(Ticket t, User me, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        int status = "0".equals(p.get("status")) ? 0 : 1;
        if (status == 1 && content.isEmpty()) return fail("The reply must not be empty");
        if (status == 0 && t.status == 0) return fail("The ticket is already closed");
        if (!content.isEmpty()) addReply(t, String.valueOf(me.id), content, System.currentTimeMillis());
        t.status = status;
        return ok(status == 0 ? "Ticket closed" : "Reply sent");
    }

    // ---- subscription ----

    private Out subscription(String token) {
        User u = users.values().stream().filter(x -> x.subToken.equals(token)).findFirst().orElse(null);
        if (u == null) return new Out(404, "text/plain; charset=utf-8", "No such subscription".getBytes(StandardCharsets.UTF_8));
        int level = u.vipId > 0 && (u.vipExpire == 0 || u.vipExpire > System.currentTimeMillis()) ? u.vipId : 0;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : nodes) if (n.getIntValue("level") <= level) list.add(n);
        StringBuilder y = new StringBuilder("# Subscription from the panel stand-in for ").append(u.email).append('\n');
        List<String> names = new ArrayList<>();
        if (list.isEmpty()) {
            y.append("proxies: []\n");
        } else {
            y.append("proxies:\n");
            String left = String.format(Locale.ROOT, "%.2f GB", Math.max(0, u.total - u.up - u.down) / (double) GB);
            proxy(y, "剩余流量：" + left, list.get(0), u);
            proxy(y, "过期时间：" + (u.vipExpire == 0 ? "长期有效" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipExpire))), list.get(0), u);
            for (JSONObject n : list) {
                proxy(y, n.getString("name"), n, u);
                names.add(n.getString("name"));
            }
        }
        y.append("proxy-groups:\n  - name: \"Proxy\"\n    type: select\n    proxies:\n");
        if (names.isEmpty()) names.add("DIRECT");
        names.forEach(n -> y.append("      - ").append(q(n)).append('\n'));
        y.append("rules:\n  - MATCH,Proxy\n");
        return new Out(200, "text/yaml; charset=utf-8", y.toString().getBytes(StandardCharsets.UTF_8))
                .header("subscription-userinfo", "upload=" + u.up + "; download=" + u.down + "; total=" + u.total + "; expire=" + u.vipExpire / 1000);
    }

    private static void proxy(StringBuilder y, String name, JSONObject node, User u) {
        y.append("  - name: ").append(q(name)).append('\n');
        for (Map.Entry<String, Object> e : node.entrySet()) {
            if (e.getKey().equals("name") || e.getKey().equals("level")) continue;
            Object v = e.getValue();
            y.append("    ").append(e.getKey()).append(": ").append(v instanceof String ? q((String) v) : String.valueOf(v)).append('\n');
        }
        y.append("    ").append("vmess".equals(node.getString("type")) ? "uuid" : "password").append(": ").append(q(u.uuid)).append('\n');
    }

    private static Out avatar(String hash) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = hash.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 64; x++) for (int z = 0; z < 64; z++) img.setRGB(x, z, (x / 16 + z / 16) % 2 == 0 ? rgb : 0xF0F0F0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Out(200, "image/png", out.toByteArray());
    }

    // ---- helpers ----

    private static JSONObject ok(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ret", 1);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ret", 0);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject put(JSONObject o, String key, Object value) {
        o.put(key, value);
        return o;
    }

    private static JSONObject with(JSONObject o, JSONObject more) {
        if (more != null) o.putAll(more);
        return o;
    }

    private static Out json(JSONObject o) {
        return new Out(200, "application/json; charset=utf-8", bytes(o));
    }

    private static byte[] bytes(JSONObject o) {
        return JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String lc(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
