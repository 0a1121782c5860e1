// Part of the dealer back-end stand-in (see DealerServer): 日检、员工与运营日报、网页报表、参考手册（jobs 32 to 36）
package stubserver;

/** 日检、员工与运营日报、网页报表、参考手册（jobs 32 to 36）的接口。 */
final class DailyHandlers {

    private DailyHandlers() {
    }

    static void register(DealerServer s) {
    }
}
