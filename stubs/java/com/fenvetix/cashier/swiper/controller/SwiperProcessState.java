// Stand-in for the cashier SDK's SwiperProcessState: the steps of a card payment the screens react to (the real SDK can't be had here).
package com.fenvetix.cashier.swiper.controller;

public enum SwiperProcessState {
    SEARCHING, DEVICE_PLUGGED, DEVICE_UNPLUGGED, VALIDATION_START, SIGN_UP_SUCCESS, SIGN_UP_FAILED,
    WAITING_FOR_CARD_SWIPE, SWIPE_TIMEOUT, SWIPE_END, RND_ERROR, WAITING_FOR_PIN_INPUT, NEED_SOFT_PWD_INPUT,
    PIN_INPUT_TIMEOUT, PIN_INPUT_COMPLETE, REQUEST_SEC_ISS, EMV_FINISH
}
