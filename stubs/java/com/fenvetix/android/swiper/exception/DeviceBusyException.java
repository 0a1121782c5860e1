// Stand-in for the swiper SDK's DeviceBusyException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class DeviceBusyException extends Exception {
}
