// Stand-in for the swiper SDK's ISwiperEmvAdapterListener: EMV callbacks an IC-card adapter sends (the real SDK can't be had here).
package com.fenvetix.android.swiper.adapter;

import com.newland.mtype.module.common.emv.EmvTransInfo;

public interface ISwiperEmvAdapterListener extends ISwiperKeyboardAdapterListener {
    void onRequestSelectApplication(EmvTransInfo context);

    void onRequestTransferConfirm(EmvTransInfo context);

    void onRequestPinEntry(EmvTransInfo context);

    void onRequestOnline(EmvTransInfo context);

    void onEmvFinished(boolean isSuccess, EmvTransInfo context);

    void onFallback(EmvTransInfo context);

    void onError(String msg);
}
