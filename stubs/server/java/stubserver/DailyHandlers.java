// Part of the dealer back-end stand-in (see DealerServer): daily check, daily reports
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DealerServer.find;
import static stubserver.DealerServer.str;

/** 日检、员工与运营日报、网页报表、参考手册的接口。 */
final class DailyHandlers {

    private DailyHandlers() {
    }

    static void register(DealerServer s) {
        JsonObject data = s.data();
        // 用户的权限名（平铺）：主账号有权限树里的全部，子账号只有给它的
        s.on("/selectPermissionByUser.do", r -> {
            DealerServer.Who w = s.who(r);
            String child = r.need("childMobile");
            JsonObject sub = find(w.account.getAsJsonArray("subAccounts"), "childAccountMobile", child);
            if (sub == null && !child.equals(str(w.account, "account"))) throw new DealerServer.Fail("1002", "子账号不存在");
            JsonArray out = new JsonArray();
            flatten(data.getAsJsonArray("permissions"), sub == null ? null : sub.getAsJsonArray("powers"), out);
            return out;
        });
        // 日检：今日未检 / 已检，按检查人分组
        s.on("/dailyReport/selectOtherReportList.do", r -> {
            String type = r.need("type");
            if (!"other_check".equals(type)) return otherList(s, r, type);
            String acc = str(s.who(r).account, "account");
            String date = r.opt("searchDate") != null ? r.need("searchDate") : LocalDate.now().toString();
            Map<String, JsonArray> unchecked = new LinkedHashMap<>(), checked = new LinkedHashMap<>();
            int uncheckCount = 0, checkedCount = 0;
            for (JsonObject car : cars(data, acc)) {
                String checker = str(dispatch(data, acc), str(car, "productId"));
                JsonObject row = row(s, acc, car, checker);
                boolean done = check(data, str(car, "productId"), date) != null;
                row.addProperty("isCheck", done ? "1" : "0");
                (done ? checked : unchecked).computeIfAbsent(checker, k -> new JsonArray()).add(row);
                if (done) checkedCount++;
                else uncheckCount++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("uncheckCount", uncheckCount);
            count.addProperty("checkedCount", checkedCount);
            JsonObject d = new JsonObject();
            d.add("count", count);
            d.add("uncheck", groups(s, acc, unchecked));
            d.add("checked", groups(s, acc, checked));
            return d;
        });
        s.on("/getCheckerResult.do", r -> {
            String acc = str(s.who(r).account, "account");
            if (r.opt("productId") == null) {
                // 不带车：本人今天检过的车
                DealerServer.Who w = s.who(r);
                String me = w.sub != null ? str(w.sub, "childAccountMobile") : acc, today = LocalDate.now().toString();
                JsonArray list = new JsonArray();
                for (JsonObject car : cars(data, acc)) {
                    JsonObject c = check(data, str(car, "productId"), today);
                    if (c != null && me.equals(str(c, "checker"))) list.add(row(s, acc, car, me));
                }
                JsonObject d = new JsonObject();
                d.addProperty("checkedCount", String.valueOf(list.size()));
                d.add("checkedList", list);
                return d;
            }
            JsonObject car = car(data, acc, r.need("productId"));
            JsonObject info = new JsonObject();
            for (String k : new String[]{"productName", "firstUpTime", "miles", "price", "miniprice", "vin"}) info.add(k, car.get(k));
            JsonArray pics = new JsonArray();
            for (JsonElement p : car.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.add("picPath", p);
                pics.add(pic);
            }
            JsonObject c = check(data, r.need("productId"), r.opt("Date") != null ? r.need("Date") : LocalDate.now().toString());
            JsonObject d = new JsonObject();
            d.add("carInfo", info);
            d.add("picList", pics);
            d.add("check", c == null ? JsonNull.INSTANCE : c.deepCopy());
            return d;
        });
        s.on("/updateCheckerResult.do", r -> {
            String acc = str(s.who(r).account, "account");
            String productId = car(data, acc, r.need("productId")).get("productId").getAsString(), date = r.need("date");
            JsonObject c = check(data, productId, date);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("productId", productId);
                c.addProperty("date", date);
                data.getAsJsonArray("dailyChecks").add(c);
            }
            c.addProperty("checker", r.opt("checker"));
            c.addProperty("result", r.need("result"));
            return JsonNull.INSTANCE;
        });
        // 人员分配：可选的检查人（子账号）、选定检查人、随机分车、分车结果
        s.on("/getCheckerList.do", r -> {
            JsonObject acc = s.who(r).account;
            JsonArray chosen = checkers(data, str(acc, "account"));
            JsonArray out = new JsonArray();
            for (JsonElement e : acc.getAsJsonArray("subAccounts")) {
                JsonObject row = new JsonObject();
                row.add("checker", e.getAsJsonObject().get("childAccountMobile"));
                row.add("checkerName", e.getAsJsonObject().get("childAccountName"));
                row.addProperty("isCheck", chosen.contains(e.getAsJsonObject().get("childAccountMobile")) ? "1" : "0");
                out.add(row);
            }
            return out;
        });
        s.on("/updateCheckerList.do", r -> {
            JsonObject acc = s.who(r).account;
            List<String> list = r.list("checkerList");
            if (list == null || list.isEmpty()) throw new DealerServer.Fail("1001", "缺少参数 checkerList");
            JsonArray chosen = new JsonArray();
            for (String m : list) {
                if (find(acc.getAsJsonArray("subAccounts"), "childAccountMobile", m) == null) throw new DealerServer.Fail("1002", "子账号不存在: " + m);
                chosen.add(m);
            }
            data.getAsJsonObject("dailyCheckers").add(str(acc, "account"), chosen);
            return JsonNull.INSTANCE;
        });
        s.on("/dailyCheckDispatcher.do", r -> {
            String acc = str(s.who(r).account, "account");
            JsonArray chosen = checkers(data, acc);
            if (chosen.size() == 0) throw new DealerServer.Fail("1001", "请先选择检查人");
            JsonObject plan = new JsonObject();
            int i = java.util.concurrent.ThreadLocalRandom.current().nextInt(chosen.size());
            for (JsonObject car : cars(data, acc)) plan.add(str(car, "productId"), chosen.get(i++ % chosen.size()));
            data.getAsJsonObject("dailyDispatch").add(acc, plan);
            return JsonNull.INSTANCE;
        });
        s.on("/getDisaptcherList.do", r -> {
            String acc = str(s.who(r).account, "account");
            Map<String, JsonArray> byChecker = new LinkedHashMap<>();
            for (JsonObject car : cars(data, acc)) {
                String checker = str(dispatch(data, acc), str(car, "productId"));
                if (!checker.isEmpty()) byChecker.computeIfAbsent(checker, k -> new JsonArray()).add(row(s, acc, car, checker));
            }
            return groups(s, acc, byChecker);
        });
        // 运营日报：某天的收车、接待、销售、整备（按当天与当月从经营记录算出），其他（日检、分享）
        s.on("/dailyReport/intoDailySaleReportByDate.do", r -> {
            JsonObject acc = s.who(r).account;
            String date = r.need("date"), month = date.substring(0, 7);
            JsonObject d = new JsonObject();
            d.add("merchantName", acc.get("merchantName"));
            d.addProperty("acqDayCount", String.valueOf(ops(s, acc, "acq", date).size()));
            d.addProperty("acqMonCount", String.valueOf(ops(s, acc, "acq", month).size()));
            d.addProperty("acqDayAmount", money(sum(ops(s, acc, "acq", date), "closeingPrice")));
            d.addProperty("selledDayCount", String.valueOf(ops(s, acc, "sale", date).size()));
            d.addProperty("selledMonCount", String.valueOf(ops(s, acc, "sale", month).size()));
            d.addProperty("selledDayAmount", money(sum(ops(s, acc, "sale", date), "salePrice")));
            d.addProperty("dayProfit", money(sum(ops(s, acc, "sale", date), "oneProfit")));
            d.addProperty("zbDayCount", String.valueOf(ops(s, acc, "zb", date).size()));
            d.addProperty("zbMonCount", String.valueOf(ops(s, acc, "zb", month).size()));
            d.addProperty("zbDayAmount", money(sum(ops(s, acc, "zb", date), "zbMoney") / 10000));
            d.addProperty("receptionCount", String.valueOf(ops(s, acc, "reception", date).size()));
            return d;
        });
        s.on("/dailyReport/getAcqCarMsgByDate.do", r -> rows(s, r, "acq"));
        s.on("/dailyReport/getSelledCarMsgByDate.do", r -> rows(s, r, "sale"));
        s.on("/dailyReport/getZbMsgByDate.do", r -> rows(s, r, "zb"));
        s.on("/dailyReport/getReceptionByDate.do", r -> {
            DealerServer.Who w = s.who(r);
            Map<String, JsonObject> byReceptionist = new LinkedHashMap<>();
            for (JsonObject op : ops(s, w.account, "reception", r.need("date"))) {
                JsonObject row = byReceptionist.get(str(op, "receperPhone"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", str(op, "receperPhone") + "@" + r.need("date"));
                    row.add("childId", op.get("receperPhone"));
                    row.add("receperPhone", op.get("receperPhone"));
                    row.add("name", op.get("name"));
                    row.add("roleName", op.get("roleName"));
                    row.addProperty("recpCount", "0");
                    zanFlags(s, w, "YYRB", row);
                    byReceptionist.put(str(op, "receperPhone"), row);
                }
                row.addProperty("recpCount", String.valueOf(Integer.parseInt(str(row, "recpCount")) + 1));
            }
            JsonArray out = new JsonArray();
            byReceptionist.values().forEach(out::add);
            return out;
        });
        s.on("/dailyReport/getReceptionDetailByDate.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject op : ops(s, s.who(r).account, "reception", r.need("date"))) {
                if (!r.need("childId").equals(str(op, "receperPhone"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"customerName", "customerPhone", "createTime"}) row.add(k, op.get(k));
                out.add(row);
            }
            return out;
        });
        s.on("/dailyReport/otherDailyReportCount.do", r -> {
            JsonObject acc = s.who(r).account;
            String date = r.opt("searchDay") != null ? r.need("searchDay") : LocalDate.now().toString();
            int checked = 0;
            for (JsonObject car : cars(data, str(acc, "account"))) if (check(data, str(car, "productId"), date) != null) checked++;
            JsonArray out = new JsonArray();
            out.add(other("other_check", "日检", "已检 " + checked + " 台，未检 " + (cars(data, str(acc, "account")).size() - checked) + " 台"));
            out.add(other("other_car", "车源分享", ops(s, acc, "CarShare", date).size() + " 次"));
            out.add(other("other_news", "喜报", ops(s, acc, "news", date).size() + " 条"));
            out.add(other("other_artical", "软文分享", ops(s, acc, "ArticalShare", date).size() + " 次"));
            out.add(other("other_scrawl", "热点海报分享", ops(s, acc, "ScrawlShare", date).size() + " 次"));
            return out;
        });
        // 管理手册：每本手册的地址回答同一份小 PDF
        for (JsonElement path : data.getAsJsonArray("handbooks")) {
            s.on(path.getAsString(), r -> {
                r.replyBytes = DealerServer.resource("handbook.pdf");
                r.replyType = "application/pdf";
                return null;
            });
        }
        // 员工日报：列表、筛选、详情、已读、写日报、点赞、谁报了
        s.on("/dailyReport/selectDailyList.do", r -> {
            DealerServer.Who w = s.who(r);
            // 主账号看全店的日报，子账号看自己的
            return reportPage(s, w, w.sub == null ? null : str(w.sub, "childAccountMobile"), null, null, r);
        });
        s.on("/dailyReport/dailyReportScreen.do", r -> reportPage(s, s.who(r), r.opt("reporter"), r.opt("reportDate"), r.opt("roleName"), r));
        s.on("/dailyReport/dailyReportCountRoleList.do", r -> {
            JsonObject acc = s.who(r).account;
            JsonArray children = new JsonArray();
            int id = 1, reported = 0;
            for (JsonElement e : acc.getAsJsonArray("subAccounts")) {
                JsonObject child = new JsonObject();
                child.addProperty("id", id++);
                child.add("childAccountMobile", e.getAsJsonObject().get("childAccountMobile"));
                child.add("childAccountName", e.getAsJsonObject().get("childAccountName"));
                children.add(child);
                if (reportOf(data, str(e.getAsJsonObject(), "childAccountMobile"), LocalDate.now().toString()) != null) reported++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("content", "今日已报 " + reported + " 人，未报 " + (children.size() - reported) + " 人");
            d.add("childList", children);
            d.add("roleList", data.getAsJsonArray("reportRoles").deepCopy());
            return d;
        });
        s.on("/dailyReport/dailyReportShowInfo.do", r -> {
            JsonObject acc = s.who(r).account;
            String date = r.opt("reportDate") != null ? r.need("reportDate") : LocalDate.now().toString();
            JsonArray reported = new JsonArray(), unreported = new JsonArray();
            for (JsonElement e : acc.getAsJsonArray("subAccounts")) {
                JsonObject name = new JsonObject();
                name.add("childAccountName", e.getAsJsonObject().get("childAccountName"));
                (reportOf(data, str(e.getAsJsonObject(), "childAccountMobile"), date) != null ? reported : unreported).add(name);
            }
            JsonObject d = new JsonObject();
            d.addProperty("titleReported", "已发日报（" + reported.size() + "）");
            d.addProperty("titleUnreport", "未发日报（" + unreported.size() + "）");
            d.add("listReported", reported);
            d.add("listUnreport", unreported);
            return d;
        });
        s.on("/dailyReport/selectDailyReportMsg.do", r -> {
            JsonObject rep = report(s, s.who(r), r.need("id"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"createTime", "reporterName", "result"}) d.add(k, rep.get(k));
            return d;
        });
        s.on("/dailyReport/dailyReportReadIf.do", r -> {
            report(s, s.who(r), r.need("id")).addProperty("isRead", 1);
            return JsonNull.INSTANCE;
        });
        s.on("/dailyReport/insertDailyMsg.do", r -> {
            DealerServer.Who w = s.who(r);
            JsonObject result = new JsonObject();
            for (String k : new String[]{"reportYes", "reportNo", "reportConcert", "reportRemark"}) result.addProperty(k, r.need(k));
            String me = w.sub != null ? str(w.sub, "childAccountMobile") : str(w.account, "account");
            JsonArray all = data.getAsJsonArray("dailyReports");
            JsonObject rep = new JsonObject();
            rep.addProperty("id", String.valueOf(DealerServer.nextId(all, "id")));
            rep.add("account", w.account.get("account"));
            rep.addProperty("childPhone", me);
            rep.add("reporterName", w.sub != null ? w.sub.get("childAccountName") : w.account.get("nick"));
            rep.addProperty("title", r.opt("title"));
            rep.addProperty("result", result.toString());
            rep.addProperty("createTime", LocalDate.now() + " " + java.time.LocalTime.now().withNano(0));
            rep.addProperty("isRead", 0);
            all.add(rep);
            return JsonNull.INSTANCE;
        });
        // 点赞：enable 1 加一个赞并返回它的 id，0 取消 id 那个赞（data 为空）
        s.on("/dailyReport/dailyReportZan.do", r -> {
            String acc = str(s.who(r).account, "account");
            JsonArray zans = data.getAsJsonArray("dailyZans");
            if ("0".equals(r.need("enable"))) {
                JsonObject z = find(zans, "id", r.need("id"));
                if (z == null) throw new DealerServer.Fail("1002", "没有这个赞");
                zans.remove(z);
                return JsonNull.INSTANCE;
            }
            JsonObject z = new JsonObject();
            z.addProperty("id", String.valueOf(DealerServer.nextId(zans, "id")));
            z.addProperty("account", acc);
            for (String k : new String[]{"reportType", "departmentType", "carId", "fabulousPhone", "getfabulousPhone"}) z.addProperty(k, r.need(k));
            z.addProperty("date", LocalDate.now().toString());
            zans.add(z);
            return z.get("id");
        });
        // 收到的赞：按被赞的那一条分组，每组是点赞人的名字
        s.on("/dailyReport/selectZanList.do", r -> {
            DealerServer.Who w = s.who(r);
            String me = w.sub != null ? str(w.sub, "childAccountMobile") : str(w.account, "account");
            String date = r.need("createTime");
            Map<String, JsonArray> byItem = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray("dailyZans")) {
                JsonObject z = e.getAsJsonObject();
                if (me.equals(str(z, "getfabulousPhone")) && date.equals(str(z, "date"))) {
                    byItem.computeIfAbsent(str(z, "reportType") + str(z, "carId"), k -> new JsonArray()).add(personName(s, w.account, str(z, "fabulousPhone")));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonArray names : byItem.values()) {
                JsonObject g = new JsonObject();
                g.add("zanList", names);
                out.add(g);
            }
            return out;
        });
    }

    /** 运营日报之“其他”的分享排行（按人数次数）或当天的喜报。 */
    private static JsonArray otherList(DealerServer s, DealerServer.Req r, String type) {
        JsonObject acc = s.who(r).account;
        String date = r.need("searchDate");
        JsonArray out = new JsonArray();
        if ("other_news".equals(type)) {
            for (JsonObject op : ops(s, acc, "news", date)) out.add(op.deepCopy());
            return out;
        }
        if (!type.endsWith("Share")) throw new DealerServer.Fail("1001", "不支持的类型");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject op : ops(s, acc, type, date)) counts.merge(str(op, "sharerName"), 1, Integer::sum);
        JsonArray ranking = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject row = new JsonObject();
            row.addProperty("sharerName", e.getKey());
            row.addProperty("shareCount", String.valueOf(e.getValue()));
            ranking.add(row);
        });
        out.add(ranking);
        return out;
    }

    /**
     * 运营日报的一类记录，从各业务区写下的状态算出（每条带 date），取该账号日期以 day（某天或某月）开头的：
     * acq 成交的收车，sale 库存里售出的车，zb 整备员办完的整备，reception 到店的潜客，news 喜报，其余为上报的该类分享。
     */
    private static List<JsonObject> ops(DealerServer s, JsonObject account, String kind, String day) {
        JsonObject data = s.data();
        String acc = str(account, "account");
        List<JsonObject> out = new ArrayList<>();
        switch (kind) {
            case "acq":
                for (JsonElement e : customerList(data, acc, "acquisitions")) {
                    JsonObject a = e.getAsJsonObject(), op = new JsonObject();
                    if (a.get("isDeal").getAsInt() != 1) continue;
                    op.add("date", a.get("dealTime"));
                    op.add("id", a.get("id"));
                    op.add("carName", a.get("brand"));
                    op.add("acqer", a.get("acqer"));
                    op.add("acqerPhone", a.get("acqerPhone"));
                    op.addProperty("closeingPrice", str(a, "closeingPrice"));
                    op.add("firstUpTime", a.get("cardTime"));
                    op.addProperty("miles", "");
                    out.add(op);
                }
                break;
            case "sale":
                JsonElement stock = data.getAsJsonObject("stock").get(acc);
                for (JsonElement e : stock == null ? new JsonArray() : stock.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject(), op = new JsonObject();
                    if (c.get("shelf").getAsInt() != 1 || !c.has("saledTime")) continue;
                    double price = Double.parseDouble(str(c, "saledPrice")), buy = str(c, "closeingPrice").isEmpty() ? 0 : Double.parseDouble(str(c, "closeingPrice"));
                    double zb = 0;
                    for (JsonObject t : tasks(data, acc)) if (t.has("zby") && str(t, "vin").equalsIgnoreCase(str(c, "vin"))) zb = Double.parseDouble(str(t.getAsJsonObject("zby"), "zbMoney")) / 10000;
                    op.add("date", c.get("saledTime"));
                    op.addProperty("id", str(c, "id"));
                    op.add("productName", c.get("productName"));
                    op.add("saledPeople", c.get("saledPeople"));
                    op.addProperty("salePeopleName", personName(s, account, str(c, "saledPeople")));
                    op.addProperty("salePrice", price);
                    op.addProperty("closeingPrice", buy);
                    op.addProperty("zbMoney", zb);
                    op.addProperty("oneProfit", Double.parseDouble(money(price - buy - zb)));
                    JsonArray pics = c.has("primaryPicUrl") ? c.getAsJsonArray("primaryPicUrl") : new JsonArray();
                    op.addProperty("picPath", pics.size() > 0 ? StockHandlers.url(s, pics.get(0).getAsString()) : "");
                    out.add(op);
                }
                break;
            case "zb":
                for (JsonObject t : tasks(data, acc)) {
                    JsonObject zby = DealerServer.obj(t, "zby", new JsonObject()), op = new JsonObject();
                    if (!zby.has("zbDay")) continue;
                    op.add("date", zby.get("zbDay"));
                    op.addProperty("id", str(t, "id"));
                    op.add("carName", t.get("carName"));
                    for (String k : new String[]{"zber", "accountPhone", "zbDay", "zbMoney"}) op.add(k, zby.get(k));
                    op.addProperty("miles", "");
                    out.add(op);
                }
                break;
            case "reception":
                for (JsonElement e : customerList(data, acc, "latent")) {
                    JsonObject c = e.getAsJsonObject(), op = new JsonObject();
                    JsonObject sub = find(account.getAsJsonArray("subAccounts"), "childAccountName", str(c, "childAccountName"));
                    op.add("date", c.get("inTime"));
                    op.addProperty("receperPhone", sub == null ? acc : str(sub, "childAccountMobile"));
                    op.add("name", c.get("childAccountName"));
                    JsonObject role = sub == null || sub.getAsJsonArray("roles").size() == 0 ? null
                            : find(data.getAsJsonArray("childRoles"), "roleKey", sub.getAsJsonArray("roles").get(0).getAsString());
                    op.addProperty("roleName", role == null ? "" : str(role, "roleName"));
                    op.add("customerName", c.get("name"));
                    op.add("customerPhone", c.get("mobile"));
                    op.add("createTime", c.get("inTime"));
                    out.add(op);
                }
                break;
            case "news":
                for (JsonElement e : data.getAsJsonArray("gleefulReports")) {
                    JsonObject g = e.getAsJsonObject(), op = new JsonObject();
                    if (!acc.equals(str(g, "accountId"))) continue;
                    int shared = g.getAsJsonArray("sharedBy").size();
                    op.add("date", g.get("date"));
                    op.add("shareId", g.get("id"));
                    op.add("gleefulContent", g.get("content"));
                    op.addProperty("picList", ContractHandlers.pictures(s, str(g, "picList")));
                    op.addProperty("peopleYNum", shared);
                    op.addProperty("peopleNNum", g.getAsJsonArray("sharers").size() - shared);
                    op.add("shareDate", g.get("date"));
                    op.add("type", g.get("type"));
                    op.add("otherList", new JsonArray());
                    out.add(op);
                }
                break;
            default:
                for (JsonElement e : data.getAsJsonArray("shareMsgs")) {
                    JsonObject m = e.getAsJsonObject(), op = new JsonObject();
                    if (!acc.equals(str(m, "account")) || !kind.equals(str(m, "shareType"))) continue;
                    op.add("date", m.get("time"));
                    op.add("sharerName", m.get("name"));
                    out.add(op);
                }
        }
        out.removeIf(op -> !str(op, "date").startsWith(day));
        return out;
    }

    /** 客户区（customers.{账号}）里名为 key 的列表，没有则空。 */
    private static JsonArray customerList(JsonObject data, String account, String key) {
        JsonObject area = DealerServer.obj(data.getAsJsonObject("customers"), account, new JsonObject());
        return area.has(key) ? area.getAsJsonArray(key) : new JsonArray();
    }

    /** 该账号的整备任务。 */
    private static List<JsonObject> tasks(JsonObject data, String account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("reconTasks")) if (account.equals(str(e.getAsJsonObject(), "account"))) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray rows(DealerServer s, DealerServer.Req r, String kind) {
        DealerServer.Who w = s.who(r);
        JsonArray out = new JsonArray();
        for (JsonObject op : ops(s, w.account, kind, r.need("date"))) {
            JsonObject row = op.deepCopy();
            zanFlags(s, w, "YYRB", row);
            out.add(row);
        }
        return out;
    }

    /** 行上的赞：本人的赞 id、主账号赞过没有、总经理赞过没有。 */
    private static void zanFlags(DealerServer s, DealerServer.Who w, String reportType, JsonObject row) {
        String acc = str(w.account, "account"), me = w.sub != null ? str(w.sub, "childAccountMobile") : acc;
        String zanId = "";
        boolean main = false, zjl = false;
        for (JsonElement e : s.data().getAsJsonArray("dailyZans")) {
            JsonObject z = e.getAsJsonObject();
            if (!reportType.equals(str(z, "reportType")) || !str(row, "id").equals(str(z, "carId"))) continue;
            if (me.equals(str(z, "fabulousPhone"))) zanId = str(z, "id");
            if (acc.equals(str(z, "fabulousPhone"))) main = true;
            JsonObject sub = find(w.account.getAsJsonArray("subAccounts"), "childAccountMobile", str(z, "fabulousPhone"));
            if (sub != null && sub.getAsJsonArray("roles").contains(new com.google.gson.JsonPrimitive("zjl"))) zjl = true;
        }
        row.addProperty("zanId", zanId);
        row.addProperty("accountZanIf", String.valueOf(main));
        row.addProperty("zjlZanIf", String.valueOf(zjl));
    }

    private static double sum(List<JsonObject> ops, String key) {
        double total = 0;
        for (JsonObject op : ops) total += op.get(key).getAsDouble();
        return total;
    }

    private static String money(double value) {
        return new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static JsonObject other(String type, String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("content", content);
        return o;
    }

    /** 一页（10 条）员工日报；reporter / date / role 为空即不筛。 */
    private static JsonObject reportPage(DealerServer s, DealerServer.Who w, String reporter, String date, String role, DealerServer.Req r) {
        String acc = str(w.account, "account");
        String me = w.sub != null ? str(w.sub, "childAccountMobile") : acc;
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = s.data().getAsJsonArray("dailyReports");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject rep = all.get(i).getAsJsonObject();
            if (!acc.equals(str(rep, "account")) || reporter != null && !reporter.equals(str(rep, "childPhone"))) continue;
            if (date != null && !str(rep, "createTime").startsWith(date)) continue;
            JsonObject sub = find(w.account.getAsJsonArray("subAccounts"), "childAccountMobile", str(rep, "childPhone"));
            if (role != null && (sub == null || !sub.getAsJsonArray("roles").contains(new com.google.gson.JsonPrimitive(role)))) continue;
            rows.add(rep);
        }
        int page = r.opt("page") == null ? 1 : Integer.parseInt(r.need("page"));
        JsonArray list = new JsonArray();
        for (JsonObject rep : rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10))) {
            JsonObject row = rep.deepCopy();
            JsonObject mine = null, mains = null;
            for (JsonElement e : s.data().getAsJsonArray("dailyZans")) {
                JsonObject z = e.getAsJsonObject();
                if (!"YGRB".equals(str(z, "reportType")) || !str(rep, "id").equals(str(z, "carId"))) continue;
                if (me.equals(str(z, "fabulousPhone"))) mine = z;
                if (acc.equals(str(z, "fabulousPhone"))) mains = z;
            }
            row.addProperty("zanId", mine == null ? "" : str(mine, "id"));
            row.addProperty("accountZanIf", mains != null);
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("beanlist", list);
        return d;
    }

    private static JsonObject report(DealerServer s, DealerServer.Who w, String id) {
        JsonObject rep = find(s.data().getAsJsonArray("dailyReports"), "id", id);
        if (rep == null || !str(w.account, "account").equals(str(rep, "account"))) throw new DealerServer.Fail("1002", "日报不存在");
        return rep;
    }

    /** phone 在 date 那天写的日报，没有则 null。 */
    private static JsonObject reportOf(JsonObject data, String phone, String date) {
        for (JsonElement e : data.getAsJsonArray("dailyReports")) {
            JsonObject rep = e.getAsJsonObject();
            if (phone.equals(str(rep, "childPhone")) && str(rep, "createTime").startsWith(date)) return rep;
        }
        return null;
    }

    private static String personName(DealerServer s, JsonObject account, String phone) {
        JsonObject sub = find(account.getAsJsonArray("subAccounts"), "childAccountMobile", phone);
        return sub != null ? str(sub, "childAccountName") : phone.equals(str(account, "account")) ? str(account, "nick") : phone;
    }

    /** 该账号库存里的在售车（日检的对象），换成日检列表读的字段（价格元、里程公里、上牌日）。 */
    static List<JsonObject> cars(JsonObject data, String account) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement stock = data.getAsJsonObject("stock").get(account);
        for (JsonElement e : stock == null ? new JsonArray() : stock.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shelf").getAsInt() != 0) continue;
            JsonObject car = new JsonObject();
            car.add("id", c.get("id"));
            car.addProperty("productId", str(c, "id"));
            car.add("productName", c.get("productName"));
            car.add("vin", c.get("vin"));
            car.addProperty("price", Math.round(Double.parseDouble(str(c, "price")) * 10000));
            car.addProperty("miniprice", Math.round(Double.parseDouble(str(c, "miniprice")) * 10000));
            car.addProperty("miles", String.valueOf(Math.round(Double.parseDouble(str(c, "miles")) * 10000)));
            car.addProperty("firstUpTime", str(c, "firstUpTime") + "-01 00:00:00");
            JsonArray pics = c.has("primaryPicUrl") ? c.getAsJsonArray("primaryPicUrl") : new JsonArray();
            car.addProperty("picPath", pics.size() > 0 ? pics.get(0).getAsString() : "");
            car.add("pics", pics);
            out.add(car);
        }
        return out;
    }

    private static JsonObject car(JsonObject data, String account, String productId) {
        for (JsonObject car : cars(data, account)) if (productId.equals(str(car, "productId"))) return car;
        throw new DealerServer.Fail("1002", "车辆不存在");
    }

    private static JsonObject check(JsonObject data, String productId, String date) {
        for (JsonElement e : data.getAsJsonArray("dailyChecks")) {
            JsonObject c = e.getAsJsonObject();
            if (productId.equals(str(c, "productId")) && date.equals(str(c, "date"))) return c;
        }
        return null;
    }

    private static JsonArray checkers(JsonObject data, String account) {
        JsonElement e = data.getAsJsonObject("dailyCheckers").get(account);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject dispatch(JsonObject data, String account) {
        JsonObject all = data.getAsJsonObject("dailyDispatch");
        if (!all.has(account)) all.add(account, new JsonObject());
        return all.getAsJsonObject(account);
    }

    private static JsonObject row(DealerServer s, String account, JsonObject car, String checker) {
        JsonObject row = car.deepCopy();
        row.remove("pics");
        row.addProperty("checker", checker);
        row.addProperty("checkerName", checkerName(s, account, checker));
        return row;
    }

    private static String checkerName(DealerServer s, String account, String checker) {
        JsonObject sub = find(s.account(account).getAsJsonArray("subAccounts"), "childAccountMobile", checker);
        return sub == null ? "未分配" : str(sub, "childAccountName");
    }

    private static JsonArray groups(DealerServer s, String account, Map<String, JsonArray> byChecker) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byChecker.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("key", g.getKey());
            group.addProperty("name", checkerName(s, account, g.getKey()));
            group.add("value", g.getValue());
            out.add(group);
        }
        return out;
    }

    private static void flatten(JsonArray tree, JsonArray granted, JsonArray out) {
        for (JsonElement e : tree) {
            JsonObject p = e.getAsJsonObject();
            if (granted == null || granted.contains(p.get("powerName"))) {
                JsonObject one = new JsonObject();
                one.add("powerName", p.get("powerName"));
                out.add(one);
            }
            if (p.has("childPowerList")) flatten(p.getAsJsonArray("childPowerList"), granted, out);
        }
    }
}
