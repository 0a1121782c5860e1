// Stand-in for the audio swiper driver's CSwiperManager: no swiper device can be reached here, so it reports no device present and answers every start with onNoDeviceDetected (the real driver can't be had here).
package com.fenvetix.device;

import android.content.Context;

public class CSwiperManager {

    public enum DecodeResult {
        DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR
    }

    public interface CSwiperListener {
        void onDevicePlugged();

        void onDeviceUnplugged();

        void onWaitingForDevice();

        void onNoDeviceDetected();

        void onWaitingForCardSwipe();

        void onCardSwipeDetected();

        void onDecodingStart();

        void onDecodeError(DecodeResult decodeResult);

        void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length,
                               int track2Length, int track3Length, String randomNumber,
                               String maskedPAN, String expiryDate, String cardHolderName);

        void onError(int errorCode, String errorMsg);

        void onInterrupted();

        void onTimeout();

        void onWaitingForPinEnter();

        void onPinInputCompleted(String rnd, String pin, int length);

        void onResetScreenCompleted();
    }

    private final CSwiperListener listener;
    private boolean detectDeviceChange;

    public CSwiperManager(Context context, CSwiperListener listener) {
        this.listener = listener;
    }

    public void deleteCSwiper() {
    }

    public boolean detectDeviceChange() {
        return detectDeviceChange;
    }

    public void setDetectDeviceChange(boolean detectDevice) {
        this.detectDeviceChange = detectDevice;
    }

    public String getCSwiperKsn() {
        return null;
    }

    public boolean isDevicePresent() {
        return false;
    }

    public void resetScreen() {
        listener.onNoDeviceDetected();
    }

    public void setStartParameter(int index, Object data) {
    }

    public void startCSwiper() {
        listener.onNoDeviceDetected();
    }

    public void startCSwiper(String amount) {
        listener.onNoDeviceDetected();
    }

    public void startInputPIN() {
        listener.onNoDeviceDetected();
    }

    public void stopCSwiper() {
    }
}
