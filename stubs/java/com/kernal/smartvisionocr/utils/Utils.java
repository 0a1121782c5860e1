// Stand-in for the Kernal VIN OCR engine's Utils: the engine's model files can't be had here, so there is nothing to copy (the real SDK can't be had here).
package com.kernal.smartvisionocr.utils;

import android.content.Context;

public class Utils {

    public static void copyFile(Context context) {
    }
}
