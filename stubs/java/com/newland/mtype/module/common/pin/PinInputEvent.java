// Stand-in for the Newland card-reader driver's PinInputEvent: the outcome of a PIN entry (the real SDK can't be had here).
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEvent;

public interface PinInputEvent extends DeviceEvent {

    boolean isSuccess();

    boolean isFailed();

    boolean isUserCanceled();

    Exception getException();

    byte[] getEncrypPin();

    byte[] getRandomNum();

    int getInputLen();

    byte[] getMac();

    byte[] getMacRandom();
}
