// Stand-in for the Newland card-reader driver's DeviceManager module (the real SDK can't be had here).
package com.newland.mtype.module.common.manage;

public interface DeviceManager {

    void reset();
}
