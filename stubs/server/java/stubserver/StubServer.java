/* Stand-in for the app's backend server (not served here): a small in-process HTTP server on
 * 127.0.0.1 that answers the app's endpoints from an in-memory store seeded by
 * stubs/server/data.json (read from that path, relative to the project root) and serves the
 * placeholder files in stubs/server/files and the files uploaded to it. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start()} (tests, start command) or {@link #main} (alone); the base URL it
 * returns, e.g. http://127.0.0.1:PORT/, is what the app's base-URL setting points at.
 *
 * Every API call is a form POST to a relative path such as user/login, answered with the envelope
 * {"code":200,"msg":"success","data":...}: code 200 is success, any other code is an error whose
 * msg the app shows. data is one record, a list, or a page {"records":[...],"total":N} (paged by
 * the form's page/limit), as the endpoint's parser in NetSubscriber expects; writes answer no data.
 *
 * The endpoint table ({@link #TABLE}) gives one line per endpoint:
 *   path shape action resource [options] [!required,fields]
 * shape: s = SimpleResponse (no data), o = one object, l = list, p = page.
 * action: q the records that pass the filters; one the first of them; get / sub one record (or
 * its list field named by list=); add, upd, del, set, focus write records; ok does nothing; the
 * rest (login, register, code, cart..., order, refund, ...) are the few written out below.
 * resource: a list in data.json's "store" ("-" for none; "a,b" to write several).
 * options: f=a,b:c,d|v filter by form field a (on record field c when given as b:c, c may be
 * owner.field: that field of the record's owner, e.g. its shop; skipped when the form sends value
 * v, the "all" value); sort=a:c,b:-d orders by record field c when form field a is 1, reversed
 * when it is 2 (-d: descending first); near orders by distance from the form's lat/lng;
 * is=f:c=a sets f to 1 on the records whose field c equals form field a, else 0; key=a:b the
 * form field that names the records and the record field it matches (default id, or ids for
 * lists sent as "[1,2]" or "1,2");
 * map=a:b form field a is stored as record field b; inc=res.field:a adds 1 to that field of the
 * res record whose id is form field a; mark=res.field[=v]:a:b sets that field to 1 (or v) on the
 * res records whose fields a and b equal the form's; from=res:c=a&b:x>y:z copies fields x (as y)
 * and z to a new record from the res record whose field c equals form field a and whose b equals
 * the form's b; me=f:v set on the logged-in user afterwards; view=res marks the read record as seen
 * in res; coupons=shop lists in a read record the coupons of its shop that the user has not taken;
 * ov overlays the logged-in user's fields on a template record (ov? only when a user is logged
 * in); k=v (v may be @me, @id, text with $formField in it, or a number) a fixed filter for reads
 * and an assignment for writes; k!=v a filter that drops the records holding v; k+1 / k-1 adds to
 * a counter.
 */
public final class StubServer {

    /** The signing key of a form sent before login (the app's ENCRYPTED_INFO). */
    public static final String PRE_LOGIN_KEY = "YOUR_ENCRYPTED_INFO";

    /**
     * The request signature, shared with the app's postEncryptForm. Every form carries the field
     * sign = md5 (UTF-8 bytes, hex, lowercase) of
     *     k1=v1&k2=v2&...&kn=vn&key=SIGNKEY
     * where k1..kn are all the other fields the form sends (token, deviceType, version, timestamp,
     * nonce and the endpoint's own; "sign" itself excluded), sorted by name (String order), with
     * their plain values (before URL encoding; an empty value gives "k="), and SIGNKEY is the
     * signKey of the LoginBean the form's token belongs to, or PRE_LOGIN_KEY when the form has no
     * token. A field the app leaves out is neither sent nor signed.
     */
    public static String sign(Map<String, String> params, String signKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(signKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        new StubServer().start();
        Thread.currentThread().join();
    }

    private static final String[] META = {"token", "deviceType", "version", "timestamp", "nonce", "sign", "page", "limit", "payPassword"};
    private final Path dir;
    private final Map<String, String[]> routes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private JsonObject db;
    private JsonArray accounts;
    private HttpServer http;
    private String base;
    private long nextId = 10000;

    public StubServer() {
        this(Paths.get("stubs/server"));
    }

    public StubServer(Path dir) {
        this.dir = dir;
        for (String line : TABLE.split("\n")) {
            if (!line.isBlank()) routes.put(line.trim().split(" ")[0], line.trim().split(" +"));
        }
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. http://127.0.0.1:PORT/ */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // Each start reads data.json again, with {base} replaced by this run's address so file
        // links point at the current port, and keeps every later write only in memory. Accounts,
        // orders and uploads made during a run are lost when the process stops, and the next start
        // begins again from the seed file, unlike a backend that keeps its records across
        // restarts.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("data.json")),
                StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        db = data.getAsJsonObject("store");
        accounts = data.getAsJsonArray("accounts");
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[stub server] listening on " + base);
        return base;
    }

    /** Stops outside the store's lock: stopping waits for a request in flight, which needs that lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) running.stop(0);
    }

    /** The last verification code issued for this mobile (the stand-in sends no SMS). */
    public synchronized String codeFor(String mobile) {
        String code = null;
        for (String[] c : codes.values()) if (c[0].equals(mobile)) code = c[1];
        return code;
    }

    /** A copy of the stored records of one resource (e.g. giftGrab, feedback, report), newest first. */
    public synchronized JsonArray records(String res) {
        return store(res).deepCopy();
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        // Any body sent to a name issued by imageAuth or videoAuth replaces that upload. The
        // uploadAuth value handed out with the name is never compared here, so in this stub a
        // client can upload without it. Names that were never issued get a 404.
        if (path.startsWith("upload/") && !ex.getRequestMethod().equals("GET")) {
            String name = path.substring(7);
            if (!uploads.containsKey(name)) {
                send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
            } else {
                uploads.put(name, body);
                send(ex, 200, "application/json", envelope(200, "success", null));
            }
        } else if (ex.getRequestMethod().equals("GET")) {
            String name = path.startsWith("files/") ? path.substring(6) : "";
            byte[] bytes = uploads.get(name);
            // A GET serves an uploaded body first and falls back to the placeholder files on disk.
            // An issued name stays at zero bytes until something is uploaded to it, and zero bytes
            // is answered as 404. The content type comes only from the file name's ending, so it
            // can be wrong for what was actually uploaded.
            if (bytes == null && !name.isEmpty() && !name.contains("/") && !name.contains("..")
                    && Files.isRegularFile(dir.resolve("files").resolve(name))) {
                bytes = Files.readAllBytes(dir.resolve("files").resolve(name));
            }
            if (bytes == null || bytes.length == 0) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg"
                    : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", bytes);
        } else {
            Map<String, String> form = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            byte[] out;
            try {
                parseForm(query == null ? "" : query, form);
                parseForm(new String(body, StandardCharsets.UTF_8), form);
                out = envelope(200, "success", api(path, form));
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                out = envelope(500, "服务器错误: " + e, null);
            }
            send(ex, 200, "application/json;charset=utf-8", out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> form) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return new Gson().toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    // ---- the API ----

    private JsonObject me;

    private JsonElement api(String path, Map<String, String> form) {
        String[] r = routes.get(path);
        if (r == null) throw new Fail(404, "未知接口: " + path);
        String token = form.get("token");
        JsonObject account = token == null ? null : sessions.get(token);
        if (token != null && account == null) throw new Fail(401, "登录已失效，请重新登录");
        me = account == null ? null : find("user", "id", str(account.get("userId")));
        // A mismatched signature gives code 403 inside a normal HTTP 200 reply, like every other
        // error here. A token this run never issued, for example one from before a restart, is
        // rejected earlier with 401, because sessions live only in this object's map.
        if (!sign(form, account == null ? PRE_LOGIN_KEY : str(account.get("signKey"))).equals(form.get("sign"))) {
            throw new Fail(403, "签名错误");
        }
        Map<String, String> opt = new HashMap<>();
        List<String[]> fixed = new ArrayList<>();
        for (int i = 4; i < r.length; i++) {
            String t = r[i];
            if (t.startsWith("!")) {
                for (String f : t.substring(1).split(",")) if (!form.containsKey(f)) throw new Fail(400, "缺少参数: " + f);
            } else if (t.matches("\\w+[+-]\\d+")) {
                String name = t.split("[+-]")[0];
                fixed.add(new String[]{name, t.substring(name.length()), "inc"});
            } else if (t.contains("=") && t.substring(0, t.indexOf('=')).matches("f|key|map|inc|mark|me|view|list|exists|from|sort|is|coupons")) {
                opt.put(t.substring(0, t.indexOf('=')), t.substring(t.indexOf('=') + 1));
            } else if (t.contains("!=")) {
                fixed.add(new String[]{t.substring(0, t.indexOf('!')), t.substring(t.indexOf('=') + 1), "ne"});
            } else if (t.contains("=")) {
                fixed.add(new String[]{t.substring(0, t.indexOf('=')), t.substring(t.indexOf('=') + 1)});
            } else {
                opt.put(t, "");
            }
        }
        String[] res = r[3].split(",");
        String[] key = opt.getOrDefault("key", "").split(":");
        String keyParam = key.length == 2 ? key[0] : form.containsKey("ids") ? "ids" : "id";
        String keyField = key.length == 2 ? key[1] : "id";
        JsonElement out = act(r[2], res, form, opt, fixed, keyParam, keyField);
        for (String[] kv : pairs(opt.get("me"))) me().add(kv[0], value(kv[1], form, out, me().get(kv[0])));
        switch (r[1]) {
            case "s":
                return null;
            case "p":
                JsonArray all = out.getAsJsonArray(), page = new JsonArray();
                int limit = num(form.get("limit"), 20), from = (num(form.get("page"), 1) - 1) * limit;
                for (int i = Math.max(from, 0); i < Math.min(from + limit, all.size()); i++) page.add(all.get(i));
                JsonObject p = new JsonObject();
                p.add("records", page);
                p.addProperty("total", all.size());
                return p;
            default:
                return out;
        }
    }

    private JsonElement act(String action, String[] res, Map<String, String> form, Map<String, String> opt,
                            List<String[]> fixed, String keyParam, String keyField) {
        String res0 = res[0];
        switch (action) {
            case "ok":
                return null;
            case "q": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonElement e : query(res0, form, opt.get("f"), fixed)) out.add(e);
                for (String[] s : pairs(opt.get("sort"))) {
                    String v = form.getOrDefault(s[0], ""), field = s[1].replace("-", "");
                    Comparator<JsonElement> c = Comparator.comparing(e -> dec(e.getAsJsonObject().get(field)));
                    if (v.matches("[12]")) out.sort(s[1].startsWith("-") != v.equals("2") ? c.reversed() : c);
                }
                if (opt.containsKey("near") && (form.get("lat") + "," + form.get("lng")).matches("[\\d.-]+,[\\d.-]+")) {
                    BigDecimal lat = dec(new JsonPrimitive(form.get("lat"))), lng = dec(new JsonPrimitive(form.get("lng")));
                    out.sort(Comparator.comparing(e -> dec(e.getAsJsonObject().get("lat")).subtract(lat).pow(2)
                            .add(dec(e.getAsJsonObject().get("lng")).subtract(lng).pow(2))));
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : out) {
                    if (opt.containsKey("is")) {
                        String[] is = opt.get("is").split("[:=]");
                        boolean hit = form.getOrDefault(is[2], "").equals(str(e.getAsJsonObject().get(is[1])));
                        (e = e.deepCopy()).getAsJsonObject().addProperty(is[0], hit ? 1 : 0);
                    }
                    list.add(e);
                }
                return list;
            }
            case "one": {
                JsonArray list = query(res0, form, null, fixed);
                if (list.size() == 0) throw new Fail(404, "没有数据");
                JsonElement one = list.get(0).deepCopy();
                if (opt.containsKey("ov") || opt.containsKey("ov?") && me != null) {
                    for (String k : one.getAsJsonObject().keySet()) if (me().has(k)) one.getAsJsonObject().add(k, me().get(k));
                }
                return one;
            }
            case "get":
            case "sub": {
                JsonObject rec = find(res0, keyField, str(value(form.get(keyParam), form, null, null)));
                if (rec == null) throw new Fail(404, "记录不存在");
                if (opt.containsKey("view")) {
                    JsonObject seen = find(opt.get("view"), "id", str(rec.get(keyField)));
                    if (seen != null) seen.addProperty("viewed", 1);
                }
                if (opt.containsKey("coupons")) {
                    JsonArray coupons = new JsonArray();
                    String owner = opt.get("coupons");
                    JsonElement holder = rec.get(owner);
                    String ownerId = String.valueOf(holder != null && holder.isJsonObject() ? str(holder.getAsJsonObject().get("id")) : null);
                    for (JsonElement c : store("coupon")) {
                        if (ownerId.equals(str(c.getAsJsonObject().get(owner + "Id"))) && taken(c.getAsJsonObject().get("id")) == null) coupons.add(c);
                    }
                    rec.add("couponList", coupons);
                }
                return action.equals("sub") ? rec.get(opt.get("list")) : rec;
            }
            case "add": {
                JsonObject rec = add(res0, form, opt.get("map"), fixed);
                for (String spec : opt.getOrDefault("from", "").split(",")) {
                    String[] p = spec.split(":");
                    next:
                    for (JsonElement e : p.length < 2 ? new JsonArray() : store(p[0])) {
                        JsonObject src = e.getAsJsonObject();
                        for (String k : p[1].split("&")) {
                            if (!String.valueOf(str(src.get(k.split("=")[0]))).equals(form.get(k.substring(k.indexOf('=') + 1)))) continue next;
                        }
                        for (int i = 2; i < p.length; i++) rec.add(p[i].substring(p[i].indexOf('>') + 1), src.get(p[i].split(">")[0]));
                        break;
                    }
                }
                for (String[] inc : pairs(opt.get("inc"))) {
                    String[] target = inc[0].split("\\.");
                    String id = inc[1].equals("@me") ? str(me().get("id")) : form.get(inc[1]);
                    JsonObject parent = find(target[0], "id", id);
                    if (parent != null) bump(parent, target[1], 1);
                }
                for (String[] mark : pairs(opt.get("mark"))) {
                    String[] target = mark[0].split("\\."), set = target[1].split("=");
                    next:
                    for (JsonElement e : store(target[0])) {
                        for (String f : mark[1].split(":")) if (!form.get(f).equals(str(e.getAsJsonObject().get(f)))) continue next;
                        e.getAsJsonObject().add(set[0], set.length > 1 ? value(set[1], form, rec, null) : new JsonPrimitive(1));
                    }
                }
                return rec;
            }
            case "upd":
            case "set":
            case "del":
            case "focus": {
                List<String> ids = list(form.get(keyParam));
                int hits = 0;
                for (String name : res) {
                    JsonArray arr = store(name);
                    for (int i = arr.size() - 1; i >= 0; i--) {
                        JsonObject rec = arr.get(i).getAsJsonObject();
                        if (!ids.contains(str(rec.get(keyField)))) continue;
                        hits++;
                        if (action.equals("del")) arr.remove(i);
                        else if (action.equals("upd")) copyForm(rec, form, opt.get("map"), null);
                        else if (action.equals("focus")) focus(rec, fixed.isEmpty() ? 1 : 0);
                        if (!action.equals("del")) assign(rec, fixed, form);
                    }
                }
                if (hits == 0) throw new Fail(404, "记录不存在");
                return null;
            }
            default:
                return custom(action, res0, form, opt, fixed);
        }
    }

    private JsonElement custom(String action, String res, Map<String, String> form, Map<String, String> opt,
                               List<String[]> fixed) {
        boolean shop = res.startsWith("shop") || res.equals("adminGoods");
        String owner = shop ? "shop" : "store", skuRes = shop ? "goods" : "item", lines = shop ? "goodsList" : "itemList";
        Map<String, String> none = new HashMap<>();
        switch (action) {
            case "imageAuth":
            case "videoAuth": {
                String name = (nextId++) + "_" + form.getOrDefault("fileName", "file").replaceAll("[^\\w.-]", "_");
                // The zero-length entry reserves the name, so a later PUT or POST to upload/NAME
                // is accepted. nextId keeps names from colliding within one run, and the same
                // counter is used for record ids.
                uploads.put(name, new byte[0]);
                JsonObject o = new JsonObject();
                if (action.equals("imageAuth")) o.addProperty("imageUrl", base + "files/" + name);
                else o.addProperty("aliVideoId", name);
                o.addProperty("uploadAddress", base + "upload/" + name);
                o.addProperty("uploadAuth", UUID.randomUUID().toString());
                return o;
            }
            case "login": {
                JsonObject acct = accountBy(form.get("mobile"));
                if (acct == null || !form.get("password").equals(str(acct.get("password")))) throw new Fail(400, "手机号或密码错误");
                JsonObject session = new JsonObject(), login = new JsonObject();
                session.add("userId", acct.get("userId"));
                session.addProperty("signKey", UUID.randomUUID().toString().replace("-", ""));
                String token = UUID.randomUUID().toString().replace("-", "");
                // Sessions are never removed or timed out in this stub. Every login adds a new
                // token and a new signKey, so earlier tokens for the same account stay valid until
                // the process stops.
                sessions.put(token, session);
                login.addProperty("token", token);
                login.add("signKey", session.get("signKey"));
                login.addProperty("hxUsername", "u" + str(acct.get("userId")));
                if (!acct.has("hxPassword")) acct.addProperty("hxPassword", UUID.randomUUID().toString().replace("-", ""));
                login.add("hxPassword", acct.get("hxPassword"));
                return login;
            }
            case "code": {
                String mobile = form.get("mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                boolean exists = accountBy(mobile) != null;
                if (opt.get("exists").equals("1") != exists) throw new Fail(400, exists ? "该手机号已注册" : "该手机号未注册");
                // The code is only printed and kept in codes under a random codeId; nothing is
                // sent to the phone. Tests read it through codeFor. A code is removed only by
                // register and resetPwd, so a code checked by verify can be used again.
                String id = UUID.randomUUID().toString().replace("-", ""), code = String.format("%06d", random.nextInt(1000000));
                codes.put(id, new String[]{mobile, code});
                System.out.println("[stub server] verification code for " + mobile + ": " + code);
                JsonObject o = new JsonObject();
                o.addProperty("codeId", id);
                return o;
            }
            case "verify":
                checkCode(form, form.get("mobile"));
                return null;
            case "register": {
                checkCode(form, form.get("mobile"));
                if (accountBy(form.get("mobile")) != null) throw new Fail(400, "该手机号已注册");
                JsonObject user = add("user", none, null, new ArrayList<>());
                String mobile = form.get("mobile");
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", "用户" + mobile.substring(7));
                user.add("jhNo", user.get("id"));
                JsonObject inviter = find("user", "jhNo", form.get("invitationCode"));
                if (inviter != null) user.add("parentId", inviter.get("id"));
                for (String k : new String[]{"jhCoin", "jhPoint", "vipLevel", "shopId", "storeId"}) user.addProperty(k, 0);
                user.addProperty("totalAmount", "0.00");
                JsonObject acct = new JsonObject();
                acct.addProperty("mobile", mobile);
                acct.addProperty("password", form.get("password"));
                acct.add("userId", user.get("id"));
                accounts.add(acct);
                codes.remove(form.get("codeId"));
                return null;
            }
            case "resetPwd": {
                JsonObject acct = accountBy(checkCode(form, form.get("mobile")));
                if (acct == null) throw new Fail(400, "该手机号未注册");
                boolean pay = form.containsKey("payPassword");
                acct.addProperty(pay ? "payPassword" : "password", form.get(pay ? "payPassword" : "password"));
                if (pay) find("user", "id", str(acct.get("userId"))).addProperty("isPayPassword", 1);
                codes.remove(form.get("codeId"));
                return null;
            }
            case "payPwd":
                accountBy(str(me().get("mobile"))).addProperty("payPassword", form.get("payPassword"));
                me().addProperty("isPayPassword", 1);
                return null;
            case "modifyPwd": {
                JsonObject acct = accountBy(str(me().get("mobile")));
                if (!form.get("oldPassword").equals(str(acct.get("password")))) throw new Fail(400, "原密码错误");
                acct.addProperty("password", form.get("newPassword"));
                return null;
            }
            case "me":
                return me();
            case "meUpd":
                copyForm(me(), form, opt.get("map"), null);
                assign(me(), fixed, form);
                return null;
            case "signIn": {
                // isSign is set once and never cleared in this stub, so after the first sign-in
                // every later call for that user fails until the seed is reloaded. receivePoint,
                // by contrast, compares the stored date with today's date.
                if (num(str(me().get("isSign")), 0) == 1) throw new Fail(400, "今天已经签到过了");
                me().addProperty("isSign", 1);
                bump(me(), "signCount", 1);
                bump(me(), "jhPoint", 10);
                Map<String, String> point = new HashMap<>();
                point.put("content", "签到");
                point.put("point", "10");
                add("point", point, null, new ArrayList<>());
                return null;
            }
            case "finishPlay": {
                // the watch reward, once: playCoin to the user, parentPlayCoin to the user's inviter
                if (num(str(me().get("isFinishPlay")), 0) == 1) throw new Fail(400, "已经领取过观看奖励");
                JsonObject param = store(res).get(0).getAsJsonObject(), parent = find("user", "id", str(me().get("parentId")));
                me().addProperty("isFinishPlay", 1);
                bump(me(), "jhCoin", param.get("playCoin").getAsInt());
                if (parent != null) bump(parent, "jhCoin", param.get("parentPlayCoin").getAsInt());
                return null;
            }
            case "receivePoint": {
                // the VIP daily points the rights data names, once a day, recorded as sign-in records its points
                JsonObject item = store(res).get(0).getAsJsonObject().getAsJsonObject("point");
                if (now().substring(0, 10).equals(str(me().get("pointDate")))) throw new Fail(400, "今天已经领取过了");
                me().addProperty("pointDate", now().substring(0, 10));
                bump(me(), "jhPoint", item.get("point").getAsInt());
                Map<String, String> point = new HashMap<>();
                point.put("content", item.get("title").getAsString());
                point.put("point", str(item.get("point")));
                add("point", point, null, new ArrayList<>());
                return null;
            }
            case "draw": {
                JsonObject coupon = find(res, "id", form.get("id"));
                if (coupon == null) throw new Fail(404, "优惠券不存在");
                if (taken(coupon.get("id")) != null) throw new Fail(400, "已经领取过了");
                JsonObject mine = add("myCoupon", none, null, new ArrayList<>());
                for (String k : coupon.keySet()) if (!k.equals("id")) mine.add(k, coupon.get(k));
                mine.add("couponId", coupon.get("id"));
                mine.addProperty("state", 1);
                return null;
            }
            case "book": {
                // the phone book's users, each marked followed (2) or not (0) as the user's follows stand
                JsonArray out = new JsonArray();
                for (JsonElement g : store(res)) {
                    JsonObject copy = g.deepCopy().getAsJsonObject();
                    for (JsonElement e : copy.getAsJsonArray("addressBookList")) {
                        JsonObject user = find("user", "id", str(e.getAsJsonObject().get("id")));
                        e.getAsJsonObject().addProperty("state", user != null && num(str(user.get("isFocus")), 0) == 1 ? 2 : 0);
                    }
                    out.add(copy);
                }
                return out;
            }
            case "exchange": {
                int coin = num(form.get("jhCoin"), 0);
                if (coin > num(str(me().get("jhCoin")), 0)) throw new Fail(400, "悦豆不足");
                bump(me(), "jhCoin", -coin);
                // The exchange credits the form's amount as sent. The stub does not derive it from
                // the coins spent, so any amount is accepted as long as the user holds enough
                // jhCoin.
                me().addProperty("totalAmount", me().get("totalAmount").getAsBigDecimal().add(new BigDecimal(form.get("amount"))).toPlainString());
                return null;
            }
            case "withdraw": {
                if (!form.get("payPassword").equals(str(accountBy(str(me().get("mobile"))).get("payPassword")))) throw new Fail(400, "支付密码错误");
                // The amount is only subtracted from the stored balance and written as a record;
                // no payout happens. The pay, recharge and openVip endpoints in TABLE likewise
                // just return the seeded payResult record and leave order and balance fields
                // unchanged.
                BigDecimal left = me().get("totalAmount").getAsBigDecimal().subtract(new BigDecimal(form.get("totalAmount")));
                if (left.signum() < 0) throw new Fail(400, "余额不足");
                me().addProperty("totalAmount", left.toPlainString());
                return add(res, form, null, new ArrayList<>());
            }
            case "present": {
                JsonObject video = find(res, "id", form.get("videoId")), present = null;
                if (video == null) throw new Fail(404, "视频不存在");
                for (JsonElement group : store("presentGroup")) {
                    for (String list : new String[]{"hotList", "nobleList", "richList"}) {
                        for (JsonElement p : group.getAsJsonObject().getAsJsonArray(list)) {
                            if (str(p.getAsJsonObject().get("id")).equals(form.get("presentId"))) present = p.getAsJsonObject();
                        }
                    }
                }
                if (present == null) throw new Fail(404, "礼物不存在");
                int count = num(form.get("sendCount"), 1), cost = num(str(present.get("coin")), 0) * count;
                if (num(str(me().get("jhCoin")), 0) < cost) throw new Fail(400, "金币不足");
                bump(me(), "jhCoin", -cost);
                bump(video, "presentCount", count);
                return null;
            }
            case "cart+":
            case "cart-":
            case "cartDel": {
                List<String> skus = list(form.containsKey("skuIds") ? form.get("skuIds") : form.get("skuId"));
                List<String> nums = list(form.get("buyNums"));
                for (int i = 0; i < skus.size(); i++) {
                    if (find(skuRes, "id", skus.get(i)) == null) throw new Fail(404, "商品不存在");
                    JsonObject c = cartLine(res, skus.get(i));
                    int n = action.equals("cart+") ? (i < nums.size() ? num(nums.get(i), 1) : 1) : -1;
                    if (c == null && n > 0) {
                        c = new JsonObject();
                        c.addProperty("id", nextId++);
                        c.add("userId", me().get("id"));
                        c.add("skuId", prim(skus.get(i), null));
                        c.addProperty("buyNum", 0);
                        store(res).add(c);
                    }
                    if (c == null) throw new Fail(404, "购物车里没有该商品");
                    bump(c, "buyNum", n);
                    if (action.equals("cartDel") || c.get("buyNum").getAsInt() <= 0) store(res).remove(c);
                }
                return null;
            }
            case "cartList": {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonElement e : store(res)) {
                    JsonObject c = e.getAsJsonObject(), sku = find(skuRes, "id", str(c.get("skuId")));
                    if (sku == null || !str(c.get("userId")).equals(str(me().get("id")))) continue;
                    JsonObject g = group(groups, owner, str(sku.get(owner + "Id")), "cartList"), line = new JsonObject();
                    line.add("buyNum", c.get("buyNum"));
                    for (String k : new String[]{"buyPrice", "costPrice", "id", "imageUrl", "spuContent", "title"}) line.add(k, sku.get(k));
                    line.addProperty("isShelf", sku.has("isShelf") ? sku.get("isShelf").getAsInt() : 1);
                    JsonArray skuList = new JsonArray();
                    skuList.add(sku);
                    line.add("skuList", skuList);
                    g.getAsJsonArray("cartList").add(line);
                }
                JsonArray out = new JsonArray();
                groups.values().forEach(out::add);
                return out;
            }
            case "confirm":
            case "order": {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                List<String> skus = list(form.get("skuIdList")), nums = list(form.get("buyNumList")), prices = list(form.get("skuPriceList"));
                String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
                for (int i = 0; i < skus.size(); i++) {
                    JsonObject sku = find(skuRes, "id", skus.get(i)), line = new JsonObject();
                    if (sku == null) throw new Fail(404, "商品不存在");
                    int n = i < nums.size() ? num(nums.get(i), 1) : 1;
                    BigDecimal price = i < prices.size() ? new BigDecimal(prices.get(i)) : sku.get("buyPrice").getAsBigDecimal();
                    JsonObject g = group(groups, owner, str(sku.get(owner + "Id")), lines);
                    line.addProperty("allPrice", price.multiply(BigDecimal.valueOf(n)));
                    line.addProperty("buyNum", n);
                    line.addProperty("buyPrice", price);
                    for (String k : new String[]{"commentId", "couponPrice", "freightPrice", "isComment", "isRefund", "servicePrice", "orderId"}) line.addProperty(k, 0);
                    line.addProperty("isShelf", 1);
                    line.addProperty("serviceType", 1);
                    for (String k : new String[]{"serviceDate", "serviceDateDesc", "serviceTime", "serviceTimeDesc"}) line.addProperty(k, "");
                    List<String> dates = list(form.get("serviceDateList")), times = list(form.get("serviceTimeList"));
                    if (i < dates.size() && i < times.size()) {
                        line.addProperty("serviceDate", dates.get(i));
                        line.addProperty("serviceTime", times.get(i));
                    }
                    line.add("skuId", sku.get("id"));
                    line.add(shop ? "goodsId" : "itemId", sku.has("itemId") ? sku.get("itemId") : sku.get("id"));
                    line.add("skuImageUrl", sku.get("imageUrl"));
                    line.add("skuNumber", sku.get("number"));
                    line.add("skuTitle", sku.get("title"));
                    line.add("spuContent", sku.get("spuContent"));
                    g.getAsJsonArray(lines).add(line);
                    g.addProperty("totalPrice", g.get("totalPrice").getAsBigDecimal().add(price.multiply(BigDecimal.valueOf(n))));
                    g.add("payPrice", g.get("totalPrice"));
                    g.addProperty("buyNum", g.get("buyNum").getAsInt() + n);
                    if (action.equals("order") && "1".equals(form.get("isCart"))) {
                        JsonObject c = cartLine(shop ? "shopCart" : "storeCart", skus.get(i));
                        if (c != null) store(shop ? "shopCart" : "storeCart").remove(c);
                    }
                }
                JsonObject out = new JsonObject();
                JsonObject address = action.equals("order") ? find("address", "id", form.get("addressId")) : null;
                for (JsonElement a : query("address", form, null, List.<String[]>of(new String[]{"userId", "@me"}))) {
                    if (address == null || (action.equals("confirm") && a.getAsJsonObject().get("isDefault").getAsInt() == 1)) address = a.getAsJsonObject();
                }
                if (action.equals("confirm")) {
                    JsonArray list = new JsonArray();
                    groups.values().forEach(list::add);
                    out.add("address", address);
                    out.add("confirmList", list);
                    return out;
                }
                if (address == null) throw new Fail(400, "请选择收货地址");
                int gi = 0;
                for (JsonObject g : groups.values()) {
                    JsonObject o = add(res, none, null, new ArrayList<>());
                    for (String k : g.keySet()) o.add(k, g.get(k));
                    for (JsonElement line : g.getAsJsonArray(lines)) line.getAsJsonObject().add("orderId", o.get("id"));
                    JsonObject ownerRec = find(owner, "id", str(g.get(owner + "Id")));
                    JsonObject ownerUser = ownerRec == null ? null : find("user", "id", str(ownerRec.get("userId")));
                    o.addProperty("number", number);
                    o.addProperty("state", 0);
                    o.addProperty("stateDesc", "待付款");
                    o.addProperty("stateTime", now());
                    for (String k : new String[]{"payNo", "payTime", "payTypeDesc", "receiveTime", "receiptTime", "finishTime",
                            "sellerRemark", "deliveryCompany", "deliveryNo", "buyerRemark"}) o.addProperty(k, "");
                    o.addProperty("couponPrice", 0);
                    o.addProperty("payType", 0);
                    // an order keeps the form's per-shop remark and price and a service order its mode and fee
                    // (lists in shop order); a coupon is the one of the form's coupons that belongs to its shop
                    for (String[] kv : new String[][]{{"serviceTypeList", "serviceType"}, {"servicePriceList", "servicePrice"},
                            {"buyerRemarkList", "buyerRemark"}, {"payPriceList", "payPrice"}}) {
                        List<String> values = list(form.get(kv[0]));
                        if (gi < values.size()) o.add(kv[1], prim(values.get(gi), o.get(kv[1])));
                    }
                    gi++;
                    if (!shop) o.addProperty("serviceTypeDesc", "2".equals(str(o.get("serviceType"))) ? "上门服务" : "到店服务");
                    List<String> couponIds = list(form.get("couponIdList")), couponPrices = list(form.get("couponPriceList"));
                    for (int c = 0; c < couponIds.size(); c++) {
                        JsonObject coupon = find("coupon", "id", couponIds.get(c)), mine = taken(prim(couponIds.get(c), null));
                        if (coupon == null || !str(coupon.get(owner + "Id")).equals(str(o.get(owner + "Id")))) continue;
                        o.add("couponId", coupon.get("id"));
                        o.add("couponPrice", prim(c < couponPrices.size() ? couponPrices.get(c) : "0", o.get("couponPrice")));
                        if (mine != null) mine.addProperty("state", 2);
                    }
                    o.add("userAvatar", me().get("avatar"));
                    o.add("userNickname", me().get("nickname"));
                    o.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                            + address.get("district").getAsString() + address.get("address").getAsString());
                    o.add("addressLinkman", address.get("linkman"));
                    o.add("addressPhone", address.get("phone"));
                    if (ownerRec != null) o.add(owner + "Phone", ownerRec.get("phone"));
                    if (ownerUser != null) {
                        o.add(owner + "UserId", ownerUser.get("id"));
                        o.add(owner + "UserAvatar", ownerUser.get("avatar"));
                        o.add(owner + "UserNickname", ownerUser.get("nickname"));
                    }
                }
                out.addProperty("number", number);
                out.add("payPrice", prim(form.get("payPrice"), new JsonPrimitive(0)));
                out.addProperty("createTime", now());
                return out;
            }
            case "refund": {
                JsonObject o = find(res, "id", form.get("id"));
                if (o == null) throw new Fail(404, "订单不存在");
                if (num(str(o.get("isRefund")), 0) == 1) throw new Fail(400, "该订单已申请退款");
                o.addProperty("isRefund", 1);
                JsonObject r = add(res.replace("Order", "Refund"), none, null, new ArrayList<>());
                JsonArray skus = new JsonArray();
                int n = 0;
                for (JsonElement e : o.getAsJsonArray(lines)) {
                    JsonObject line = e.getAsJsonObject(), sku = new JsonObject();
                    for (String k : new String[]{"skuId", "skuImageUrl", "skuTitle", "buyPrice", "buyNum"}) sku.add(k, line.get(k));
                    n += line.get("buyNum").getAsInt();
                    skus.add(sku);
                }
                r.add(lines, skus);
                r.addProperty("refundNum", n);
                r.add("refundPrice", prim(form.get("refundPrice"), new JsonPrimitive(0)));
                r.addProperty("reason", form.get("refundReason"));
                r.add("imageUrlList", prim(form.getOrDefault("refundImageList", ""), new JsonArray()));
                r.addProperty("state", 1);
                r.addProperty("stateDesc", "待审核");
                r.addProperty("type", 1);
                r.addProperty("typeDesc", "仅退款");
                r.add("serialNumber", o.get("payNo"));
                r.addProperty("number", "R" + o.get("number").getAsString());
                r.add("orderNumber", o.get("number"));
                r.add("orderId", o.get("id"));
                for (String k : new String[]{"payPrice", "totalPrice", "address", "addressLinkman", "addressPhone", owner + "UserId"}) r.add(k, o.get(k));
                r.addProperty("checkReason", "");
                return null;
            }
            case "goodsAdd": {
                JsonObject admin;
                if (form.containsKey("id")) {
                    admin = find(res, "id", form.get("id"));
                    if (admin == null) throw new Fail(404, "商品不存在");
                    copyForm(admin, form, "detailUrlList:detailImageList,imageUrlList:imageList", null);
                } else {
                    admin = add(res, form, "detailUrlList:detailImageList,imageUrlList:imageList", new ArrayList<>());
                }
                JsonElement id = prim(str(admin.get("id")), new JsonPrimitive(0));
                JsonObject sku = find(skuRes, "id", str(id)), info = find(skuRes + "Info", "id", str(id));
                if (sku == null) (sku = add(skuRes, none, null, new ArrayList<>())).add("id", id);
                if (info == null) (info = add(skuRes + "Info", form, "detailUrlList:detailImageList", new ArrayList<>())).add("id", id);
                String[][] fields = {{"title", "title"}, {"imageUrl", "imageUrlList"}, {"price", "skuPriceList"}, {"buyPrice", "skuPriceList"},
                        {"costPrice", "skuCostPriceList"}, {"vipPrice", "skuVipPriceList"}, {"spuContent", "spuContentList"},
                        {"stockCount", "skuStockCountList"}, {"categoryId", "thirdCategoryId"}};
                for (String[] f : fields) {
                    List<String> values = list(form.get(f[1]));
                    if (!values.isEmpty()) sku.add(f[0], prim(values.get(0), sku.has(f[0]) ? sku.get(f[0]) : new JsonPrimitive(0)));
                }
                sku.addProperty("isShelf", 1);
                sku.add(owner + "Id", me().get(owner + "Id"));
                copyForm(info, form, null, null);
                for (String k : new String[]{"price", "buyPrice", "costPrice", "vipPrice", "spuContent", "stockCount"}) if (sku.has(k)) info.add(k, sku.get(k));
                info.add("imageList", prim(form.getOrDefault("imageUrlList", ""), new JsonArray()));
                info.add("currentSku", sku.deepCopy());
                JsonArray skuList = new JsonArray();
                skuList.add(sku.deepCopy());
                info.add("skuList", skuList);
                info.add(owner + "SkuList", skuList);
                info.add(owner, find(owner, "id", str(me().get(owner + "Id"))));
                return null;
            }
            default:
                throw new IllegalStateException("no action " + action);
        }
    }

    // ---- the store ----

    private JsonArray store(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String res, String field, String value) {
        for (JsonElement e : store(res)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject().get(field)))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray query(String res, Map<String, String> form, String filters, List<String[]> fixed) {
        JsonArray out = new JsonArray();
        next:
        for (JsonElement e : store(res)) {
            for (String[] kv : fixed) {
                boolean ne = kv.length == 3 && kv[2].equals("ne");
                if ((kv.length == 2 || ne) && ne == str(value(kv[1], form, null, null)).equals(str(e.getAsJsonObject().get(kv[0])))) continue next;
            }
            for (String f : filters == null ? new String[0] : filters.split(",")) {
                String[] all = f.split("\\|"), names = all[0].split(":");
                String v = form.get(names[0]);
                if (v == null || v.isEmpty() || (all.length > 1 && v.equals(all[1]))) continue;
                if (names[0].equals("keyword")) {
                    if (!e.toString().contains(v)) continue next;
                } else {
                    String[] field = names[names.length - 1].split("\\.");
                    JsonObject holder = field.length == 1 ? e.getAsJsonObject() : find(field[0], "id", str(e.getAsJsonObject().get(field[0] + "Id")));
                    if (holder == null || !v.equals(str(holder.get(field[field.length - 1])))) continue next;
                }
            }
            out.add(e);
        }
        return out;
    }

    /**
     * A new record: the fields of the resource's records, each empty of its kind (so the app's beans
     * find them all), a new id, the time, the logged-in user as owner (and author), and the form's
     * fields; nothing is taken from another record.
     */
    private JsonObject add(String res, Map<String, String> form, String map, List<String[]> fixed) {
        JsonArray arr = store(res);
        JsonObject shape = arr.size() > 0 ? arr.get(0).getAsJsonObject() : new JsonObject(), rec = new JsonObject();
        for (String k : shape.keySet()) rec.add(k, empty(shape.get(k)));
        rec.add("id", prim(String.valueOf(nextId++), shape.get("id")));
        rec.addProperty("createTime", now());
        if (rec.has("isOwner")) rec.addProperty("isOwner", 1);
        if (me != null) rec.add("userId", me.get("id"));
        for (String k : new String[]{"avatar", "nickname", "userAvatar", "userNickname"}) {
            if (rec.has(k) && me != null) rec.add(k, me.get(k.startsWith("user") ? k.substring(4, 5).toLowerCase() + k.substring(5) : k));
        }
        copyForm(rec, form, map, shape);
        assign(rec, fixed, form);
        arr.add(rec);
        for (int i = arr.size() - 1; i > 0; i--) arr.set(i, arr.get(i - 1));
        arr.set(0, rec);
        return rec;
    }

    /** The form's fields (stored under map's names) on rec: all of them on a new record of that shape, else the fields rec has. */
    private void copyForm(JsonObject rec, Map<String, String> form, String map, JsonObject shape) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            List<String> names = new ArrayList<>();
            for (String[] kv : pairs(map)) if (kv[0].equals(e.getKey())) names.add(kv[1]);
            if (names.isEmpty()) names.add(e.getKey());
            for (String k : names) {
                if (Arrays.asList(META).contains(e.getKey()) || shape == null && !rec.has(k)) continue;
                rec.add(k, prim(e.getValue(), (shape == null ? rec : shape).get(k)));
            }
        }
    }

    private void assign(JsonObject rec, List<String[]> fixed, Map<String, String> form) {
        for (String[] kv : fixed) {
            if (kv.length == 3) {
                if (kv[2].equals("inc")) bump(rec, kv[0], Integer.parseInt(kv[1]));
            } else rec.add(kv[0], value(kv[1], form, rec, rec.get(kv[0])));
        }
    }

    private void focus(JsonObject user, int on) {
        if (num(str(user.get("isFocus")), 0) != on) {
            bump(user, "fansCount", on == 1 ? 1 : -1);
            bump(me(), "focusCount", on == 1 ? 1 : -1);
        }
        for (String res : db.keySet()) {
            for (JsonElement e : store(res)) {
                if (e.isJsonObject() && e.getAsJsonObject().has("isFocus") && str(user.get("id")).equals(str(e.getAsJsonObject().get("userId")))) {
                    e.getAsJsonObject().addProperty("isFocus", on);
                }
            }
        }
        user.addProperty("isFocus", on);
    }

    private JsonObject group(Map<String, JsonObject> groups, String owner, String id, String lines) {
        return groups.computeIfAbsent(id, k -> {
            JsonObject g = new JsonObject(), rec = find(owner, "id", id);
            g.add(owner + "Id", prim(id, new JsonPrimitive(0)));
            g.add(owner + "Name", rec == null ? new JsonPrimitive("") : rec.get("name"));
            g.addProperty("totalPrice", 0);
            g.addProperty("payPrice", 0);
            g.addProperty("buyNum", 0);
            g.addProperty("freightDesc", "包邮");
            g.addProperty("freightPrice", 0);
            g.addProperty("serviceDesc", "到店服务");
            g.add("servicePrice", rec != null && rec.has("servicePrice") ? rec.get("servicePrice") : new JsonPrimitive(0));
            g.add("serviceType", rec != null && rec.has("serviceType") ? rec.get("serviceType") : new JsonPrimitive(1));
            JsonArray coupons = new JsonArray();
            for (JsonElement c : store("coupon")) if (id.equals(str(c.getAsJsonObject().get(owner + "Id")))) coupons.add(c);
            g.add("couponList", coupons);
            g.add(lines, new JsonArray());
            return g;
        });
    }

    private JsonObject cartLine(String res, String skuId) {
        for (JsonElement e : store(res)) {
            JsonObject c = e.getAsJsonObject();
            if (skuId.equals(str(c.get("skuId"))) && str(me().get("id")).equals(str(c.get("userId")))) return c;
        }
        return null;
    }

    /** The logged-in user's copy of the coupon couponId, if taken. */
    private JsonObject taken(JsonElement couponId) {
        for (JsonElement e : store("myCoupon")) {
            JsonObject c = e.getAsJsonObject();
            if (me != null && str(couponId).equals(str(c.get("couponId"))) && str(me.get("id")).equals(str(c.get("userId")))) return c;
        }
        return null;
    }

    private JsonObject me() {
        if (me == null) throw new Fail(401, "请先登录");
        return me;
    }

    private JsonObject accountBy(String mobile) {
        for (JsonElement a : accounts) if (str(a.getAsJsonObject().get("mobile")).equals(mobile)) return a.getAsJsonObject();
        return null;
    }

    /** Checks the form's code against the codeId it was issued under; returns the code's mobile. */
    private String checkCode(Map<String, String> form, String mobile) {
        String[] c = codes.get(form.get("codeId"));
        if (c == null || !c[1].equals(form.get("code")) || (mobile != null && !mobile.equals(c[0]))) throw new Fail(400, "验证码错误");
        return c[0];
    }

    // ---- values ----

    private JsonElement value(String v, Map<String, String> form, JsonElement rec, JsonElement like) {
        if (v == null) return JsonNull.INSTANCE;
        if (v.equals("@me")) return me().get("id");
        if (v.equals("@id")) return rec.getAsJsonObject().get("id");
        v = Pattern.compile("\\$(\\w+)").matcher(v).replaceAll(m -> Matcher.quoteReplacement(form.getOrDefault(m.group(1), "")));
        return prim(v, like);
    }

    /** Text from a form as the JSON type of the field it goes into (number, list, list of pictures {url} or text). */
    private static JsonElement prim(String s, JsonElement like) {
        if (like != null && like.isJsonArray()) {
            JsonArray a = new JsonArray();
            boolean pics = like.getAsJsonArray().size() > 0 && like.getAsJsonArray().get(0).isJsonObject()
                    && like.getAsJsonArray().get(0).getAsJsonObject().has("url");
            for (String v : list(s)) {
                JsonObject pic = new JsonObject();
                pic.addProperty("url", v);
                pic.addProperty("isVideo", false);
                if (pics) a.add(pic);
                else a.add(v);
            }
            return a;
        }
        boolean number = like == null || like.isJsonNull() ? s.matches("-?\\d+(\\.\\d+)?")
                : like.isJsonPrimitive() && like.getAsJsonPrimitive().isNumber();
        if (number) {
            try {
                return new JsonPrimitive(new BigDecimal(s));
            } catch (NumberFormatException e) {
                return new JsonPrimitive(s);
            }
        }
        return new JsonPrimitive(s);
    }

    /** The empty value of v's kind: 0, false, "" (0 or 0.00 for a number held as text), [] or null. */
    private static JsonElement empty(JsonElement v) {
        if (v.isJsonArray()) return new JsonArray();
        if (!v.isJsonPrimitive()) return JsonNull.INSTANCE;
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isNumber()) return new JsonPrimitive(0);
        if (p.isBoolean()) return new JsonPrimitive(false);
        String t = p.getAsString();
        return new JsonPrimitive(t.matches("-?\\d{1,9}") ? "0" : t.matches("-?\\d+\\.\\d+") ? t.replaceAll("\\d", "0").replaceAll("^-?0+", "0") : "");
    }

    private static BigDecimal dec(JsonElement e) {
        try {
            return new BigDecimal(str(e));
        } catch (RuntimeException x) {
            return BigDecimal.ZERO;
        }
    }

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A list sent as a JSON array ("[1,2]") or as text with commas ("1,2"). */
    private static List<String> list(String s) {
        List<String> out = new ArrayList<>();
        if (s == null || s.isBlank()) return out;
        if (s.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) out.add(str(e));
        } else {
            for (String v : s.split(",")) if (!v.isBlank()) out.add(v.trim());
        }
        return out;
    }

    private static List<String[]> pairs(String spec) {
        List<String[]> out = new ArrayList<>();
        if (spec != null) for (String kv : spec.split(",")) out.add(kv.split(":", 2));
        return out;
    }

    private static int num(String s, int fallback) {
        try {
            return new BigDecimal(s).intValue();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void bump(JsonObject rec, String field, int n) {
        rec.addProperty(field, (rec.has(field) ? rec.get(field).getAsLong() : 0) + n);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- the endpoints ----

    private static final String TABLE = """
            address/add s add address userId=@me !address,city,district,isDefault,linkman,phone,province
            address/list p q address userId=@me
            address/remove s del address !id
            address/update s upd address !id,address,city,district,isDefault,linkman,phone,province
            addressBook/fansList p q fan
            addressBook/firstTeamList p q team level=1
            addressBook/friendList p q fan isDouble=1
            addressBook/getData o one contactsParam ov
            addressBook/latentTeamList p q team level=0
            addressBook/mobileList l book contactsLetter !mobiles
            addressBook/secondTeamList p q team level=2
            article/add s add blog map=imageUrls:imageList,imageUrls:detailImageList summary=$content from=blogType:id=typeId:name>typeName inc=user.articleCount:@me !city,content,province,typeId
            article/info o get blog view=blog !id
            article/list p q blog f=typeId,keyword
            article/love s set blog isLove=1 loveCount+1 !id
            article/loveList p q blog isLove=1
            article/loveRemove s set blog isLove=0 loveCount-1 !ids
            article/myList p q blog userId=@me
            article/otherList p q blog f=userId !userId
            article/remove s del blog !ids
            article/share o one share !id
            article/typeList l q blogType
            article/viewList p q blog viewed=1
            article/viewRemove s set blog viewed=0 !ids
            articleComment/add s add articleComment inc=blog.replyCount:articleId !articleId,content
            articleComment/list p q articleComment f=articleId !articleId
            articleComment/remove s del articleComment !id
            articleComment/top s set articleComment isTop=1 topCount+1 !id
            articleComment/topRemove s set articleComment isTop=0 topCount-1 !ids
            articleReply/add s add articleReply from=articleReply:id=replyId:nickname>atNickname:content>atContent inc=articleComment.replyCount:commentId !commentId,content
            articleReply/list p q articleReply f=commentId !commentId
            articleReply/remove s del articleReply !id
            articleReply/top s set articleReply isTop=1 topCount+1 !id
            articleReply/topRemove s set articleReply isTop=0 topCount-1 !ids
            common/aboutus o one web kind=contact
            common/agreement o one web kind=agreement
            common/aroundList p q location !lng,lat
            common/cityList o one cityList
            common/imageAuth o imageAuth - !fileName
            common/introduction o one web kind=about
            common/keywordList l q keyword
            common/parameter o one systemParam ov?
            common/placeList p q location f=keyword !city
            common/privacy o one web kind=privacy
            common/protocol o one web kind=recharge
            common/stsPlayToken o one sts
            common/videoAuth o videoAuth - !fileName,title
            customer/add s add customer followId=0 content= followInfo= followTime= followWay= !rank,mobile,name
            customer/addFollow s add node map=followTime:followInfo !customerId,content,followTime
            customer/customerList p q customer f=rank
            customer/followList p q node f=customerId !customerId
            customer/info o get customer key=customerId:id !customerId
            customer/myFollowPlan o get customer key=customerId:id !customerId
            customer/staffCustomerList p q customer !userId
            customer/update s upd customer !id,mobile,name,rank
            customer/updateFollow s upd node map=followTime:followInfo key=followId:id !customerId,content,followTime,followId
            department/add s add group !name
            department/addUser s set staff,member isAdd=1 groupId=$id key=userId:id !id,userId
            department/list l q group
            department/remove s del group !ids
            department/removeUser s set staff,member isAdd=0 groupId=0 key=userId:id !id,userId
            department/staffList p q staff is=isAdd:groupId=id !id
            department/update s upd group !id,name
            department/userList p q member f=id:groupId !id
            feedback/add s add feedback !content
            goods/add s goodsAdd adminGoods !description,detailUrlList,firstCategoryId,freightPrice,imageUrlList,secondCategoryId,skuCostPriceList,skuImageUrlList,skuPriceList,skuStockCountList,skuTitleList,skuVipPriceList,spuContentList,thirdCategoryId,title,duration
            goods/delete s del goods,goodsInfo,adminGoods !id
            goods/detail o get adminGoods !id
            goods/hotList p q goods isShelf=1
            goods/info o get goodsInfo view=goods coupons=shop !id
            goods/likeList p q goods isShelf=1
            goods/list p q goods isShelf=1 f=categoryId,keyword,city:shop.city
            goods/love s set goods,goodsInfo isLove=1 loveCount+1 !id
            goods/loveList p q goods isLove=1
            goods/loveRemove s set goods,goodsInfo isLove=0 loveCount-1 !ids
            goods/newList p q goods isShelf=1
            goods/offShelf s set goods isShelf=0 !id
            goods/onShelf s set goods isShelf=1 !id
            goods/recommendList p q goods isShelf=1
            goods/share o one share !id
            goods/specialList p q goods isShelf=1
            goods/update s goodsAdd adminGoods !description,detailUrlList,id,freightPrice,imageUrlList,skuIdList,skuCostPriceList,skuImageUrlList,skuPriceList,skuStockCountList,skuTitleList,skuVipPriceList,spuContentList,title,duration
            goods/viewList p q goods viewed=1
            goods/viewRemove s set goods viewed=0 !ids
            goodsComment/add s add goodsComment map=imageUrlList:imageList from=orderGoods:orderId&skuId:skuTitle:skuImageUrl:skuNumber:spuContent:goodsId,shopOrder:id=orderId:number>orderNumber:shopId:shopUserId mark=orderGoods.isComment:orderId:skuId,orderGoods.commentId=@id:orderId:skuId !orderId,skuId,content,starLevel
            goodsComment/info o get goodsComment !id
            goodsComment/list p q goodsComment f=skuId !skuId,type
            goodsComment/myList p q orderGoods f=isComment !isComment
            item/add s goodsAdd adminItem !description,detailUrlList,firstCategoryId,imageUrlList,secondCategoryId,skuCostPriceList,skuImageUrlList,skuPriceList,skuTitleList,skuVipPriceList,spuContentList,thirdCategoryId,title,duration,endTime,servicePrice,serviceType,serviceWeekList,skuUnitList,startTime
            item/delete s del item,itemInfo,adminItem !id
            item/detail o get adminItem !id
            item/info o get itemInfo view=item coupons=store !id
            item/likeList p q item isShelf=1
            item/list p q item isShelf=1 f=categoryId,keyword,city:store.city
            item/love s set item,itemInfo isLove=1 loveCount+1 !id
            item/loveList p q item isLove=1
            item/loveRemove s set item,itemInfo isLove=0 loveCount-1 !ids
            item/offShelf s set item isShelf=0 !id
            item/onShelf s set item isShelf=1 !id
            item/recommendList p q item isShelf=1
            item/selectTime l q itemTime !id
            item/share o one share !id
            item/specialList p q item isShelf=1
            item/update s goodsAdd adminItem !description,detailUrlList,id,imageUrlList,skuIdList,skuCostPriceList,skuImageUrlList,skuPriceList,skuTitleList,skuVipPriceList,spuContentList,title,duration,endTime,servicePrice,serviceType,serviceWeekList,skuUnitList,startTime
            item/viewList p q item viewed=1
            item/viewRemove s set item viewed=0 !ids
            itemComment/add s add itemComment map=imageUrlList:imageList from=orderItem:orderId&skuId:skuTitle:skuImageUrl:skuNumber:spuContent:itemId,storeOrder:id=orderId:number>orderNumber:storeId:storeUserId mark=orderItem.isComment:orderId:skuId,orderItem.commentId=@id:orderId:skuId !orderId,skuId,content,starLevel
            itemComment/info o get itemComment !id
            itemComment/list p q itemComment f=skuId !skuId,type
            itemComment/myList p q orderItem f=isComment !isComment
            jingdong/collect s set jd isCollect=1 key=itemId:skuId !itemId,itemContent
            jingdong/collectList p q jd isCollect=1
            jingdong/collectRemove s set jd isCollect=0 key=itemIds:skuId !itemIds
            jingdong/likeList p q jd !categoryId
            jingdong/productList p q jd !type
            jingdong/searchList p q jd f=keyword
            jingdong/typeList l q jdType
            pinduoduo/collect s set pdd isCollect=1 key=itemId:goodsSign !itemId,itemContent
            pinduoduo/collectList p q pdd isCollect=1
            pinduoduo/collectRemove s set pdd isCollect=0 key=itemIds:goodsSign !itemIds
            pinduoduo/generateUrl o one url !itemId
            pinduoduo/likeList p q pdd !optId
            pinduoduo/productList p q pdd !type
            pinduoduo/searchList p q pdd f=keyword
            pinduoduo/typeList l q pddType
            present/list o one presentGroup ov
            report/addArticle s add report !articleId
            report/addUser s add report map=userId:reportUserId !userId
            shop/cartAdd s cart+ shopCart !skuId
            shop/cartBatchAdd s cart+ shopCart !skuIds,buyNums
            shop/cartList l cartList shopCart
            shop/cartReduce s cart- shopCart !skuId
            shop/cartRemove s cartDel shopCart !skuIds
            shop/categoryList l q shopType
            shop/focus s set shop isFocus=1 focusCount+1 !id
            shop/focusList p q shop isFocus=1
            shop/focusRemove s set shop isFocus=0 focusCount-1 !ids
            shop/goodsList p q goods isShelf=1 f=shopId sort=orderPrice:buyPrice,orderSell:-sellCount,isNew:-id !shopId
            shop/index o one homepage kind=shop
            shop/info o get shop view=shop !id
            shop/list p q shop f=keyword
            shop/offShelfGoodsList p q goods isShelf=0 f=shopId !shopId
            shop/open s add shop map=imageUrls:imageList me=shopId:@id,isOpenShop:1 !duration,name,phone,address,city,district,imageUrls,lat,lng,logo,province
            shop/readyOpen o one realName ov
            shop/realname s meUpd - isRealname=1 map=frontIdCard:shopFrontIdCard,backIdCard:shopBackIdCard,businessLicense:shopBusinessLicense !backIdCard,businessLicense,frontIdCard,idNumber,realname
            shop/recommendCategoryList l q shopRecType
            shop/update s upd shop !id,duration,name,phone,address,city,district,imageUrls,lat,lng,logo,province
            shop/viewList p q shop viewed=1
            shop/viewRemove s set shop viewed=0 !ids
            shopCoupon/add s add coupon name=满$fullPrice减$price !endDate,fullPrice,price,startDate,shopId
            shopCoupon/draw s draw coupon !id
            shopCoupon/list p q coupon f=shopId !shopId
            shopCoupon/remove s del coupon !ids
            shopOrder/add o order shopOrder !addressId,buyNumList,buyerRemarkList,freightPriceList,isCart,payPrice,payPriceList,shopIdList,skuIdList,skuPriceList,couponIdList,couponPriceList
            shopOrder/cancel s set shopOrder state=4 stateDesc=已取消 !closeReason,id
            shopOrder/confirm o confirm shopOrder !buyNumList,skuIdList,skuPriceList,totalPrice
            shopOrder/deliver s set shopOrder state=2 stateDesc=待收货 deliveryCompany=$deliveryCompany deliveryNo=$deliveryNo !id,deliveryCompany,deliveryNo
            shopOrder/goodsList l sub shopOrder list=goodsList !id
            shopOrder/info o get shopOrder !id
            shopOrder/list p q shopOrder userId=@me f=state|-1 !state
            shopOrder/manageList p q shopOrder shopUserId=@me f=state|-1 !state
            shopOrder/pay o one payResult !number,payPrice,payType
            shopOrder/receive s set shopOrder state=3 stateDesc=已完成 !id
            shopOrder/recept s set shopOrder sellerRemark=已接单 !id
            shopOrder/refund s refund shopOrder !id,refundPrice,refundReason
            shopRefund/cancel s set shopRefund state=4 stateDesc=已取消 !id
            shopRefund/checkPass s set shopRefund state=2 stateDesc=处理中 !id
            shopRefund/checkRefuse s set shopRefund state=4 stateDesc=已拒绝 checkReason=$reason !id,reason
            shopRefund/finish s set shopRefund state=3 stateDesc=已退款 !id
            shopRefund/info o get shopRefund !id
            shopRefund/list p q shopRefund userId=@me f=state|0 !state
            shopRefund/manageList p q shopRefund shopUserId=@me f=state|0 !state
            shopSettlement/add s add withdrawRecord !account,amount,platformIncome,realname,totalAmount,type
            shopSettlement/info o one settlement ov
            store/cartAdd s cart+ storeCart !skuId
            store/cartBatchAdd s cart+ storeCart !skuIds,buyNums
            store/cartList l cartList storeCart
            store/cartReduce s cart- storeCart !skuId
            store/cartRemove s cartDel storeCart !skuIds
            store/categoryList l q storeType
            store/focus s set store isFocus=1 focusCount+1 !id
            store/focusList p q store isFocus=1
            store/focusRemove s set store isFocus=0 focusCount-1 !ids
            store/index o one homepage kind=store
            store/info o get store view=store !id
            store/itemList p q item isShelf=1 f=storeId sort=orderPrice:buyPrice,orderSell:-sellCount,isNew:-id !storeId
            store/list p q store f=keyword near
            store/offShelfItemList p q item isShelf=0 f=storeId !storeId
            store/open s add store map=imageUrls:imageList me=storeId:@id,isOpenStore:1 !duration,name,phone,address,city,district,imageUrls,lat,lng,logo,province
            store/qrcode o one qrCode
            store/readyOpen o one realName ov
            store/realname s meUpd - isRealname=1 map=frontIdCard:storeFrontIdCard,backIdCard:storeBackIdCard,businessLicense:storeBusinessLicense !backIdCard,businessLicense,frontIdCard,idNumber,realname
            store/recommendCategoryList l q storeRecType
            store/scanQrcode o get qrResult key=qrcodeContent:content !qrcodeContent
            store/update s upd store !id,duration,name,phone,address,city,district,imageUrls,lat,lng,logo,province
            store/viewList p q store viewed=1
            store/viewRemove s set store viewed=0 !ids
            storeCoupon/add s add coupon name=满$fullPrice减$price !endDate,fullPrice,price,startDate,storeId
            storeCoupon/draw s draw coupon !id
            storeCoupon/list p q coupon f=storeId !storeId
            storeCoupon/remove s del coupon !ids
            storeOrder/add o order storeOrder !addressId,buyNumList,buyerRemarkList,isCart,payPrice,payPriceList,storeIdList,skuIdList,skuPriceList,couponIdList,couponPriceList,serviceDateList,servicePriceList,serviceTimeList,serviceTypeList
            storeOrder/cancel s set storeOrder state=4 stateDesc=已取消 !closeReason,id
            storeOrder/complete s set storeOrder state=3 stateDesc=已完成 !id
            storeOrder/confirm o confirm storeOrder !buyNumList,skuIdList,skuPriceList,totalPrice
            storeOrder/finish s set storeOrder state=3 stateDesc=已完成 !id
            storeOrder/info o get storeOrder !id
            storeOrder/itemList l sub storeOrder list=itemList !id
            storeOrder/list p q storeOrder userId=@me f=state|-1 !state
            storeOrder/manageList p q storeOrder storeUserId=@me f=state|-1 !state
            storeOrder/pay o one payResult !number,payPrice,payType
            storeOrder/receipt s set storeOrder state=2 stateDesc=进行中 !id
            storeOrder/refund s refund storeOrder !id,refundPrice,refundReason
            storeOrder/scanPay o one payResult !id,payPrice,payType
            storeRefund/cancel s set storeRefund state=4 stateDesc=已取消 !id
            storeRefund/checkPass s set storeRefund state=2 stateDesc=处理中 !id
            storeRefund/checkRefuse s set storeRefund state=4 stateDesc=已拒绝 checkReason=$reason !id,reason
            storeRefund/finish s set storeRefund state=3 stateDesc=已退款 !id
            storeRefund/info o get storeRefund !id
            storeRefund/list p q storeRefund userId=@me f=state|0 !state
            storeRefund/manageList p q storeRefund storeUserId=@me f=state|0 !state
            storeSettlement/add s add withdrawRecord !account,amount,platformIncome,realname,totalAmount,type
            storeSettlement/info o one settlement ov
            taobao/collect s set tb isCollect=1 key=itemId:item_id !itemId,itemContent
            taobao/collectList p q tb isCollect=1
            taobao/collectRemove s set tb isCollect=0 key=itemIds:item_id !itemIds
            taobao/likeList p q tb !categoryId
            taobao/productList p q tb !type
            taobao/searchList p q tb f=keyword
            taobao/typeList l q tbType
            user/amountRecordlist p q balanceRecord
            user/black s set user isBlank=1 !id
            user/blackRemove s set user isBlank=0 !id
            user/coinRecordlist p q coinRecord
            user/commentList p q myReply
            user/couponList p q myCoupon userId=@me f=type:state !type
            user/couponRemove s del myCoupon !id
            user/exchange s exchange - !amount,jhCoin
            user/finishPlay s finishPlay systemParam
            user/firstPayPassword s payPwd - !payPassword
            user/focus s focus user !id
            user/focusList p q user isFocus=1
            user/focusRemove s focus user isFocus=0 !ids
            user/gtCid s meUpd - !cid
            user/inviteCode o one invite ov
            user/list p q user f=keyword
            user/login o login - !mobile,password
            user/modifyPassword s modifyPwd - !newPassword,oldPassword
            user/myInfo o me -
            user/myVipDetail o one right ov
            user/myWallet o one wallet ov
            user/openVip o one payResult !vipLevel,payPrice,payType
            user/otherInfo o get user !id
            user/pointList p q point
            user/presentList p q myPresent
            user/realname s meUpd - realnameCheckState=1 checkState=1 isRealname=1 !backIdCard,frontIdCard,idNumber,realname
            user/realnameInfo o one realName ov
            user/receiveGift s add giftGrab !addressId
            user/receivePoint s receivePoint right
            user/recharge o one payResult !coin,price,payType
            user/register s register - !mobile,password,code,codeId
            user/resetPassword s resetPwd - !password,code,codeId
            user/resetPayPassword s resetPwd - !code,codeId,payPassword,mobile
            user/sign s signIn -
            user/signDetail o one sign ov
            user/topList p q myTop
            user/update s meUpd - !isAgreeSign,nickname,sex
            user/vipDetail o one vip
            user/vipDetailList o one vipWarn
            user/withdraw s withdraw withdrawRecord !type,realname,payPassword,account,amount,totalAmount
            user/withdrawRecordlist p q withdrawRecord
            userNews/list p q news
            verificationCode/sendForget o code - exists=1 !mobile
            verificationCode/sendPay o code - exists=1 !mobile
            verificationCode/sendRegister o code - exists=0 !mobile
            verificationCode/verifyForget s verify - !mobile,code,codeId
            video/add s add video from=music:id=musicId:name>musicName:cover>musicCover:playUrl>musicUrl:useCount>musicUseCount inc=user.videoCount:@me !aliVideoId,city,cover,duration,introduction,lat,lng,province,typeId,visibleType
            video/focusList p q video isFocus=1 visibleType!=3
            video/list p q video visibleType!=3 f=typeId|0,musicId,keyword
            video/love s set video isLove=1 loveCount+1 !id
            video/loveList p q video isLove=1
            video/loveRemove s set video isLove=0 loveCount-1 !ids
            video/myList p q video userId=@me
            video/otherList p q video visibleType!=3 f=userId !userId
            video/recommendList p q video visibleType!=3
            video/remove s del video !ids
            video/sendPresent s present video !videoId,presentId,sendCount
            video/share o one share !id
            video/typeList l q videoType
            video/viewList p q video viewed=1
            video/viewRemove s set video viewed=0 !ids
            videoComment/add s add videoComment inc=video.replyCount:videoId !videoId,content
            videoComment/list p q videoComment f=videoId !videoId
            videoComment/remove s del videoComment !id
            videoComment/top s set videoComment isTop=1 topCount+1 !id
            videoComment/topRemove s set videoComment isTop=0 topCount-1 !ids
            videoMusic/list p q music f=typeId,isHot|0
            videoMusic/love s set music isLove=1 !id
            videoMusic/loveList p q music isLove=1
            videoMusic/loveRemove s set music isLove=0 !ids
            videoMusic/typeList l q musicType
            videoReply/add s add videoReply from=videoReply:id=replyId:nickname>atNickname:content>atContent inc=videoComment.replyCount:commentId !commentId,content
            videoReply/list p q videoReply f=commentId !commentId
            videoReply/remove s del videoReply !id
            videoReply/top s set videoReply isTop=1 topCount+1 !id
            videoReply/topRemove s set videoReply isTop=0 topCount-1 !ids
            """;
}
