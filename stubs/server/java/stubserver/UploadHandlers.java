// Part of the dealer back-end stand-in (see DealerServer): 上传
package stubserver;

/** 上传：七牛上传、资料管理（jobs 59, 60）的接口。 */
final class UploadHandlers {

    private UploadHandlers() {
    }

    static void register(DealerServer s) {
    }
}
