// Stand-in for the Newland card-reader driver's ICCardSlotState: what a card slot holds (the real SDK can't be had here).
package com.newland.mtype.module.common.iccard;

public enum ICCardSlotState {
    NO_CARD,
    CARD_INSERTED,
    CARD_POWERED
}
