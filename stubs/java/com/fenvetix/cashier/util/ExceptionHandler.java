// Stand-in for the cashier SDK's ExceptionHandler: logs the swiper errors SwiperManager catches (the real SDK can't be had here).
package com.fenvetix.cashier.util;

import android.util.Log;

public class ExceptionHandler {
    private static ExceptionHandler instance;

    public static synchronized ExceptionHandler getInstance() {
        if (instance == null) {
            instance = new ExceptionHandler();
        }
        return instance;
    }

    public void handle(Exception e) {
        Log.w("SwiperManager", "swiper error", e);
    }
}
