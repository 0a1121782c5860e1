// Stand-in for the Newland card-reader driver's SwiperReadModel: which tracks to read (the real SDK can't be had here).
package com.newland.mtype.module.common.swiper;

public enum SwiperReadModel {
    READ_FIRST_TRACK,
    READ_SECOND_TRACK,
    READ_THIRD_TRACK
}
