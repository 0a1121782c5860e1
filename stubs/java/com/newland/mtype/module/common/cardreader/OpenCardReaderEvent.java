// Stand-in for the Newland card-reader driver's OpenCardReaderEvent: which readers saw a card (the real SDK can't be had here).
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;

public interface OpenCardReaderEvent extends DeviceEvent {

    boolean isSuccess();

    boolean isUserCanceled();

    Exception getException();

    ModuleType[] getOpenedCardReaders();
}
