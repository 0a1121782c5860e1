// Stand-in for the Newland card-reader driver's ModuleType: the modules a reader offers (the real SDK can't be had here).
package com.newland.mtype;

public enum ModuleType {
    COMMON_CARDREADER,
    COMMON_SWIPER,
    COMMON_ICCARD,
    COMMON_NCCARD,
    COMMON_EMV,
    COMMON_QPBOC,
    COMMON_PININPUT,
    COMMON_SECURITY,
    COMMON_DEVICEMANAGER
}
