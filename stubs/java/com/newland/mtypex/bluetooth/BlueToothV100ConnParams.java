// Stand-in for the Newland card-reader driver's BlueToothV100ConnParams: Bluetooth address of a reader (the real SDK can't be had here).
package com.newland.mtypex.bluetooth;

import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.event.DeviceMenuEvent;

public class BlueToothV100ConnParams implements DeviceConnParams {

    private final String btAddress;
    private final DeviceEventListener<DeviceMenuEvent> listener;
    private boolean usingInsecure;

    public BlueToothV100ConnParams(String btAddress, DeviceEventListener<DeviceMenuEvent> listener) {
        this.btAddress = btAddress;
        this.listener = listener;
    }

    public void setUsingInsecure(boolean usingInsecure) {
        this.usingInsecure = usingInsecure;
    }
}
