// Stand-in for the CSwiper audio driver's CSwiperController: only the listener interface and decode results the card-reader manager names (the real driver can't be had here).
package com.cswiper.driver;

public interface CSwiperController {

    enum DecodeResult {
        DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR
    }

    interface CSwiperStateChangedListener {
        void onDeviceReady();

        void onError(int errorCode, String message);

        void onTimeout(int timeout);

        void onDecodeError(DecodeResult result);

        void onWaitingForDevice();

        void onNoDeviceDetected();

        void onInterrupted();

        void onDevicePlugged();

        void onDeviceUnplugged();

        void onReceivedData(byte[] data, int length);
    }
}
