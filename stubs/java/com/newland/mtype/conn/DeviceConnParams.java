// Stand-in for the Newland card-reader driver's DeviceConnParams: how to reach a reader (the real SDK can't be had here).
package com.newland.mtype.conn;

public interface DeviceConnParams {
}
