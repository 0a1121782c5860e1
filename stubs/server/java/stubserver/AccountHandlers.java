// Part of the dealer back-end stand-in (see DealerServer): 账号
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.UUID;

import static stubserver.DealerServer.str;

/** 账号：设置、支付密码、我的、资料与门店、认证、子账号、角色、钱包、银行卡、反馈的接口。 */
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
            for (String k : new String[]{"nick", "merchantName", "merchantDescr", "merchantAddress", "province", "city", "account_key"}) {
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
        // 微信网页授权（api.weixin.qq.com 经 override 到此，用户在 wechatUsers）：刷新 access_token、取用户信息；回答是微信自己的 JSON
        s.on("/sns/oauth2/refresh_token", r -> {
            // The stub reads only refresh_token and grant_type here and never checks appid, which
            // the public WeChat refresh_token endpoint requires. An unknown token and a grant_type
            // other than "refresh_token" both get errcode 40030.
            JsonObject u = DealerServer.find(s.data().getAsJsonArray("wechatUsers"), "refresh_token", r.need("refresh_token"));
            JsonObject out = new JsonObject();
            if (u == null || !"refresh_token".equals(r.opt("grant_type"))) {
                out.addProperty("errcode", 40030);
                out.addProperty("errmsg", "invalid refresh_token");
            } else {
                u.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                for (String k : new String[]{"access_token", "refresh_token", "openid"}) out.add(k, u.get(k));
                // expires_in is always 7200, but this stub never expires a token, so an old
                // access_token keeps working until a later refresh replaces it. Real WeChat web
                // access tokens stop working after that time.
                out.addProperty("expires_in", 7200);
                out.addProperty("scope", "snsapi_userinfo");
            }
            return wechat(r, out);
        });
        s.on("/sns/userinfo", r -> {
            JsonObject u = DealerServer.find(s.data().getAsJsonArray("wechatUsers"), "access_token", r.need("access_token"));
            JsonObject out = new JsonObject();
            if (u == null || !str(u, "openid").equals(r.opt("openid"))) {
                out.addProperty("errcode", 40001);
                out.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            } else {
                // Only openid, nickname and headimgurl are returned. The public WeChat userinfo
                // endpoint also returns fields such as sex, province, city, country and privilege,
                // which callers of this stub never get.
                for (String k : new String[]{"openid", "nickname", "headimgurl"}) out.add(k, u.get(k));
            }
            return wechat(r, out);
        });
        // 微信认证：记下 openId 与微信昵称头像，未实名（2）的账号成为微信认证（3）
        s.on("/wechatVerify.do", r -> {
            JsonObject acc = s.who(r).account, other = DealerServer.find(s.data().getAsJsonArray("accounts"), "openId", r.need("openId"));
            if (other != null && other != acc) throw new DealerServer.Fail("1009", "该微信已认证其他账号");
            for (String k : new String[]{"openId", "refreshToken", "wxNickName", "wxHeadUrlString"}) acc.addProperty(k, r.need(k));
            if (acc.get("isVerify").getAsInt() != 2) acc.addProperty("isVerify", 3);
            return JsonNull.INSTANCE;
        });
        // 车行认证：提交营业执照，进入审核中（1）
        s.on("/applyBusinessLicense.do", r -> {
            JsonObject acc = s.who(r).account;
            if ("2".equals(str(acc, "accountApproveStatus"))) throw new DealerServer.Fail("1010", "车行已认证");
            JsonObject lic = new JsonObject();
            lic.addProperty("businessLicencePath", r.need("licenceURLPath"));
            lic.addProperty("refuseReason", "");
            s.data().getAsJsonObject("licences").add(str(acc, "account"), lic);
            acc.addProperty("accountApproveStatus", "1");
            return JsonNull.INSTANCE;
        });
        // 子账号自己的资料与头像
        s.on("/getChildInfo.do", r -> {
            // 不是（或不再是）有效的子账号登录：-8，app 据此退出登录
            DealerServer.Who w;
            try {
                w = s.who(r);
            } catch (DealerServer.Fail f) {
                w = null;
            }
            if (w == null || w.sub == null) throw new DealerServer.Fail("-8", "子账号不存在或已被删除，请重新登录");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"merchantName", "merchantDescr", "province", "city", "merchantAddress"}) d.add(k, w.account.get(k));
            for (String k : new String[]{"childAccountName", "childAccountMobile"}) d.add(k, w.sub.get(k));
            d.addProperty("childHeadPic", str(w.sub, "childHeadPic"));
            d.addProperty("roleName", roleNames(s, w.sub));
            return d;
        });
        s.on("/uploadChildHead.do", r -> {
            DealerServer.Who w = s.who(r);
            if (w.sub == null) throw new DealerServer.Fail("1008", "不是子账号");
            w.sub.addProperty("childHeadPic", r.need("childHeadPicURL"));
            return JsonNull.INSTANCE;
        });
        // 子账号管理（子账号在主账号的 subAccounts 里，id 全局唯一）
        s.on("/subUserList.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : subs(s, r)) {
                JsonObject sub = e.getAsJsonObject(), row = new JsonObject();
                for (String k : new String[]{"id", "childAccountName", "childAccountMobile"}) row.add(k, sub.get(k));
                out.add(row);
            }
            return out;
        });
        s.on("/subUserQueryOnlyChk.do", r -> {
            s.who(r);
            freeMobile(s, r.need("mobile"));
            return JsonNull.INSTANCE;
        });
        s.on("/addSubUser.do", r -> {
            JsonArray subs = subs(s, r);
            freeMobile(s, r.need("childAccountMobile"));
            JsonObject sub = new JsonObject();
            int id = 2001;
            for (JsonElement a : s.data().getAsJsonArray("accounts")) {
                id = Math.max(id, DealerServer.nextId(a.getAsJsonObject().getAsJsonArray("subAccounts"), "id"));
            }
            sub.addProperty("id", id);
            sub.addProperty("childAccountMobile", r.need("childAccountMobile"));
            sub.addProperty("childAccountName", r.need("childAccountName"));
            sub.add("roles", new JsonArray());
            sub.add("powers", new JsonArray());
            subs.add(sub);
            return JsonNull.INSTANCE;
        });
        s.on("/updateSubUser.do", r -> {
            JsonObject sub = sub(s, r, r.need("id"));
            String tel = r.need("childAccountMobile");
            if (!tel.equals(str(sub, "childAccountMobile"))) freeMobile(s, tel);
            sub.addProperty("childAccountMobile", tel);
            sub.addProperty("childAccountName", r.need("childAccountName"));
            return JsonNull.INSTANCE;
        });
        s.on("/insertPower.do", r -> {
            JsonObject sub = DealerServer.find(subs(s, r), "childAccountMobile", r.need("childMobile"));
            if (sub == null) throw new DealerServer.Fail("1002", "子账号不存在");
            JsonArray powers = new JsonArray();
            if (r.list("roleNames") != null) r.list("roleNames").forEach(powers::add);
            sub.add("powers", powers);
            return new JsonPrimitive("保存成功");
        });
        s.on("/transfer/selectOrders.do", r -> {
            JsonObject sub = sub(s, r, r.need("beforeChildId"));
            return new JsonPrimitive(s.pendingTasks(str(s.who(r).account, "account"), str(sub, "childAccountMobile")).size());
        });
        s.on("/delSubUser.do", r -> {
            JsonObject sub = sub(s, r, r.need("id"));
            if (!s.pendingTasks(str(s.who(r).account, "account"), str(sub, "childAccountMobile")).isEmpty()) {
                throw new DealerServer.Fail("1011", "该子账号还有未完成的订单，请先转移");
            }
            subs(s, r).remove(sub);
            return JsonNull.INSTANCE;
        });
        // 角色：角色表 childRoles 的每个角色及其成员；成员记录的 id = 子账号 id * 100 + 角色在表中的序号
        s.on("/getChildRole.do", r -> {
            JsonArray roles = s.data().getAsJsonArray("childRoles"), subs = subs(s, r), out = new JsonArray();
            for (int i = 0; i < roles.size(); i++) {
                JsonObject role = roles.get(i).getAsJsonObject(), group = new JsonObject();
                JsonArray members = new JsonArray();
                for (JsonElement e : subs) {
                    JsonObject sub = e.getAsJsonObject();
                    if (!sub.getAsJsonArray("roles").contains(role.get("roleKey"))) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("id", sub.get("id").getAsInt() * 100 + i);
                    m.add("child_account_name", sub.get("childAccountName"));
                    m.add("child_account_mobile", sub.get("childAccountMobile"));
                    members.add(m);
                }
                group.add("roleKey", role.get("roleKey"));
                group.add("roleName", role.get("roleName"));
                group.add("data", members);
                out.add(group);
            }
            return out;
        });
        s.on("/saveChildRole.do", r -> {
            JsonObject sub = sub(s, r, r.need("childId"));
            JsonPrimitive key = new JsonPrimitive(r.need("roleName"));
            if (DealerServer.find(s.data().getAsJsonArray("childRoles"), "roleKey", key.getAsString()) == null) {
                throw new DealerServer.Fail("1002", "没有该角色");
            }
            if (sub.getAsJsonArray("roles").contains(key)) throw new DealerServer.Fail("1012", "该员工已是此角色");
            sub.getAsJsonArray("roles").add(key);
            return JsonNull.INSTANCE;
        });
        s.on("/removeRoleById.do", r -> {
            int id = Integer.parseInt(r.need("id"));
            JsonArray roles = s.data().getAsJsonArray("childRoles");
            JsonObject sub = sub(s, r, String.valueOf(id / 100));
            if (id % 100 >= roles.size() || !sub.getAsJsonArray("roles").remove(roles.get(id % 100).getAsJsonObject().get("roleKey"))) {
                throw new DealerServer.Fail("1002", "没有该角色记录");
            }
            return JsonNull.INSTANCE;
        });
        // 转移：把一个子账号未完成的订单交给另一个
        s.on("/transfer/childListTransfer.do", r -> {
            JsonObject before = sub(s, r, r.need("beforeChildId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : subs(s, r)) {
                if (e == before) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "childAccountName", "childAccountMobile"}) row.add(k, e.getAsJsonObject().get(k));
                out.add(row);
            }
            return out;
        });
        s.on("/transfer/modularTransfer.do", r -> {
            JsonObject before = sub(s, r, r.need("beforeChildId")), after = sub(s, r, r.need("afterChildId"));
            if (before == after) throw new DealerServer.Fail("1013", "不能转给自己");
            for (JsonObject t : s.pendingTasks(str(s.who(r).account, "account"), str(before, "childAccountMobile"))) {
                t.add("mobile", after.get("childAccountMobile"));
                // 按客户算的回访：改客户的跟进人
                if ("mendian".equals(str(t, "kind"))) t.getAsJsonObject("customer").add("childAccountName", after.get("childAccountName"));
                if ("baoyou".equals(str(t, "kind"))) t.getAsJsonObject("customer").add("consultant", after.get("childAccountMobile"));
            }
            return JsonNull.INSTANCE;
        });
        // 钱包：先验支付密码，再从可用余额里提现（记录在 cashes，按主账号手机号）
        s.on("/checkPayPwd.do", r -> {
            checkPayPwd(s, r, r.need("payPassword"));
            return JsonNull.INSTANCE;
        });
        s.on("/applyCash.do", r -> {
            JsonObject acc = s.who(r).account;
            double amount;
            try {
                amount = Double.parseDouble(r.need("amount"));
            } catch (NumberFormatException e) {
                throw new DealerServer.Fail("1001", "提现金额不正确");
            }
            if (amount <= 0) throw new DealerServer.Fail("1001", "提现金额不正确");
            if (amount > acc.get("avail").getAsDouble()) throw new DealerServer.Fail("1014", "提现金额不能大于可用余额");
            if (card(s, acc) == null) throw new DealerServer.Fail("1015", "请先添加银行卡");
            acc.addProperty("avail", acc.get("avail").getAsDouble() - amount);
            acc.addProperty("frozen", acc.get("frozen").getAsDouble() + amount);
            JsonArray cashes = cashes(s, acc);
            JsonObject cash = new JsonObject();
            cash.addProperty("createTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            cash.addProperty("withdrawNum", String.format("TX%s%04d", LocalDate.now().toString().replace("-", ""), cashes.size() + 1));
            cash.addProperty("amount", r.need("amount"));
            cash.addProperty("status", 1);
            cashes.add(cash);
            return JsonNull.INSTANCE;
        });
        s.on("/cashList.do", r -> cashes(s, s.who(r).account).deepCopy());
        // 银行卡（bankCards，按主账号手机号；资料里 isBk 为 1 表示未绑卡）
        s.on("/getBankCardInfo.do", r -> {
            JsonObject card = card(s, s.who(r).account);
            if (card == null) throw new DealerServer.Fail("1015", "请先添加银行卡");
            return card.deepCopy();
        });
        s.on("/bindBankCard.do", r -> {
            JsonObject acc = s.who(r).account;
            String num = r.need("bankcard");
            if (!num.matches("\\d{16,19}")) throw new DealerServer.Fail("1001", "银行卡号长度不正确");
            if (card(s, acc) != null) throw new DealerServer.Fail("1016", "已绑定银行卡");
            JsonObject card = new JsonObject();
            card.addProperty("bankNum", num);
            card.addProperty("openedBank", r.need("openedBank"));
            card.add("realName", acc.get("realName"));
            s.data().getAsJsonObject("bankCards").add(str(acc, "account"), card);
            acc.addProperty("isBk", 0);
            return JsonNull.INSTANCE;
        });
        s.on("/delBankCard.do", r -> {
            JsonObject acc = s.who(r).account;
            if (s.data().getAsJsonObject("bankCards").remove(str(acc, "account")) == null) throw new DealerServer.Fail("1015", "没有绑定的银行卡");
            acc.addProperty("isBk", 1);
            return JsonNull.INSTANCE;
        });
        // 意见反馈
        s.on("/carsokApi/insertAdvice.do", r -> {
            DealerServer.Who w = s.who(r);
            if (r.opt("content") == null || r.opt("content").trim().isEmpty()) throw new DealerServer.Fail("1001", "请填写反馈内容");
            JsonObject advice = new JsonObject();
            advice.add("account", w.account.get("account"));
            advice.add("mobile", w.sub != null ? w.sub.get("childAccountMobile") : w.account.get("account"));
            advice.addProperty("content", r.need("content"));
            s.data().getAsJsonArray("advices").add(advice);
            return DealerServer.envelope("0000", "感谢您的反馈", JsonNull.INSTANCE);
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

    /** 当前主账号的子账号（子账号自己登录时不能管理）。 */
    private static JsonArray subs(DealerServer s, DealerServer.Req r) {
        DealerServer.Who w = s.who(r);
        if (w.sub != null) throw new DealerServer.Fail("1008", "子账号无权管理");
        return w.account.getAsJsonArray("subAccounts");
    }

    private static JsonObject sub(DealerServer s, DealerServer.Req r, String id) {
        JsonObject sub = DealerServer.find(subs(s, r), "id", id);
        if (sub == null) throw new DealerServer.Fail("1002", "子账号不存在");
        return sub;
    }

    /** 手机号还没被主账号或子账号用过。 */
    private static void freeMobile(DealerServer s, String tel) {
        if (s.account(tel) != null) throw new DealerServer.Fail("0061", "该手机号已注册");
        if (s.subOwner(tel) != null) throw new DealerServer.Fail("0060", "该手机号已是子账号");
    }

    private static JsonObject card(DealerServer s, JsonObject acc) {
        return DealerServer.obj(s.data().getAsJsonObject("bankCards"), str(acc, "account"), null);
    }

    private static JsonArray cashes(DealerServer s, JsonObject acc) {
        JsonObject all = s.data().getAsJsonObject("cashes");
        if (!all.has(str(acc, "account"))) all.add(str(acc, "account"), new JsonArray());
        return all.getAsJsonArray(str(acc, "account"));
    }

    /** 子账号各角色的名称，以逗号相连（角色表 childRoles）。 */
    private static String roleNames(DealerServer s, JsonObject sub) {
        StringBuilder out = new StringBuilder();
        for (JsonElement key : sub.getAsJsonArray("roles")) {
            JsonObject role = DealerServer.find(s.data().getAsJsonArray("childRoles"), "roleKey", key.getAsString());
            if (role != null) out.append(out.length() == 0 ? "" : ",").append(str(role, "roleName"));
        }
        return out.toString();
    }

    /** 微信接口的回答不套 retCode 信封，原样返回。 */
    private static JsonElement wechat(DealerServer.Req r, JsonObject out) {
        r.replyBytes = out.toString().getBytes(StandardCharsets.UTF_8);
        r.replyType = "application/json; charset=utf-8";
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
