// Part of the dealer back-end stand-in (see DealerServer): 账号
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static stubserver.DealerServer.str;

/** 账号：设置、支付密码、我的、资料与门店、认证、子账号、角色、钱包、银行卡、反馈（jobs 6, 7, 61 to 69）的接口。 */
final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(DealerServer s) {
        // 我的：头像
        s.on("/uploadHead.do", r -> uploadHead(s, r));
        // 资料与门店：昵称、商户名、简介、地址（只改请求里带的字段）、店招图
        s.on("/upStoreInfo.do", r -> {
            JsonObject acc = s.who(r).account;
            int n = 0;
            for (String k : new String[]{"nick", "merchantName", "merchantDescr", "merchantAddress", "province", "city"}) {
                if (r.params.has(k)) {
                    acc.add(k, r.params.get(k));
                    n++;
                }
            }
            if (n == 0) throw new DealerServer.Fail("1001", "缺少参数");
            return JsonNull.INSTANCE;
        });
        s.on("/bussinesPage/findPage.do", r -> {
            JsonArray all = s.data().getAsJsonArray("shopPictures"), page = new JsonArray();
            int size = Integer.parseInt(r.need("sizes")), from = (Integer.parseInt(r.need("pages")) - 1) * size;
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) page.add(all.get(i).deepCopy());
            return page;
        });
        s.on("/uploadShopPic.do", r -> {
            s.who(r).account.addProperty("merchantImagePath", r.need("imgstrURL"));
            return JsonNull.INSTANCE;
        });
        // 车行认证被拒的原因（营业执照记录在 licences，按主账号手机号）
        s.on("/businessRefuse.do", r -> {
            JsonObject lic = DealerServer.obj(s.data().getAsJsonObject("licences"), str(s.who(r).account, "account"));
            JsonObject d = new JsonObject();
            d.add("businessLicencePathRefuse", lic.get("businessLicencePath"));
            d.add("refuseReason", lic.get("refuseReason"));
            return d;
        });
        // 支付密码（MD5，按主账号手机号存于 payPasswords）
        s.on("/isSetPayPwd.do", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("isSetPayPwd", payPwd(s, r) == null ? 1 : 2);
            return d;
        });
        s.on("/setPayPwd.do", r -> {
            String tel = str(s.who(r).account, "account"), code = r.opt("code");
            if (code == null && payPwd(s, r) != null) throw new DealerServer.Fail("1007", "已设置支付密码");
            if (code != null) {
                // 忘记支付密码：带着已验过的短信验证码重设
                JsonElement sent = s.data().getAsJsonObject("sms").get(tel);
                if (sent == null || !sent.getAsString().equals(code)) throw new DealerServer.Fail("1005", "验证码错误");
                s.data().getAsJsonObject("sms").remove(tel);
            }
            s.data().getAsJsonObject("payPasswords").addProperty(tel, r.need("payPassword"));
            return JsonNull.INSTANCE;
        });
        s.on("/modifyPayPwd.do", r -> {
            checkPayPwd(s, r, r.need("oldPayPassword"));
            s.data().getAsJsonObject("payPasswords").addProperty(str(s.who(r).account, "account"), r.need("payPassword"));
            return JsonNull.INSTANCE;
        });
    }

    /** 头像：七牛返回的地址存为资料里的 headPortraitPath。 */
    private static JsonElement uploadHead(DealerServer s, DealerServer.Req r) {
        s.who(r).account.addProperty("headPortraitPath", r.need("imgstrURL"));
        return JsonNull.INSTANCE;
    }

    /** 当前主账号的支付密码（未设置为 null）。 */
    private static String payPwd(DealerServer s, DealerServer.Req r) {
        JsonElement p = s.data().getAsJsonObject("payPasswords").get(str(s.who(r).account, "account"));
        return p == null ? null : p.getAsString();
    }

    private static void checkPayPwd(DealerServer s, DealerServer.Req r, String md5) {
        String pwd = payPwd(s, r);
        if (pwd == null) throw new DealerServer.Fail("1008", "尚未设置支付密码");
        if (!pwd.equalsIgnoreCase(md5)) throw new DealerServer.Fail("1003", "支付密码错误");
    }
}
