// Part of the dealer back-end stand-in (see DealerServer): 客户与收车
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.DealerServer.find;
import static stubserver.DealerServer.nextId;
import static stubserver.DealerServer.str;

/** 客户与收车：潜客及跟进、意向车与成交、保有客户、市场拓展、收车的接口。 */
final class CustomerHandlers {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 潜客的字段（新增、编辑时按参数写入）。 */
    private static final String[] LATENT_FIELDS = {"name", "mobile", "sex", "source", "age", "inTime", "outTime", "inNumber", "level",
            "budget", "isDrivingTest", "remark", "job", "province", "city", "district"};

    /** 意向车商的字段（保存时按参数写入）。 */
    private static final String[] BUSINESS_FIELDS = {"carIndustry", "personInCharge", "address", "phoe", "firstVisittime", "interestLevel",
            "vehicleScale", "empnumber", "saas", "purchaseBudget", "shopboorPicture", "isdealok", "remarks", "isCommercialMsg", "isAddChild",
            "isPos", "isTps", "region"};

    private CustomerHandlers() {
    }

    static void register(DealerServer s) {
        // 潜客：新增或编辑、详情、跟进记录、录音
        s.on("/latent/updateLatentMsg.do", r -> {
            JsonObject area = area(s, r);
            JsonArray all = area.getAsJsonArray("latent");
            String name = r.need("name"), mobile = r.need("mobile");
            r.need("inTime");
            JsonObject c = r.opt("id") == null ? null : latent(s, r, r.opt("id"));
            JsonObject same = find(all, "mobile", mobile);
            if (same != null && same != c) throw new DealerServer.Fail("2001", "该手机号的客户已存在");
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", String.valueOf(nextId(all, "id")));
                c.addProperty("childAccountName", creator(s, r));
                c.addProperty("createTime", LocalDateTime.now().format(TIME));
                all.add(c);
            }
            for (String k : LATENT_FIELDS) c.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            c.add("carName", json(r.opt("carName")));
            c.add("markerCar", json(r.opt("markerCar")));
            c.addProperty("name", name);
            return new JsonPrimitive(str(c, "id"));
        });
        s.on("/latent/selectCustMsg.do", r -> {
            JsonObject c = latent(s, r, r.need("id")).deepCopy();
            // 跟进按钮：主账号全有，子账号按其权限
            DealerServer.Who w = s.who(r);
            List<String> power = new ArrayList<>();
            for (String p : new String[]{"qkyxgw", "qkjlgl", "qkkfdp"}) {
                if (w.sub == null || w.sub.getAsJsonArray("powers").contains(new JsonPrimitive(p))) power.add(p);
            }
            c.addProperty("power", String.join(",", power));
            return c;
        });
        s.on("/FollowMessage/findMessagePage.do", r -> {
            String custId = r.need("out_id"), model = r.need("model");
            latent(s, r, custId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : area(s, r).getAsJsonArray("follows")) {
                JsonObject f = e.getAsJsonObject();
                if (custId.equals(str(f, "custId")) && model.equals(str(f, "model"))) rows.add(f);
            }
            rows.sort(Comparator.comparing((JsonObject f) -> str(f, "createTime")).reversed());
            JsonObject d = new JsonObject();
            d.add("followMsgPage", page(rows, r));
            return d;
        });
        s.on("/SaasSoundRecording/insertRecording.do", r -> {
            JsonObject c = latent(s, r, r.need("business_id"));
            String url = r.need("url");
            JsonObject rec = new JsonObject();
            rec.addProperty("businessId", str(c, "id"));
            rec.addProperty("module", r.need("module"));
            rec.addProperty("url", url);
            rec.addProperty("soundToWord", r.opt("soundToWord"));
            rec.addProperty("recordTime", r.opt("recordTime"));
            area(s, r).getAsJsonArray("recordings").add(rec);
            follow(s, r, c, "录音", url, "销售顾问");
            return JsonNull.INSTANCE;
        });
        // 潜客跟进：经理确认战败、激活、复购；顾问/经理跟进；客服回访；重新分配
        s.on("/latent/followUpConfirmFailure.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            c.addProperty("level", "F");
            follow(s, r, c, "确认战败", r.need("customerFlowMessage"), "经理");
            return JsonNull.INSTANCE;
        });
        s.on("/latent/activationLoan.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            String level = r.need("level");
            c.addProperty("level", "F".equals(level) ? "N" : level);
            follow(s, r, c, "激活提报", r.need("customerFlowMessage"), "经理");
            return JsonNull.INSTANCE;
        });
        s.on("/latent/rePurchase.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            c.addProperty("level", r.need("level"));
            follow(s, r, c, "复购", r.need("customerFlowMessage"), "经理");
            return JsonNull.INSTANCE;
        });
        s.on("/latent/followUpMsg.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            c.addProperty("level", r.need("level"));
            if (r.opt("defeat") != null) c.addProperty("defeat", r.opt("defeat"));
            follow(s, r, c, r.need("level"), r.need("customerFlowMessage"), "1".equals(r.opt("flag")) ? "经理" : "销售顾问");
            return JsonNull.INSTANCE;
        });
        s.on("/latent/CusFollowInfo.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            String msg = "热情:" + r.need("enthusiasm") + " 专注:" + r.need("concentrate") + " 回访:" + r.need("visit");
            if (r.opt("customerFlowMessage") != null) msg += " " + r.opt("customerFlowMessage");
            follow(s, r, c, "客服回访", msg, "客服");
            return JsonNull.INSTANCE;
        });
        s.on("/latent/assignLoan.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.who(r).account.getAsJsonArray("subAccounts")) {
                JsonObject o = new JsonObject();
                o.add("id", e.getAsJsonObject().get("childAccountMobile"));
                o.add("childAccountName", e.getAsJsonObject().get("childAccountName"));
                out.add(o);
            }
            return out;
        });
        s.on("/latent/FollowUpDistribution.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            JsonObject sub = find(s.who(r).account.getAsJsonArray("subAccounts"), "childAccountMobile", r.need("id"));
            if (sub == null) throw new DealerServer.Fail("1002", "销售顾问不存在");
            c.add("childAccountName", sub.get("childAccountName"));
            follow(s, r, c, "重新分配", "分配给" + str(sub, "childAccountName"), "经理");
            return JsonNull.INSTANCE;
        });
        // 意向车：本店库存（carType 0）与联盟库存（carType 1）；成交：把在库车或所选车型记到客户名下
        s.on("/latent/allyFindList.do", r -> new JsonPrimitive(area(s, r).get("alliance").getAsInt()));
        s.on("/latent/intentionCarsList_271.do", r -> {
            String tel = str(s.who(r).account, "account");
            List<JsonObject> own = new ArrayList<>(), ally = new ArrayList<>();
            JsonObject customers = s.data().getAsJsonObject("customers");
            for (String acc : customers.keySet()) {
                JsonObject a = customers.getAsJsonObject(acc);
                if (!acc.equals(tel) && (a.get("alliance").getAsInt() != 1 || area(s, r).get("alliance").getAsInt() != 1)) continue;
                for (JsonObject car : onSale(s, acc)) {
                    if (matches(car, r)) (acc.equals(tel) ? own : ally).add(car);
                }
            }
            List<JsonObject> rows = "1".equals(r.need("carType")) ? ally : own;
            sort(rows, r.opt("sorts"));
            JsonObject d = new JsonObject();
            d.addProperty("kcCount", String.valueOf(own.size()));
            d.addProperty("lmCount", String.valueOf(ally.size()));
            d.add("carList", page(rows, r));
            return d;
        });
        s.on("/latent/updateCustCarMsg.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            List<String> ids = r.list("productId");
            if (ids == null || ids.isEmpty()) throw new DealerServer.Fail("1001", "缺少参数 productId");
            JsonArray deal = new JsonArray();
            for (String id : ids) deal.add(id);
            c.add("dealCars", deal);
            return JsonNull.INSTANCE;
        });
        s.on("/latent/PosCusPurchase.do", r -> {
            JsonObject c = latent(s, r, r.need("custId"));
            JsonObject car = new JsonObject();
            car.addProperty("brand", r.need("brand"));
            car.addProperty("series", r.need("series"));
            car.addProperty("model", r.opt("model") == null ? "" : r.opt("model"));
            JsonArray deal = new JsonArray();
            deal.add(car);
            c.add("dealCars", deal);
            return JsonNull.INSTANCE;
        });
        // 保有客户的客户福利：每个车行一条，id 为 0 时新建
        s.on("/TenureCustomer/selectCarWelfare.do", r -> {
            // 按车行手机号查（子账号查其主账号的）；查不到记录一律回 0003，app 只认这个码为“没有”
            String tel = r.opt("accountMobile");
            JsonObject acc = tel == null ? null : s.account(tel) != null ? s.account(tel) : s.subOwner(tel);
            JsonObject area = acc == null ? null : DealerServer.obj(s.data().getAsJsonObject("customers"), str(acc, "account"), null);
            JsonElement w = area == null ? null : area.get("welfare");
            if (w == null) throw new DealerServer.Fail("0003", "暂无客户福利");
            return w.deepCopy();
        });
        s.on("/TenureCustomer/updateCarWelfare.do", r -> {
            r.need("accountMobile");
            JsonObject area = area(s, r), w = area.getAsJsonObject("welfare");
            String id = r.need("id");
            if (w == null ? !"0".equals(id) : !id.equals(str(w, "id"))) throw new DealerServer.Fail("1002", "客户福利不存在");
            if (w == null) {
                w = new JsonObject();
                w.addProperty("id", 1);
                area.add("welfare", w);
            }
            for (String k : new String[]{"referral", "replacementVehicle", "buybackVehicle", "remark"}) w.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            return w.deepCopy();
        });
        // 市场拓展：意向车商的新增、编辑、详情，及其跟进记录（按跟进方式分组）
        s.on("/bussinesPage/saveBusiness.do", r -> {
            JsonArray all = list(s, r, "prospects");
            r.need("carIndustry");
            r.need("phoe");
            JsonObject b = r.opt("id") == null ? null : business(s, r, r.opt("id"));
            if (b == null) {
                b = new JsonObject();
                b.addProperty("id", nextId(all, "id"));
                b.addProperty("creater", creator(s, r));
                b.addProperty("createTime", LocalDateTime.now().format(TIME));
                all.add(b);
            }
            for (String k : BUSINESS_FIELDS) b.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            b.addProperty("updateTime", LocalDateTime.now().format(TIME));
            return JsonNull.INSTANCE;
        });
        s.on("/bussinesPage/selectBusiness.do", r -> business(s, r, r.need("id")).deepCopy());
        s.on("/bussinesPage/saveFollowup.do", r -> {
            JsonObject b = business(s, r, r.need("bussinesId"));
            JsonObject f = new JsonObject();
            f.add("bussinesId", b.get("id"));
            f.addProperty("message", r.need("followupInfo"));
            for (String k : new String[]{"followupType", "followupPerson", "integrationPerson", "address"}) f.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            f.addProperty("updateTime", LocalDateTime.now().format(TIME));
            list(s, r, "prospectFollows").add(f);
            return JsonNull.INSTANCE;
        });
        s.on("/bussinesPage/selectFollowup.do", r -> {
            String id = str(business(s, r, r.need("bussinesId")), "id");
            JsonArray groups = new JsonArray();
            for (JsonElement e : list(s, r, "prospectFollows")) {
                JsonObject f = e.getAsJsonObject();
                if (!id.equals(str(f, "bussinesId"))) continue;
                JsonObject g = find(groups, "followupType", str(f, "followupType"));
                if (g == null) {
                    g = new JsonObject();
                    g.add("followupType", f.get("followupType"));
                    g.add("list", new JsonArray());
                    groups.add(g);
                }
                g.getAsJsonArray("list").add(f.deepCopy());
            }
            return groups;
        });
        // 收车：收车记录的详情（列表页的 selectMsg.do 链接）与保存，车型搜索
        s.on("/AcquisitionCar/selectMsg.do", r -> {
            JsonObject d = new JsonObject();
            d.add("acquisitionCar", acquisition(s, r, r.need("id")).deepCopy());
            return d;
        });
        s.on("/AcquisitionCar/saveMsg.do", r -> {
            JsonArray all = list(s, r, "acquisitions");
            r.need("customerName");
            r.need("mobile");
            r.need("brand");
            JsonObject a = r.opt("id") == null ? null : acquisition(s, r, r.opt("id"));
            String now = LocalDateTime.now().format(TIME);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", nextId(all, "id"));
                a.add("accountId", s.who(r).account.get("id"));
                a.addProperty("createTime", now);
                for (String k : new String[]{"consultList", "pricingList", "carPic"}) a.add(k, new JsonArray());
                all.add(a);
            }
            for (String k : new String[]{"customerName", "mobile", "brand", "vin", "color", "cardTime", "infoRecourse", "collectionArea",
                    "consultPrice", "maintenance", "evaluatePrice", "closedcarcontract", "remark"}) a.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            a.addProperty("preferPrice", r.opt("preferPrice") == null ? 0 : Double.parseDouble(r.opt("preferPrice")));
            if ("1".equals(r.need("isDeal")) && !a.has("dealTime")) {
                // 成交：记下谁在何时收的车（运营日报读），车进受续员的待建任务（reconCars）
                DealerServer.Who w = s.who(r);
                a.addProperty("dealTime", now);
                a.addProperty("acqer", creator(s, r));
                a.add("acqerPhone", w.sub != null ? w.sub.get("childAccountMobile") : w.account.get("account"));
                JsonArray cars = s.data().getAsJsonArray("reconCars");
                JsonObject car = new JsonObject();
                car.addProperty("id", String.valueOf(nextId(cars, "id")));
                car.add("account", w.account.get("account"));
                car.addProperty("carName", str(a, "brand"));
                car.addProperty("vin", str(a, "vin"));
                car.addProperty("selfName", str(a, "customerName"));
                car.addProperty("selfMobile", str(a, "mobile"));
                for (String k : new String[]{"infoName", "infoMobile"}) car.addProperty(k, "");
                cars.add(car);
            }
            a.addProperty("isDeal", Integer.parseInt(r.need("isDeal")));
            a.addProperty("closeingPrice", r.opt("closeingPrice") == null ? 0 : Double.parseDouble(r.opt("closeingPrice")));
            if (r.opt("carPic") != null) {
                JsonArray pics = new JsonArray();
                for (String p : r.opt("carPic").split(",")) pics.add(p);
                a.add("carPic", pics);
            }
            // 每次报价、定价说明各记一条
            JsonArray consults = a.getAsJsonArray("consultList");
            if (r.opt("consultPrice") != null && (consults.size() == 0
                    || !r.opt("consultPrice").equals(str(consults.get(consults.size() - 1).getAsJsonObject(), "consultPrice")))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId(consults, "id"));
                c.add("acquisitionId", a.get("id"));
                c.addProperty("consultPrice", r.opt("consultPrice"));
                c.addProperty("createTime", now);
                consults.add(c);
            }
            if (r.opt("pricingInfo") != null) {
                JsonObject p = new JsonObject();
                p.addProperty("createTime", now);
                p.addProperty("pricingInfo", r.opt("pricingInfo"));
                a.getAsJsonArray("pricingList").add(p);
            }
            return JsonNull.INSTANCE;
        });
        s.on("/searchCarModels.do", r -> {
            String key = r.need("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement b : s.data().getAsJsonArray("brands")) {
                for (JsonElement se : b.getAsJsonObject().getAsJsonArray("series")) {
                    for (JsonElement m : se.getAsJsonObject().getAsJsonArray("models")) {
                        String model = str(se.getAsJsonObject(), "name") + " " + str(m.getAsJsonObject(), "name");
                        if (!(str(b.getAsJsonObject(), "name") + model).contains(key)) continue;
                        JsonObject row = new JsonObject();
                        row.addProperty("brandName", str(b.getAsJsonObject(), "name"));
                        row.addProperty("modelName", model);
                        rows.add(row);
                    }
                }
            }
            return page(rows, r);
        });
    }

    // ---- 状态 ----

    /** 车商库存里的在售车（stock.{账号}，shelf 0），换成意向车列表读的字段（价格万元）。 */
    private static List<JsonObject> onSale(DealerServer s, String account) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement stock = s.data().getAsJsonObject("stock").get(account);
        for (JsonElement e : stock == null ? new JsonArray() : stock.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shelf").getAsInt() != 0) continue;
            JsonObject car = new JsonObject();
            car.addProperty("id", str(c, "id"));
            car.add("accountId", s.account(account).get("id"));
            car.add("brand", c.get("cbrand"));
            car.add("series", c.get("cmodel"));
            car.add("model", c.get("ctype"));
            car.addProperty("price", Double.parseDouble(str(c, "price")));
            car.add("miniprice", c.get("miniprice"));
            car.addProperty("miles", Double.parseDouble(str(c, "miles")));
            car.add("productionDate", c.get("firstUpTime"));
            car.add("onShelfTime", c.get("onShelfTime"));
            car.add("merchantName", s.account(account).get("merchantName"));
            car.add("vinSub", c.get("vin"));
            car.add("isMerchantAudit", s.account(account).get("isMerchantAudit"));
            JsonArray pics = c.has("primaryPicUrl") ? c.getAsJsonArray("primaryPicUrl") : new JsonArray();
            car.addProperty("picPath", pics.size() > 0 ? pics.get(0).getAsString() : "");
            car.add("browseNumTimes", c.get("browseNumTimes"));
            car.add("telNumTimes", c.get("telNumTimes"));
            car.add("onShelfDays", c.get("saledDays"));
            out.add(car);
        }
        return out;
    }

    /** 当前主账号名下的客户区状态（customers.{账号}，没有则建一个空的）。 */
    static JsonObject area(DealerServer s, DealerServer.Req r) {
        String tel = str(s.who(r).account, "account");
        JsonObject all = s.data().getAsJsonObject("customers");
        if (!all.has(tel)) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"latent", "follows", "recordings"}) a.add(k, new JsonArray());
            a.addProperty("alliance", 0);
            all.add(tel, a);
        }
        return all.getAsJsonObject(tel);
    }

    /** 客户区里名为 key 的列表（没有则建一个空的）。 */
    private static JsonArray list(DealerServer s, DealerServer.Req r, String key) {
        JsonObject area = area(s, r);
        if (!area.has(key)) area.add(key, new JsonArray());
        return area.getAsJsonArray(key);
    }

    private static JsonObject business(DealerServer s, DealerServer.Req r, String id) {
        JsonObject b = find(list(s, r, "prospects"), "id", id);
        if (b == null) throw new DealerServer.Fail("1002", "车商不存在");
        return b;
    }

    private static JsonObject acquisition(DealerServer s, DealerServer.Req r, String id) {
        JsonObject a = find(list(s, r, "acquisitions"), "id", id);
        if (a == null) throw new DealerServer.Fail("1002", "收车记录不存在");
        return a;
    }

    private static JsonObject latent(DealerServer s, DealerServer.Req r, String id) {
        JsonObject c = find(area(s, r).getAsJsonArray("latent"), "id", id);
        if (c == null) throw new DealerServer.Fail("1002", "客户不存在");
        return c;
    }

    /** 经办人：子账号登录时为子账号名，否则为主账号昵称。 */
    private static String creator(DealerServer s, DealerServer.Req r) {
        DealerServer.Who w = s.who(r);
        return w.sub != null ? str(w.sub, "childAccountName") : str(w.account, "nick");
    }

    /** 给潜客记一条跟进记录（model 1 = 潜客）。 */
    private static void follow(DealerServer s, DealerServer.Req r, JsonObject c, String type, String message, String role) {
        JsonObject f = new JsonObject();
        f.addProperty("custId", str(c, "id"));
        f.addProperty("model", "1");
        f.addProperty("type", type);
        f.addProperty("message", message);
        f.addProperty("createTime", LocalDateTime.now().format(TIME));
        f.addProperty("creator", creator(s, r));
        f.addProperty("creatorRole", role);
        area(s, r).getAsJsonArray("follows").add(f);
    }

    /** 表单里的 JSON 文本（列表参数），没有则空数组。 */
    private static JsonElement json(String text) {
        return text == null ? new JsonArray() : JsonParser.parseString(text);
    }

    /** 按 pageNum / pageSize（从 1 起）取一页。 */
    static JsonArray page(List<JsonObject> rows, DealerServer.Req r) {
        int size = r.opt("pageSize") == null ? rows.size() : Integer.parseInt(r.opt("pageSize"));
        int num = r.opt("pageNum") == null ? 1 : Integer.parseInt(r.opt("pageNum"));
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) out.add(rows.get(i).deepCopy());
        return out;
    }

    /** 搜索词（品牌车系车型）与车龄（1 一年内、2 1-3年、4 3-5年、5 5-8年、6 8-10年、7 十年以上）。 */
    private static boolean matches(JsonObject car, DealerServer.Req r) {
        String key = r.opt("searchKey");
        if (key != null && !(str(car, "brand") + str(car, "series") + str(car, "model")).contains(key)) return false;
        if (r.opt("carAge") == null) return true;
        int age = LocalDate.now().getYear() - Integer.parseInt(str(car, "productionDate").substring(0, 4));
        int[][] ranges = {{}, {0, 1}, {1, 3}, {}, {3, 5}, {5, 8}, {8, 10}, {10, 999}};
        int[] range = ranges[Integer.parseInt(r.opt("carAge"))];
        return age >= range[0] && age < range[1];
    }

    /** 排序：1 价格最低、2 价格最高、3 车龄最短、4 里程最少；其他不排。 */
    private static void sort(List<JsonObject> rows, String sorts) {
        if ("1".equals(sorts)) rows.sort(Comparator.comparingInt(c -> c.get("price").getAsInt()));
        if ("2".equals(sorts)) rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("price").getAsInt()).reversed());
        if ("3".equals(sorts)) rows.sort(Comparator.comparing((JsonObject c) -> str(c, "productionDate")).reversed());
        if ("4".equals(sorts)) rows.sort(Comparator.comparingDouble(c -> c.get("miles").getAsDouble()));
    }
}
