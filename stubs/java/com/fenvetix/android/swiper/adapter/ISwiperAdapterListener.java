// Stand-in for the swiper SDK's ISwiperAdapterListener: callbacks an adapter sends to SwiperController (the real SDK can't be had here).
package com.fenvetix.android.swiper.adapter;

import com.fenvetix.android.swiper.SwiperDecodeResult;

public interface ISwiperAdapterListener {
    void onDevicePlugged();

    void onDeviceUnplugged();

    void onWaitingForDevice();

    void onNoDeviceDetected();

    void onWaitingForCardSwipe();

    void onCardSwipeDetected();

    void onDecodingStart();

    void onDecodeError(SwiperDecodeResult decodeResult);

    void onError(int errorCode, String errorDescription);

    void onInterrupted();

    void onTimeout();

    void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length,
                           int track2Length, int track3Length, String randomNumber, String maskedPAN,
                           String expiryDate, String cardHolderName);
}
