// Stand-in for the Newland card-reader driver's DeviceLoggerFactory: hands out a DeviceLogger per class (the real SDK can't be had here).
package com.newland.mtype.log;

public class DeviceLoggerFactory {

    public static DeviceLogger getLogger(Class<?> owner) {
        return new DeviceLogger(owner.getSimpleName());
    }
}
