// Stand-in for the cashier SDK's SwiperEventListener: device and card events SwiperManager forwards (the real SDK can't be had here).
package com.fenvetix.cashier.swiper;

import com.fenvetix.android.swiper.SwiperBusType;
import com.fenvetix.android.swiper.SwiperDecodeResult;

public interface SwiperEventListener {
    void onDevicePlugged();

    void onDeviceUnplugged();

    void onNoDeviceDetected();

    void onTimeout();

    void onInterrupted();

    void onError(int errorCode, String message);

    void onWaitingForCardSwipe();

    void onCardSwipeDetected();

    void onDecodingStart();

    void onDecodeError(SwiperDecodeResult decodeResult);

    void onPhysicalDeviceInserted(SwiperBusType busType);

    void onPhysicalDeviceRemoved(SwiperBusType busType);

    void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length,
                           int track3Length, String randomNumber, String maskedPAN, String expiryDate,
                           String cardHolderName);
}
