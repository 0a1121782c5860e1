// Stand-in for the swiper SDK's SwiperDecodeResult: decode errors, named like the readers' own decode-error constants so valueOf(name) maps them (the real SDK can't be had here).
package com.fenvetix.android.swiper;

public enum SwiperDecodeResult {
    DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR
}
