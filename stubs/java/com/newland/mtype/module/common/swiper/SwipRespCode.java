// Stand-in for the Newland card-reader driver's SwipRespCode: result of a stripe read (the real SDK can't be had here).
package com.newland.mtype.module.common.swiper;

public enum SwipRespCode {
    SUCCESS
}
