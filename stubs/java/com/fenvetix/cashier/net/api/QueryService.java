// Stand-in for the cashier SDK's QueryService (big-amount transfer service): the payment service is not available here, so every request is answered with a failure response; no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.net.api;

import com.fenvetix.cashier.model.ApiResponse;

public class QueryService {
    private static QueryService instance;

    public static synchronized QueryService getInstance() {
        if (instance == null) {
            instance = new QueryService();
        }
        return instance;
    }

    public ApiResponse queryBigAmount(String transCode, String merchantNo, String channel, String termNo,
                                      String cardNo, String flag) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse openBigAmountBusiness(String transCode, String cardNo, String channel, String userId,
                                             String remark, String bankName, String bankId, String accountName,
                                             String accountNo, String currency) throws Exception {
        return ApiResponse.unavailable();
    }
}
