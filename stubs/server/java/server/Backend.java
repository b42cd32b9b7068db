// Stand-in for the app's backend (the "xy" API), not the real server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend (the "xy" API), not the real server: a small HTTP server
 * (the JDK's com.sun.net.httpserver, Gson) on 127.0.0.1:50129 that answers every path the app
 * posts to, each answer computed from its state.
 *
 * 状态：启动时从 JSON 数据文件（-Dxy.data=，默认 stubs/server/data.json，相对工作目录）读入老师一侧的数据
 * （方案、建议、学习报告、课堂总结、教学回放、老师留言、联系人与私信、版本、互动课堂）和预置账号，
 * 之后家长、会话、设备、订单、余额、报名、消息和上传的文件都只在内存里改。
 * 登录设置 cookie XYSESSION，之后每个请求凭它认出家长；没有有效会话时答 code 1 / msg 未登录。
 * 应答信封：{"code":0,"msg":"成功","count":N,"data":...}；分页参数 page（从 1 起）和 limit，
 * 超出末页时 data 为 null。
 *
 * 预置账号：
 *   家长   13800000000 / 123456  张家长（id 1，余额 5000.00，设备 1 张小明有互动课堂、设备 2 张小红没有）
 *   家长   13700000000 / 123456  李家长（id 2，没有设备，资料不全，有一条建议）
 *   非家长 13900000000 / 123456  王丽（老师，roleAppId 3，app 拒绝登录）；另一位老师 13900000001 / 654321
 *
 * 启动：java -cp <测试类目录>:<gson-2.8.9.jar> server.Backend [端口]；测试里用 Backend.start()。
 */
public class Backend {
    public static final int PORT = 50129;
    private static final String COOKIE = "XYSESSION";
    private static final Set<String> PUBLIC = Set.of("/xy/userApp/login", "/xy/userApp/registerParent",
            "/xy/appVersion/getNewest", "/xy/appVersion/download", "/xy/showPic");
    private static final List<String> DEVICE_FIELDS = List.of("studentName", "studentSex", "birthday", "school",
            "tyear", "traits", "strongSubjects", "weakSubjects", "initiative", "consciousness");
    private static final String[] REPORT_ROW = {"id", "reportTitle", "addTime", "year", "month", "monthReport"};
    private static Backend running;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // 会话 → 用户 id
    private final Map<String, byte[]> files = new HashMap<>();    // 路径 → 文件内容
    private JsonObject db;
    private int seq;

    interface Route {
        /** JsonObject 是 JSON 应答，byte[] 是文件，null 是 404 */
        Object answer(Call c) throws Exception;
    }

    record Part(String fileName, byte[] bytes) {
    }

    /** 一个请求：参数（查询串、表单或 multipart 的文本段）、文件段和会话的用户 */
    static final class Call {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonObject user;
        String uid;

        Call(HttpExchange ex) {
            this.ex = ex;
        }

        String p(String key) {
            return params.get(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        backend.server.start();
        System.out.println("学悦后台替身已启动：http://127.0.0.1:" + backend.server.getAddress().getPort());
        Thread.currentThread().join();
    }

    /** 本 JVM 里启动一次（默认端口），之后返回同一个实例 */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend(PORT);
            running.server.start();
        }
        return running;
    }

    public Backend(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);

        route("/xy/userApp/login", this::login);
        route("/xy/userApp/registerParent", this::register);
        route("/xy/userApp/getMyDetail", c -> ok(pick(c.user, "id", "extendid", "realName", "nickName", "sex",
                "userName", "phone", "birthday", "occupation", "education", "addr", "headImg")));
        route("/xy/userApp/modifyParentDetail", this::modifyDetail);
        route("/xy/userApp/modifyPwd", this::modifyPwd);
        route("/xy/userApp/uploadHeadImg", this::uploadHead);
        route("/xy/showPic", c -> c.p("url") == null ? null : files.get(c.p("url").replaceFirst("^/+", "")));

        route("/xy/equitment/getMyEquitments", c -> ok(array(rows("devices", d -> c.uid.equals(s(d, "parentId"))))));
        route("/xy/equitment/save", this::saveDevice);
        route("/xy/equitment/modify", this::modifyDevice);
        route("/xy/interactRoom/getByEquitment", this::interactRoom);

        route("/xy/balance/getMyBalance", this::balance);
        route("/xy/balance/recharge", this::recharge);
        route("/xy/alipay/getRechargeOrderInfo", c -> aliInfo(c, "recharge"));
        route("/xy/alipay/getSignUpOrderInfo", c -> aliInfo(c, "signUp"));

        route("/xy/suggestion/getMySuggestions", c -> page(c, newest(rows("suggestions", r -> c.uid.equals(s(r, "parentId"))))));
        route("/xy/scheme/getScheme", this::scheme);
        route("/xy/signUp/createOrder", c -> signUpOrder(c, "signUp"));
        route("/xy/signUp/createBalanceOrder", c -> signUpOrder(c, "balance"));
        route("/xy/signUp/payByBalance", this::payByBalance);
        route("/xy/signUp/getMySignUps", this::signUps);
        route("/xy/signUp/getSignUpDetails", this::signUpDetails);

        route("/xy/message/getMyMessages", this::conversations);
        route("/xy/message/getMessageDetails", this::messageDetails);
        route("/xy/message/replyMessage", this::reply);

        route("/xy/courseSummarize/getMySummarizes", this::summaries);
        route("/xy/studyReport/getNewReports", c -> page(c, newest(rows("studyReports", r -> mine(c, r))), REPORT_ROW));
        route("/xy/studyReport/getReportDetails", c -> {
            JsonObject r = find("studyReports", "id", c.p("id"));
            return r == null || !mine(c, r) ? fail("报告不存在") : ok(r.deepCopy());
        });
        route("/xy/studyReport/getMonthReports", c -> page(c, newest(rows("studyReports", r -> mine(c, r)
                && c.i("year", -1) == Integer.parseInt(s(r, "year")) && c.i("month", -1) == Integer.parseInt(s(r, "month")))), REPORT_ROW));
        route("/xy/studyReport/getMyMonths", this::months);
        route("/xy/video/getMyVideos", this::videos);

        route("/xy/contact/getAllMyContacts", this::contacts);
        route("/xy/contact/sendMessage", this::sendPrivate);
        route("/xy/contact/getMyUnreiveMessage", c -> ok(array(rows("privateMessages",
                m -> c.uid.equals(s(m, "toUser")) && "0".equals(s(m, "state"))), "id", "fromUser", "toUser", "message", "addTime")));
        route("/xy/contact/updateMessageState", this::markRead);

        route("/xy/appVersion/getNewest", this::newestVersion);
        route("/xy/appVersion/download", c -> find("appVersions", "versionName", c.p("versionName")) == null ? null : apk(c.p("versionName")));
    }

    public synchronized void stop() {
        server.stop(0);
        synchronized (Backend.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** 重新读数据文件，丢掉启动以来的一切改动（会话、订单、上传、新账号……） */
    public synchronized void reset() throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("xy.data", "stubs/server/data.json")), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        db.add("orders", new JsonArray());
        files.clear();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        sessions.clear();
    }

    /** 加一个 app 版本（测试用来模拟发布了新版本）；md5 为 null 时按安装包算，否则照给的答（模拟校验值有误的发布） */
    public synchronized void addAppVersion(String versionName, String updateContent, String md5) {
        db.getAsJsonArray("appVersions").add(obj("versionCode", db.getAsJsonArray("appVersions").size() + 1,
                "versionName", versionName, "updateContent", updateContent, "addTime", now(), "md5", md5));
    }

    // ---------------------------------------------------------------- HTTP

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Route route = routes.get(ex.getRequestURI().getPath());
            if (route == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Call c = new Call(ex);
            form(ex.getRequestURI().getRawQuery(), c);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), c);
            } else {
                form(new String(body, UTF_8), c);
            }
            Object answer;
            synchronized (this) {
                c.uid = sessions.get(cookie(ex));
                c.user = c.uid == null ? null : find("users", "id", c.uid);
                if (c.user == null && !PUBLIC.contains(ex.getRequestURI().getPath())) {
                    answer = fail("未登录");
                } else {
                    answer = route.answer(c);
                }
            }
            if (answer instanceof JsonObject) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonObject) answer).getBytes(UTF_8));
            } else if (answer instanceof byte[]) {
                String mime = c.p("url") == null ? null : URLConnection.guessContentTypeFromName(c.p("url"));
                send(ex, 200, mime == null ? "application/octet-stream" : mime, (byte[]) answer);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            Matcher m = Pattern.compile("(?:^|;)\\s*" + COOKIE + "=([^;\\s]+)").matcher(header);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    private static void form(String text, Call c) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            c.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** multipart/form-data：有 filename 的段是文件，其余是文本参数 */
    private static void multipart(byte[] body, String boundary, Call c) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        int at = indexOf(b, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= b.length && b[at + delimiter.length] != '-') {
            int start = at + delimiter.length + 2;
            int next = indexOf(b, delimiter, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(b, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                c.parts.put(name, new Part(fileName, content));
            } else if (name != null) {
                c.params.put(name, new String(content, UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- 应答与数据的小工具

    /** 只有 code 和 msg 的应答（AccountBean、AliBean 的字段在顶层） */
    private static JsonObject bare() {
        JsonObject a = new JsonObject();
        a.addProperty("code", 0);
        a.addProperty("msg", "成功");
        return a;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject a = bare();
        a.addProperty("count", data == null ? 0 : data.isJsonArray() ? data.getAsJsonArray().size() : 1);
        a.add("data", data == null ? JsonNull.INSTANCE : data);
        return a;
    }

    private static JsonObject fail(String msg) {
        JsonObject a = ok(null);
        a.addProperty("code", 1);
        a.addProperty("msg", msg);
        return a;
    }

    /** 按 page（从 1 起）和 limit 取一页；页上没有行时 data 为 null，count 总是总行数 */
    private static JsonObject page(Call c, List<JsonObject> rows, String... keys) {
        int limit = c.i("limit", 10) > 0 ? c.i("limit", 10) : 10;
        int from = (Math.max(1, c.i("page", 1)) - 1) * limit;
        JsonObject a = ok(from >= rows.size() ? null : array(rows.subList(from, Math.min(rows.size(), from + limit)), keys));
        a.addProperty("count", rows.size());
        return a;
    }

    /** 行的副本组成的数组；给了 keys 时只取这些键 */
    private static JsonArray array(List<JsonObject> rows, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(keys.length == 0 ? row.deepCopy() : pick(row, keys));
        }
        return a;
    }

    /** obj("k1", v1, "k2", v2, ...)：值可以是文本、数字、布尔、JsonElement 或 null */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            JsonElement value = row.get(key);
            o.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> found = rows(table, r -> value != null && value.equals(s(r, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** 新的在前；addTime 相同时后加入的在前 */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(s(r, "addTime"))).reversed());
        return rows;
    }

    private JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonObject r : rows(table, r -> true)) {
            max = Math.max(max, Long.parseLong(s(r, "id")));
        }
        row.addProperty("id", String.valueOf(max + 1));
        row.addProperty("addTime", now());
        db.getAsJsonArray(table).add(row);
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 学生一侧的数据（报告、总结、回放）按 equitmentId 属于设备的家长 */
    private boolean mine(Call c, JsonObject row) {
        return c.uid.equals(s(find("devices", "id", s(row, "equitmentId")), "parentId"));
    }

    private boolean signedUp(String uid, String schemeId) {
        return !rows("signUps", r -> uid.equals(s(r, "parentId")) && Objects.equals(schemeId, s(r, "registrationSchemeId"))).isEmpty();
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 账号

    private Object login(Call c) {
        JsonObject u = find("users", "userName", c.p("userName"));
        if (u == null || !Objects.equals(s(u, "pwd"), c.p("pwd"))) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s(u, "id"));
        c.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
        JsonArray data = new JsonArray();
        data.add(pick(u, "id", "roleAppId", "realName", "nickName", "sex", "birthday", "addr", "phone", "headImg", "userName"));
        return ok(data);
    }

    private Object register(Call c) {
        if (blank(c.p("userName")) || blank(c.p("pwd")) || blank(c.p("realName"))) {
            return fail("请填写手机号、密码和姓名");
        }
        if (find("users", "userName", c.p("userName")) != null) {
            return fail("该手机号已注册");
        }
        JsonObject u = insert("users", obj("roleAppId", "2", "userName", c.p("userName"), "phone", c.p("userName"),
                "pwd", c.p("pwd"), "realName", c.p("realName"), "balance", "0.00", "contacts", new JsonArray()));
        u.addProperty("extendid", s(u, "id"));
        return ok(null);
    }

    private Object modifyDetail(Call c) {
        if (c.p("id") != null && !c.p("id").equals(c.uid)) {
            return fail("只能修改自己的资料");
        }
        for (String key : List.of("sex", "addr", "birthday", "occupation", "education")) {
            if (c.p(key) != null) {
                c.user.addProperty(key, c.p(key));
            }
        }
        return ok(null);
    }

    private Object modifyPwd(Call c) {
        if (!Objects.equals(s(c.user, "pwd"), c.p("pwd"))) {
            return fail("原密码错误");
        }
        if (blank(c.p("newPwd")) || !c.p("newPwd").equals(c.p("confirmNewPwd"))) {
            return fail("两次密码不一致");
        }
        c.user.addProperty("pwd", c.p("newPwd"));
        return ok(null);
    }

    private Object uploadHead(Call c) {
        Part file = c.parts.get("file");
        if (file == null || file.bytes().length == 0) {
            return fail("请选择图片");
        }
        String name = file.fileName();
        String ext = name.matches(".*\\.\\w+$") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "upload/head/" + c.uid + "_" + (++seq) + ext;
        files.put(path, file.bytes());
        c.user.addProperty("headImg", path);
        return ok(obj("url", path));
    }

    // ---------------------------------------------------------------- 设备

    private Object saveDevice(Call c) {
        if (blank(c.p("equitmentSn")) || blank(c.p("studentName"))) {
            return fail("请填写设备号和学生姓名");
        }
        if (find("devices", "equitmentSn", c.p("equitmentSn")) != null) {
            return fail("该设备已被绑定");
        }
        JsonObject d = obj("parentId", c.uid, "equitmentSn", c.p("equitmentSn"), "equitmentStatus", "1", "audioPullstreamStatus", "0");
        for (String key : DEVICE_FIELDS) {
            d.addProperty(key, c.params.getOrDefault(key, ""));
        }
        insert("devices", d);
        return ok(null);
    }

    private Object modifyDevice(Call c) {
        JsonObject d = find("devices", "id", c.p("id"));
        if (d == null || !c.uid.equals(s(d, "parentId"))) {
            return fail("设备不存在");
        }
        JsonObject same = find("devices", "equitmentSn", c.p("equitmentSn"));
        if (same != null && same != d) {
            return fail("该设备已被绑定");
        }
        if (!blank(c.p("equitmentSn"))) {
            d.addProperty("equitmentSn", c.p("equitmentSn"));
        }
        for (String key : DEVICE_FIELDS) {
            if (c.p(key) != null) {
                d.addProperty(key, c.p(key));
            }
        }
        return ok(null);
    }

    private Object interactRoom(Call c) {
        JsonObject device = find("devices", "id", c.p("equitmentId"));
        if (device == null || !c.uid.equals(s(device, "parentId"))) {
            return fail("设备不存在");
        }
        JsonObject room = find("interactRooms", "equitmentid", s(device, "id"));
        return room == null ? fail("该设备暂无互动课堂") : ok(room.deepCopy());
    }

    // ---------------------------------------------------------------- 余额、订单与报名

    private Object balance(Call c) {
        JsonObject a = bare();
        a.addProperty("myBalance", s(c.user, "balance"));
        a.add("balanceDetails", array(newest(rows("balanceDetails", r -> c.uid.equals(s(r, "parentId")))),
                "description", "addTime", "type", "amount"));
        return a;
    }

    private Object recharge(Call c) {
        BigDecimal price = money(c.p("price"));
        if (price == null || price.signum() <= 0) {
            return fail("请输入正确的充值金额");
        }
        return order(c, "recharge", price, null, "学悦账户充值");
    }

    /** 新订单，data 是只含订单号（数字）的数组：app 去掉 [ ] 就得到订单号 */
    private JsonObject order(Call c, String kind, BigDecimal amount, String schemeId, String subject) {
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++seq % 1000);
        db.getAsJsonArray("orders").add(obj("id", id, "parentId", c.uid, "kind", kind, "amount", amount.toPlainString(),
                "registrationSchemeId", schemeId, "subject", subject, "paid", false, "addTime", now()));
        JsonArray data = new JsonArray();
        data.add(new JsonPrimitive(Long.parseLong(id)));
        return ok(data);
    }

    private JsonObject myOrder(Call c, String kind) {
        JsonObject o = find("orders", "id", c.p("orderId"));
        return o != null && c.uid.equals(s(o, "parentId")) && kind.equals(s(o, "kind")) ? o : null;
    }

    /** 支付宝 app 支付的订单串（AliBean 读顶层的 info）；签名只是替身：参数串的 SHA-256 */
    private Object aliInfo(Call c, String kind) throws Exception {
        JsonObject o = myOrder(c, kind);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject biz = obj("out_trade_no", s(o, "id"), "total_amount", s(o, "amount"), "subject", s(o, "subject"),
                "product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "2021000000000000");
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", now());
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            info.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), UTF_8)).append('&');
        }
        // Alipay's RSA2 sign type means an SHA256withRSA signature made with the app's private
        // key; here the sign is a keyless SHA-256 digest of the same key-sorted, unencoded string,
        // though sign_type still says RSA2.
        String sign = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(plain.toString().getBytes(UTF_8)));
        JsonObject a = bare();
        a.addProperty("info", info.append("sign=").append(URLEncoder.encode(sign, UTF_8)).toString());
        return a;
    }

    /** 方案；本家长已报名的方案答 data null（SuggestFgt 据此认为已报名） */
    private Object scheme(Call c) {
        JsonObject scheme = find("schemes", "id", c.p("registrationSchemeId"));
        if (scheme == null) {
            return fail("方案不存在");
        }
        if (signedUp(c.uid, s(scheme, "id"))) {
            JsonObject a = ok(null);
            a.addProperty("msg", "该方案已经报名");
            return a;
        }
        return ok(array(List.of(scheme)));
    }

    private Object signUpOrder(Call c, String kind) {
        JsonObject scheme = find("schemes", "id", c.p("registrationSchemeId"));
        if (scheme == null) {
            return fail("方案不存在");
        }
        if (signedUp(c.uid, s(scheme, "id"))) {
            return fail("该方案已经报名，不能重复报名");
        }
        return order(c, kind, money(s(scheme, "coursePrice")), s(scheme, "id"), "报名：" + s(scheme, "guidanceSchemeName"));
    }

    private Object payByBalance(Call c) {
        JsonObject o = myOrder(c, "balance");
        if (o == null || !Objects.equals(s(o, "registrationSchemeId"), c.p("registrationSchemeId"))) {
            return fail("订单不存在");
        }
        if (o.get("paid").getAsBoolean() || signedUp(c.uid, s(o, "registrationSchemeId"))) {
            return fail("该方案已经报名，不能重复报名");
        }
        BigDecimal balance = money(s(c.user, "balance"));
        BigDecimal price = money(s(o, "amount"));
        if (balance.compareTo(price) < 0) {
            return fail("余额不足");
        }
        c.user.addProperty("balance", balance.subtract(price).toPlainString());
        db.getAsJsonArray("balanceDetails").add(obj("parentId", c.uid, "description", s(o, "subject"), "addTime", now(),
                "type", 4, "amount", price.toPlainString()));
        insert("signUps", obj("parentId", c.uid, "registrationSchemeId", s(o, "registrationSchemeId"), "orderId", s(o, "id")));
        o.addProperty("paid", true);
        return ok(null);
    }

    private Object signUps(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : newest(rows("signUps", r -> c.uid.equals(s(r, "parentId"))))) {
            JsonObject row = pick(r, "id", "addTime");
            row.addProperty("guidanceSchemeName", s(find("schemes", "id", s(r, "registrationSchemeId")), "guidanceSchemeName"));
            list.add(row);
        }
        return page(c, list);
    }

    private Object signUpDetails(Call c) {
        JsonObject r = find("signUps", "id", c.p("id"));
        if (r == null || !c.uid.equals(s(r, "parentId"))) {
            return fail("报名记录不存在");
        }
        JsonObject row = pick(find("schemes", "id", s(r, "registrationSchemeId")), "guidanceSchemeName", "courseContent", "coursePrice");
        row.add("id", r.get("id"));
        row.add("addTime", r.get("addTime"));
        row.addProperty("parentName", s(c.user, "realName"));
        return ok(array(List.of(row)));
    }

    // ---------------------------------------------------------------- 老师留言

    private Object conversations(Call c) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : newest(rows("teacherMessages", m -> c.uid.equals(s(m, "parentId"))))) {
            last.putIfAbsent(s(m, "teacherId"), m);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : last.values()) {
            JsonObject teacher = find("users", "id", s(m, "teacherId"));
            JsonObject row = pick(m, "teacherId", "message", "addTime", "courseSummarizeId");
            row.addProperty("teacherName", s(teacher, "realName"));
            row.addProperty("headImgTeacher", s(teacher, "headImg"));
            list.add(row);
        }
        return page(c, list);
    }

    /** 一位老师的留言，新的在前（ChatAty 自己倒过来） */
    private Object messageDetails(Call c) {
        String headTeacher = s(find("users", "id", c.p("teacherId")), "headImg");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : newest(rows("teacherMessages", m -> c.uid.equals(s(m, "parentId")) && Objects.equals(c.p("teacherId"), s(m, "teacherId"))))) {
            JsonObject row = pick(m, "id", "message", "source", "addTime", "courseSummarizeId");
            row.addProperty("headImgTeacher", headTeacher);
            row.addProperty("headImgParent", s(c.user, "headImg"));
            list.add(row);
        }
        return page(c, list);
    }

    private Object reply(Call c) {
        if (blank(c.p("message"))) {
            return fail("请输入内容");
        }
        if (!"3".equals(s(find("users", "id", c.p("teacherId")), "roleAppId"))) {
            return fail("老师不存在");
        }
        insert("teacherMessages", obj("teacherId", c.p("teacherId"), "parentId", c.uid,
                "courseSummarizeId", c.p("courseSummarizeId"), "source", "1", "message", c.p("message")));
        return ok(null);
    }

    // ---------------------------------------------------------------- 课堂总结、教学回放

    private Object summaries(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : newest(rows("summaries", r -> mine(c, r)))) {
            JsonObject row = r.deepCopy();
            JsonObject teacher = find("users", "id", s(r, "teacherId"));
            row.addProperty("teachName", s(teacher, "realName"));
            row.addProperty("teachHeadImg", s(teacher, "headImg"));
            row.addProperty("studentName", s(find("devices", "id", s(r, "equitmentId")), "studentName"));
            list.add(row);
        }
        return page(c, list);
    }

    private Object videos(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : newest(rows("videos", r -> mine(c, r)))) {
            JsonObject row = pick(r, "id", "addTime", "videoName", "videoUrl");
            JsonObject teacher = find("users", "id", s(r, "teacherId"));
            row.addProperty("realName", s(teacher, "realName"));
            row.addProperty("headImg", s(teacher, "headImg"));
            list.add(row);
        }
        return page(c, list);
    }

    /** 有报告的年月，每个一行，新的在前；reportTitle 是该月的月报标题 */
    private Object months(Call c) {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject r : newest(rows("studyReports", r -> mine(c, r)))) {
            months.putIfAbsent(s(r, "year") + "-" + s(r, "month"), obj("year", s(r, "year"), "month", s(r, "month"),
                    "reportTitle", s(r, "monthReport"), "monthReport", s(r, "monthReport")));
        }
        return page(c, new ArrayList<>(months.values()));
    }

    // ---------------------------------------------------------------- 联系人与私信

    private Object contacts(Call c) {
        JsonArray data = new JsonArray();
        JsonElement ids = c.user.get("contacts");
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject u = find("users", "id", id.getAsString());
            JsonObject row = pick(u, "headImg", "realName");
            row.addProperty("contactid", s(u, "id"));
            row.addProperty("nickname", s(u, "nickName"));
            data.add(row);
        }
        return ok(data);
    }

    private Object sendPrivate(Call c) {
        if (!c.uid.equals(c.p("fromUser"))) {
            return fail("发送人有误");
        }
        if (find("users", "id", c.p("toUser")) == null) {
            return fail("接收人不存在");
        }
        if (blank(c.p("message"))) {
            return fail("请输入内容");
        }
        insert("privateMessages", obj("fromUser", c.uid, "toUser", c.p("toUser"), "message", c.p("message"), "state", "0"));
        return ok(null);
    }

    private Object markRead(Call c) {
        int n = 0;
        for (String id : String.valueOf(c.p("mesIds")).split(";")) {
            JsonObject m = find("privateMessages", "id", id.trim());
            if (m != null && c.uid.equals(s(m, "toUser"))) {
                m.addProperty("state", "1");
                n++;
            }
        }
        JsonObject a = ok(null);
        a.addProperty("count", n);
        return a;
    }

    // ---------------------------------------------------------------- 版本

    /** 最新版本（按版本名逐段比较），没有版本记录时 data 为 null；下载地址指向本服务 */
    private Object newestVersion(Call c) throws Exception {
        JsonObject newest = null;
        for (JsonObject v : rows("appVersions", v -> true)) {
            if (newest == null || compareVersion(s(v, "versionName"), s(newest, "versionName")) > 0) {
                newest = v;
            }
        }
        if (newest == null) {
            return ok(null);
        }
        String name = s(newest, "versionName");
        JsonObject data = pick(newest, "versionName", "versionCode", "updateContent");
        data.addProperty("downloadUrl", "http://" + c.ex.getRequestHeaders().getFirst("Host")
                + "/xy/appVersion/download?versionName=" + URLEncoder.encode(name, UTF_8));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk(name))) {
            md5.append(String.format("%02x", b));
        }
        data.addProperty("md5", newest.has("md5") && !newest.get("md5").isJsonNull() ? s(newest, "md5") : md5.toString());
        return ok(data);
    }

    /** 替身安装包：内容由版本名决定，所以检查应答里的 MD5 与下载到的字节一致 */
    private static byte[] apk(String versionName) {
        return ("学悦 " + versionName + " 安装包（后台替身生成，不是真正的 apk）\n").getBytes(UTF_8);
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
