// Stand-in for the cashier SDK's SwiperEmvListener: EMV events SwiperManager forwards (the real SDK can't be had here).
package com.fenvetix.cashier.swiper;

import com.newland.mtype.module.common.emv.EmvTransInfo;

public interface SwiperEmvListener {
    void onRequestSelectApplication(EmvTransInfo emvTransInfo);

    void onRequestTransferConfirm(EmvTransInfo emvTransInfo);

    void onRequestPinEntry(EmvTransInfo emvTransInfo);

    void onRequestOnline(EmvTransInfo emvTransInfo);

    void onEmvFinished(boolean success, EmvTransInfo emvTransInfo);

    void onFallback(EmvTransInfo emvTransInfo);

    void onError(String message);
}
