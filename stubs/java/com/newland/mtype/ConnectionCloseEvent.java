// Stand-in for the Newland card-reader driver's ConnectionCloseEvent: the reader's connection was closed (the real SDK can't be had here).
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

public interface ConnectionCloseEvent extends DeviceEvent {
}
