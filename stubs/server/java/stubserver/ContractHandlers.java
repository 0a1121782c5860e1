// Part of the dealer back-end stand-in (see DealerServer): 合同与营销中心
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static stubserver.DealerServer.find;
import static stubserver.DealerServer.nextId;
import static stubserver.DealerServer.str;

/** 合同与营销中心的接口。 */
final class ContractHandlers {

    private ContractHandlers() {
    }

    static void register(DealerServer s) {
        // 合同管理：某车某类的合同、合同 PDF、删除
        s.on("/contractList.do", r -> {
            String account = account(s, r), carid = r.need("carid"), type = r.need("contractType");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("contracts")) {
                JsonObject c = e.getAsJsonObject();
                if (account.equals(str(c, "account")) && carid.equals(str(c, "carid")) && type.equals(str(c, "contractType"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("contract_url", s.baseUrl() + "/contractPdf.do?id=" + str(c, "id"));
                    out.add(o);
                }
            }
            return out;
        });
        s.on("/contractPdf.do", r -> {
            JsonObject c = contract(s, r.need("id"));
            r.replyBytes = pdf("Contract " + str(c, "contract_num"));
            r.replyType = "application/pdf";
            return null;
        });
        s.on("/delContractById.do", r -> {
            JsonObject c = contract(s, r.need("id"));
            if (!account(s, r).equals(str(c, "account"))) throw new DealerServer.Fail("1002", "合同不存在");
            s.data().getAsJsonArray("contracts").remove(c);
            return JsonNull.INSTANCE;
        });
        // 纸质合同：每车的列表（分页）与新增
        s.on("/carContractList.do", r -> {
            String account = account(s, r), carId = r.need("carId");
            int size = Integer.parseInt(r.need("pageSize")), from = Integer.parseInt(r.need("pageNum")) * size;
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("carContracts")) {
                JsonObject c = e.getAsJsonObject();
                if (account.equals(str(c, "account")) && carId.equals(str(c, "carId"))) mine.add(c);
            }
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1 - from; i >= 0 && out.size() < size; i--) out.add(mine.get(i).deepCopy());
            return out;
        });
        s.on("/saveCarContract.do", r -> {
            List<String> pics = r.list("contract");
            if (pics == null || pics.isEmpty()) throw new DealerServer.Fail("1001", "请上传合同照片");
            JsonArray all = s.data().getAsJsonArray("carContracts");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(all, "id"));
            c.addProperty("account", account(s, r));
            c.addProperty("carId", r.need("carId"));
            c.addProperty("contractName", r.need("contractName"));
            JsonArray urls = new JsonArray();
            pics.forEach(urls::add);
            c.addProperty("contract", urls.toString());
            all.add(c);
            return JsonNull.INSTANCE;
        });
        // 营销中心：首页、喜报分享数
        s.on("/getMarketingInfo.do", r -> {
            String account = account(s, r);
            JsonObject d = new JsonObject();
            JsonObject news = s.data().getAsJsonObject("carNews").deepCopy();
            news.addProperty("picUrl", StockHandlers.url(s, str(news, "picUrl")));
            d.add("carNews", news);
            JsonObject latest = null;
            for (JsonObject g : reports(s, account)) latest = g;
            d.add("gleefulReport", latest == null ? JsonNull.INSTANCE : report(s, latest));
            JsonArray posters = new JsonArray();
            for (JsonElement p : s.data().getAsJsonArray("posters")) if (posters.size() < 3) posters.add(poster(s, p));
            d.add("poster", posters);
            d.add("userInfo", userInfo(s, account));
            return d;
        });
        s.on("/getGleefulSharedRecordCount.do", r -> {
            int n = 0;
            for (JsonObject g : reports(s, account(s, r))) n += g.getAsJsonArray("sharedBy").size();
            return new JsonPrimitive(n);
        });
        // 喜报：主账号的列表与删除、子账号的已分享/未分享、新增、分享人员、分享统计
        s.on("/getGleefulReportList.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : reports(s, account(s, r))) {
                if (inPeriod(str(g, "date"), r.need("filter"), r.opt("date"))) out.add(report(s, g));
            }
            return out;
        });
        s.on("/getGleefulReportListNew.do", r -> {
            DealerServer.Who w = s.who(r);
            String me = w.sub != null ? str(w.sub, "childAccountMobile") : str(w.account, "account");
            JsonArray shared = new JsonArray(), notShared = new JsonArray();
            for (JsonObject g : reports(s, str(w.account, "account"))) {
                if (!inPeriod(str(g, "date"), r.need("filter"), r.opt("date")) || !g.getAsJsonArray("sharers").contains(new JsonPrimitive(me))) continue;
                (g.getAsJsonArray("sharedBy").contains(new JsonPrimitive(me)) ? shared : notShared).add(report(s, g));
            }
            JsonObject d = new JsonObject();
            d.addProperty("notShareListCount", String.valueOf(notShared.size()));
            d.add("notShareList", notShared);
            d.addProperty("sharedListCount", String.valueOf(shared.size()));
            d.add("sharedList", shared);
            return d;
        });
        s.on("/deleteGleefulReport.do", r -> {
            JsonObject g = gleeful(s, r.need("id"), account(s, r));
            s.data().getAsJsonArray("gleefulReports").remove(g);
            JsonArray out = new JsonArray();
            for (JsonObject left : reports(s, str(g, "accountId"))) out.add(report(s, left));
            return out;
        });
        s.on("/updateGleefulReport.do", r -> {
            String account = account(s, r), type = r.need("type");
            List<String> sharers = dispatchers(s, account, type);
            JsonArray pics = new JsonArray();
            if (r.list("picList") != null) r.list("picList").forEach(pics::add);
            if (pics.size() == 0) throw new DealerServer.Fail("1001", "请上传喜报配图");
            if (sharers.isEmpty()) throw new DealerServer.Fail("1001", "请选择分享人员");
            JsonArray all = s.data().getAsJsonArray("gleefulReports");
            JsonObject g = new JsonObject();
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            g.addProperty("id", nextId(all, "id"));
            g.addProperty("accountId", account);
            g.addProperty("title", r.need("title"));
            g.addProperty("content", r.need("content"));
            g.addProperty("date", r.need("date"));
            g.addProperty("type", type);
            g.addProperty("picList", pics.toString());
            g.addProperty("enable", "1");
            g.addProperty("createTime", now);
            g.addProperty("updateTime", now);
            JsonArray to = new JsonArray();
            sharers.forEach(to::add);
            g.add("sharers", to);
            g.add("sharedBy", new JsonArray());
            all.add(g);
            return JsonNull.INSTANCE;
        });
        s.on("/getSharedDispatcherList.do", r -> {
            JsonObject acc = s.who(r).account;
            List<String> picked = dispatchers(s, str(acc, "account"), r.need("type"));
            JsonArray out = new JsonArray();
            for (JsonElement e : acc.getAsJsonArray("subAccounts")) {
                JsonObject sub = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("sharer", str(sub, "childAccountMobile"));
                o.addProperty("sharerName", str(sub, "childAccountName"));
                o.addProperty("isCheck", picked.contains(str(sub, "childAccountMobile")) ? "1" : "0");
                out.add(o);
            }
            return out;
        });
        s.on("/updateSharedDispatcher.do", r -> {
            JsonObject acc = s.who(r).account;
            List<String> shares = r.list("shares");
            if (shares == null || shares.isEmpty()) throw new DealerServer.Fail("1001", "请选择分享人员");
            JsonArray picked = new JsonArray();
            for (String tel : shares) {
                if (find(acc.getAsJsonArray("subAccounts"), "childAccountMobile", tel) == null) throw new DealerServer.Fail("1002", "子账号不存在");
                picked.add(tel);
            }
            JsonObject all = s.data().getAsJsonObject("gleefulDispatchers");
            if (!all.has(str(acc, "account"))) all.add(str(acc, "account"), new JsonObject());
            all.getAsJsonObject(str(acc, "account")).add(r.need("type"), picked);
            return JsonNull.INSTANCE;
        });
        s.on("/getGleefulSharedRecordList.do", r -> {
            JsonObject g = gleeful(s, r.need("reportId"), account(s, r));
            JsonObject acc = s.who(r).account;
            JsonArray shared = new JsonArray(), unShared = new JsonArray();
            for (JsonElement tel : g.getAsJsonArray("sharers")) {
                JsonObject sub = find(acc.getAsJsonArray("subAccounts"), "childAccountMobile", tel.getAsString());
                String name = sub == null ? tel.getAsString() : str(sub, "childAccountName");
                (g.getAsJsonArray("sharedBy").contains(tel) ? shared : unShared).add(name);
            }
            JsonObject d = new JsonObject();
            d.addProperty("unSharedCount", String.valueOf(unShared.size()));
            d.addProperty("sharedCount", String.valueOf(shared.size()));
            d.add("unSharedList", unShared);
            d.add("sharedList", shared);
            return d;
        });
        // 热点海报
        s.on("/getAllPoster.do", r -> {
            String account = account(s, r);
            int size = Integer.parseInt(r.need("pageSize")), from = (Integer.parseInt(r.need("curPage")) - 1) * size;
            JsonArray all = s.data().getAsJsonArray("posters"), list = new JsonArray();
            for (int i = from; i < all.size() && list.size() < size; i++) list.add(poster(s, all.get(i)));
            JsonObject info = new JsonObject(), d = new JsonObject();
            info.add("list", list);
            d.add("userInfo", userInfo(s, account));
            d.add("posterInfo", info);
            return d;
        });
        s.on("/getStoreInfo.do", r -> {
            JsonObject d = new JsonObject();
            d.add("merchantName", s.who(r).account.get("merchantName"));
            return d;
        });
        // 分享上报（软文、合同等分享成功后）：每次分享一条（分享排行读），带类型的另记一条（运营日报读）；
        // 带 reportId 的是喜报的分享，派给分享的人记为已分享
        s.on("/shareMomentCount.do", r -> {
            s.data().getAsJsonArray("shareMoments").add(share(s, r, r.need("mobile")));
            return JsonNull.INSTANCE;
        });
        // 分享得分：每次分享成功加 shareTimes 分，记在登录的账号上
        s.on("/rankQuotientScore.do", r -> {
            JsonObject a = s.who(r).account;
            a.addProperty("quotientScore", (a.has("quotientScore") ? a.get("quotientScore").getAsInt() : 0) + Integer.parseInt(r.need("shareTimes")));
            return JsonNull.INSTANCE;
        });
        s.on("/dailyReport/insertShareMsg.do", r -> {
            JsonObject m = share(s, r, r.need("sharer"));
            m.addProperty("shareType", r.need("shareType"));
            if (r.opt("reportId") != null) {
                JsonObject g = gleeful(s, r.opt("reportId"), str(m, "account"));
                if (g.getAsJsonArray("sharers").contains(m.get("phone")) && !g.getAsJsonArray("sharedBy").contains(m.get("phone"))) g.getAsJsonArray("sharedBy").add(m.get("phone"));
            }
            s.data().getAsJsonArray("shareMsgs").add(m);
            return JsonNull.INSTANCE;
        });
    }

    /** 一条分享上报：tel 须是登录的主账号或其子账号；分享人为登录的人（子账号登录时为子账号）。 */
    private static JsonObject share(DealerServer s, DealerServer.Req r, String tel) {
        DealerServer.Who w = s.who(r);
        if (!tel.equals(str(w.account, "account")) && find(w.account.getAsJsonArray("subAccounts"), "childAccountMobile", tel) == null) {
            throw new DealerServer.Fail("1002", "账号不存在");
        }
        JsonObject m = new JsonObject();
        m.add("account", w.account.get("account"));
        m.add("phone", w.sub != null ? w.sub.get("childAccountMobile") : w.account.get("account"));
        m.add("name", w.sub != null ? w.sub.get("childAccountName") : w.account.get("nick"));
        m.addProperty("time", LocalDateTime.now().toString());
        return m;
    }

    /** 海报的副本，图片换成完整地址（与库存车的图片相同）。 */
    private static JsonObject poster(DealerServer s, JsonElement p) {
        JsonObject o = p.getAsJsonObject().deepCopy();
        o.addProperty("picPath", StockHandlers.url(s, str(o, "picPath")));
        return o;
    }

    /** 喜报配图（JSON 数组的文本），每张换成完整地址。 */
    static String pictures(DealerServer s, String picList) {
        JsonArray out = new JsonArray();
        for (JsonElement p : com.google.gson.JsonParser.parseString(picList).getAsJsonArray()) out.add(StockHandlers.url(s, p.getAsString()));
        return out.toString();
    }

    /** 登录的主账号手机号（子账号登录时为其主账号）。 */
    private static String account(DealerServer s, DealerServer.Req r) {
        return str(s.who(r).account, "account");
    }

    private static JsonObject contract(DealerServer s, String id) {
        JsonObject c = find(s.data().getAsJsonArray("contracts"), "id", id);
        if (c == null) throw new DealerServer.Fail("1002", "合同不存在");
        return c;
    }

    private static JsonObject gleeful(DealerServer s, String id, String account) {
        JsonObject g = find(s.data().getAsJsonArray("gleefulReports"), "id", id);
        if (g == null || !account.equals(str(g, "accountId"))) throw new DealerServer.Fail("1002", "喜报不存在");
        return g;
    }

    /** 该主账号的喜报，按 id 从旧到新。 */
    private static java.util.List<JsonObject> reports(DealerServer s, String account) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("gleefulReports")) {
            if (account.equals(str(e.getAsJsonObject(), "accountId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** 喜报在 XibaoShowBean 里的样子：分享人员名单换成已分享的人数，配图为完整地址。 */
    private static JsonObject report(DealerServer s, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("picList", pictures(s, str(g, "picList")));
        o.remove("sharers");
        o.remove("sharedBy");
        o.addProperty("shareCount", g.getAsJsonArray("sharedBy").size());
        return o;
    }

    private static List<String> dispatchers(DealerServer s, String account, String type) {
        List<String> out = new java.util.ArrayList<>();
        JsonObject mine = DealerServer.obj(s.data().getAsJsonObject("gleefulDispatchers"), account, new JsonObject());
        if (mine.has(type)) for (JsonElement e : mine.getAsJsonArray(type)) out.add(e.getAsString());
        return out;
    }

    /** DAY 今天，WEEK 近 7 天，MONTH 本月，SELECT 所选的那一天。 */
    private static boolean inPeriod(String date, String filter, String picked) {
        LocalDate d = LocalDate.parse(date), today = LocalDate.now();
        switch (filter) {
            case "DAY": return d.equals(today);
            case "WEEK": return !d.isBefore(today.minusDays(6)) && !d.isAfter(today);
            case "MONTH": return d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
            case "SELECT":
                if (picked == null) throw new DealerServer.Fail("1001", "缺少参数 date");
                return d.equals(LocalDate.parse(picked));
            default: throw new DealerServer.Fail("1001", "filter 不正确");
        }
    }

    private static JsonObject userInfo(DealerServer s, String account) {
        JsonObject acc = s.account(account), u = new JsonObject();
        u.addProperty("merchantUrl", s.baseUrl() + "/shop/" + account);
        u.add("merchantName", acc.get("merchantName"));
        u.add("merchantDescr", acc.get("merchantDescr"));
        return u;
    }

    /** 一页的 PDF，页上写着 text。 */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
