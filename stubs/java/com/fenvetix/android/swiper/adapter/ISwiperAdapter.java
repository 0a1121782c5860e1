// Stand-in for the swiper SDK's ISwiperAdapter: what SwiperController asks of every swiper driver adapter (the real SDK can't be had here).
package com.fenvetix.android.swiper.adapter;

import com.fenvetix.android.swiper.SwiperControllerState;
import com.fenvetix.android.swiper.SwiperType;

public interface ISwiperAdapter {
    void deleteSwiper();

    boolean detectDeviceChange();

    String getSwiperKsn();

    SwiperControllerState getSwiperState();

    SwiperType getSwiperType();

    boolean isDevicePresent();

    void setDetectDeviceChange(boolean detectDevice);

    void setListener(ISwiperAdapterListener listener);

    void startSwiper();

    void stopSwiper();
}
