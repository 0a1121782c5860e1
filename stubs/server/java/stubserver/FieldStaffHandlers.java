// Part of the dealer back-end stand-in (see DealerServer): 金融外勤
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** 金融外勤：任务列表与各任务（jobs 53 to 58）的接口。 */
final class FieldStaffHandlers {

    private FieldStaffHandlers() {
    }

    static void register(DealerServer s) {
        // 任务列表：fieldTasks 里按主账号存任务，子账号只看自己角色（roleId）的；done 为已办
        s.on("/dealer/merchant/queryMerchantInfo", r -> tasks(s, r, false));
        s.on("/dealer/merchant/queryAlreadyTask", r -> tasks(s, r, true));
    }

    /** 当前外勤人员某一页的待办（done 为 false）或已办任务，按商户名筛选。 */
    private static JsonArray tasks(DealerServer s, DealerServer.Req r, boolean done) {
        DealerServer.Who w = s.who(r);
        int page = Integer.parseInt(r.need("pageNum")), size = Integer.parseInt(r.need("pageSize"));
        String key = r.opt("merchantName") == null ? "" : r.opt("merchantName");
        JsonArray rows = new JsonArray();
        for (JsonElement e : all(s, w)) {
            JsonObject t = e.getAsJsonObject();
            // 按车办的任务（有 cars）：有待办的车即在待办里，有办完的车即在已办里，total 为该页的车数
            boolean in = t.has("cars") ? cars(t, done).size() > 0 : t.get("done").getAsBoolean() == done;
            if (in && roles(w).contains(t.get("roleId")) && DealerServer.str(t, "merchantName").contains(key)) {
                JsonObject row = t.deepCopy();
                row.remove("cars");
                row.addProperty("currentDate", String.valueOf(System.currentTimeMillis()));
                if (t.has("cars")) row.addProperty("total", String.valueOf(cars(t, done).size()));
                rows.add(row);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    private static JsonArray roles(DealerServer.Who w) {
        return (w.sub != null ? w.sub : w.account).getAsJsonArray("roles");
    }

    private static JsonArray all(DealerServer s, DealerServer.Who w) {
        JsonObject all = s.data().getAsJsonObject("fieldTasks");
        String tel = DealerServer.str(w.account, "account");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    /** 任务里待办（done 为 false）或已办的车辆。 */
    private static JsonArray cars(JsonObject task, boolean done) {
        JsonArray out = new JsonArray();
        for (JsonElement c : task.getAsJsonArray("cars")) if (c.getAsJsonObject().get("done").getAsBoolean() == done) out.add(c);
        return out;
    }
}
