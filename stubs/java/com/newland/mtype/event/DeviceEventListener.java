// Stand-in for the Newland card-reader driver's DeviceEventListener: receives a reader's events (the real SDK can't be had here).
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T extends DeviceEvent> {

    void onEvent(T event, Handler handler);

    Handler getUIHandler();
}
