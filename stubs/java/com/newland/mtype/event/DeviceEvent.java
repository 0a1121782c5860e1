// Stand-in for the Newland card-reader driver's DeviceEvent: an event reported by a reader (the real SDK can't be had here).
package com.newland.mtype.event;

public interface DeviceEvent {
}
