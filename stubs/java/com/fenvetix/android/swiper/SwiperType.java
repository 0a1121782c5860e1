// Stand-in for the swiper SDK's SwiperType: each supported swiper with its id, the adapter class SwiperController loads by name, and its device detect mode (the real SDK can't be had here).
package com.fenvetix.android.swiper;

public enum SwiperType {
    UNKNOWN(null, null, SwiperController.DETECT_MODE_NONE),
    Q2_03("Q2_03", "com.fenvetix.android.swiper.adapter.QV30E_Adapter", SwiperController.DETECT_MODE_HEADSET),
    QV30E("QV30E", "com.fenvetix.android.swiper.adapter.QV30Emv_Adapter", SwiperController.DETECT_MODE_HEADSET),
    QV30E_BLUETOOTH("QV30E_BLUETOOTH", "com.fenvetix.android.swiper.adapter.QV30Emv_Adapter", SwiperController.DETECT_MODE_BY_ADAPTER),
    QV30E_USB("QV30E_USB", "com.fenvetix.android.swiper.adapter.QV30EUsb_Adapter", SwiperController.DETECT_MODE_BY_ADAPTER);

    private final String id;
    private final String className;
    private final int deviceDetectMode;

    SwiperType(String id, String className, int deviceDetectMode) {
        this.id = id;
        this.className = className;
        this.deviceDetectMode = deviceDetectMode;
    }

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public int getDeviceDetectMode() {
        return deviceDetectMode;
    }
}
