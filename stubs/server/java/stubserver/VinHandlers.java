// Part of the dealer back-end stand-in (see DealerServer): 车架号查询、维保报告与微信支付（jobs 11, 12, 49）
package stubserver;

/** 车架号查询、维保报告与微信支付（jobs 11, 12, 49）的接口。 */
final class VinHandlers {

    private VinHandlers() {
    }

    static void register(DealerServer s) {
    }
}
