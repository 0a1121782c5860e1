/*
 * Sends debug, info and error messages to android.util.Log under one fixed tag.
 */
package com.calvitia.cardealer.util;

import android.util.Log;

/**
 * 日志输出，统一使用同一个 TAG
 */
public class LogUtil {
    private static final String TAG = "cardealer";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log always receives a
        // string.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
