// Stand-in for the app's servers (api.dizigui.example, splash, app-wall, docs and cdn hosts): in-memory state, course data from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static class User {
        String userId, userPortraitUrl, userPhone, userApplicationId, userNickName, userSchoolYear;
        boolean userIsDeleted;
        int userSex = -1;
        long userValidityTime, userCreateTime, userUpdateTime;
        boolean isConvertVip, isConvertCoupon;
    }

    static class Code { int days; boolean used, expired; }

    record Order(String userId, JsonObject product, boolean[] paid) {}

    record Raw(int status, String type, byte[] body) {}

    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL);
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final HttpServer http;
    private final String url;
    private final JsonObject d;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> wxUsers = new HashMap<>(), phoneUsers = new HashMap<>(), captchas = new HashMap<>(), history = new HashMap<>();
    private final Map<String, Code> vipCodes = new HashMap<>(), coupons = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private String lastOrder;

    private StubServer(String dataPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        d = JsonParser.parseString(Files.readString(Path.of(dataPath)).replace("${server}", url)).getAsJsonObject();
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() { return start("stubs/server/data.json"); }

    public static StubServer start(String dataPath) {
        try {
            return new StubServer(dataPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return url; }

    public void stop() { http.stop(0); }

    public synchronized void failing(String path, boolean on) { if (on) failing.add(path); else failing.remove(path); }

    public synchronized void addVipCode(String code, int days) {
        Code c = new Code();
        c.days = days;
        vipCodes.put(code, c);
    }

    public synchronized void addCoupon(String code) { coupons.put(code, new Code()); }

    public synchronized void expire(String code) {
        for (Map<String, Code> m : List.of(vipCodes, coupons)) if (m.containsKey(code)) m.get(code).expired = true;
    }

    public synchronized String captcha(String phone) { return captchas.get(phone); }

    public synchronized String lastOrderId() { return lastOrder; }

    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid()[0]) return false;
        o.paid()[0] = true;
        User u = users.get(o.userId());
        if (u != null) extend(u, o.product().get("afpDuration").getAsInt());
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            Object r;
            synchronized (this) {
                try {
                    r = failing.contains(path) ? new Raw(502, "text/plain", "Bad Gateway".getBytes(UTF_8)) : route(path, p);
                } catch (Err e) {
                    r = envelope(null, e.code, e.getMessage());
                }
            }
            Raw raw = r instanceof Raw ? (Raw) r : new Raw(200, "application/json; charset=utf-8", gson.toJson(r).getBytes(UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            ex.getResponseBody().write(raw.body());
        }
    }

    private Object route(String path, Map<String, String> p) throws IOException {
        long now = System.currentTimeMillis();
        switch (path) {
            case "/user/wxLogin": {
                String code = p.getOrDefault("code", "");
                if (!code.startsWith("wx-") || code.length() < 4) throw new Err(401, "微信授权失败");
                String name = code.substring(3);
                User u = signIn(wxUsers, name, name, null);
                Map<String, Object> token = map("accessToken", hex(16), "createTime", now, "expireIn", 7200, "loginType", "WX",
                        "refreshToken", hex(16), "updateTime", now, "userId", u.userId, "wxOpenId", "o-" + name);
                return ok(map("thirdTokenDo", token, "userDo", u));
            }
            case "/user/sendCaptcha": {
                String phone = p.getOrDefault("phone", "");
                if (phone.isEmpty()) throw new Err(400, "手机号不能为空");
                String code = String.format("%06d", rnd.nextInt(1000000));
                captchas.put(phone, code);
                System.out.println("[StubServer] captcha for " + phone + ": " + code);
                return ok("验证码已发送");
            }
            case "/user/phoneLogin": {
                String phone = p.getOrDefault("phone", "");
                if (phone.isEmpty() || !p.getOrDefault("captcha", "").equals(captchas.get(phone))) throw new Err(400, "验证码错误");
                captchas.remove(phone);
                return ok(map("userTokenDo", map("utId", hex(16)), "userDo", signIn(phoneUsers, phone, phone, phone)));
            }
            case "/user/info":
                return ok(user(p));
            case "/user/update": {
                User u = user(p);
                String nick = p.getOrDefault("nickName", "");
                if (!nick.isEmpty()) u.userNickName = nick;
                String sex = p.getOrDefault("sex", "");
                if (!sex.isEmpty()) u.userSex = sex.equals("男") ? 1 : 2;
                u.userUpdateTime = now;
                return ok(u);
            }
            case "/user/delete": {
                User u = user(p);
                users.remove(u.userId);
                wxUsers.values().remove(u.userId);
                phoneUsers.values().remove(u.userId);
                history.remove(u.userId);
                return ok(u.userId);
            }
            case "/code/convertVip": {
                User u = user(p);
                extend(u, redeem(vipCodes, "兑换码", p).days);
                u.isConvertVip = true;
                return ok(u);
            }
            case "/code/convertCoupon": {
                User u = user(p);
                redeem(coupons, "抵扣券", p);
                u.isConvertCoupon = true;
                return ok(u);
            }
            case "/app/qrcode": {
                String app = str(d, "applicationId");
                return ok(map("applicationId", app, "id", app.substring(0, 8), "scene", "dizigui", "wxQrcodeUrl", url + "/files/qrcode/" + app + ".png"));
            }
            case "/pay/prices":
                return ok(d.get("prices"));
            case "/pay/wxOrder": {
                User u = user(p);
                JsonObject product = null;
                for (JsonElement e : d.getAsJsonArray("prices"))
                    if (str(e.getAsJsonObject(), "afpId").equals(p.get("productId"))) product = e.getAsJsonObject();
                if (product == null) throw new Err(404, "商品不存在");
                String prepay = "wx" + hex(14), nonce = hex(16), ts = String.valueOf(now / 1000);
                Map<String, Object> order = map("appid", str(d, "wxAppId"), "noncestr", nonce, "package", "Sign=WXPay",
                        "partnerid", str(d, "wxPartnerId"), "prepayid", prepay, "timestamp", ts);
                StringBuilder sign = new StringBuilder();
                order.forEach((k, v) -> sign.append(k).append('=').append(v).append('&'));
                order.put("sign", md5(sign + "key=" + str(d, "wxKey")));
                orders.put(prepay, new Order(u.userId, product, new boolean[1]));
                lastOrder = prepay;
                return ok(order);
            }
            case "/course/list":
                return ok(map("draw", null, "recordsTotalPage", 1, "data", courses(album(p.get("albumId")))));
            case "/course/dayFree": {
                List<JsonObject> list = courses(album(p.get("albumId")));
                return ok(list.get((int) (LocalDate.now().toEpochDay() % list.size())));
            }
            case "/banner/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : d.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    if (b.get("bannerIsDeleted").getAsBoolean()) continue;
                    if (b.has("coursePosition"))
                        b.add("bannerActionUrl", courses(album(str(d, "applicationId"))).get(b.get("coursePosition").getAsInt()).get("courseVideoUrl"));
                    b.addProperty("bannerApplicationId", str(d, "applicationId"));
                    list.add(b);
                }
                list.sort((a, b) -> a.get("bannerNo").getAsInt() - b.get("bannerNo").getAsInt());
                return ok(list);
            }
            case "/history/save":
                history.put(user(p).userId, p.getOrDefault("json", "[]"));
                return ok(null);
            case "/history/list":
                return ok(history.getOrDefault(user(p).userId, "[]"));
            case "/SupportService/GetScreenSupports":
                if (p.getOrDefault("packageName", "").isEmpty()) throw new Err(400, "缺少参数 packageName");
                return ok(d.get("splash"));
            case "/api/Recommendation/getinfo": {
                String bname = p.getOrDefault("bname", "");
                return bname.isEmpty() ? map("status", 0, "msg", "参数错误", "data", null)
                        : map("status", 1, "msg", "成功", "data", map("url", url + "/appwall.html?bname=" + URLEncoder.encode(bname, UTF_8)));
            }
            case "/appwall.html": {
                StringBuilder s = new StringBuilder();
                for (JsonElement e : d.getAsJsonArray("appwall"))
                    if (!str(e.getAsJsonObject(), "pkg").equals(p.get("bname")))
                        s.append("<p><a href=\"market://details?id=").append(str(e.getAsJsonObject(), "pkg")).append("\">").append(str(e.getAsJsonObject(), "name")).append("</a></p>");
                return html("推荐列表", s.toString());
            }
            case "/隐私声明-75": {
                StringBuilder s = new StringBuilder();
                for (JsonElement e : d.getAsJsonArray("privacy")) s.append("<p>").append(e.getAsString()).append("</p>");
                return html(str(d, "appName") + "隐私声明", s.toString());
            }
        }
        if (!path.startsWith("/upload/") && !path.startsWith("/files/")) return new Raw(404, "text/plain", "Not Found".getBytes(UTF_8));
        int seed = path.hashCode();
        if (path.endsWith(".png") && path.contains("qrcode")) return new Raw(200, "image/png", png(150, 150, (x, y) -> qr(x / 6 - 2, y / 6 - 2, seed) ? 0 : 0xFFFFFF));
        if (path.endsWith(".png")) return new Raw(200, "image/png", png(96, 54, (x, y) -> x < 2 || y < 2 || x > 93 || y > 51 ? 0xFFFFFF : 0x808080 | seed & 0x7F7F7F));
        if (path.endsWith(".m3u8"))
            return new Raw(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n".getBytes(UTF_8));
        byte[] ts = new byte[188];
        java.util.Arrays.fill(ts, (byte) 0xFF);
        ts[0] = 0x47; ts[1] = 0x1F; ts[3] = 0x10;
        return new Raw(200, path.endsWith(".ts") ? "video/mp2t" : "application/octet-stream", ts);
    }

    private User signIn(Map<String, String> index, String key, String nick, String phone) {
        User u = users.get(index.get(key));
        if (u != null) return u;
        u = new User();
        u.userId = hex(16);
        u.userPortraitUrl = url + "/upload/portrait/" + u.userId + ".png";
        u.userPhone = phone;
        u.userApplicationId = str(d, "applicationId");
        u.userNickName = nick;
        u.userCreateTime = u.userUpdateTime = System.currentTimeMillis();
        users.put(u.userId, u);
        index.put(key, u.userId);
        return u;
    }

    private User user(Map<String, String> p) {
        User u = users.get(p.get("userId"));
        if (u == null) throw new Err(404, "重新登录");
        return u;
    }

    private void extend(User u, int days) {
        u.userUpdateTime = System.currentTimeMillis();
        u.userValidityTime = Math.max(u.userUpdateTime, u.userValidityTime) + days * 86400000L;
    }

    private Code redeem(Map<String, Code> codes, String kind, Map<String, String> p) {
        Code c = codes.get(p.getOrDefault("code", ""));
        if (c == null) throw new Err(2404, kind + "不存在");
        if (c.used) throw new Err(2402, kind + "已被使用");
        if (c.expired) throw new Err(2401, kind + "已过期");
        c.used = true;
        return c;
    }

    private JsonObject album(String id) {
        for (JsonElement e : d.getAsJsonArray("albums"))
            if (str(e.getAsJsonObject(), "caId").equals(id)) return e.getAsJsonObject();
        throw new Err(404, "专辑不存在");
    }

    private List<JsonObject> courses(JsonObject album) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : album.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String id = str(c, "courseId");
            c.addProperty("courseCourseAlbumId", str(album, "caId"));
            c.addProperty("courseCourseAlbumName", str(album, "caName"));
            c.addProperty("courseCoverImageUrl", url + "/upload/course/" + id + ".png");
            c.addProperty("courseVideoUrl", url + "/files/video/" + id);
            list.add(c);
        }
        list.get((int) (LocalDate.now().toEpochDay() % list.size())).addProperty("isFree", true);
        return list;
    }

    private Map<String, Object> ok(Object data) { return envelope(data, 200, null); }

    private Map<String, Object> envelope(Object data, int code, String msg) {
        return map("data", data, "statusCode", code, "errorId", code == 200 ? null : String.valueOf(code), "errorMsg", msg,
                "timeStamp", (int) (System.currentTimeMillis() / 1000));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) { return o.get(key).getAsString(); }

    private static Raw html(String title, String body) {
        return new Raw(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(UTF_8));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
            Matcher m = PART.matcher(body);
            while (m.find()) p.put(m.group(1), m.group(2));
        } else form(body, p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static boolean qr(int x, int y, int seed) {
        if (x < 0 || y < 0 || x > 20 || y > 20) return false;
        for (int[] f : new int[][]{{0, 0}, {14, 0}, {0, 14}}) {
            int dx = x - f[0], dy = y - f[1];
            if (dx >= -1 && dy >= -1 && dx <= 7 && dy <= 7) {
                int r = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                return r == 3 || r <= 1;
            }
        }
        return ((x * 7919 + y * 104729 + seed) * 0x9E3779B1 >>> 31) == 1;
    }

    private static byte[] png(int w, int h, IntBinaryOperator rgb) throws IOException {
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream raw = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb.applyAsInt(x, y);
                    raw.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
