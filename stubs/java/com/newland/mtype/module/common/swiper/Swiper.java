// Stand-in for the Newland card-reader driver's Swiper module: reads a magnetic stripe (the real SDK can't be had here).
package com.newland.mtype.module.common.swiper;

public interface Swiper {

    ReadSwiperResult readTrack(SwiperReadModel[] models, byte[] keyIndex);

    ReadSwiperResult readTrackWithFactor(SwiperReadModel[] models, byte[] keyIndex);
}
