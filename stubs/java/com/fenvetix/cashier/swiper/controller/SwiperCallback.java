// Stand-in for the cashier SDK's SwiperCallback: what the swiper controller reports to a payment screen (the real SDK can't be had here).
package com.fenvetix.cashier.swiper.controller;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;

public interface SwiperCallback {
    void onNotifyFinish(String reason);

    void onProcessEvent(SwiperProcessState state, SwiperInfo swiperInfo);

    void swipeTypeValidated();

    void notifyFinish();

    void onConnectionState(SwiperConnection.State state);

    void onValidateTransInfoSucceed(PaymentCallTransInfo transInfo);

    void onValidateTransInfoFailed(Exception e);

    void onValidateDeviceSucceed();

    void onValidateDeviceFailed(Exception e);

    void onPaymentSucceed(PaymentCallTransInfo transInfo);

    void onPaymentFailed(PaymentCallTransInfo transInfo);

    void onPaymentTimeout(PaymentCallTransInfo transInfo);

    void onMscProcessEnd(SwiperInfo swiperInfo);

    void onRequestUploadIC55(SwiperInfo swiperInfo);

    void requestUploadTc(SwiperInfo swiperInfo);
}
