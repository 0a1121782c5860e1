// Stand-in for the Newland card-reader driver's BlueToothV100ConnParams: the parameters of a reader on Bluetooth; the driver connects to none, so they are not kept (the real SDK can't be had here).
package com.newland.mtypex.bluetooth;

import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.event.DeviceMenuEvent;

public class BlueToothV100ConnParams implements DeviceConnParams {

    public BlueToothV100ConnParams(String btAddress, DeviceEventListener<DeviceMenuEvent> listener) {
    }

    public void setUsingInsecure(boolean usingInsecure) {
    }
}
