// Part of the dealer back-end stand-in (see DealerServer): 整备
package stubserver;

/** 整备：各角色的任务，从收车到上架（jobs 26 to 31）的接口。 */
final class ReconditionHandlers {

    private ReconditionHandlers() {
    }

    static void register(DealerServer s) {
    }
}
