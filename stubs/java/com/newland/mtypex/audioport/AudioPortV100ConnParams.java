// Stand-in for the Newland card-reader driver's AudioPortV100ConnParams: a reader on the audio jack (the real SDK can't be had here).
package com.newland.mtypex.audioport;

import com.cswiper.driver.CSwiperController;
import com.newland.mtype.conn.DeviceConnParams;

public class AudioPortV100ConnParams implements DeviceConnParams {

    private final CSwiperController.CSwiperStateChangedListener listener;

    public AudioPortV100ConnParams(CSwiperController.CSwiperStateChangedListener listener) {
        this.listener = listener;
    }
}
