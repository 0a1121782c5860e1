// Part of the dealer back-end stand-in (see DealerServer): 合同与营销中心（jobs 37 to 43）
package stubserver;

/** 合同与营销中心（jobs 37 to 43）的接口。 */
final class ContractHandlers {

    private ContractHandlers() {
    }

    static void register(DealerServer s) {
    }
}
