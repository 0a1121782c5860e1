// Part of the dealer back-end stand-in (see DealerServer): 消息与社区
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.DealerServer.obj;
import static stubserver.DealerServer.str;

/** 消息与社区：聊天、联盟、商学院、消息中心（jobs 70 to 78）的接口。 */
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
