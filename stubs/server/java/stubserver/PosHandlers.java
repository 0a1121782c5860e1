// Part of the dealer back-end stand-in (see DealerServer): POS 收款与收银台（jobs 44 to 48）
package stubserver;

/** POS 收款与收银台（jobs 44 to 48）的接口。 */
final class PosHandlers {

    private PosHandlers() {
    }

    static void register(DealerServer s) {
    }
}
