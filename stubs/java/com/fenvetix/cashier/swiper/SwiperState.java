// Stand-in for the cashier SDK's SwiperState: the service-side state of a swiper device (the real SDK can't be had here).
package com.fenvetix.cashier.swiper;

public enum SwiperState {
    enable, disable, conflict, unusable, imsiError
}
