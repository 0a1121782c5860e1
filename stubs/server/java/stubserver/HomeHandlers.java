// Part of the dealer back-end stand-in (see DealerServer): 首页与 RN 服务
package stubserver;

/** 首页与 RN 服务：红点、专业版模块、帮助中心（jobs 8, 9, 10, 79, 70 的 RN 部分）的接口。 */
final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(DealerServer s) {
    }
}
