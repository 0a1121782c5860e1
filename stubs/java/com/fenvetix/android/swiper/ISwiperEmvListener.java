// Stand-in for the swiper SDK's ISwiperEmvListener: EMV callbacks of SwiperController (the real SDK can't be had here).
package com.fenvetix.android.swiper;

import com.newland.mtype.module.common.emv.EmvTransInfo;

public interface ISwiperEmvListener {
    void onRequestSelectApplication(EmvTransInfo context);

    void onRequestTransferConfirm(EmvTransInfo context);

    void onRequestPinEntry(EmvTransInfo context);

    void onRequestOnline(EmvTransInfo context);

    void onEmvFinished(boolean isSuccess, EmvTransInfo context);

    void onFallback(EmvTransInfo context);

    void onError(String msg);
}
