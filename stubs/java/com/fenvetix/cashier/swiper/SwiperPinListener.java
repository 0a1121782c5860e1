// Stand-in for the cashier SDK's SwiperPinListener: PIN events SwiperManager forwards (the real SDK can't be had here).
package com.fenvetix.cashier.swiper;

import com.fenvetix.android.swiper.SwiperController;

public interface SwiperPinListener {
    void onPinInputCompleted(SwiperController controller, String randomNumber, String pin, int length);

    void onWaitingForPinEnter(SwiperController controller);
}
