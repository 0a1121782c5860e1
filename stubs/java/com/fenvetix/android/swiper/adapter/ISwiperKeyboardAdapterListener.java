// Stand-in for the swiper SDK's ISwiperKeyboardAdapterListener: PIN-pad callbacks an adapter sends (the real SDK can't be had here).
package com.fenvetix.android.swiper.adapter;

public interface ISwiperKeyboardAdapterListener extends ISwiperAdapterListener {
    void onPinInputCompleted(String randomNumber, String pin, int length);

    void onWaitingForPinEnter();

    void onResetScreenCompleted();
}
