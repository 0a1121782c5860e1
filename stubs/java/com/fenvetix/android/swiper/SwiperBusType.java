// Stand-in for the swiper SDK's SwiperBusType: the buses a swiper can be attached through (the real SDK can't be had here).
package com.fenvetix.android.swiper;

public enum SwiperBusType {
    NONE, AUDIO, WIFI, LAPHONE, BLUETOOTH, USB
}
