// Stand-in for the Newland card-reader driver's PinInput module: PIN entry on the reader's keypad (the real SDK can't be had here).
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEventListener;

import java.util.concurrent.TimeUnit;

public interface PinInput {

    void startPinInput(int maxLength, long timeout, TimeUnit unit, DeviceEventListener<PinInputEvent> listener);

    void startPinInput(int maxLength, long timeout, TimeUnit unit, DeviceEventListener<PinInputEvent> listener,
                       boolean needPin);

    void startPinInputWithNonBlock(int maxLength, long timeout, TimeUnit unit,
                                   DeviceEventListener<PinInputEvent> listener);

    void cancelPinInput();
}
