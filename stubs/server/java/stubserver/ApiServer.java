/*
 * Stand-in for the app's API server (the real one cannot be had): a small loopback server doing
 * the real work in memory; data in stubs/server/data.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    static final String RADIUS_KEY = "ENCRYPT_KEY_PLACEHOLDER";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final long CODE_TTL = 600;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> SESSION_PATHS = new HashSet<>(Arrays.asList("api/users/info",
            "api/users/change_pass", "api/account/bind", "api/users/bind_wechat", "api/users/unbind_wechat",
            "api/account/chk_account_enable", "api/account/share_add_time", "api/account/get_invite_code",
            "api/account/set_invite", "api/account/client_scan_code", "api/article/get_share",
            "api/article/get_list", "api/line/get_list", "api/order/package_list", "api/order/create",
            "api/order/query", "api/order/gift_package", "api/order/pay_record", "api/coupon/get_list",
            "api/coupon/parcel_list", "api/coupon/exchange", "api/account/use_record", "api/article/permission",
            "api/article/about_list"));

    /** A failed API call: replied as {code, msg, ret:null}. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class Account {
        int uid;
        String username, password, email = "", nickName = "", wechatUnion, wechatName = "";
        String radius, inviteCode, filledInvite;
        long created, vipTime;
        boolean everPaid;
        final List<Coupon> coupons = new ArrayList<>();
        final Set<String> redeemed = new HashSet<>(); // parcel codes
        final List<long[]> uses = new ArrayList<>(); // {start_time, use_time}
    }

    static final class Session {
        final int uid, loginType; // login type: 1 e-mail, 2 device, 3 third party

        Session(int uid, int loginType) {
            this.uid = uid;
            this.loginType = loginType;
        }
    }

    static final class Coupon {
        String sn, packSn, name, bindPack, money, type;
        long endTime;
        boolean used;

        int status(long now) {
            return used ? 3 : endTime <= now ? 2 : 1;
        }
    }

    static final class Order {
        String id, packageSn, payType, couponSn, money;
        int uid;
        long created;
        boolean paid;
    }

    private final HttpServer http;
    private final LineServer lines;
    private final String base; // with trailing slash
    private final JsonObject data;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Integer> deviceAccounts = new HashMap<>();
    private final Map<String, Integer> thirdParty = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // email -> {code, expiry}
    private final Map<String, String> lastIssued = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> clickStats = new HashMap<>();
    private final Map<String, Integer> scannedCodes = new HashMap<>();
    private long clock; // seconds the stand-in's clock is ahead of this machine's
    private int nextUid = 10001;
    private int nextOrder = 1000001;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        }));
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        lines = new LineServer(this::lineLogin);
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            data = withBase(JsonParser.parseReader(r), base.substring(0, base.length() - 1), String.valueOf(lines.port())).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            lines.stop();
            throw e;
        }
        http.start();
    }

    // ---------------------------------------------------------------- public API

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public int linePort() {
        return lines.port();
    }

    public void stop() {
        http.stop(0);
        lines.stop();
    }

    /** Moves the server's clock on, as that much time passing would (VIP time runs out). */
    public synchronized void passTime(long seconds) {
        clock += seconds;
    }

    /** The last e-mail code issued for that address, or null; read as a user reads their mail. */
    public synchronized String issuedCode(String email) {
        return email == null ? null : lastIssued.get(email.trim().toLowerCase());
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        Reply r = handle(ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()),
                ex.getRequestHeaders().getFirst("Content-Type"), body.toByteArray(), ex.getRemoteAddress().getAddress().getHostAddress());
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Reply handle(String target, String ct, byte[] requestBody, String remoteIp) {
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").replaceAll("^/|/$", "");
        if (path.equals("domain.txt")) return reply(200, "text/plain; charset=utf-8", base);
        if (path.equals("download/app.apk")) {
            // This body is only a six-byte zip local-file header signature, not a complete
            // archive, so Android cannot install it; a real APK download is a full zip archive of
            // the app.
            return new Reply(200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 3, 4, 0, 0});
        }
        if (path.startsWith("page/") && path.length() > 5) {
            String name = decode(path.substring(5)).replaceAll("/.*", "");
            JsonObject pages = obj(data, "pages");
            String title = pages.has(name) ? pages.get(name).getAsString() : name;
            title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            return reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        }
        // query string and url-encoded body, merged (body wins)
        Map<String, String> p = new HashMap<>();
        parseForm(q < 0 ? null : target.substring(q + 1), p);
        if (ct == null || !ct.toLowerCase().contains("json")) parseForm(new String(requestBody, StandardCharsets.UTF_8), p);
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object ret;
            synchronized (this) {
                ret = api(path, p, remoteIp);
            }
            reply.put("code", 0);
            reply.put("msg", "ok");
            reply.put("ret", ret);
            if (path.equals("api/app/my_ip")) reply.put("ip", remoteIp);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
            reply.put("ret", null);
        } catch (NotFound e) {
            return reply(404, "text/plain; charset=utf-8", "not found");
        }
        reply.put("timestamp", now());
        return reply(200, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    private static Reply reply(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static final class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotFound() {
            super(null, null, false, false);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Replaces the tokens {base} and {line_port} in every string of the data. */
    private static JsonElement withBase(JsonElement e, String b, String linePort) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), withBase(en.getValue(), b, linePort));
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(withBase(x, b, linePort));
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", b).replace("{line_port}", linePort));
        }
        return e;
    }

    // ---------------------------------------------------------------- helpers

    long now() {
        return System.currentTimeMillis() / 1000 + clock;
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> p, String k, int dflt) {
        try {
            return Integer.parseInt(str(p, k).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private long dataLong(String k, long dflt) {
        JsonElement e = data.get(k);
        return e == null || e.isJsonNull() ? dflt : e.getAsLong();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String randomString(int len, String alphabet) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static List<Object> page(List<?> all, Map<String, String> p) {
        int page = Math.max(1, num(p, "page", 1));
        int size = num(p, "pre_page", 10);
        if (size <= 0) size = 10;
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    private static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    private static void checkLength(String password) throws ApiError {
        if (password.length() < 6 || password.length() > 30) throw new ApiError(10006, "密码长度错误");
    }

    /** rd = Base64(AES/ECB/PKCS5Padding(radius, key = MD5(RADIUS_KEY))). */
    static String encryptRadius(String radius) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(RADIUS_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(radius.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accounts and sessions

    private Account newAccount(String namePrefix) {
        Account a = new Account();
        a.uid = nextUid++;
        a.created = now();
        a.username = namePrefix == null ? null : namePrefix + "_" + a.uid;
        a.vipTime = a.created + dataLong("trial_seconds", 86400);
        a.radius = randomString(12, "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        a.inviteCode = Integer.toString(a.uid, 36).toUpperCase();
        int i = 0;
        for (JsonElement e : arr(data, "coupons")) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.sn = "C" + a.uid + "_" + (++i);
            c.packSn = s(t, "pack_sn");
            c.name = s(t, "name");
            c.bindPack = s(t, "bind_pack");
            c.money = s(t, "money");
            c.type = s(t, "type");
            c.endTime = a.created + (t.has("valid_days") ? t.get("valid_days").getAsLong() : 30) * 86400;
            a.coupons.add(c);
        }
        accounts.put(a.uid, a);
        return a;
    }

    private Account byName(String username) {
        if (username == null || username.trim().isEmpty()) return null;
        for (Account a : accounts.values()) if (username.trim().equalsIgnoreCase(a.username)) return a;
        return null;
    }

    /** The account using that address as e-mail or username. */
    private Account byEmail(String email) {
        for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a;
        return byName(email);
    }

    /** The line servers take the uid and radius of an issued account. */
    private synchronized boolean lineLogin(String uid, String radius) {
        for (Account a : accounts.values()) if (String.valueOf(a.uid).equals(uid) && a.radius.equals(radius)) return true;
        return false;
    }

    private Session need(Map<String, String> p) throws ApiError {
        Session s = sessions.get(str(p, "session").isEmpty() ? str(p, "session_id") : str(p, "session"));
        if (s == null || !accounts.containsKey(s.uid)) throw new ApiError(1, "请先登录");
        return s;
    }

    private int sessionCount(int uid) {
        int n = 0;
        for (Session s : sessions.values()) if (s.uid == uid) n++;
        return n;
    }

    private void dropSessions(int uid) {
        sessions.values().removeIf(s -> s.uid == uid);
    }

    private Map<String, Object> loginBean(Account a, String session) {
        return m("session", session, "uid", a.uid, "username", a.username, "rd", encryptRadius(a.radius),
                "email", a.email, "avatar", "", "has_reg_day", String.valueOf((now() - a.created) / 86400),
                "award_flag", 0, "award_day", 0, "award_title", "", "time_limit", 0, "try_duration", 0,
                "try_flag", 0, "vip_time", a.vipTime, "yunque_show", "0");
    }

    private Map<String, Object> newSession(Account a, int loginType) {
        String token = randomString(32, "0123456789abcdef");
        sessions.put(token, new Session(a.uid, loginType));
        return loginBean(a, token);
    }

    private void checkCode(String email, String code) throws ApiError {
        String[] c = codes.get(email.trim().toLowerCase());
        if (c == null || code.isEmpty() || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < now()) {
            throw new ApiError(10007, "验证码错误");
        }
    }

    // ---------------------------------------------------------------- coupons, packages, orders

    private JsonObject pack(String sn) {
        for (JsonElement e : arr(data, "packages")) if (s(e.getAsJsonObject(), "sn").equals(sn)) return e.getAsJsonObject();
        return null;
    }

    private static boolean applies(Coupon c, String packSn) {
        return c.packSn.isEmpty() || c.packSn.equals(packSn);
    }

    private Map<String, Object> couponBean(Coupon c) {
        return m("sn", c.sn, "pack_sn", c.packSn, "name", c.name, "status", c.status(now()), "bind_pack", c.bindPack,
                "money", c.money, "end_time", c.endTime, "end_time_show", showDate(c.endTime, "yyyy-MM-dd"), "type", c.type);
    }

    private static String showDate(long epoch, String fmt) {
        return new SimpleDateFormat(fmt).format(new Date(epoch * 1000));
    }

    private Order order(Map<String, String> p, Integer uid) throws ApiError {
        Order o = orders.get(str(p, "order_id").trim());
        if (o == null || (uid != null && o.uid != uid)) throw new ApiError(10014, "订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    private Object api(String path, Map<String, String> p, String ip) throws ApiError {
        long now = now();
        switch (path) {
            // ---- start-up
            case "api/app/init":
                return obj(data, "init");
            case "api/app/check_version": {
                JsonObject v = obj(data, "version");
                if (v.has("version_code") && v.get("version_code").getAsInt() > num(p, "version_code", 0)) {
                    return m("version_code", v.get("version_code").getAsInt(), "version_name", s(v, "version_name"),
                            "url", base + "download/app.apk", "size", s(v, "size"), "content", s(v, "content"),
                            "force", v.has("force") ? v.get("force").getAsInt() : 0);
                }
                throw new ApiError(1, "已是最新版本");
            }
            case "api/app/first_start":
            case "api/msg/push":
            case "api/line/connect_log":
                return null;
            case "api/app/cservice":
                return obj(data, "cservice");
            case "api/app/my_ip":
                return m("ip", ip);
            case "api/msg/get_ad_info": {
                JsonObject ads = obj(data, "ads");
                String code = str(p, "code");
                return ads.has(code) ? ads.get(code) : ads;
            }
            case "api/msg/click_stats":
                clickStats.merge(str(p, "code") + ":" + str(p, "type"), 1, Integer::sum);
                return null;
            case "api/msg/active_popup":
            case "api/msg/expire_popup":
            case "api/msg/is_popup":
            case "api/msg/re_pay_pop":
            case "api/msg/wechat_popup": {
                // the speed tab's popup tells an account that its VIP time has run out
                if (path.equals("api/msg/active_popup") && accounts.get(need(p).uid).vipTime > now) {
                    throw new ApiError(1, "暂无弹窗");
                }
                JsonElement pop = obj(data, "popups").get(path.substring(path.lastIndexOf('/') + 1));
                if (pop == null || pop.isJsonNull()) throw new ApiError(1, "暂无弹窗");
                return pop;
            }

            // ---- accounts without a session
            case "api/account/reg": {
                String username = str(p, "username").trim(), password = str(p, "password");
                if (username.isEmpty() || password.isEmpty()) throw new ApiError(10001, "参数错误");
                if (!isEmail(username)) throw new ApiError(10002, "邮箱格式错误");
                if (byEmail(username) != null) throw new ApiError(10003, "账号已存在");
                Account a = newAccount(null);
                a.username = username;
                a.email = username;
                a.password = password;
                return loginBean(a, "");
            }
            case "api/account/login": {
                Account a = byName(str(p, "username"));
                if (a == null) throw new ApiError(10004, "账号不存在");
                if (a.password == null || !a.password.equals(str(p, "password"))) throw new ApiError(10005, "密码错误");
                if (sessionCount(a.uid) >= dataLong("session_limit", 1)) throw new ApiError(60001, "账号已在其他设备登录");
                return newSession(a, 1);
            }
            case "api/account/device_login": {
                String clientId = str(p, "client_id").trim();
                if (clientId.isEmpty()) throw new ApiError(10001, "参数错误");
                Integer uid = deviceAccounts.get(clientId);
                Account a = uid == null ? null : accounts.get(uid);
                if (a == null) {
                    a = newAccount("device");
                    deviceAccounts.put(clientId, a.uid);
                }
                return newSession(a, 2);
            }
            case "api/account/third_party_login": {
                String code = str(p, "code").trim();
                String origin = str(p, "origin").trim().isEmpty() ? "wechat" : str(p, "origin").trim().toLowerCase();
                if (code.isEmpty()) throw new ApiError(10001, "参数错误");
                Account a = null;
                if (origin.equals("wechat")) {
                    for (Account x : accounts.values()) if (code.equals(x.wechatUnion)) a = x;
                } else {
                    Integer uid = thirdParty.get(origin + ":" + code);
                    a = uid == null ? null : accounts.get(uid);
                }
                if (a == null) {
                    a = newAccount(origin);
                    if (origin.equals("wechat")) a.wechatUnion = code;
                    else thirdParty.put(origin + ":" + code, a.uid);
                }
                return newSession(a, 3);
            }
            case "api/account/clear_session": {
                // session_id first (logout sends it with username), then username (all sessions),
                // then the app's ambient session param.
                String sid = str(p, "session_id").trim(), username = str(p, "username").trim();
                if (!sid.isEmpty()) {
                    sessions.remove(sid);
                } else if (!username.isEmpty()) {
                    Account a = byName(username);
                    if (a == null) throw new ApiError(10004, "账号不存在");
                    dropSessions(a.uid);
                } else if (!str(p, "session").trim().isEmpty()) {
                    sessions.remove(str(p, "session").trim());
                } else {
                    throw new ApiError(10001, "参数错误");
                }
                return null;
            }
            case "api/account/send_code": {
                String email = str(p, "email").trim();
                if (!isEmail(email)) throw new ApiError(10002, "邮箱格式错误");
                Account owner = byEmail(email);
                if (str(p, "type").equals("reset_pass")) {
                    if (owner == null) throw new ApiError(10004, "账号不存在");
                } else {
                    Session s = need(p);
                    if (owner != null && owner.uid != s.uid) throw new ApiError(10003, "账号已存在");
                }
                String code = randomString(6, "0123456789");
                codes.put(email.toLowerCase(), new String[]{code, String.valueOf(now + CODE_TTL)});
                lastIssued.put(email.toLowerCase(), code);
                return null;
            }
            case "api/users/reset_pass": {
                String email = str(p, "account").trim(), password = str(p, "password");
                Account a = email.isEmpty() ? null : byEmail(email);
                if (a == null) throw new ApiError(10004, "账号不存在");
                checkCode(email, str(p, "code"));
                checkLength(password);
                a.password = password;
                codes.remove(email.toLowerCase());
                dropSessions(a.uid);
                return null;
            }
            case "api/order/pay": {
                // Called by the billing stand-in; no real money, no session needed.
                Order o = order(p, null);
                if (!o.paid) {
                    o.paid = true;
                    Account a = accounts.get(o.uid);
                    JsonObject pk = pack(o.packageSn);
                    long days = pk != null && pk.has("days") ? pk.get("days").getAsLong() : 0;
                    a.vipTime = Math.max(now, a.vipTime) + days * 86400;
                    a.everPaid = true;
                    for (Coupon c : a.coupons) if (c.sn.equals(o.couponSn)) c.used = true;
                }
                return null;
            }
            default:
                break;
        }

        // ---- everything below needs a live session
        if (!SESSION_PATHS.contains(path)) throw new NotFound();
        Session s = need(p);
        Account a = accounts.get(s.uid);
        switch (path) {
            case "api/users/info":
                return m("username", a.username, "email", a.email, "vip_time", a.vipTime, "is_read", s.loginType,
                        "nick_name", a.nickName, "uid", a.uid, "wechat_name", a.wechatUnion == null ? "" : a.wechatName);
            case "api/users/change_pass": {
                String old = a.password == null ? "" : a.password, password = str(p, "new_password");
                if (!old.equals(str(p, "password"))) throw new ApiError(10005, "密码错误");
                checkLength(password);
                a.password = password;
                return null;
            }
            case "api/account/bind": {
                String email = str(p, "account").trim(), password = str(p, "password");
                checkCode(email, str(p, "code"));
                Account owner = byEmail(email);
                if (owner != null && owner != a) throw new ApiError(10003, "账号已存在");
                checkLength(password);
                a.email = email;
                a.password = password;
                if (!isEmail(a.username)) a.username = email; // device/third-party: log in by e-mail later
                codes.remove(email.toLowerCase());
                return null;
            }
            case "api/users/bind_wechat": {
                String union = str(p, "union_id").trim();
                if (union.isEmpty()) throw new ApiError(10001, "参数错误");
                for (Account x : accounts.values()) {
                    if (x != a && union.equals(x.wechatUnion)) throw new ApiError(10008, "该微信已绑定其他账号");
                }
                a.wechatUnion = union;
                a.wechatName = str(p, "nick_name");
                return null;
            }
            case "api/users/unbind_wechat":
                if (a.wechatUnion == null) throw new ApiError(10009, "未绑定微信");
                a.wechatUnion = null;
                a.wechatName = "";
                return null;
            case "api/account/chk_account_enable": {
                if (a.vipTime <= now) {
                    if (a.everPaid) throw new ApiError(2, "账号已过期");
                    throw new ApiError(4, "请购买套餐");
                }
                if (!a.uses.isEmpty()) {
                    long[] last = a.uses.get(a.uses.size() - 1);
                    last[1] = now - last[0];
                }
                a.uses.add(new long[]{now, 0});
                JsonObject lines = obj(data, "lines");
                String port = "";
                for (Entry<String, JsonElement> g : lines.entrySet()) {
                    if (port.isEmpty() && g.getValue().isJsonArray() && g.getValue().getAsJsonArray().size() > 0) {
                        port = s(g.getValue().getAsJsonArray().get(0).getAsJsonObject(), "port");
                    }
                }
                return m("vip_duration", a.vipTime - now, "client_ip", ip, "close_vpn", "0",
                        "server_ip", "127.0.0.1", "server_port", port);
            }
            case "api/account/share_add_time":
                a.vipTime = Math.max(now, a.vipTime) + dataLong("share_seconds", 3600);
                return null;
            case "api/account/get_invite_code":
                return m("code", a.inviteCode);
            case "api/account/set_invite": {
                String fill = str(p, "fill_code").trim();
                Account inviter = null;
                for (Account x : accounts.values()) if (x.inviteCode.equalsIgnoreCase(fill)) inviter = x;
                if (inviter == null || inviter == a) throw new ApiError(10010, "邀请码无效");
                if (a.filledInvite != null) throw new ApiError(10011, "已填写过邀请码");
                a.filledInvite = inviter.inviteCode;
                return null;
            }
            case "api/account/client_scan_code": {
                String qr = str(p, "qrcode").trim();
                if (qr.isEmpty()) throw new ApiError(10001, "参数错误");
                scannedCodes.put(qr, a.uid);
                return null;
            }
            case "api/article/get_share":
                // the account's own invite link
                return m("name", s(obj(data, "share"), "name"), "url", base + "page/share/" + a.inviteCode,
                        "share_desc", s(obj(data, "share"), "share_desc"));
            case "api/article/get_list":
                return m("data", page(arr(data, "articles").asList(), p));
            case "api/line/get_list":
                return obj(data, "lines");
            case "api/order/package_list": {
                List<Object> out = new ArrayList<>();
                for (JsonElement e : arr(data, "packages")) {
                    JsonObject pk = e.getAsJsonObject().deepCopy();
                    int n = 0;
                    for (Coupon c : a.coupons) if (c.status(now) == 1 && applies(c, s(pk, "sn"))) n++;
                    pk.addProperty("coupon_num", n);
                    out.add(pk);
                }
                return m("list", out);
            }
            case "api/order/create": {
                JsonObject pk = pack(str(p, "package_sn").trim());
                if (pk == null) throw new ApiError(10012, "套餐不存在");
                String couponSn = str(p, "coupon_sn").trim();
                Coupon coupon = null;
                if (!couponSn.isEmpty()) {
                    for (Coupon c : a.coupons) {
                        if (c.sn.equals(couponSn) && c.status(now) == 1 && applies(c, s(pk, "sn"))) coupon = c;
                    }
                    if (coupon == null) throw new ApiError(10013, "优惠券不可用");
                }
                Order o = new Order();
                o.id = "O" + (nextOrder++);
                o.uid = a.uid;
                o.packageSn = s(pk, "sn");
                o.payType = str(p, "pay_type");
                o.couponSn = couponSn;
                o.created = now;
                long price = Long.parseLong(s(pk, "pay_price").isEmpty() ? "0" : s(pk, "pay_price"));
                if (coupon != null) price -= Long.parseLong(coupon.money.isEmpty() ? "0" : coupon.money);
                o.money = String.valueOf(Math.max(0, price));
                orders.put(o.id, o);
                // the pay data: the WeChat web pay page, or the order string the pay SDKs take,
                // whose notify_url the billing stand-ins tell when the payer pays
                String payData = o.payType.equals("wechat_h5") ? base + "page/wxpay?order_id=" + o.id
                        : "order_id=" + o.id + "&notify_url=" + base + "api/order/pay";
                return m("data", payData, "order_id", o.id);
            }
            case "api/order/query":
                if (!order(p, a.uid).paid) throw new ApiError(10015, "订单未支付");
                return null;
            case "api/order/gift_package": {
                Order o = orders.get(str(p, "order_id").trim());
                boolean gift = data.has("gift_on_pay") && data.get("gift_on_pay").getAsBoolean();
                return m("show", o != null && o.uid == a.uid && o.paid && gift ? 1 : 0);
            }
            case "api/order/pay_record": {
                List<Object> out = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.uid != a.uid) continue;
                    out.add(0, m("order_id", o.id, "true_money", o.money, "create_time_show",
                            showDate(o.created, "yyyy-MM-dd HH:mm:ss"), "pay_status", o.paid ? 3 : 1, "pay_type", o.payType));
                }
                return out;
            }
            case "api/coupon/get_list": {
                String packSn = str(p, "pack_sn").trim();
                List<Object> out = new ArrayList<>();
                for (Coupon c : a.coupons) if (packSn.isEmpty() || applies(c, packSn)) out.add(couponBean(c));
                return m("data", page(out, p));
            }
            case "api/coupon/exchange": {
                String code = str(p, "code").trim().toUpperCase();
                JsonObject parcel = null;
                for (JsonElement e : arr(data, "parcels")) if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) parcel = e.getAsJsonObject();
                if (parcel == null || Long.parseLong(s(parcel, "end_time")) <= now) throw new ApiError(10016, "兑换码无效");
                if (!a.redeemed.add(code)) throw new ApiError(10017, "该礼包已领取");
                Coupon c = new Coupon();
                c.sn = "C" + a.uid + "_" + code;
                c.packSn = "";
                c.name = s(parcel, "name");
                c.bindPack = "全部套餐";
                c.money = s(parcel, "money");
                c.type = "1";
                c.endTime = Long.parseLong(s(parcel, "end_time"));
                a.coupons.add(c);
                return null;
            }
            case "api/coupon/parcel_list":
                return m("data", page(arr(data, "parcels").asList(), p));
            case "api/account/use_record": {
                List<Object> out = new ArrayList<>();
                for (long[] u : a.uses) {
                    out.add(0, m("use_time", String.format("%02d:%02d:%02d", u[1] / 3600, u[1] / 60 % 60, u[1] % 60), "start_time", u[0]));
                }
                return out;
            }
            case "api/article/permission":
                return arr(data, "permissions");
            case "api/article/about_list":
                return m("list", arr(data, "about"));
            default:
                throw new NotFound();
        }
    }
}
