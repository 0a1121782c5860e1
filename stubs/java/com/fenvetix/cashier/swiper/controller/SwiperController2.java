// Stand-in for the cashier SDK's SwiperController2 (the swipe/PIN/EMV flow of a payment screen): no card reader is connected here, so every check or start reports the swiper unplugged and disconnected and no card is ever read (the real SDK can't be had here).
package com.fenvetix.cashier.swiper.controller;

import android.content.Context;

import com.fenvetix.cashier.swiper.SwiperPinListener;

public class SwiperController2 {
    private SwiperCallback callback;
    private SwiperProcessState state;

    public SwiperController2(Context context, Class<?> connectionClass) {
    }

    public void setCallback(SwiperCallback callback) {
        this.callback = callback;
    }

    public SwiperProcessState getProcessState() {
        return state;
    }

    public SwiperPinListener getPinListener() {
        return null;
    }

    private void reportNoDevice() {
        if (callback != null) {
            state = SwiperProcessState.DEVICE_UNPLUGGED;
            callback.onProcessEvent(state, null);
            callback.onConnectionState(SwiperConnection.State.DISCONNECTED);
        }
    }

    public void checkDevice() {
        reportNoDevice();
    }

    public void startTrans(String transTypeName, String amount) {
        reportNoDevice();
    }

    public void startSwipe() {
        reportNoDevice();
    }

    public void startSwipe(String amount) {
        reportNoDevice();
    }

    public void startSwipe(String transTypeName, String amount) {
        reportNoDevice();
    }

    public void retryPinInput() {
        reportNoDevice();
    }

    public void setSwiperEnabled(boolean enabled) {
    }

    public void setSoftPwdInput(boolean softPwdInput) {
    }

    public void cancelEmvProcess(boolean cancel) {
    }

    public void completeIcTransaction(boolean approved) {
    }

    public void sendTcResult(boolean online, String icc55, String authCode) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        callback = null;
    }
}
