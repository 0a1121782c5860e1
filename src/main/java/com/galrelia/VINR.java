/*
 * Exposes the native VINRecognition library to Java: Init takes setup parameters, and VideoRec
 * processes raw image bytes.
 */
package com.galrelia;

import android.content.Context;

public class VINR {

    static{
        // Runs at class load, so the native methods are linked before their first call.
        System.loadLibrary("VINRecognition");
    }

    public native int Init(Context context, int width, int height, int channels, int format, int quality, int threads, String licensePath, String modelDir);
    public native byte[] VideoRec(byte imageBytes[], int width, int height);
}
