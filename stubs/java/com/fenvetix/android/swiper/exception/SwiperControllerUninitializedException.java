// Stand-in for the swiper SDK's SwiperControllerUninitializedException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class SwiperControllerUninitializedException extends Exception {
}
