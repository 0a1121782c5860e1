// Stand-in for the Newland card-reader driver's ICCardSlot: the reader's card slots (the real SDK can't be had here).
package com.newland.mtype.module.common.iccard;

public enum ICCardSlot {
    IC1,
    IC2,
    IC3,
    SAM1,
    SAM2,
    SAM3
}
