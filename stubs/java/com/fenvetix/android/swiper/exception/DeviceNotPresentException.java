// Stand-in for the swiper SDK's DeviceNotPresentException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class DeviceNotPresentException extends Exception {
}
