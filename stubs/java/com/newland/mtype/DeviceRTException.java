// Stand-in for the Newland card-reader driver's DeviceRTException: an unchecked device error (the real SDK can't be had here).
package com.newland.mtype;

public class DeviceRTException extends RuntimeException {

    public DeviceRTException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
