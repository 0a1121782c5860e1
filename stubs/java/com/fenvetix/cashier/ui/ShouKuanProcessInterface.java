// Stand-in for the cashier SDK's ShouKuanProcessInterface: the payment-process callbacks, as SwiperCallback declares them (the real SDK can't be had here).
package com.fenvetix.cashier.ui;

import com.fenvetix.cashier.swiper.controller.SwiperCallback;

public interface ShouKuanProcessInterface extends SwiperCallback {
}
