// Stand-in for the swiper SDK's SwiperTypeNotYetVerifiedException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class SwiperTypeNotYetVerifiedException extends Exception {
}
