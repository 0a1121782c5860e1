// Stand-in for the dealer back-end (the app's /*.do API and the car-loan ERP login) that can't be had here:
// a small HTTP server on 127.0.0.1 that answers from its own state, seeded at start from stubserver/data.json.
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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 经销商后台的替身：每个请求按路径查处理表，从状态（data.json 的副本）和请求参数算出回答，
 * 回答的形状与 app 解析它所用的 bean 相同（retCode / retMsg / data）。
 */
public class DealerServer {

    /** 一个接口的处理：读请求、读写状态、返回 data（失败时抛 Fail）。 */
    interface Handler {
        JsonElement handle(Req r);
    }

    /** 失败回答：retCode 与 retMsg。 */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int DEFAULT_PORT = 8765;
    /** 各业务区的种子文件名（stubserver/seed/NAME.json，有则并入 data.json 的状态）。 */
    private static final String[] AREAS = {"uploads", "vin", "home", "stock", "customers", "recondition", "finance", "account",
            "daily", "contracts", "pos", "fieldstaff", "messages"};
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Random random = new Random();

    private DealerServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        routes();
    }

    /** 在 127.0.0.1 的 port 端口启动（0 = 任一空闲端口），状态从 data.json 重新装载。 */
    public static DealerServer start(int port) {
        try (InputStream in = DealerServer.class.getResourceAsStream("/stubserver/data.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String area : AREAS) {
                try (InputStream more = DealerServer.class.getResourceAsStream("/stubserver/seed/" + area + ".json")) {
                    if (more != null) merge(seed, JsonParser.parseReader(new InputStreamReader(more, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            DealerServer server = new DealerServer(http, seed);
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** 当前状态（测试可读写，如 data().getAsJsonObject("sms") 读已发的验证码）。 */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) {
        DealerServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Dealer back-end stand-in listening on " + server.baseUrl());
    }

    // ---- 处理表 ----

    /** 登记一个接口的处理（各业务区的处理类经它登记；同一路径不能登记两次）。 */
    void on(String path, Handler h) {
        if (handlers.put(path, h) != null) throw new IllegalStateException("registered twice: " + path);
    }

    private void routes() {
        // 启动：版本检查
        on("/selectAppRecentInfo.do", r -> {
            JsonObject v = obj(data.getAsJsonObject("appVersions"), r.need("distinction"));
            JsonObject out = v.deepCopy();
            if (out.get("downloadUrl").getAsString().startsWith("/")) {
                out.addProperty("downloadUrl", baseUrl() + out.get("downloadUrl").getAsString());
            }
            return out;
        });
        // 账号：是否存在、短信验证码、注册、忘记密码、修改密码
        on("/isAccountExist.do", r -> {
            String tel = r.need("account");
            if (account(tel) != null) throw new Fail("0061", "该手机号已注册，如有疑问请联系客服");
            if (subOwner(tel) != null) throw new Fail("0060", "该手机号已是子账号，如有疑问请联系客服");
            return JsonNull.INSTANCE;
        });
        on("/reqValidationCode.do", r -> {
            String tel = r.need("account"), code = String.format("%06d", random.nextInt(1000000));
            data.getAsJsonObject("sms").addProperty(tel, code);
            System.out.println("[stubserver] SMS code for " + tel + ": " + code);
            return JsonNull.INSTANCE;
        });
        on("/checkCode.do", r -> {
            checkSms(r.need("account"), r.need("code"));
            return JsonNull.INSTANCE;
        });
        on("/register.do", this::register);
        on("/getAllEmployees.do", r -> data.getAsJsonArray("employees").deepCopy());
        on("/forget.do", r -> {
            JsonObject acc = existing(r.need("account"));
            checkSms(str(acc, "account"), r.need("code"));
            acc.addProperty("accountPassword", r.need("passWord"));
            data.getAsJsonObject("sms").remove(str(acc, "account"));
            return JsonNull.INSTANCE;
        });
        on("/modifyPassword.do", r -> {
            Who w = who(r);
            if (w.sub != null) throw new Fail("1008", "子账号不能修改登录密码");
            if (!str(w.account, "accountPassword").equalsIgnoreCase(r.need("passWord"))) throw new Fail("1003", "原密码错误");
            w.account.addProperty("accountPassword", r.need("newPassword"));
            return new JsonPrimitive("修改成功");
        });
        // 登录：主账号、子账号、车行融 ERP（888 开头）
        on("/login.do", r -> {
            JsonObject acc = existing(r.need("account"));
            if (!str(acc, "accountPassword").equalsIgnoreCase(r.need("accountPassword"))) throw new Fail("1003", "密码错误");
            JsonObject d = new JsonObject();
            d.addProperty("token", newSession(str(acc, "account"), null, null));
            return d;
        });
        on("/subLogin.do", r -> {
            JsonObject acc = existing(r.need("account"));
            JsonObject sub = find(acc.getAsJsonArray("subAccounts"), "childAccountMobile", r.need("childAccountMobile"));
            if (sub == null) throw new Fail("1002", "子账号不存在");
            if (!str(acc, "account_key").equals(r.need("accountKey"))) throw new Fail("1003", "主账号密钥错误");
            JsonObject d = new JsonObject();
            d.addProperty("subToken", newSession(str(acc, "account"), str(sub, "childAccountMobile"), null));
            d.add("roles", sub.get("roles").deepCopy());
            return d;
        });
        on("/dealer/login", r -> {
            JsonObject erp = find(data.getAsJsonArray("erpAccounts"), "loginName", r.need("loginName"));
            if (erp == null || !str(erp, "password").equals(r.need("password"))) throw new Fail("1003", "用户名或密码错误");
            return new JsonPrimitive(newSession(null, null, str(erp, "loginName")));
        });
        // 当前用户：资料、角色、认证、实名
        on("/getUserInfo.do", r -> userInfo(who(r)));
        on("/getRoleList.do", r -> {
            Who w = who(r);
            return (w.sub != null ? w.sub : w.account).get("roles").deepCopy();
        });
        on("/checkAuth.do", r -> {
            // keyed by the GET parameter mobile: the main account, or the one a sub-account belongs to
            JsonObject acc = account(r.need("mobile")) != null ? account(r.need("mobile")) : subOwner(r.need("mobile"));
            if (acc == null) throw new Fail("1002", "账号不存在");
            if (str(acc, "openId").isEmpty()) throw new Fail("1018", "微信认证尚未完成");
            if (!"2".equals(str(acc, "accountApproveStatus"))) throw new Fail("1021", "车行认证尚未完成");
            return JsonNull.INSTANCE;
        });
        on("/isIdcardverify.do", r -> {
            JsonObject d = new JsonObject();
            d.add("isVerify", who(r).account.get("isVerify"));
            return d;
        });
        // 签到
        on("/doUserSign.do", r -> {
            JsonArray signs = signs(who(r));
            JsonPrimitive today = new JsonPrimitive(LocalDate.now().toString());
            if (signs.contains(today)) throw new Fail("1006", "今日已签到");
            signs.add(today);
            return JsonNull.INSTANCE;
        });
        on("/getUserSignTimes.do", r -> new JsonPrimitive(signs(who(r)).size()));
        // 权限与专业版模块
        on("/selectPermission.do", r -> {
            JsonObject acc = who(r).account;
            String child = r.need("childMobile");
            JsonObject sub = find(acc.getAsJsonArray("subAccounts"), "childAccountMobile", child);
            if (sub == null && !child.equals(str(acc, "account"))) throw new Fail("1002", "子账号不存在");
            return permissionTree(data.getAsJsonArray("permissions"), sub == null ? null : sub.getAsJsonArray("powers"));
        });
        on("/selectAllApplyStatus.do", r -> {
            JsonArray approved = new JsonArray();
            for (Map.Entry<String, JsonElement> m : who(r).account.getAsJsonObject("modules").entrySet()) {
                if (m.getValue().getAsJsonObject().get("applyStatus").getAsInt() == 1) approved.add(m.getKey());
            }
            return approved;
        });
        on("/selectApplyModular.do", r -> {
            JsonObject m = obj(who(r).account.getAsJsonObject("modules"), r.need("type"), null);
            JsonObject d = new JsonObject();
            d.addProperty("applyStatus", m == null ? 0 : m.get("applyStatus").getAsInt());
            d.add("applyMsg", m == null || !m.has("applyMsg") ? JsonNull.INSTANCE : m.get("applyMsg").deepCopy());
            return d;
        });
        // 车行金融：审核结果（顶层字段）、申请资料；主界面启动时查询
        on("/dealer/auditContract/getAudit.do", r -> {
            JsonObject out = envelope("0000", "成功", JsonNull.INSTANCE);
            // 外勤人员（子账号）查车商的（acountId），车商查自己的（其界面传 "null"）
            Who w = who(r);
            JsonObject acc = w.sub != null && r.opt("acountId") != null ? existing(r.opt("acountId")) : w.account;
            JsonObject f = obj(acc, "finance", new JsonObject());
            out.add("companyData", f.get("companyData"));
            for (String k : new String[]{"contractName", "bankCardDTO", "aitContractDTO"}) out.add(k, f.has(k) ? f.get(k).deepCopy() : new JsonArray());
            // 面签摄像头照片（/dealer/auditContract/queryAudit 存下的）
            JsonElement camera = data.getAsJsonObject("cameraAudits").get(str(acc, "account"));
            for (JsonElement p : camera == null ? new JsonArray() : camera.getAsJsonArray()) {
                JsonObject c = new JsonObject();
                c.addProperty("contracttype", "CameraPicture");
                c.add("contractpath", p);
                out.getAsJsonArray("aitContractDTO").add(c);
            }
            return out;
        });
        on("/dealer/merchant/getDealerInformationVerification.do", r -> {
            JsonObject d = new JsonObject();
            JsonObject acc = existing(r.need("acountId")), f = obj(acc, "finance", new JsonObject()), c = new JsonObject();
            d.add("merchantApply", f.get("merchantApply"));
            d.add("merchantPicture", f.get("merchantPicture"));
            for (String k : new String[]{"merchantName:merchant_name", "province:province", "city:city", "merchantAddress:merchant_address", "mobile:mobile"}) {
                c.add(k.split(":")[1], acc.get(k.split(":")[0]));
            }
            d.add("companyDTO", c);
            return d;
        });
        // 首页红点：待办数
        on("/zbCount.do", r -> {
            String acc = str(who(r).account, "account"), mobile = r.need("accountMobile");
            List<String> roles = r.list("roleList");
            int n = 0;
            for (JsonObject t : pendingTasks(acc, mobile)) {
                String kind = str(t, "kind");
                if (kind.startsWith("task") && (roles == null || roles.contains(kind))) n++;
            }
            return new JsonPrimitive(n);
        });
        on("/handlerCount/selectCountFoEverything.do", r -> {
            JsonObject d = new JsonObject();
            for (String kind : new String[]{"shouche", "mendian", "baoyou", "rijian"}) d.addProperty(kind, 0);
            for (JsonObject t : pendingTasks(str(who(r).account, "account"), r.need("mobile"))) {
                if (d.has(str(t, "kind"))) d.addProperty(str(t, "kind"), d.get(str(t, "kind")).getAsInt() + 1);
            }
            return d;
        });
        // 各业务区的接口，各在自己的类里
        UploadHandlers.register(this);
        VinHandlers.register(this);
        HomeHandlers.register(this);
        StockHandlers.register(this);
        CustomerHandlers.register(this);
        ReconditionHandlers.register(this);
        FinanceHandlers.register(this);
        AccountHandlers.register(this);
        DailyHandlers.register(this);
        ContractHandlers.register(this);
        PosHandlers.register(this);
        FieldStaffHandlers.register(this);
        MessageHandlers.register(this);
    }

    // ---- 较长的处理 ----

    private JsonElement register(Req r) {
        String tel = r.need("account"), pwd = r.need("accountPassword"), type = r.need("accountType");
        checkSms(tel, r.need("code"));
        if (account(tel) != null || subOwner(tel) != null) throw new Fail("0061", "该手机号已注册");
        JsonArray accounts = data.getAsJsonArray("accounts");
        JsonObject acc = new JsonObject();
        acc.addProperty("id", Math.max(1001, nextId(accounts, "id")));
        acc.addProperty("account", tel);
        acc.addProperty("mobile", tel);
        acc.addProperty("accountPassword", pwd);
        acc.addProperty("account_key", String.format("%06d", random.nextInt(1000000)));
        acc.addProperty("accountType", Integer.parseInt(type));
        acc.addProperty("nick", tel);
        for (String k : new String[]{"realName", "idcard", "headPortraitPath", "merchantName", "merchantAddress", "merchantDescr",
                "merchantImagePath", "province", "city", "openId", "refreshToken", "wxNickName", "wxHeadUrlString"}) {
            acc.addProperty(k, "");
        }
        acc.addProperty("accountApproveStatus", "0");
        for (String k : new String[]{"isMerchantAudit", "isVerify", "isBk", "avail", "frozen"}) acc.addProperty(k, 0);
        acc.addProperty("inviter", r.opt("inviter"));
        acc.addProperty("createTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        acc.add("roles", new JsonArray());
        acc.add("modules", new JsonObject());
        acc.add("subAccounts", new JsonArray());
        accounts.add(acc);
        data.getAsJsonObject("sms").remove(tel);
        return JsonNull.INSTANCE;
    }

    /** 资料：主账号的公开字段；子账号登录时手机号和昵称换成子账号的，不给主账号密钥。 */
    private JsonObject userInfo(Who w) {
        JsonObject d = w.account.deepCopy();
        for (String secret : new String[]{"accountPassword", "subAccounts", "modules", "roles"}) d.remove(secret);
        if (w.sub != null) {
            d.remove("account_key");
            d.add("mobile", w.sub.get("childAccountMobile"));
            d.add("nick", w.sub.get("childAccountName"));
        }
        return d;
    }

    /** 权限树的副本，每项 powerIf = 1 表示有此权限（granted 为 null 即主账号：全有）。 */
    private JsonArray permissionTree(JsonArray tree, JsonArray granted) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("powerIf", granted == null || granted.contains(p.get("powerName")) ? 1 : 0);
            if (p.has("childPowerList")) p.add("childPowerList", permissionTree(p.getAsJsonArray("childPowerList"), granted));
            out.add(p);
        }
        return out;
    }

    // ---- 状态 ----

    /** 一次登录：主账号，及子账号（子账号登录时）。 */
    static final class Who {
        JsonObject account;
        JsonObject sub;
    }

    private String newSession(String account, String sub, String erp) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("account", account);
        s.addProperty("sub", sub);
        s.addProperty("erp", erp);
        data.getAsJsonObject("sessions").add(token, s);
        return token;
    }

    Who who(Req r) {
        String token = r.token();
        JsonObject s = token == null ? null : obj(data.getAsJsonObject("sessions"), token, null);
        Who w = new Who();
        w.account = s == null || s.get("account").isJsonNull() ? null : account(str(s, "account"));
        if (w.account == null) throw new Fail("0001", "登录已失效，请重新登录");
        if (!s.get("sub").isJsonNull()) w.sub = find(w.account.getAsJsonArray("subAccounts"), "childAccountMobile", str(s, "sub"));
        if (!s.get("sub").isJsonNull() && w.sub == null) throw new Fail("0001", "登录已失效，请重新登录");
        return w;
    }

    JsonObject account(String tel) {
        return find(data.getAsJsonArray("accounts"), "account", tel);
    }

    JsonObject existing(String tel) {
        JsonObject acc = account(tel);
        if (acc == null) throw new Fail("1002", "账号不存在");
        return acc;
    }

    /** 以 tel 为子账号的主账号，没有则 null。 */
    JsonObject subOwner(String tel) {
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            if (find(a.getAsJsonObject().getAsJsonArray("subAccounts"), "childAccountMobile", tel) != null) return a.getAsJsonObject();
        }
        return null;
    }

    private void checkSms(String tel, String code) {
        JsonElement sent = data.getAsJsonObject("sms").get(tel);
        if (sent == null || !sent.getAsString().equals(code)) throw new Fail("1005", "验证码错误");
    }

    JsonArray signs(Who w) {
        String user = w.sub != null ? str(w.sub, "childAccountMobile") : str(w.account, "account");
        JsonObject all = data.getAsJsonObject("signs");
        if (!all.has(user)) all.add(user, new JsonArray());
        return all.getAsJsonArray(user);
    }

    /**
     * 该主账号下、经办人或账号为 mobile 的未完成待办：种子里的待办，加上按客户算出的回访（mendian 潜客、baoyou 保有客户，
     * 其 customer 为该客户）。
     */
    List<JsonObject> pendingTasks(String account, String mobile) {
        List<JsonObject> all = new ArrayList<>(), out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pendingTasks")) all.add(e.getAsJsonObject());
        JsonObject area = obj(data.getAsJsonObject("customers"), account, new JsonObject()), acc = account(account);
        String today = LocalDate.now().toString();
        // 潜客：没战败（F0 顾问报战败，F 经理确认）、没成交，今天还没跟进的，由跟进的销售顾问（childAccountName）回访
        for (JsonElement e : area.has("latent") ? area.getAsJsonArray("latent") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            boolean followed = false;
            for (JsonElement f : area.getAsJsonArray("follows")) {
                if (str(c, "id").equals(str(f.getAsJsonObject(), "custId")) && str(f.getAsJsonObject(), "createTime").startsWith(today)) followed = true;
            }
            if (followed || "F0".equals(str(c, "level")) || "F".equals(str(c, "level")) || "已成交".equals(str(c, "level"))) continue;
            JsonObject sub = find(acc.getAsJsonArray("subAccounts"), "childAccountName", str(c, "childAccountName"));
            all.add(due(account, sub == null ? account : str(sub, "childAccountMobile"), "mendian", c));
        }
        // 保有客户：回访日（nextVisit）已到的，由其顾问（consultant）回访
        for (JsonElement e : area.has("tenure") ? area.getAsJsonArray("tenure") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "nextVisit").compareTo(today) <= 0) all.add(due(account, str(c, "consultant"), "baoyou", c));
        }
        for (JsonObject t : all) {
            if (account.equals(str(t, "account")) && !t.get("done").getAsBoolean()
                    && (mobile.equals(str(t, "mobile")) || mobile.equals(str(t, "account")))) out.add(t);
        }
        return out;
    }

    private static JsonObject due(String account, String mobile, String kind, JsonObject customer) {
        JsonObject t = new JsonObject();
        t.addProperty("account", account);
        t.addProperty("mobile", mobile);
        t.addProperty("kind", kind);
        t.addProperty("done", false);
        t.add("customer", customer);
        return t;
    }

    // ---- JSON 小工具 ----

    /** stubserver/ 下的一个资源文件（如替身供的 PDF、图片）的字节。 */
    static byte[] resource(String name) {
        try (InputStream in = DealerServer.class.getResourceAsStream("/stubserver/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 列表里 key 的最大数值加一（空列表为 1）。 */
    static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull()) max = Math.max(max, v.getAsInt());
        }
        return max + 1;
    }

    /** 把 more 并入 into：两边都是数组则接在后面，都是对象则逐键并入，否则取 more 的。 */
    static void merge(JsonObject into, JsonObject more) {
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        }
    }

    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject obj(JsonObject parent, String key) {
        JsonObject o = obj(parent, key, null);
        if (o == null) throw new Fail("1002", "没有 " + key + " 的记录");
        return o;
    }

    static JsonObject obj(JsonObject parent, String key, JsonObject fallback) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : fallback;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            Req r = Req.read(ex);
            Handler h = handlers.get(r.path);
            if (h == null && r.path.startsWith("/api/")) h = handlers.get(r.path.substring(4));
            if (h == null) h = UploadHandlers.download(this, r.path);
            if (h == null) {
                status = 404;
                answer = envelope("0404", "没有该接口: " + r.path, JsonNull.INSTANCE);
            } else {
                synchronized (data) {
                    JsonElement d = h.handle(r);
                    if (r.replyBytes != null) {
                        reply(ex, 200, r.replyType, r.replyBytes);
                        return;
                    }
                    // a bean read at the top level (no data wrapper) comes back with its own retCode
                    answer = d != null && d.isJsonObject() && d.getAsJsonObject().has("retCode") ? d.getAsJsonObject() : envelope("0000", "成功", d);
                }
            }
        } catch (Fail f) {
            answer = envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            status = 500;
            answer = envelope("9999", "服务器错误: " + e, JsonNull.INSTANCE);
        }
        reply(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject envelope(String code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        o.add("data", d == null ? JsonNull.INSTANCE : d);
        return o;
    }

    /** 一个请求：路径、参数（查询串 + JSON 或表单请求体）、token（请求头或参数）。 */
    static final class Req {
        String path;
        String headerToken;
        String contentType;
        final JsonObject params = new JsonObject();
        /** 原样的请求体（如 multipart 上传）。 */
        byte[] body;
        /** 处理设了它们时，回答这些字节而不是 JSON（如文件、原样的 JSON 文本）。 */
        byte[] replyBytes;
        String replyType;

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath();
            r.headerToken = ex.getRequestHeaders().getFirst("token");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            r.body = buf.toByteArray();
            String body = new String(r.body, StandardCharsets.UTF_8).trim();
            if (r.contentType != null && r.contentType.startsWith("multipart/")) {
                return r;
            } else if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    r.params.add(e.getKey(), e.getValue());
                }
            } else {
                r.form(body);
            }
            return r;
        }

        private void form(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                JsonElement old = params.get(k);
                if (old == null) {
                    params.addProperty(k, v);
                } else {
                    JsonArray all = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                    if (!old.isJsonArray()) all.add(old);
                    all.add(v);
                    params.add(k, all);
                }
            }
        }

        /** 参数的文本，没有或为空则 null。 */
        String opt(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) return null;
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isEmpty() ? null : s;
        }

        String need(String name) {
            String s = opt(name);
            if (s == null) throw new Fail("1001", "缺少参数 " + name);
            return s;
        }

        /** 列表参数：JSON 数组（或其文本）、重复的表单键，或 "[a, b]" 文本；没有则 null。 */
        List<String> list(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[\"")) e = JsonParser.parseString(e.getAsString());
            List<String> out = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            } else {
                String s = e.getAsString().trim();
                if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1);
                for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            }
            return out;
        }

        String token() {
            if (headerToken != null && !headerToken.isEmpty()) return headerToken;
            return opt("token") != null ? opt("token") : opt("subToken");
        }
    }
}
