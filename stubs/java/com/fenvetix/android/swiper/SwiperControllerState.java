// Stand-in for the swiper SDK's SwiperControllerState: the adapter states SwiperController checks (the real SDK can't be had here).
package com.fenvetix.android.swiper;

public enum SwiperControllerState {
    STATE_IDLE
}
