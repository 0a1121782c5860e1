// Stand-in for the swiper SDK's DeviceUnidentifiedException (the real SDK can't be had here).
package com.fenvetix.android.swiper.exception;

public class DeviceUnidentifiedException extends Exception {
}
