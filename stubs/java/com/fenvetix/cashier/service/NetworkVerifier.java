// Stand-in for the cashier SDK's NetworkVerifier: the swiper's online check needs the payment service, which is not available here, so it always fails (the real SDK can't be had here).
package com.fenvetix.cashier.service;

import android.content.Context;

public class NetworkVerifier {
    public static void verify(Context context) throws Exception {
        throw new IllegalStateException("收银服务不可用");
    }
}
