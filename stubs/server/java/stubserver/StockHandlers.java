// Part of the dealer back-end stand-in (see DealerServer): 库存车
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.DealerServer.find;
import static stubserver.DealerServer.str;

/** 库存车：库存管理、车辆详情、发布、车辆金融、批量分享、车源中心的接口。 */
final class StockHandlers {

    /** 车辆的 shelf：0 在售，1 已售，2 未上架（与 /searchCar.do 的 onShelfStatus 相同）。 */
    private static final int ON_SALE = 0, SOLD = 1, NOT_PUT = 2;

    private StockHandlers() {
    }

    static void register(DealerServer s) {
        // 库存管理：各状态件数、三个列表、搜索
        s.on("/productStatusCount.do", r -> {
            JsonArray cars = cars(s, r);
            JsonObject d = new JsonObject();
            d.addProperty("unSaleCount", String.valueOf(count(cars, ON_SALE)));
            d.addProperty("saleCount", String.valueOf(count(cars, SOLD)));
            d.addProperty("unOnSelfCount", String.valueOf(count(cars, NOT_PUT)));
            return d;
        });
        s.on("/onSaleList.do", r -> page(s, r, filter(cars(s, r), ON_SALE, r, null)));
        s.on("/saledList.do", r -> page(s, r, filter(cars(s, r), SOLD, r, null)));
        s.on("/offShelfList.do", r -> page(s, r, filter(cars(s, r), NOT_PUT, r, null)));
        s.on("/searchCar.do", r -> {
            int shelf = Integer.parseInt(r.need("onShelfStatus"));
            List<JsonObject> found = filter(cars(s, r), shelf, r, r.opt("searchKey"));
            if (found.isEmpty()) return JsonNull.INSTANCE;
            JsonObject countInfo = new JsonObject();
            countInfo.addProperty(shelf == ON_SALE ? "unSaleCount" : shelf == SOLD ? "saleCount" : "unOnSelfCount", String.valueOf(found.size()));
            JsonObject d = new JsonObject();
            d.add("countInfo", countInfo);
            d.add("resList", copies(s, found));
            return d;
        });
        // 车辆详情（编辑、详情页、配资页共用）
        s.on("/carDetail.do", r -> out(s, car(s, r)));
        // 行操作：删除、下架、上架、售出（先记成交信息）
        s.on("/prodcutDel.do", r -> {
            cars(s, r).remove(car(s, r));
            return new JsonPrimitive("删除成功");
        });
        s.on("/offShelf.do", r -> {
            JsonObject car = car(s, r, ON_SALE);
            car.addProperty("shelf", NOT_PUT);
            car.addProperty("status", 0);
            return new JsonPrimitive("下架成功");
        });
        s.on("/onShelf.do", r -> {
            JsonObject car = car(s, r, NOT_PUT);
            car.addProperty("shelf", ON_SALE);
            car.addProperty("status", 1);
            car.addProperty("onShelfTime", LocalDate.now().toString());
            return new JsonPrimitive("上架成功");
        });
        s.on("/selectChild.do", r -> {
            JsonObject acc = s.account(r.need("account"));
            if (acc == null || acc != s.who(r).account) throw new DealerServer.Fail("1002", "账号不存在");
            JsonArray children = new JsonArray();
            for (JsonElement e : acc.getAsJsonArray("subAccounts")) {
                JsonObject c = new JsonObject();
                c.add("childAccountMobile", e.getAsJsonObject().get("childAccountMobile"));
                c.add("childAccountName", e.getAsJsonObject().get("childAccountName"));
                c.add("accountPhone", acc.get("account"));
                children.add(c);
            }
            JsonObject owner = new JsonObject();
            owner.add("account", acc.get("account"));
            JsonObject d = new JsonObject();
            d.add("childList", children);
            d.add("accountObject", owner);
            return d;
        });
        s.on("/addsaledMessage.do", r -> {
            JsonObject car = car(s, r, ON_SALE);
            for (String k : new String[]{"saledPeople", "saledPrice", "saledType", "businessIf"}) car.addProperty(k, r.need(k));
            return JsonNull.INSTANCE;
        });
        s.on("/saled.do", r -> {
            JsonObject car = car(s, r, ON_SALE);
            if (!car.has("saledPrice")) throw new DealerServer.Fail("1001", "请先填写成交信息");
            car.addProperty("shelf", SOLD);
            car.addProperty("saledTime", LocalDate.now().toString());
            car.addProperty("payStatus", "0");
            car.addProperty("orderNo", "");
            return new JsonPrimitive("已标记为已售");
        });
        // 发车：新车（或从运营整备带来的车）上架在售；intentType 0 且 taskId 是自己的库存车时为编辑；须有图片
        s.on("/publishCar.do", r -> {
            JsonArray cars = cars(s, r);
            JsonObject car = "0".equals(r.opt("intentType")) ? find(cars, "id", r.need("taskId")) : null;
            if ("0".equals(r.opt("intentType")) && car == null) throw new DealerServer.Fail("1002", "车辆不存在");
            for (JsonElement e : cars) {
                JsonObject other = e.getAsJsonObject();
                if (other != car && other.get("shelf").getAsInt() != SOLD && str(other, "vin").equalsIgnoreCase(r.need("vin"))) {
                    throw new DealerServer.Fail("1006", "该车架号的车辆已在库存中");
                }
            }
            double price;
            try {
                price = Double.parseDouble(r.need("price"));
            } catch (NumberFormatException e) {
                throw new DealerServer.Fail("1001", "售价格式不正确");
            }
            if (r.opt("picPath") == null) throw new DealerServer.Fail("1001", "请上传车辆图片");
            if (car == null) {
                car = new JsonObject();
                car.addProperty("id", Math.max(5001, DealerServer.nextId(cars, "id")));
                car.addProperty("shelf", ON_SALE);
                car.addProperty("status", 1);
                car.addProperty("category", 1);
                for (String k : new String[]{"browseNumTimes", "telNumTimes", "saledDays"}) car.addProperty(k, "0");
                car.addProperty("onShelfTime", LocalDate.now().toString());
                car.addProperty("producturl", "http://m.example/car/" + car.get("id").getAsString());
                car.add("mobile", s.who(r).account.get("account"));
                car.addProperty("oldCarId", r.opt("sid") == null ? "" : r.opt("sid"));
                JsonObject score = new JsonObject();
                for (String k : new String[]{"interiorDecoration", "appearance", "chassis", "engine", "maintain"}) score.addProperty(k, "60");
                car.add("productScore", score);
                cars.add(car);
            }
            car.addProperty("vin", r.need("vin"));
            car.addProperty("cbrand", r.need("brand"));
            car.addProperty("cmodel", r.opt("model") == null ? "" : r.opt("model"));
            car.addProperty("ctype", r.opt("type") == null ? "" : r.opt("type"));
            car.addProperty("productName", (str(car, "cbrand") + " " + str(car, "cmodel") + " " + str(car, "ctype")).trim());
            car.addProperty("price", String.format(Locale.ROOT, "%.2f", price));
            for (String k : new String[]{"province", "city", "firstUpTime", "miles", "miniprice"}) car.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            car.addProperty("productDescr", r.opt("descr") == null ? "" : r.opt("descr"));
            car.addProperty("consignment", "1".equals(r.opt("consignment")) ? 1 : 2);
            if (r.opt("buyPrice") != null) car.addProperty("closeingPrice", r.opt("buyPrice"));
            JsonArray pics = new JsonArray();
            for (String pic : r.opt("picPath").split(",")) pics.add(pic);
            car.add("primaryPicUrl", pics);
            car.add("sharePics", pics.deepCopy());
            return JsonNull.INSTANCE;
        });
        // 品牌 → 车系（按品牌分组）→ 车型（按年款分组），回答原样的 JSON
        s.on("/carBrand.do", r -> {
            JsonObject d = new JsonObject();
            for (JsonElement e : s.data().getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject(), item = new JsonObject();
                for (String k : new String[]{"id", "initial", "logo", "name"}) item.add(k, b.get(k));
                if (!d.has(str(b, "initial"))) d.add(str(b, "initial"), new JsonArray());
                d.getAsJsonArray(str(b, "initial")).add(item);
            }
            return d;
        });
        s.on("/carType.do", r -> {
            JsonObject brand = find(s.data().getAsJsonArray("brands"), "id", r.need("id"));
            if (brand == null) throw new DealerServer.Fail("1002", "品牌不存在");
            JsonObject d = new JsonObject();
            d.add(str(brand, "name"), named(brand.getAsJsonArray("series")));
            return d;
        });
        s.on("/carModel.do", r -> {
            JsonObject series = null;
            for (JsonElement b : s.data().getAsJsonArray("brands")) {
                if (series == null) series = find(b.getAsJsonObject().getAsJsonArray("series"), "id", r.need("id"));
            }
            if (series == null) throw new DealerServer.Fail("1002", "车系不存在");
            JsonObject d = new JsonObject();
            for (JsonElement e : named(series.getAsJsonArray("models"))) {
                String name = str(e.getAsJsonObject(), "name");
                String year = name.matches("^\\d{4}.*") ? name.substring(0, 4) : "1";
                if (!d.has(year)) d.add(year, new JsonArray());
                d.getAsJsonArray(year).add(e);
            }
            return d;
        });
        collections(s);
        // 批量分享的文字：在售数、已售数、已售金额（万元）
        s.on("/getProductMsg.do", r -> {
            JsonArray cars = cars(s, r);
            double sold = 0;
            for (JsonElement e : cars) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("shelf").getAsInt() == SOLD) sold += Double.parseDouble(c.has("saledPrice") ? str(c, "saledPrice") : str(c, "price"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("onSaleCount", String.valueOf(count(cars, ON_SALE)));
            d.addProperty("saledCount", String.valueOf(count(cars, SOLD)));
            d.addProperty("saledPrice", String.format(Locale.ROOT, "%.2f", sold));
            d.addProperty("wechatUrl", "http://m.example/shop/" + str(s.who(r).account, "account")); // 车商的微店页

            return d;
        });
        // 库存车配资：能否申请、申请、申请列表、详情（status 1 申请中 2 通过 3 拒绝）
        s.on("/ApplyFundsIf.do", r -> {
            JsonObject app = find(funds(s, r), "productId", str(car(s, r, "productId"), "id"));
            return new JsonPrimitive(app == null || app.get("status").getAsInt() == 3 ? "2" : app.get("status").getAsInt() == 1 ? "1" : "0");
        });
        s.on("/applyFunds.do", r -> {
            JsonObject car = car(s, r, "productId");
            if (car.get("shelf").getAsInt() != ON_SALE) throw new DealerServer.Fail("1007", "只有在售车辆可以申请配资");
            if (s.who(r).account.get("isVerify").getAsInt() != 2) throw new DealerServer.Fail("1019", "请先完成实名认证");
            JsonObject old = find(funds(s, r), "productId", str(car, "id"));
            if (old != null && old.get("status").getAsInt() != 3) throw new DealerServer.Fail("1006", "该车已申请配资");
            double amount;
            try {
                amount = Double.parseDouble(r.need("amount"));
            } catch (NumberFormatException e) {
                throw new DealerServer.Fail("1001", "申请额度格式不正确");
            }
            if (amount <= 0) throw new DealerServer.Fail("1001", "申请额度须大于0");
            JsonArray funds = funds(s, r);
            if (old != null) funds.remove(old);
            JsonObject app = new JsonObject();
            app.addProperty("id", DealerServer.nextId(funds, "id"));
            app.add("productId", car.get("id"));
            app.add("productName", car.get("productName"));
            JsonArray pics = car.getAsJsonArray("primaryPicUrl");
            app.addProperty("productImgUrl", pics.size() > 0 ? pics.get(0).getAsString() : "");
            app.addProperty("amount", r.need("amount"));
            app.addProperty("status", 1);
            funds.add(app);
            return new JsonPrimitive("申请已提交，请等待审核");
        });
        s.on("/getApplyFundsList.do", r -> {
            JsonArray list = new JsonArray();
            for (int i = funds(s, r).size() - 1; i >= 0; i--) {
                JsonObject app = funds(s, r).get(i).getAsJsonObject().deepCopy();
                app.addProperty("productImgUrl", url(s, str(app, "productImgUrl")));
                list.add(app);
            }
            JsonObject d = new JsonObject();
            d.add("applylist", list);
            return d;
        });
    }

    /** 车源中心：收藏车辆（type car，id 为任一车商的库存车）或车商（type account，id 为账号 id）。 */
    private static void collections(DealerServer s) {
        s.on("/carsokCarCollect/isCollect.do", r -> {
            for (JsonElement e : collected(s, r)) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "type").equals(r.need("type")) && str(c, "id").equals(r.need("id"))) return c.get("collectId");
            }
            return JsonNull.INSTANCE;
        });
        s.on("/carsokCarCollect/addCollect.do", r -> {
            String type = r.need("type"), id = r.need("id");
            if (!("car".equals(type) ? marketCar(s, id) : find(s.data().getAsJsonArray("accounts"), "id", id) != null)) {
                throw new DealerServer.Fail("1002", "car".equals(type) ? "车辆不存在" : "车商不存在");
            }
            JsonArray list = collected(s, r);
            for (JsonElement e : list) {
                if (str(e.getAsJsonObject(), "type").equals(type) && str(e.getAsJsonObject(), "id").equals(id)) throw new DealerServer.Fail("1006", "已收藏");
            }
            JsonObject c = new JsonObject();
            c.addProperty("collectId", String.valueOf(DealerServer.nextId(list, "collectId")));
            c.addProperty("type", type);
            c.addProperty("id", id);
            list.add(c);
            return c.get("collectId");
        });
        s.on("/carsokCarCollect/unCollect.do", r -> {
            JsonObject c = find(collected(s, r), "collectId", r.need("id"));
            if (c == null || !str(c, "type").equals(r.need("type"))) throw new DealerServer.Fail("1002", "没有该收藏");
            collected(s, r).remove(c);
            return new JsonPrimitive(true);
        });
        s.on("/carsokCarCollect/getAcountInfo.do", r -> {
            JsonObject acc = find(s.data().getAsJsonArray("accounts"), "id", r.need("accountId"));
            if (acc == null) throw new DealerServer.Fail("1002", "车商不存在");
            JsonObject d = new JsonObject();
            d.add("merchantName", acc.get("merchantName"));
            d.add("merchantImagePath", acc.get("merchantImagePath"));
            return d;
        });
        // 联系车商前取对方的头像和昵称：/huanxinMsg.do，在 MessageHandlers（聊天）里
        // 种子里的车辆与海报图片（/pics/...）：每张都答同一张占位图，分享时能下载
        java.util.Set<String> pics = new java.util.TreeSet<>();
        seedPictures(s.data(), pics);
        for (String pic : pics) {
            s.on(pic, r -> {
                r.replyBytes = DealerServer.resource("car.png");
                r.replyType = "image/png";
                return null;
            });
        }
    }

    private static void seedPictures(JsonElement e, java.util.Set<String> out) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("/pics/")) out.add(e.getAsString());
        if (e.isJsonPrimitive() && e.getAsString().startsWith("[\"/pics/")) seedPictures(JsonParser.parseString(e.getAsString()), out);
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) seedPictures(x, out);
        if (e.isJsonObject()) for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) seedPictures(x.getValue(), out);
    }

    private static JsonArray collected(DealerServer s, DealerServer.Req r) {
        String tel = str(s.who(r).account, "account");
        JsonObject all = s.data().getAsJsonObject("carCollections");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    /** 是否为某车商在售的车。 */
    private static boolean marketCar(DealerServer s, String id) {
        for (java.util.Map.Entry<String, JsonElement> e : s.data().getAsJsonObject("stock").entrySet()) {
            JsonObject car = find(e.getValue().getAsJsonArray(), "id", id);
            if (car != null && car.get("shelf").getAsInt() == ON_SALE) return true;
        }
        return false;
    }

    /** 当前账号的配资申请。 */
    private static JsonArray funds(DealerServer s, DealerServer.Req r) {
        String tel = str(s.who(r).account, "account");
        JsonObject all = s.data().getAsJsonObject("stockFunds");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    /** 只带 id 和 name 的副本。 */
    private static JsonArray named(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.add("name", e.getAsJsonObject().get("name"));
            out.add(item);
        }
        return out;
    }

    // ---- 状态 ----

    /** 车商自己的库存车的配资详情（/dealer/carMessage/getCarCapital 的车商一侧，由 FieldStaffHandlers 转来）。 */
    static JsonElement carCapital(DealerServer s, DealerServer.Req r) {
        JsonObject car = car(s, r, "productId");
        JsonObject app = find(funds(s, r), "productId", str(car, "id"));
        if (app == null) throw new DealerServer.Fail("1002", "该车没有配资申请");
        JsonObject capital = new JsonObject();
        capital.addProperty("applyMoney", str(app, "amount"));
        capital.addProperty("indentNumber", "PZ" + str(app, "id"));
        capital.addProperty("systemAssess", str(car, "price"));
        capital.addProperty("buyprice", str(car, "closeingPrice"));
        capital.addProperty("hostlingCost", "0.00");
        capital.addProperty("limitPercentage", "70");
        capital.addProperty("monthlyInterest", "1.2");
        capital.addProperty("deadlineTime", "");
        capital.addProperty("c_brand", str(car, "cbrand"));
        capital.addProperty("c_model", str(car, "cmodel"));
        capital.addProperty("c_type", str(car, "ctype"));
        capital.addProperty("first_up_time", str(car, "firstUpTime"));
        for (String k : new String[]{"miles", "price", "miniprice"}) capital.addProperty(k, str(car, k));
        JsonObject pictures = new JsonObject();
        pictures.add("picture", urls(s, car.getAsJsonArray("primaryPicUrl")));
        pictures.add("primaryPicUrl", urls(s, car.getAsJsonArray("primaryPicUrl")));
        for (String k : new String[]{"drivingLicense", "identityCard", "insurance", "collectContract"}) pictures.add(k, new JsonArray());
        JsonObject d = new JsonObject();
        d.add("carCapital", capital);
        d.add("carPicture", pictures);
        return d;
    }

    /** 车源中心付费查看（/getPaySign.do 的微信支付里不是 POS 申请费的单，由 PosHandlers 转来）：按页面给的单号生成（或取回未付的）微信预支付单；支付结果只由微信回调决定，这里不置为已付。 */
    static JsonElement cyzxPaySign(DealerServer s, DealerServer.Req r) {
        String billNo = r.need("billNo");
        if (!"WECHAT".equals(r.need("payWay"))) throw new DealerServer.Fail("1001", "不支持的支付方式");
        JsonObject orders = s.data().getAsJsonObject("cyzxOrders");
        JsonObject order = DealerServer.obj(orders, billNo, null);
        String tel = str(s.who(r).account, "account");
        if (order != null && !str(order, "account").equals(tel)) throw new DealerServer.Fail("1002", "订单不存在");
        if (order != null && !"UNPAID".equals(str(order, "status"))) throw new DealerServer.Fail("1006", "订单已支付");
        if (order == null) {
            order = new JsonObject();
            order.addProperty("billNo", billNo);
            order.addProperty("account", tel);
            order.addProperty("payWay", "WECHAT");
            order.addProperty("status", "UNPAID");
            order.addProperty("prepayid", "wx" + java.util.UUID.randomUUID().toString().replace("-", ""));
            orders.add(billNo, order);
        }
        JsonObject d = new JsonObject();
        // The merchant id here is a fixed value. With WeChat Pay, the partner id, the prepay id
        // and the sign all come from the merchant's real account and from WeChat's unified order
        // call. In this stub, the prepay id is a random UUID with a wx prefix, and the sign is
        // only the upper-case hex of Java's String hashCode of the bill number plus the prepay id.
        // WeChat's app payment instead signs the sorted payment parameters with the merchant key,
        // so a real WeChat client would not accept these values.
        d.addProperty("partnerid", "1900000109");
        d.add("prepayid", order.get("prepayid"));
        d.addProperty("noncestr", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("sign", Integer.toHexString((billNo + order.get("prepayid").getAsString()).hashCode()).toUpperCase(Locale.ROOT));
        JsonObject out = DealerServer.envelope("0000", "成功", d);
        out.addProperty("success", true);
        return out;
    }

    /** 当前登录账号（子账号算主账号的）的库存车。 */
    static JsonArray cars(DealerServer s, DealerServer.Req r) {
        String tel = str(s.who(r).account, "account");
        JsonObject all = s.data().getAsJsonObject("stock");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    static JsonObject car(DealerServer s, DealerServer.Req r) {
        return car(s, r, "id");
    }

    /** 参数 param 所指的自己的库存车。 */
    static JsonObject car(DealerServer s, DealerServer.Req r, String param) {
        JsonObject car = find(cars(s, r), "id", r.need(param));
        if (car == null) throw new DealerServer.Fail("1002", "车辆不存在");
        return car;
    }

    /** 参数 id 的车，且须处于 shelf 状态。 */
    private static JsonObject car(DealerServer s, DealerServer.Req r, int shelf) {
        JsonObject car = car(s, r);
        if (car.get("shelf").getAsInt() != shelf) throw new DealerServer.Fail("1007", "车辆状态已变更，请刷新");
        return car;
    }

    private static int count(JsonArray cars, int shelf) {
        int n = 0;
        for (JsonElement e : cars) if (e.getAsJsonObject().get("shelf").getAsInt() == shelf) n++;
        return n;
    }

    /**
     * 某状态的车，按 category（0 全部 1 商家 2 个人）、vehicleAge（0 不限 1 一年内 2 1-3年 3 3-5年 4 5年以上）、
     * 关键字筛选，按 sort（0 默认：新发布在前，1 价格最高，2 价格最低，3 库龄最长，4 库龄最短）排序。
     */
    static List<JsonObject> filter(JsonArray cars, int shelf, DealerServer.Req r, String key) {
        int category = num(r.opt("category")), age = num(r.opt("vehicleAge")), sort = num(r.opt("sort"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cars) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shelf").getAsInt() != shelf) continue;
            if (category != 0 && c.get("category").getAsInt() != category) continue;
            if (age != 0 && ageBucket(str(c, "firstUpTime")) != age) continue;
            if (key != null && !(str(c, "productName") + " " + str(c, "vin")).toUpperCase(Locale.ROOT).contains(key.toUpperCase(Locale.ROOT))) continue;
            out.add(c);
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(c -> -c.get("id").getAsInt());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(c -> Double.parseDouble(str(c, "price")));
        Comparator<JsonObject> byDays = Comparator.comparingInt(c -> Integer.parseInt(str(c, "saledDays")));
        out.sort(sort == 1 ? byPrice.reversed() : sort == 2 ? byPrice : sort == 3 ? byDays.reversed() : sort == 4 ? byDays : byId);
        return out;
    }

    private static int ageBucket(String firstUpTime) {
        if (firstUpTime.length() < 4) return 0;
        int years = LocalDate.now().getYear() - Integer.parseInt(firstUpTime.substring(0, 4));
        return years < 1 ? 1 : years < 3 ? 2 : years <= 5 ? 3 : 4;
    }

    /** 第 curPage 页（从 0 起），每页 pageSize 条。 */
    static JsonArray page(DealerServer s, DealerServer.Req r, List<JsonObject> list) {
        int size = r.opt("pageSize") == null ? 10 : num(r.opt("pageSize")), from = num(r.opt("curPage")) * size;
        return copies(s, list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    static JsonArray copies(DealerServer s, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(out(s, c));
        return out;
    }

    /** 车辆的副本，图片的相对路径（/pics/...）换成本替身的完整地址。 */
    static JsonObject out(DealerServer s, JsonObject car) {
        JsonObject c = car.deepCopy();
        for (String k : new String[]{"primaryPicUrl", "sharePics"}) c.add(k, urls(s, c.getAsJsonArray(k)));
        return c;
    }

    static JsonArray urls(DealerServer s, JsonArray pics) {
        JsonArray out = new JsonArray();
        for (JsonElement p : pics) out.add(url(s, p.getAsString()));
        return out;
    }

    static String url(DealerServer s, String pic) {
        return pic.startsWith("/") ? s.baseUrl() + pic : pic;
    }

    private static int num(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }
}
