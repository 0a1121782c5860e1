// Part of the dealer back-end stand-in (see DealerServer): 车架号查询、维保报告与微信支付
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** 车架号查询、维保报告与微信支付的接口。 */
final class VinHandlers {

    /** 统一下单的商户号（微信支付商户）。 */
    private static final String PARTNER_ID = "1900000109";

    private VinHandlers() {
    }

    static void register(DealerServer s) {
        // 按车架号查维保报告、精准估价：有则回它的页面地址，没有则 url 为空（ManagerVinBean 在最外层）
        s.on("/getReportByVin", r -> report(s, r.need("vin"), "reportUrl"));
        s.on("/getEvaluateResultByVin", r -> report(s, r.need("vin"), "evaluateUrl"));
        // 微信统一下单：为该账号建一笔待支付的订单，回调起微信支付的参数（替身不会让订单变为已支付）
        s.on("/uPay/wxPay.do", r -> {
            DealerServer.Who w = s.who(r);
            String fee = r.opt("totalfee");
            if (fee == null || !fee.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(fee).signum() <= 0) {
                throw new DealerServer.Fail("1001", "订单金额不能为空");
            }
            String orderNum = r.need("orderNum");
            JsonObject all = s.data().getAsJsonObject("wxPayOrders");
            String tel = DealerServer.str(w.account, "account");
            if (!all.has(tel)) all.add(tel, new JsonArray());
            JsonArray orders = all.getAsJsonArray(tel);
            if (DealerServer.find(orders, "orderNum", orderNum) != null) throw new DealerServer.Fail("1003", "订单已存在");
            JsonObject order = new JsonObject();
            order.addProperty("orderNum", orderNum);
            order.addProperty("body", r.opt("body") == null ? "" : r.opt("body"));
            order.addProperty("totalfee", fee);
            order.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("status", "NOTPAY");
            orders.add(order);

            JsonObject d = new JsonObject();
            d.addProperty("partnerid", PARTNER_ID);
            d.addProperty("prepayid", DealerServer.str(order, "prepayid"));
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The signed string leaves out appid and the API key that WeChat Pay appends before
            // hashing an APP payment request, and the reply has no appid or package field, so this
            // sign does not match a real WeChat Pay one.
            d.addProperty("sign", md5("noncestr=" + DealerServer.str(d, "noncestr") + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                    + "&prepayid=" + DealerServer.str(d, "prepayid") + "&timestamp=" + DealerServer.str(d, "timestamp")));
            return d;
        });
    }

    private static JsonElement report(DealerServer s, String vin, String key) {
        JsonObject row = DealerServer.obj(s.data().getAsJsonObject("vinReports"), vin.toUpperCase(), new JsonObject());
        JsonObject o = DealerServer.envelope("0000", "成功", null);
        o.remove("data");
        if (row.has(key)) o.add("url", row.get(key));
        if (row.has("price")) o.add("price", row.get("price"));
        return o;
    }

    /** 大写十六进制的 MD5（微信支付签名；POS 的收银请求也用）。 */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
