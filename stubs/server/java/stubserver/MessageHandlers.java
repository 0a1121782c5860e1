// Part of the dealer back-end stand-in (see DealerServer): 消息与社区
package stubserver;

/** 消息与社区：聊天、联盟、商学院、消息中心（jobs 70 to 78）的接口。 */
final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(DealerServer s) {
    }
}
