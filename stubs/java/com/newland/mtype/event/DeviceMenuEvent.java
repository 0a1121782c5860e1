// Stand-in for the Newland card-reader driver's DeviceMenuEvent: a menu event from a Bluetooth reader (the real SDK can't be had here).
package com.newland.mtype.event;

public interface DeviceMenuEvent extends DeviceEvent {
}
