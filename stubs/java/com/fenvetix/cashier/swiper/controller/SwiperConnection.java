// Stand-in for the cashier SDK's SwiperConnection: the connection states of the swiper and the listeners that receive the controller's callbacks (the real SDK can't be had here).
package com.fenvetix.cashier.swiper.controller;

public interface SwiperConnection {

    enum State {
        DISCONNECTED
    }

    interface Listener extends SwiperCallback {
    }

    interface ConnectionListener2 extends SwiperCallback {
    }
}
