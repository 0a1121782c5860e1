// Part of the dealer back-end stand-in (see DealerServer): 库存车
package stubserver;

/** 库存车：库存管理、车辆详情、发布、车辆金融、批量分享、车源中心（jobs 13 to 19）的接口。 */
final class StockHandlers {

    private StockHandlers() {
    }

    static void register(DealerServer s) {
    }
}
