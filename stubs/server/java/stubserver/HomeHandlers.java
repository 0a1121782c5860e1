// Part of the dealer back-end stand-in (see DealerServer): 首页与 RN 服务
package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** 首页与 RN 服务：红点、专业版模块、帮助中心（含聊天的 RN 部分）的接口。 */
final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(DealerServer s) {
        // 专业版模块申请：记下申请资料，模块进入“申请中”（applyStatus 2）；已开通或申请中的不能再申请
        s.on("/applyModular.do", r -> {
            JsonObject modules = s.who(r).account.getAsJsonObject("modules");
            String type = r.need("type");
            JsonObject m = DealerServer.obj(modules, type, null);
            if (m != null && m.get("applyStatus").getAsInt() == 1) throw new DealerServer.Fail("1009", "该模块已开通");
            if (m != null && m.get("applyStatus").getAsInt() == 2) throw new DealerServer.Fail("1010", "该模块正在审核中");
            JsonObject msg = new JsonObject();
            for (String k : new String[]{"contactName", "contactMobile", "merchantAddress", "merchantSize", "employeeNum"}) {
                msg.addProperty(k, r.need(k));
            }
            m = new JsonObject();
            m.addProperty("applyStatus", 2);
            m.add("applyMsg", msg);
            modules.add(type, m);
            return JsonNull.INSTANCE;
        });
    }
}
