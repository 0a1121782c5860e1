// Stand-in for the cashier SDK's ApiResponse: the reply of one payment-service request (code "0000" is success) (the real SDK can't be had here).
package com.fenvetix.cashier.model;

public class ApiResponse {
    public static final String SUCCESS = "0000";
    /** Code used by the stand-in services: the payment service is not available here. */
    public static final String UNAVAILABLE = "9999";

    public String code;
    public String retCode;
    public String returnCode;
    public String message;
    public String msg;
    public Object data;
    public Object result;

    public ApiResponse(String code, String message, Object data) {
        this.code = code;
        this.retCode = code;
        this.returnCode = code;
        this.message = message;
        this.msg = message;
        this.data = data;
        this.result = data;
    }

    public static ApiResponse unavailable() {
        return new ApiResponse(UNAVAILABLE, "收银服务不可用", null);
    }

    /**
     * 1 for success, -1 for failure.
     */
    public int getResultCode() {
        return SUCCESS.equals(code) ? 1 : -1;
    }

    public int parseResult() {
        return getResultCode();
    }
}
