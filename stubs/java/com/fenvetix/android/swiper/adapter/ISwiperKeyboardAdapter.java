// Stand-in for the swiper SDK's ISwiperKeyboardAdapter: adapters of swipers with a PIN pad (the real SDK can't be had here).
package com.fenvetix.android.swiper.adapter;

public interface ISwiperKeyboardAdapter extends ISwiperAdapter {
    void resetScreen();

    void setStartParameter(int index, Object data);

    void startInputPIN();

    void startSwiper(String amount);
}
