// Stand-in for the Newland card-reader driver's DeviceRTException: an unchecked device error with a code (the real SDK can't be had here).
package com.newland.mtype;

public class DeviceRTException extends RuntimeException {

    private final int code;

    public DeviceRTException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
