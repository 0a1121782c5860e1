// Stand-in for the swiper SDK's ISwiperKeyboardListener: PIN-pad callbacks of SwiperController (the real SDK can't be had here).
package com.fenvetix.android.swiper;

public interface ISwiperKeyboardListener {
    void onPinInputCompleted(SwiperController controller, String randomNumber, String pin, int length);

    void onWaitingForPinEnter(SwiperController controller);

    void onResetScreenCompleted(SwiperController controller);
}
