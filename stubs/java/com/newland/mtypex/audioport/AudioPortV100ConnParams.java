// Stand-in for the Newland card-reader driver's AudioPortV100ConnParams: the parameters of a reader on the audio jack; the driver connects to none, so they are not kept (the real SDK can't be had here).
package com.newland.mtypex.audioport;

import com.cswiper.driver.CSwiperController;
import com.newland.mtype.conn.DeviceConnParams;

public class AudioPortV100ConnParams implements DeviceConnParams {

    public AudioPortV100ConnParams(CSwiperController.CSwiperStateChangedListener listener) {
    }
}
