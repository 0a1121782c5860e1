// Part of the dealer back-end stand-in (see DealerServer): 整备
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.DealerServer.find;
import static stubserver.DealerServer.nextId;
import static stubserver.DealerServer.obj;
import static stubserver.DealerServer.str;

/**
 * 整备：各角色的任务，从收车到上架的接口。
 * 状态：reconCars（收车后待受续员建任务的车，按主账号）、reconTasks（整备任务，stage 为当前该办的角色：
 * pgs → zby → manager → yyzy → done；各角色办完后的内容存在以角色名为键的对象里）。
 */
final class ReconditionHandlers {

    /** 各角色办完后任务走到的下一环节。 */
    private static final String[] CHAIN = {"sxy", "pgs", "zby", "manager", "yyzy", "done"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ReconditionHandlers() {
    }

    static void register(DealerServer s) {
        // 受续员：待建任务的车、其详情；建任务
        s.on("/sxydb.do", r -> {
            String acc = account(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("reconCars")) {
                if (acc.equals(str(e.getAsJsonObject(), "account"))) out.add(car(e.getAsJsonObject()));
            }
            return out;
        });
        s.on("/sxyts.do", r -> car(ownCar(s, r, r.need("taskId"))));
        s.on("/publishTask.do", r -> {
            String acc = account(s, r);
            JsonArray tasks = s.data().getAsJsonArray("reconTasks");
            String vin = r.need("vin");
            if (vin.length() != 17) throw new DealerServer.Fail("1001", "车辆VIN码位数不足");
            JsonObject t = new JsonObject();
            int id = nextId(tasks, "id");
            LocalDateTime now = LocalDateTime.now();
            t.addProperty("id", id);
            t.addProperty("account", acc);
            t.addProperty("stage", "pgs");
            t.addProperty("vin", vin);
            t.addProperty("carName", r.need("carName"));
            t.addProperty("carNum", opt(r, "carNum"));
            t.addProperty("lastCarNum", opt(r, "carNum"));
            t.addProperty("taskNum", String.format("ZB%s%04d", now.format(DateTimeFormatter.BASIC_ISO_DATE), id));
            t.addProperty("taskTime", now.format(TIME));
            JsonObject sxy = new JsonObject();
            sxy.addProperty("id", id);
            sxy.addProperty("infoSource", Integer.parseInt(r.need("infoSource")));
            for (String k : new String[]{"infoName", "infoMobile", "keysNum", "selfName", "selfMobile", "remark"}) sxy.addProperty(k, opt(r, k));
            for (String k : new String[]{"arc", "dl", "policy", "idcard"}) sxy.addProperty(k + "Path", opt(r, k + "URLPath"));
            sxy.addProperty("vin", vin);
            t.add("sxy", sxy);
            // 从收车来的车建了任务就不再待建
            if (r.opt("acquisitioncarId") != null) {
                s.data().getAsJsonArray("reconCars").remove(ownCar(s, r, r.opt("acquisitioncarId")));
            }
            tasks.add(t);
            return JsonNull.INSTANCE;
        });
        // 各角色的列表：待办（该角色的环节；受续员的“待办”即他建的全部任务）、已办
        s.on("/toDoTask.do", r -> {
            String role = role(r);
            JsonArray out = new JsonArray();
            for (JsonObject t : tasks(s, r)) {
                if ("sxy".equals(role) || role.equals(str(t, "stage"))) out.add(row(t));
            }
            return out;
        });
        s.on("/hasDoTask.do", r -> {
            String role = role(r);
            JsonArray out = new JsonArray();
            for (JsonObject t : tasks(s, r)) {
                if (t.has(role)) out.add(row(t));
            }
            return out;
        });
        s.on("/deleteTask.do", r -> {
            JsonObject t = task(s, r, r.need("id"));
            s.data().getAsJsonArray("reconTasks").remove(t);
            return JsonNull.INSTANCE;
        });
        // 任务详情：待办的（该角色办理时读）、已办的（看详情时读），形状按各角色页面的 bean
        s.on("/toDoTaskInfo.do", r -> {
            String role = role(r);
            JsonObject t = task(s, r, r.need("taskid"));
            if (!role.equals(str(t, "stage"))) throw new DealerServer.Fail("1002", "该任务不在当前环节");
            return info(t, role);
        });
        s.on("/hasDoTaskInfo.do", r -> {
            String role = role(r);
            JsonObject t = task(s, r, r.need("taskid"));
            if (!t.has(role)) throw new DealerServer.Fail("1002", "该任务尚未办理");
            return info(t, role);
        });
        // VIN 或车牌是否已被别的车用了（productId 为自己的任务或商品，不算重复）
        DealerServer.Handler check = r -> {
            String vin = opt(r, "vin"), plate = opt(r, "plateNumber"), self = opt(r, "productId");
            for (JsonObject t : tasks(s, r)) {
                if (self.equals(str(t, "id"))) continue;
                if (!vin.isEmpty() && vin.equalsIgnoreCase(str(t, "vin")) || !plate.isEmpty() && plate.equals(str(t, "carNum"))) {
                    return DealerServer.envelope("0000", "该车辆已在整备中，VIN码或车牌号重复", new JsonPrimitive("true"));
                }
            }
            return new JsonPrimitive("false");
        };
        s.on("/checkVinOrPlateNumberExist.do", check);
        s.on("/dealerApi/checkVinOrPlateNumberExist.do", check);
        // 评估师：三部分勾选（infos 如 1:1,2,4;2:2,5;3:3,5;）、备注、三张评估图
        s.on("/pgsEditTask.do", r -> {
            JsonObject t = atStage(s, r, "pgs");
            JsonObject pgs = new JsonObject();
            for (String part : new String[]{"1", "2", "3"}) pgs.add(part, new JsonArray());
            for (String part : opt(r, "infos").split(";")) {
                if (part.contains(":")) {
                    for (String k : part.substring(part.indexOf(':') + 1).split(",")) pgs.getAsJsonArray(part.substring(0, part.indexOf(':'))).add(k);
                }
            }
            pgs.addProperty("remark", opt(r, "remark"));
            for (String k : new String[]{"picOutLook", "picInside", "picPaint"}) pgs.addProperty(k, r.need(k));
            t.addProperty("vin", r.need("vin"));
            return next(t, "pgs", pgs);
        });
        // 整备员：整备项目与费用、票据照片、现车牌；重备（最多 5 次）
        s.on("/zbyEditTask.do", r -> {
            JsonObject t = atStage(s, r, "zby");
            JsonObject zby = zbWork(r);
            zby.addProperty("againTimes", 0);
            // 谁在哪天整备的（运营日报读）
            DealerServer.Who w = s.who(r);
            zby.addProperty("zbDay", java.time.LocalDate.now().toString());
            zby.add("zber", w.sub != null ? w.sub.get("childAccountName") : w.account.get("nick"));
            zby.add("accountPhone", w.sub != null ? w.sub.get("childAccountMobile") : w.account.get("account"));
            t.addProperty("lastCarNum", opt(r, "lastCarNum"));
            t.addProperty("vin", r.need("vin"));
            return next(t, "zby", zby);
        });
        s.on("/zbAgain.do", r -> {
            JsonObject t = task(s, r, r.need("tid"));
            JsonObject old = obj(t, "zby");
            int times = old.get("againTimes").getAsInt();
            if (times >= 5) throw new DealerServer.Fail("1007", "重备次数已达上限");
            JsonObject zby = zbWork(r);
            zby.addProperty("remark", str(old, "remark"));
            zby.addProperty("againTimes", times + 1);
            zby.addProperty("againTime", LocalDateTime.now().format(TIME));
            t.add("zby", zby);
            return JsonNull.INSTANCE;
        });
        // 店长定价：收车价、标价、底价（底价不高于标价）
        s.on("/managerEditTask.do", r -> {
            JsonObject t = atStage(s, r, "manager");
            JsonObject m = new JsonObject();
            for (String k : new String[]{"buyprice", "selfprice", "overprice"}) m.addProperty(k, r.need(k));
            if (Double.parseDouble(m.get("overprice").getAsString()) > Double.parseDouble(m.get("selfprice").getAsString())) {
                throw new DealerServer.Fail("1001", "底价不能高于标价");
            }
            m.addProperty("remark", opt(r, "remark"));
            return next(t, "manager", m);
        });
        // 运营专员：核对入库信息；车辆随后交给发布页上架
        s.on("/updateTaskByyyzy.do", r -> {
            JsonObject t = atStage(s, r, "yyzy");
            JsonObject y = new JsonObject();
            for (String k : new String[]{"carName", "carNum", "lastCarNuml", "keysNum", "selfName", "selfMobile", "zbMoney", "overprice", "selfprice", "buyPrice"}) {
                y.addProperty(k, opt(r, k));
            }
            y.add("managerInfoList", r.opt("managerInfoList") == null ? new JsonArray() : JsonParser.parseString(r.opt("managerInfoList")));
            t.addProperty("vin", r.need("vin"));
            t.addProperty("carName", r.need("carName"));
            t.addProperty("carNum", opt(r, "carNum"));
            t.addProperty("lastCarNum", opt(r, "lastCarNuml"));
            return next(t, "yyzy", y);
        });
        // 按 VIN 查车：库存里的车，或已入库的整备车
        s.on("/getProductByVin.do", r -> {
            for (JsonObject t : tasks(s, r)) {
                if ("done".equals(str(t, "stage")) && r.need("vin").equalsIgnoreCase(str(t, "vin"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", str(t, "id"));
                    p.addProperty("productName", str(t, "carName"));
                    p.addProperty("price", str(obj(t, "yyzy"), "selfprice"));
                    p.addProperty("miniprice", str(obj(t, "yyzy"), "overprice"));
                    return p;
                }
            }
            // 库存里别的车（如日检扫到的在售车）：只给 id 和车名，库存价的单位与这里的价格不同
            JsonElement stock = s.data().getAsJsonObject("stock").get(account(s, r));
            for (JsonElement e : stock == null ? new JsonArray() : stock.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (r.need("vin").equalsIgnoreCase(str(c, "vin"))) {
                    JsonObject p = new JsonObject();
                    p.add("id", c.get("id"));
                    p.add("productName", c.get("productName"));
                    return p;
                }
            }
            return JsonNull.INSTANCE;
        });
    }

    // ---- 状态 ----

    private static String account(DealerServer s, DealerServer.Req r) {
        return str(s.who(r).account, "account");
    }

    private static String opt(DealerServer.Req r, String name) {
        return r.opt(name) == null ? "" : r.opt(name);
    }

    private static String role(DealerServer.Req r) {
        String role = r.need("roleName");
        for (String c : CHAIN) if (c.equals(role) && !"done".equals(role)) return role;
        throw new DealerServer.Fail("1001", "未知角色 " + role);
    }

    private static List<JsonObject> tasks(DealerServer s, DealerServer.Req r) {
        String acc = account(s, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("reconTasks")) {
            if (acc.equals(str(e.getAsJsonObject(), "account"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject task(DealerServer s, DealerServer.Req r, String id) {
        for (JsonObject t : tasks(s, r)) if (id.equals(str(t, "id"))) return t;
        throw new DealerServer.Fail("1002", "任务不存在");
    }

    private static JsonObject atStage(DealerServer s, DealerServer.Req r, String role) {
        // 运营专员提交时任务号叫 id，其余角色叫 tid
        JsonObject t = task(s, r, r.need("yyzy".equals(role) ? "id" : "tid"));
        if (!role.equals(str(t, "stage"))) throw new DealerServer.Fail("1002", "该任务不在当前环节");
        return t;
    }

    private static JsonObject ownCar(DealerServer s, DealerServer.Req r, String id) {
        JsonObject c = find(s.data().getAsJsonArray("reconCars"), "id", id);
        if (c == null || !account(s, r).equals(str(c, "account"))) throw new DealerServer.Fail("1002", "车辆不存在");
        return c;
    }

    /** 角色办完：存下内容，任务交给下一个角色。 */
    private static JsonElement next(JsonObject t, String role, JsonObject done) {
        done.addProperty("id", t.get("id").getAsInt());
        t.add(role, done);
        for (int i = 0; i < CHAIN.length - 1; i++) if (CHAIN[i].equals(role)) t.addProperty("stage", CHAIN[i + 1]);
        return JsonNull.INSTANCE;
    }

    private static JsonObject zbWork(DealerServer.Req r) {
        JsonObject zby = new JsonObject();
        JsonArray mlist = r.opt("minfos") == null ? new JsonArray() : JsonParser.parseString(r.opt("minfos")).getAsJsonArray();
        for (JsonElement m : mlist) {
            if (str(m.getAsJsonObject(), "detail").isEmpty()) throw new DealerServer.Fail("1001", "请填写整备项目");
        }
        JsonArray bills = new JsonArray();
        if (r.opt("billList") != null) {
            for (JsonElement b : JsonParser.parseString(r.opt("billList")).getAsJsonArray()) {
                JsonObject bill = new JsonObject();
                bill.add("billUrl", b);
                bills.add(bill);
            }
        }
        zby.add("mlist", mlist);
        zby.addProperty("zbMoney", r.need("zbMoney"));
        zby.add("billList", bills);
        zby.addProperty("remark", opt(r, "remark"));
        return zby;
    }

    // ---- 回答的形状 ----

    private static JsonObject car(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("account");
        out.add("acquisitioncar_id", c.get("id"));
        return out;
    }

    /** 列表一行（FormalityBean.DataBean）。 */
    private static JsonObject row(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "carName", "carNum", "taskNum", "taskTime"}) o.add(k, t.get(k));
        return o;
    }

    private static JsonObject head(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "vin", "carName", "carNum", "lastCarNum", "taskNum", "taskTime"}) o.add(k, t.get(k));
        return o;
    }

    /** 任务给某角色看的内容：受续员的登记、评估的三部分、整备的明细、定价、入库。 */
    private static JsonObject info(JsonObject t, String role) {
        JsonObject o = head(t);
        JsonObject sxy = obj(t, "sxy"), pgs = obj(t, "pgs", new JsonObject()), zby = obj(t, "zby", new JsonObject());
        JsonObject manager = obj(t, "manager", new JsonObject());
        JsonObject pics = new JsonObject();
        for (String k : new String[]{"arcPath", "dlPath", "policyPath", "idcardPath"}) pics.add(k, sxy.get(k));
        JsonObject ti = new JsonObject();
        switch (role) {
            case "sxy":
                ti = sxy.deepCopy();
                o.add("remark", sxy.get("remark"));
                break;
            case "pgs":
            case "zby":
                if ("zby".equals(role) && t.has("zby")) {
                    ti.add("mlist", zby.get("mlist"));
                    ti.add("zbMoney", zby.get("zbMoney"));
                    ti.add("billList", zby.get("billList"));
                    o.add("againTimes", zby.get("againTimes"));
                    o.add("againTime", zby.get("againTime"));
                    o.add("remark", zby.get("remark"));
                } else {
                    // 待办时看到上一步的备注
                    o.addProperty("remark", "pgs".equals(role) ? str(sxy, "remark") : str(pgs, "remark"));
                }
                if ("pgs".equals(role) && t.has("pgs")) o.add("remark", pgs.get("remark"));
                for (String part : new String[]{"1", "2", "3"}) ti.add(part, pgs.has(part) ? pgs.get(part) : new JsonArray());
                break;
            case "manager":
                o.add("picMap", pics);
                ti.add("zbMoney", zby.get("zbMoney"));
                ti.add("mlist", zby.get("mlist"));
                ti.addProperty("closingPrice", 0);
                ti.add("managerInfo", manager);
                break;
            default: // yyzy：办完后显示运营专员核对过的内容
                JsonObject y = obj(t, "yyzy", new JsonObject());
                JsonObject x = sxy.deepCopy();
                for (String k : new String[]{"keysNum", "selfName", "selfMobile"}) if (y.has(k)) x.add(k, y.get(k));
                x.add("vin", t.get("vin"));
                ti.add("managersxy", x);
                JsonObject z = new JsonObject();
                for (String k : new String[]{"id", "remark", "zbMoney"}) z.add(k, "zbMoney".equals(k) && y.has(k) ? y.get(k) : zby.get(k));
                z.add("vin", t.get("vin"));
                ti.add("managerzby", z);
                ti.add("buyPrice", y.has("buyPrice") ? y.get("buyPrice") : manager.get("buyprice"));
                ti.add("selfprice", y.has("selfprice") ? y.get("selfprice") : manager.get("selfprice"));
                ti.add("overprice", y.has("overprice") ? y.get("overprice") : manager.get("overprice"));
                ti.addProperty("pricingRemark", str(manager, "remark"));
                JsonArray items = new JsonArray();
                for (JsonElement m : zby.getAsJsonArray("mlist")) {
                    JsonObject item = m.getAsJsonObject().deepCopy();
                    item.addProperty("id", items.size() + 1);
                    item.add("zbyId", t.get("id"));
                    items.add(item);
                }
                ti.add("mList", t.has("yyzy") ? obj(t, "yyzy").get("managerInfoList") : items);
                break;
        }
        o.add("taskInfo", ti);
        return o;
    }
}
