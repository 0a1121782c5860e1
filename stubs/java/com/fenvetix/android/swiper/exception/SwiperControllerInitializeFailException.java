// Stand-in for the swiper SDK's SwiperControllerInitializeFailException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class SwiperControllerInitializeFailException extends Exception {
    public SwiperControllerInitializeFailException(String message, Throwable cause) {
        super(message, cause);
    }
}
