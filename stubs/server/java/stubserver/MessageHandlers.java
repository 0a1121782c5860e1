// Part of the dealer back-end stand-in (see DealerServer): 消息与社区
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.DealerServer.find;
import static stubserver.DealerServer.obj;
import static stubserver.DealerServer.str;

/** 消息与社区：聊天、联盟、商学院、消息中心的接口。 */
final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(DealerServer s) {
        JsonObject data = s.data();
        // 聊天对方的头像和昵称
        s.on("/huanxinMsg.do", r -> {
            JsonObject acc = s.existing(r.need("account"));
            JsonObject d = new JsonObject();
            d.add("headPath", acc.get("headPortraitPath"));
            d.add("nick", acc.get("nick"));
            return d;
        });
        // 联盟红点：未处理的好友申请、未读的联盟消息
        s.on("/ally/getNewFriendCount.do", r -> new JsonPrimitive(unread(ally(s, r).getAsJsonArray("newFriends"))));
        s.on("/ally/getMessageCount.do", r -> new JsonPrimitive(unread(ally(s, r).getAsJsonArray("messages"))));
        college(s, data.getAsJsonObject("college"));
        messageCentre(s, data.getAsJsonObject("messageCentre"));
    }

    /** 消息中心：按内容类型的推送消息、车源报价、公司提醒、推广记录、待办数、分享排行与发布统计。 */
    private static void messageCentre(DealerServer s, JsonObject m) {
        // 种子里分享上报的 daysAgo 换成启动当天往前数的时间
        for (JsonElement e : s.data().getAsJsonArray("shareMoments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) o.addProperty("time", LocalDate.now().minusDays(o.remove("daysAgo").getAsInt()) + "T09:00:00");
        }
        // contentType（或 contentTypes）的消息，只给 createTime 之后的，新的在前；两者都没有时给全部待办消息
        s.on("/selectMsgByContentType.do", r -> {
            String to = pushTo(s, r);
            List<String> types = r.list("contentTypes") != null ? r.list("contentTypes") : r.opt("contentType") != null ? java.util.Collections.singletonList(r.opt("contentType")) : null;
            List<JsonObject> out = newer(m.getAsJsonArray("pushMessages"), "pushTo", to, "createTime", r.opt("createTime"));
            out.removeIf(o -> !(types == null ? BACKLOG_TYPES : types).contains(str(o, "contentType")));
            return array(out);
        });
        s.on("/carsokQuote/quoteList.do", r -> array(newer(m.getAsJsonArray("carSourceQuotes"), "account", str(s.who(r).account, "account"), "createTime", r.opt("createTime"))));
        s.on("/SaasTenureCustomer/OneKeyRemindShow.do", r -> array(newer(m.getAsJsonArray("companyReminds"), "account", str(s.who(r).account, "account"), "createTime", r.opt("timeParam"))));
        // 推广记录：邀请人是本人的账号（注册时填的 inviter）及其注册时间
        s.on("/selectExtentionByMobile.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : newer(s.data().getAsJsonArray("accounts"), "inviter", pushTo(s, r), "createTime", null)) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"realName", "account", "createTime"}) row.add(k, a.get(k));
                out.add(row);
            }
            return out;
        });
        // 待办：潜客（门店）与保有客户的未完成待办数
        s.on("/qianKeBaoYouDB.do", r -> {
            DealerServer.Who w = s.who(r);
            int qianke = 0, baoyou = 0;
            for (JsonObject t : s.pendingTasks(str(w.account, "account"), w.sub != null ? str(w.sub, "childAccountMobile") : str(w.account, "account"))) {
                if ("mendian".equals(str(t, "kind"))) qianke++;
                if ("baoyou".equals(str(t, "kind"))) baoyou++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("qiankeCount", qianke);
            d.addProperty("baoyouCount", baoyou);
            return d;
        });
        // 分享排行：近 7 天、近 4 周、近 3 个月，每段上报的分享（/shareMomentCount.do）总数和按人排名
        s.on("/rankLevelByDay.do", r -> ranking(s, r, "days", 7, d -> d.toString()));
        s.on("/rankLevelByWeek.do", r -> ranking(s, r, "week", 4, d -> d.get(IsoFields.WEEK_BASED_YEAR) + " " + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
        s.on("/rankLevelByMonth.do", r -> ranking(s, r, "date", 3, d -> d.toString().substring(0, 7)));
        // 发布统计：每段库存车的上架数、售出数，及段末的在售数
        s.on("/queryPublishCountByDay.do", r -> publishCounts(s, r, 7, d -> d.toString()));
        s.on("/queryPublishCountByWeek.do", r -> publishCounts(s, r, 4, d -> d.get(IsoFields.WEEK_BASED_YEAR) + "-" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
        s.on("/queryPublishCountByMonth.do", r -> publishCounts(s, r, 3, d -> d.toString().substring(0, 7)));
    }

    /** 待办消息的类型（各自打开一个任务界面）。 */
    private static final List<String> BACKLOG_TYPES = java.util.Arrays.asList("taskPGS", "taskZBY", "taskManager", "taskYYZY", "taskRemind",
            "taskTenure", "taskTenureThree", "taskDC", "taskAcquisition", "taskSXY");

    /** 消息接收方：参数 pushTo（须是本账号或其子账号），没有则为登录的账号。 */
    private static String pushTo(DealerServer s, DealerServer.Req r) {
        DealerServer.Who w = s.who(r);
        String to = r.opt("pushTo") != null ? r.opt("pushTo") : w.sub != null ? str(w.sub, "childAccountMobile") : str(w.account, "account");
        if (!to.equals(str(w.account, "account")) && find(w.account.getAsJsonArray("subAccounts"), "childAccountMobile", to) == null) {
            throw new DealerServer.Fail("1002", "账号不存在");
        }
        return to;
    }

    /** key 为 value、time 晚于 since（null 为不限）的行，新的在前。 */
    private static List<JsonObject> newer(JsonArray rows, String key, String value, String time, String since) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value) && (since == null || str(o, time).compareTo(since) > 0)) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, time)).reversed());
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** 从今天往前 n 段（今天所在的段在前），每段的键及其最后一天（今天所在的段为今天）。 */
    private static java.util.Map<String, LocalDate> periods(int n, java.util.function.Function<LocalDate, String> key) {
        java.util.Map<String, LocalDate> out = new java.util.LinkedHashMap<>();
        for (LocalDate d = LocalDate.now(); out.size() < n; d = d.minusDays(1)) out.putIfAbsent(key.apply(d), d);
        return out;
    }

    /** 日期文本（可带时间）所在的段，空则 null。 */
    private static String period(String date, java.util.function.Function<LocalDate, String> key) {
        return date.isEmpty() ? null : key.apply(LocalDate.parse(date.substring(0, 10)));
    }

    private static JsonArray ranking(DealerServer s, DealerServer.Req r, String field, int n, java.util.function.Function<LocalDate, String> key) {
        String acc = str(s.who(r).account, "account");
        JsonArray out = new JsonArray();
        for (String period : periods(n, key).keySet()) {
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            int total = 0;
            for (JsonElement e : s.data().getAsJsonArray("shareMoments")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "account").equals(acc) || !period.equals(period(str(o, "time"), key))) continue;
                counts.merge(str(o, "name"), 1, Integer::sum);
                total++;
            }
            JsonArray info = new JsonArray();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(c -> {
                JsonObject i = new JsonObject();
                i.addProperty("name", c.getKey());
                i.addProperty("count", String.valueOf(c.getValue()));
                info.add(i);
            });
            JsonObject row = new JsonObject();
            row.addProperty(field, period);
            row.addProperty("dayCounts", String.valueOf(total));
            row.add("info", info);
            out.add(row);
        }
        return out;
    }

    /** 库存车（StockHandlers）：段内上架的（onShelfTime）、售出的（saledTime），段末在售的（已上架、未下架、段末还没售出）。 */
    private static JsonArray publishCounts(DealerServer s, DealerServer.Req r, int n, java.util.function.Function<LocalDate, String> key) {
        JsonArray cars = StockHandlers.cars(s, r), out = new JsonArray();
        for (java.util.Map.Entry<String, LocalDate> p : periods(n, key).entrySet()) {
            int putAway = 0, repertory = 0, sold = 0;
            String end = p.getValue().toString();
            for (JsonElement e : cars) {
                JsonObject c = e.getAsJsonObject();
                String listed = str(c, "onShelfTime"), saled = str(c, "saledTime");
                if (p.getKey().equals(period(listed, key))) putAway++;
                if (p.getKey().equals(period(saled, key))) sold++;
                boolean onSale = c.get("shelf").getAsInt() == 0 || saled.compareTo(end) > 0;
                if (!listed.isEmpty() && listed.compareTo(end) <= 0 && onSale) repertory++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", p.getKey());
            row.addProperty("putAway", putAway);
            row.addProperty("repertory", repertory);
            row.addProperty("sold", sold);
            out.add(row);
        }
        return out;
    }

    /** 车商学院：首页、大咖、专题、文章阅读、线下活动与报名。 */
    private static void college(DealerServer s, JsonObject c) {
        JsonArray magnates = c.getAsJsonArray("magnates"), specials = c.getAsJsonArray("specialCategories");
        JsonArray magnateArticles = c.getAsJsonArray("magnateArticles"), specialArticles = c.getAsJsonArray("specialArticles");
        JsonArray activities = c.getAsJsonArray("activities");
        s.on("/thematic/register", r -> {
            String tel = str(s.who(r).account, "account");
            JsonObject d = new JsonObject();
            JsonArray carousel = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("carousel")) {
                if (str(e.getAsJsonObject(), "carouselPosition").equals(r.need("carouselPosition"))) carousel.add(e);
            }
            d.add("appCarouselFigure", carousel);
            d.add("collegeMagnate", page(sorted(magnates, "1", "1", magnateArticles, "collegeMagnateId"), r.need("magnatePageSize"), r.need("magnatePageList")));
            d.add("collegeSpecialCategory", page(sorted(specials, "1", "1", specialArticles, "collegeSpecialCategoryId"), r.need("specialCategoryPageSize"), r.need("specialCategoryPageList")));
            d.add("activity", page(activities(activities, tel, "2", "0"), r.need("activityPageSize"), r.need("activityPageList")));
            return d;
        });
        s.on("/thematic/master", r -> {
            s.who(r);
            return page(sorted(magnates, r.need("baseSort"), r.need("conditionSort"), magnateArticles, "collegeMagnateId"), r.need("pageSize"), r.need("pageList"));
        });
        s.on("/appCollegeMagnateController/magnate", r -> known(find(magnates, "collegeMagnateId", r.need("collegeMagnateId")), "大咖"));
        s.on("/appCollegeMagnateController/magnateList", r -> {
            String tel = str(s.who(r).account, "account"), id = known(find(magnates, "collegeMagnateId", r.need("collegeMagnateId")), "大咖").get("collegeMagnateId").getAsString();
            return page(articles(magnateArticles, "collegeMagnateId", id, tel), r.need("pageSize"), r.need("pageList"));
        });
        s.on("/thematic/special", r -> {
            s.who(r);
            return page(sorted(specials, r.need("baseSort"), r.need("conditionSort"), specialArticles, "collegeSpecialCategoryId"), r.need("pageSize"), r.need("pageList"));
        });
        s.on("/thematic/content", r -> known(find(specials, "collegeSpecialCategoryId", r.need("id")), "专题"));
        s.on("/thematic/contentList", r -> {
            String tel = str(s.who(r).account, "account");
            known(find(specials, "collegeSpecialCategoryId", r.need("id")), "专题");
            return page(articles(specialArticles, "collegeSpecialCategoryId", r.need("id"), tel), r.need("pageSize"), r.need("pageList"));
        });
        // 读过一篇文章：记下读者，阅读数加一（acountBrowseType 1 大咖文章，2 专题文章）
        s.on("/thematic/articleRead", r -> {
            boolean magnate = "1".equals(r.need("acountBrowseType"));
            JsonObject a = known(find(magnate ? magnateArticles : specialArticles, magnate ? "collegeMagnateArticleId" : "collegeSpecialArticleId",
                    r.need("articleId")), "文章");
            String views = magnate ? "magnateArticlePageView" : "specialArticlePageView";
            a.addProperty(views, a.get(views).getAsInt() + 1);
            JsonPrimitive reader = new JsonPrimitive(r.need("acountId"));
            if (!a.getAsJsonArray("readers").contains(reader)) a.getAsJsonArray("readers").add(reader);
            return new JsonPrimitive("成功");
        });
        s.on("/appActivity/activityList", r -> page(activities(activities, str(s.who(r).account, "account"), r.need("baseSort"), r.need("activityState")),
                r.need("pageSize"), r.need("pageList")));
        s.on("/appActivity/findPicture", r -> {
            JsonObject d = new JsonObject();
            d.add("activityPosterUrl", known(find(activities, "activityId", r.need("activityId")), "活动").get("activityPosterUrl"));
            return d;
        });
        // 报名（签到）：记入该活动的报名名单
        s.on("/thematic/registration", r -> {
            String tel = str(s.who(r).account, "account");
            JsonObject a = known(find(activities, "activityId", r.need("activityId")), "活动");
            if (a.get("activityState").getAsInt() == 2) throw new DealerServer.Fail("1011", "活动已结束");
            JsonObject row = new JsonObject();
            row.addProperty("account", tel);
            for (String k : new String[]{"activityUserName", "activityCarName", "activityMobile"}) row.addProperty(k, r.need(k));
            a.getAsJsonArray("signUps").add(row);
            return new JsonPrimitive("报名成功");
        });
    }

    private static JsonObject known(JsonObject row, String what) {
        if (row == null) throw new DealerServer.Fail("1002", "没有该" + what);
        return row;
    }

    /** 第 pageList 页（从 0 起），每页 pageSize 条。 */
    private static JsonArray page(List<JsonObject> rows, String pageSize, String pageList) {
        int size = Integer.parseInt(pageSize), from = Integer.parseInt(pageList) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) out.add(rows.get(i));
        return out;
    }

    /** 大咖或专题排序：conditionSort 1 内容最多、2 阅读最多；相同时 baseSort 2 最近更新、1 默认顺序。 */
    private static List<JsonObject> sorted(JsonArray rows, String baseSort, String conditionSort, JsonArray articles, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) out.add(e.getAsJsonObject());
        Comparator<JsonObject> base = "2".equals(baseSort) ? Comparator.comparing((JsonObject o) -> str(o, "updateTime")).reversed()
                : Comparator.comparingInt(o -> o.get("sort").getAsInt());
        out.sort(Comparator.comparingInt((JsonObject o) -> -weight(articles, key, str(o, key), "2".equals(conditionSort))).thenComparing(base));
        return out;
    }

    /** 某大咖或专题的文章数（reads 时为阅读数之和）。 */
    private static int weight(JsonArray articles, String key, String id, boolean reads) {
        int n = 0;
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, key).equals(id)) continue;
            n += reads ? (a.has("magnateArticlePageView") ? a.get("magnateArticlePageView") : a.get("specialArticlePageView")).getAsInt() : 1;
        }
        return n;
    }

    /** 某大咖或专题的文章，新的在前；isReaded 1 已读、2 未读。 */
    private static List<JsonObject> articles(JsonArray articles, String key, String id, String tel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : articles) {
            if (!str(e.getAsJsonObject(), key).equals(id)) continue;
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("isReaded", a.remove("readers").getAsJsonArray().contains(new JsonPrimitive(tel)) ? 1 : 2);
            a.addProperty("isPraise", 0);
            out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    /** 活动：activityState 0 全部、1 报名中、2 已结束；signFlag 1 为本账号已报名。 */
    private static List<JsonObject> activities(JsonArray rows, String tel, String baseSort, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject a = e.getAsJsonObject();
            if (!"0".equals(state) && !str(a, "activityState").equals(state)) continue;
            JsonObject row = a.deepCopy();
            row.addProperty("signFlag", find(row.remove("signUps").getAsJsonArray(), "account", tel) != null ? 1 : 0);
            out.add(row);
        }
        out.sort("2".equals(baseSort) ? Comparator.comparing((JsonObject o) -> str(o, "updateTime")).reversed()
                : Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        return out;
    }

    /** 该账号（主账号或子账号手机号）的联盟数据。 */
    private static JsonObject ally(DealerServer s, DealerServer.Req r) {
        String mobile = r.need("mobile");
        if (s.account(mobile) == null && s.subOwner(mobile) == null) throw new DealerServer.Fail("1002", "账号不存在");
        return obj(s.data().getAsJsonObject("ally"), mobile, EMPTY_ALLY);
    }

    private static final JsonObject EMPTY_ALLY = new JsonObject();

    static {
        EMPTY_ALLY.add("newFriends", new JsonArray());
        EMPTY_ALLY.add("messages", new JsonArray());
    }

    private static int unread(JsonArray rows) {
        int n = 0;
        for (JsonElement e : rows) if (!e.getAsJsonObject().get("isRead").getAsBoolean()) n++;
        return n;
    }
}
