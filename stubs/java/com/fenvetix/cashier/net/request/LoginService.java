// Stand-in for the cashier SDK's LoginService: the payment service is not available here, so a login is always refused; no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.net.request;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.ResultData;

public class LoginService {
    private static LoginService instance;

    public static synchronized LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    public ResultData login(String channelCode, String deviceId, String phone, String params, String password)
            throws Exception {
        return new ResultData(ApiResponse.UNAVAILABLE, "收银服务不可用", null);
    }
}
