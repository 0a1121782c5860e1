// Stand-in for the Newland card-reader driver's TradeShowMsg: how the reader shows the trade text (the real SDK can't be had here).
package com.newland.mtype.module.common.swiper;

public enum TradeShowMsg {
    DEFAULT_MSG,
    FULLSCREEN_MSG
}
