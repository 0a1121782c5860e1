// Stand-in for the cashier SDK's ServiceClient (card transactions): the payment service is not available here, so every request is answered with a failure response and nothing is approved; no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.service;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.swiper.SwiperInfo;

public class ServiceClient {
    private static ServiceClient instance;

    public static synchronized ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }
        return instance;
    }

    public ApiResponse requestMobileRecharge(String transType, String phoneNumber, String accountPhone,
                                             String amountCode, SwiperInfo swipeInfo) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse requestTrans(String transType, String track1, String track2, String track3,
                                    String serviceCode, String psamNo, String ksn, String cardSeq,
                                    String icData, String cardNo, String pinBlock) throws Exception {
        return ApiResponse.unavailable();
    }
}
