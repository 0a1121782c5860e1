// Stand-in for the swiper SDK's SwiperControllerDestroyedException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class SwiperControllerDestroyedException extends Exception {
}
