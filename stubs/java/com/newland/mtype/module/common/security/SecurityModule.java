// Stand-in for the Newland card-reader driver's SecurityModule (the real SDK can't be had here).
package com.newland.mtype.module.common.security;

import com.newland.mtype.DeviceInfo;

public interface SecurityModule {

    DeviceInfo getDeviceInfo();
}
