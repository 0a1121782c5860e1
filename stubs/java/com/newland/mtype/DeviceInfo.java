// Stand-in for the Newland card-reader driver's device information read from the security module (the real SDK can't be had here).
package com.newland.mtype;

public interface DeviceInfo {

    String getKsn();

    byte[] getProdAllocation();
}
