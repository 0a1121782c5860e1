// Part of the dealer back-end stand-in (see DealerServer): 客户与收车
package stubserver;

/** 客户与收车：潜客及跟进、意向车与成交、保有客户、市场拓展、收车（jobs 20 to 25）的接口。 */
final class CustomerHandlers {

    private CustomerHandlers() {
    }

    static void register(DealerServer s) {
    }
}
