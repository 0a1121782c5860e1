// Stand-in for the swiper SDK's ISwiperStateListener: device and card-swipe callbacks of SwiperController (the real SDK can't be had here).
package com.fenvetix.android.swiper;

public interface ISwiperStateListener {
    void onDevicePlugged(SwiperController controller);

    void onDeviceUnplugged(SwiperController controller);

    void onNoDeviceDetected(SwiperController controller);

    void onTimeout(SwiperController controller);

    void onInterrupted(SwiperController controller);

    void onError(SwiperController controller, int errorCode, String errorDescription);

    void onWaitingForCardSwipe(SwiperController controller);

    void onCardSwipeDetected(SwiperController controller);

    void onDecodingStart(SwiperController controller);

    void onDecodeError(SwiperController controller, SwiperDecodeResult decodeResult);

    void onPhysicalDeviceInserted(SwiperController controller, SwiperBusType busType);

    void onPhysicalDeviceRemoved(SwiperController controller, SwiperBusType busType);

    void onDecodeCompleted(SwiperController controller, String formatID, String ksn, String encTracks,
                           int track1Length, int track2Length, int track3Length, String randomNumber,
                           String maskedPAN, String expiryDate, String cardHolderName);
}
