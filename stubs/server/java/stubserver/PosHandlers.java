// Part of the dealer back-end stand-in (see DealerServer): POS 收款与收银台
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * POS 收款与收银台的接口。状态在 pos.账号手机号 之下：lkl（收银台商户的开通状态）、
 * posApply（POS 机申请：申请信息、物流、待付的申请费账单）、orders（收款订单及其账单）。
 * 这些接口的 bean 读 success / message（失败时 success 为 false，message 是原因）。
 * 交给收银台的 sign 是收银台请求报文（JSON 文本，键名同收银台读交易信息的键）；收银台和微信都不在，账单不会因它们变为已付。
 */
final class PosHandlers {

    /** 收银台分配给经销商 app 的渠道编码。 */
    private static final String CHANNEL = "T4000001";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PosHandlers() {
    }

    static void register(DealerServer s) {
        // 收银台商户：开通状态、注册报文、试交易报文与交易凭证
        on(s, "/lkl/checkApplyLkl.do", r -> {
            JsonObject lkl = DealerServer.obj(pos(s, r), "lkl", null);
            if (lkl == null) return refuse("尚未开通收款");
            JsonObject d = lkl.deepCopy();
            d.remove("certificate");
            return ok(d);
        });
        on(s, "/lkl/getSignAccountInfo.do", r -> {
            JsonObject acc = s.who(r).account;
            if (pos(s, r).has("lkl")) return refuse("已注册收款商户");
            JsonObject req = request(acc, "MERCHANT_REGISTER");
            req.addProperty("businessName", DealerServer.str(acc, "merchantName"));
            req.addProperty("realName", DealerServer.str(acc, "realName"));
            req.addProperty("idCardNo", DealerServer.str(acc, "idcard"));
            return ok(new JsonPrimitive(signed(req)));
        });
        on(s, "/lkl/apply.do", r -> {
            JsonObject mine = pos(s, r);
            JsonObject lkl = DealerServer.obj(mine, "lkl", null);
            String status = lkl == null ? "" : DealerServer.str(lkl, "applyStatus");
            String img = r.opt("imgstr");
            if (img == null) {
                // 试交易：为 1 元的试交易账单签一份收款报文
                if (!"WAIT_TRADE_TEST".equals(status)) return refuse("当前状态不能试交易");
                JsonObject req = request(s.who(r).account, "ORDER_COLLECTION");
                req.addProperty("billNo", "TT" + System.currentTimeMillis());
                req.add("orderId", req.get("billNo"));
                req.addProperty("amount", "1.00");
                req.addProperty("productName", "收款试交易");
                JsonObject d = new JsonObject();
                d.addProperty("sign", signed(req));
                return ok(d);
            }
            // 上传交易凭证，转入审核
            if (!"WAIT_UPLOAD_TRADE_CERTIFICATE".equals(status) && !"REVIEW_FAIL".equals(status)) return refuse("当前状态不能上传凭证");
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(img);
            } catch (IllegalArgumentException e) {
                return refuse("凭证图片无法读取");
            }
            String tel = DealerServer.str(s.who(r).account, "account");
            lkl.addProperty("certificate", Base64.getEncoder().encodeToString(jpeg));
            lkl.addProperty("applyImage", s.baseUrl() + "/lkl/applyImage.do?account=" + tel);
            lkl.addProperty("applyStatus", "WAIT_REVIEW");
            return ok(JsonNull.INSTANCE);
        });
        on(s, "/lkl/applyImage.do", r -> {
            JsonObject lkl = DealerServer.obj(DealerServer.obj(all(s), r.need("account"), new JsonObject()), "lkl", new JsonObject());
            if (!lkl.has("certificate")) throw new DealerServer.Fail("1002", "没有该凭证");
            r.replyBytes = Base64.getDecoder().decode(DealerServer.str(lkl, "certificate"));
            r.replyType = "image/jpeg";
            return JsonNull.INSTANCE;
        });
        // POS 机申请：查询、提交（生成申请费账单，经微信支付）、确认收货
        on(s, "/pos/apply.do", r -> {
            JsonObject mine = pos(s, r);
            JsonObject apply = DealerServer.obj(mine, "posApply", null);
            // 申请费未付的申请按未申请回答：商户页再给申请表，重新提交后再付
            if (r.opt("applyInfo") == null) return ok(apply == null || "WAIT_PAY".equals(DealerServer.str(apply, "applyStatus")) ? JsonNull.INSTANCE : applyData(apply));
            JsonObject info = JsonParser.parseString(r.need("applyInfo")).getAsJsonObject();
            for (String k : new String[]{"name", "mobile", "address"}) {
                if (DealerServer.str(info, k).trim().isEmpty()) return refuse("请填写收货" + ("name".equals(k) ? "人" : "mobile".equals(k) ? "电话" : "地址"));
            }
            if (apply != null && !"WAIT_PAY".equals(DealerServer.str(apply, "applyStatus"))) return refuse("已申请过POS机");
            apply = new JsonObject();
            apply.addProperty("id", nextApplyId(s));
            apply.addProperty("applyStatus", "WAIT_PAY");
            String billNo = "PA" + System.currentTimeMillis();
            info.addProperty("orderNo", billNo);
            apply.add("applyInfo", info);
            apply.add("reviewInfo", JsonNull.INSTANCE);
            apply.addProperty("billNo", billNo);
            apply.addProperty("billMoney", "99.00");
            apply.addProperty("body", "POS机申请费");
            mine.add("posApply", apply);
            JsonObject d = new JsonObject();
            d.addProperty("body", "POS机申请费");
            d.addProperty("billMoney", "99.00");
            d.addProperty("billNo", billNo);
            return ok(d);
        });
        on(s, "/pos/receive.do", r -> {
            JsonObject apply = DealerServer.obj(pos(s, r), "posApply", null);
            if (apply == null || !DealerServer.str(apply, "id").equals(r.need("id"))) return refuse("没有该申请");
            if (!"WAIT_RECEIVE".equals(DealerServer.str(apply, "applyStatus"))) return refuse("POS机尚未发货");
            apply.addProperty("applyStatus", "APPLY_SUCCESS");
            return ok(applyData(apply));
        });
        // 收款订单与账单
        on(s, "/order/createOrder.do", r -> createOrder(s, r));
        on(s, "/order/getOrderList.do", r -> {
            List<JsonObject> found = orders(s, r);
            int size = Integer.parseInt(r.need("pageSize")), from = (Integer.parseInt(r.need("curPage")) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(found.size(), from + size); i++) list.add(row(found.get(i)));
            JsonObject d = new JsonObject();
            d.add("list", list);
            return ok(d);
        });
        on(s, "/order/getOrderCount.do", r -> {
            JsonObject d = new JsonObject();
            int all = 0, confirm = 0, cancel = 0, over = 0;
            for (JsonObject o : orders(s, r)) {
                all++;
                String st = DealerServer.str(o, "orderStatus");
                if ("ALREADY_CONFIRM".equals(st)) confirm++;
                if ("ALREADY_CANCLE".equals(st)) cancel++;
                if ("ALREDAY_OVER".equals(st)) over++;
            }
            d.addProperty("totalCounts", String.valueOf(all));
            d.addProperty("aLREADY_CONFIRM", String.valueOf(confirm));
            d.addProperty("aLREADY_CANCLE", String.valueOf(cancel));
            d.addProperty("aLREDAY_OVER", String.valueOf(over));
            return ok(d);
        });
        on(s, "/order/getOrderAndBill.do", r -> {
            JsonObject o = order(s, r, r.need("orderNo"));
            if (o == null) return refuse("订单不存在");
            JsonObject d = new JsonObject();
            d.add("order", row(o));
            JsonArray details = new JsonArray();
            JsonObject detail = new JsonObject();
            detail.add("productId", o.get("productId"));
            details.add(detail);
            d.add("orderDetails", details);
            d.add("payBills", o.get("payBills").deepCopy());
            return ok(d);
        });
        on(s, "/order/cancelOrder.do", r -> {
            // 订单号既在地址里也在请求体里，两处须是同一个
            List<String> nos = r.list("orderNo");
            if (nos == null || nos.stream().distinct().count() != 1) return refuse("订单号不正确");
            JsonObject o = order(s, r, nos.get(0));
            if (o == null) return refuse("订单不存在");
            if (!"ALREADY_CONFIRM".equals(DealerServer.str(o, "orderStatus")) || o.get("payMoney").getAsDouble() > 0) {
                return refuse("该订单已有付款，不能取消");
            }
            o.addProperty("orderStatus", "ALREADY_CANCLE");
            o.addProperty("payStatus", "CANCEL_PAY");
            for (JsonElement b : o.getAsJsonArray("payBills")) {
                if ("WAIT_PAY".equals(DealerServer.str(b.getAsJsonObject(), "billStatus"))) b.getAsJsonObject().addProperty("billStatus", "CANCEL_PAY");
            }
            JsonObject car = car(s, r, DealerServer.str(o, "productId"));
            if (car != null) car.addProperty("orderNo", "");
            return ok(JsonNull.INSTANCE);
        });
        on(s, "/order/createBill.do", r -> {
            JsonObject o = order(s, r, r.need("orderNo"));
            if (o == null) return refuse("订单不存在");
            if (!"ALREADY_CONFIRM".equals(DealerServer.str(o, "orderStatus"))) return refuse("该订单不能再收款");
            BigDecimal money = amount(r.need("money"));
            if (money == null || money.signum() <= 0 || money.scale() > 2) return refuse("账单金额不正确");
            if (money.compareTo(new BigDecimal(o.get("restMoney").getAsString())) > 0) return refuse("账单金额不能大于待付金额");
            JsonObject bill = new JsonObject();
            bill.addProperty("billNo", "B" + System.currentTimeMillis() + o.getAsJsonArray("payBills").size());
            bill.addProperty("gmtModify", LocalDateTime.now().format(TIME));
            bill.addProperty("billStatus", "WAIT_PAY");
            bill.addProperty("billMoney", money);
            o.getAsJsonArray("payBills").add(bill);
            JsonObject d = new JsonObject();
            d.add("orderNo", o.get("orderNo"));
            return ok(d);
        });
        on(s, "/order/cancelBill.do", r -> {
            JsonObject[] ob = bill(s, r, r.need("billNo"));
            if (ob == null) return refuse("账单不存在");
            if (!"WAIT_PAY".equals(DealerServer.str(ob[1], "billStatus"))) return refuse("该账单不能取消");
            ob[1].addProperty("billStatus", "CANCEL_PAY");
            ob[1].addProperty("gmtModify", LocalDateTime.now().format(TIME));
            return ok(JsonNull.INSTANCE);
        });
        // 支付：现金当场记为已付；刷卡给收银台收款报文；微信给调起支付的参数（POS 机申请费）
        on(s, "/getPaySign.do", r -> {
            String way = r.need("payWay");
            if ("WECHAT".equals(way)) return weChatSign(s, r);
            JsonObject[] ob = bill(s, r, r.need("billNo"));
            if (ob == null) return refuse("账单不存在");
            if (!"WAIT_PAY".equals(DealerServer.str(ob[1], "billStatus"))) return refuse("该账单不是待付款");
            JsonObject d = new JsonObject();
            if ("CASH".equals(way)) {
                paid(s, r, ob[0], ob[1], "CASH");
                d.addProperty("sign", "");
            } else if ("FENVETIX".equals(way)) {
                JsonObject req = request(s.who(r).account, "ORDER_COLLECTION");
                req.add("billNo", ob[1].get("billNo"));
                req.addProperty("orderId", DealerServer.str(ob[0], "orderNo"));
                req.addProperty("amount", ob[1].get("billMoney").getAsBigDecimal().setScale(2).toPlainString());
                req.addProperty("productName", DealerServer.str(DealerServer.obj(ob[0], "car"), "productName"));
                d.addProperty("sign", signed(req));
            } else {
                return refuse("不支持的支付方式");
            }
            return ok(d);
        });
    }

    // ---- 订单 ----

    private static JsonElement createOrder(DealerServer s, DealerServer.Req r) {
        JsonObject acc = s.who(r).account;
        JsonObject car = new JsonObject();
        String type = r.need("type"), productId = null;
        BigDecimal total;
        if ("CAR".equals(type)) {
            productId = r.need("productId");
            JsonObject stock = car(s, r, productId);
            if (stock == null) return refuse("车辆不存在");
            if (!DealerServer.str(stock, "orderNo").isEmpty()) return refuse("该车已有收款订单");
            BigDecimal price = new BigDecimal(DealerServer.str(stock, "price")).multiply(new BigDecimal(10000));
            total = r.opt("totalMoney") == null ? price : amount(r.opt("totalMoney"));
            JsonArray pics = stock.has("primaryPicUrl") ? stock.getAsJsonArray("primaryPicUrl") : new JsonArray();
            car.addProperty("img", pics.size() > 0 ? pics.get(0).getAsString() : "");
            car.add("productName", stock.get("productName"));
            car.addProperty("price", price.doubleValue());
            car.add("carDate", stock.get("firstUpTime"));
            car.addProperty("miles", new BigDecimal(DealerServer.str(stock, "miles")).multiply(new BigDecimal(10000)).stripTrailingZeros().toPlainString());
            car.addProperty("salesmanName", DealerServer.str(acc, "nick"));
        } else if ("OTHER".equals(type)) {
            total = amount(r.need("totalMoney"));
            car.addProperty("productName", r.need("productName"));
            car.addProperty("price", total == null ? 0 : total.doubleValue());
            car.addProperty("salesmanName", r.need("salesmanName"));
        } else {
            return refuse("订单类型不正确");
        }
        if (total == null || total.signum() <= 0) return refuse("订单金额不正确");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "PO" + System.currentTimeMillis());
        o.addProperty("type", type);
        o.add("accountId", acc.get("id"));
        o.addProperty("productId", productId);
        o.addProperty("totalMoney", total.doubleValue());
        o.addProperty("payMoney", 0.0);
        o.addProperty("restMoney", total.doubleValue());
        o.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        o.addProperty("orderStatus", "ALREADY_CONFIRM");
        o.addProperty("payStatus", "WAIT_PAY");
        o.add("car", car);
        o.add("payBills", new JsonArray());
        list(pos(s, r), "orders").add(o);
        JsonObject stock = productId == null ? null : car(s, r, productId);
        if (stock != null) stock.add("orderNo", o.get("orderNo"));
        JsonObject d = new JsonObject();
        d.add("orderNo", o.get("orderNo"));
        return ok(d);
    }

    /** 账单已付：订单的已付、待付与状态随之改变，付清时订单完成、车辆记为已收款。 */
    private static void paid(DealerServer s, DealerServer.Req r, JsonObject o, JsonObject b, String way) {
        b.addProperty("billStatus", "PAY_SUCCESS");
        b.addProperty("payWay", way);
        b.addProperty("gmtModify", LocalDateTime.now().format(TIME));
        BigDecimal money = b.get("billMoney").getAsBigDecimal();
        BigDecimal rest = new BigDecimal(o.get("restMoney").getAsString()).subtract(money);
        o.addProperty("payMoney", new BigDecimal(o.get("payMoney").getAsString()).add(money).doubleValue());
        o.addProperty("restMoney", rest.doubleValue());
        o.addProperty("payStatus", "PAY_SUCCESS");
        if (rest.signum() <= 0) {
            o.addProperty("orderStatus", "ALREDAY_OVER");
            JsonObject car = car(s, r, DealerServer.str(o, "productId"));
            if (car != null) car.addProperty("payStatus", "PAY_SUCCESS");
        }
    }

    /** 订单列表的一行（也是详情里的 order）：车辆或其他收款的信息写在 description 里（JSON 文本）。 */
    private static JsonObject row(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("payBills");
        out.addProperty("description", out.remove("car").toString());
        return out;
    }

    /** 按类型（orderTypes）、状态（orderStatus，空为全部）和关键字（订单号或名称）筛选，新的在前。 */
    private static List<JsonObject> orders(DealerServer s, DealerServer.Req r) {
        List<String> types = r.list("orderTypes");
        String status = r.opt("orderStatus"), key = r.opt("searchKey");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(pos(s, r), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (types != null && !types.contains(DealerServer.str(o, "type"))) continue;
            if (status != null && !status.equals(DealerServer.str(o, "orderStatus"))) continue;
            if (key != null && !DealerServer.str(o, "orderNo").contains(key)
                    && !DealerServer.str(DealerServer.obj(o, "car"), "productName").contains(key)) continue;
            out.add(0, o);
        }
        return out;
    }

    private static JsonObject order(DealerServer s, DealerServer.Req r, String orderNo) {
        return DealerServer.find(list(pos(s, r), "orders"), "orderNo", orderNo);
    }

    /** 账单及其订单（{订单, 账单}），没有则 null。 */
    private static JsonObject[] bill(DealerServer s, DealerServer.Req r, String billNo) {
        for (JsonElement e : list(pos(s, r), "orders")) {
            JsonObject b = DealerServer.find(e.getAsJsonObject().getAsJsonArray("payBills"), "billNo", billNo);
            if (b != null) return new JsonObject[]{e.getAsJsonObject(), b};
        }
        return null;
    }

    /** 库存里该账号的车（库存业务区的 stock.账号手机号），没有则 null。 */
    private static JsonObject car(DealerServer s, DealerServer.Req r, String productId) {
        JsonObject stock = DealerServer.obj(s.data(), "stock", new JsonObject());
        JsonElement cars = stock.get(DealerServer.str(s.who(r).account, "account"));
        return productId == null || productId.isEmpty() || cars == null ? null : DealerServer.find(cars.getAsJsonArray(), "id", productId);
    }

    // ---- POS 机申请 ----

    private static JsonObject applyData(JsonObject apply) {
        JsonObject d = new JsonObject();
        d.add("id", apply.get("id"));
        d.add("applyStatus", apply.get("applyStatus"));
        d.addProperty("applyInfo", apply.get("applyInfo").toString());
        d.addProperty("reviewInfo", apply.get("reviewInfo").isJsonNull() ? null : apply.get("reviewInfo").toString());
        return d;
    }

    private static int nextApplyId(DealerServer s) {
        int max = 0;
        for (Map.Entry<String, JsonElement> e : all(s).entrySet()) {
            JsonObject a = DealerServer.obj(e.getValue().getAsJsonObject(), "posApply", null);
            if (a != null) max = Math.max(max, a.get("id").getAsInt());
        }
        return max + 1;
    }

    /** 微信支付 POS 机申请费：账单须是本账号待付的申请费账单（替身不会让它变为已付）；别的账单是车源中心的订单。 */
    private static JsonElement weChatSign(DealerServer s, DealerServer.Req r) {
        JsonObject apply = DealerServer.obj(pos(s, r), "posApply", null);
        if (apply == null || !DealerServer.str(apply, "billNo").equals(r.need("billNo"))) return StockHandlers.cyzxPaySign(s, r);
        if (!"WAIT_PAY".equals(DealerServer.str(apply, "applyStatus"))) return refuse("该账单已支付");
        JsonObject d = new JsonObject();
        // The partnerid is a fixed value, and the prepayid below is made up on the spot from a
        // random UUID. In WeChat Pay, the prepayid comes from WeChat's unified order call, so
        // WeChat does not know these values and cannot pay against them.
        d.addProperty("partnerid", "1900000109");
        d.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the MD5 of the five fields joined in this order, with nothing added. WeChat
        // Pay's own app signing appends the merchant API key (&key=…) before hashing, so WeChat
        // would reject this sign.
        d.addProperty("sign", VinHandlers.md5("noncestr=" + DealerServer.str(d, "noncestr") + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + DealerServer.str(d, "prepayid") + "&timestamp=" + DealerServer.str(d, "timestamp")));
        apply.add("prepayid", d.get("prepayid"));
        return ok(d);
    }

    // ---- 收银台报文 ----

    /** 收银台请求报文的公共部分：渠道、业务、商户与客户手机号、时间戳。 */
    private static JsonObject request(JsonObject acc, String business) {
        JsonObject req = new JsonObject();
        req.addProperty("charset", "utf-8");
        req.addProperty("channelCode", CHANNEL);
        req.addProperty("versionCode", "1");
        req.addProperty("funNo", business);
        req.addProperty("merId", "M" + DealerServer.str(acc, "id"));
        req.addProperty("userId", DealerServer.str(acc, "account"));
        req.addProperty("userType", "03");
        req.addProperty("phoneNumber", DealerServer.str(acc, "account"));
        req.addProperty("businessName", DealerServer.str(acc, "merchantName"));
        req.addProperty("timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JsonObject user = new JsonObject();
        user.addProperty("exMobileNum", "");
        req.add("userInfo", user);
        return req;
    }

    /** 报文加上签名（其余各键按报文顺序拼接后的 MD5）后的文本。 */
    private static String signed(JsonObject req) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        req.addProperty("sign", VinHandlers.md5(text + "channel=" + CHANNEL));
        return req.toString();
    }

    // ---- 小工具 ----

    private static JsonObject all(DealerServer s) {
        if (!s.data().has("pos")) s.data().add("pos", new JsonObject());
        return s.data().getAsJsonObject("pos");
    }

    /** 当前登录账号的 POS 状态（没有则建一个空的）。 */
    private static JsonObject pos(DealerServer s, DealerServer.Req r) {
        String tel = DealerServer.str(s.who(r).account, "account");
        if (!all(s).has(tel)) all(s).add(tel, new JsonObject());
        return all(s).getAsJsonObject(tel);
    }

    private static JsonArray list(JsonObject parent, String key) {
        if (!parent.has(key)) parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = DealerServer.envelope("0000", "成功", data);
        o.addProperty("success", true);
        o.addProperty("message", "成功");
        return o;
    }

    /** 登记一个接口；它的拒绝（未登录、缺参数等）也按这些 bean 的样子回答。 */
    private static void on(DealerServer s, String path, DealerServer.Handler h) {
        s.on(path, r -> {
            try {
                return h.handle(r);
            } catch (DealerServer.Fail f) {
                return refuse(f.code, f.getMessage());
            }
        });
    }

    private static JsonObject refuse(String message) {
        return refuse("1001", message);
    }

    private static JsonObject refuse(String code, String message) {
        JsonObject o = DealerServer.envelope(code, message, JsonNull.INSTANCE);
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }
}
