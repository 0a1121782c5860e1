// Part of the dealer back-end stand-in (see DealerServer): 车行金融
package stubserver;

/** 车行金融：库存融资申请、单车借款、消费贷（jobs 50 to 52）的接口。 */
final class FinanceHandlers {

    private FinanceHandlers() {
    }

    static void register(DealerServer s) {
    }
}
