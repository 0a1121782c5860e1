// Stand-in for the Newland card-reader driver's MESeriesDriver: no ME series reader can be reached here, so connecting always fails (the real SDK can't be had here).
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;

public class MESeriesDriver implements DeviceDriver {

    @Override
    public Device connect(Context context, DeviceConnParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        throw new DeviceRTException(-1, "no device connected", null);
    }
}
