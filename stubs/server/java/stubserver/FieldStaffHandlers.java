// Part of the dealer back-end stand-in (see DealerServer): 金融外勤
package stubserver;

/** 金融外勤：任务列表与各任务（jobs 53 to 58）的接口。 */
final class FieldStaffHandlers {

    private FieldStaffHandlers() {
    }

    static void register(DealerServer s) {
    }
}
