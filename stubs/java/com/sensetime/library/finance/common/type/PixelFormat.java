// Stand-in for the SenseTime finance OCR library's PixelFormat: pixel layout handed to the native scanner, with its bytes per pixel (the real SDK can't be had here).
package com.sensetime.library.finance.common.type;

public enum PixelFormat {
    BGR888(3, 3);

    private final int code;
    private final int stride;

    PixelFormat(int code, int stride) {
        this.code = code;
        this.stride = stride;
    }

    public int getCode() {
        return code;
    }

    public int getStride() {
        return stride;
    }
}
