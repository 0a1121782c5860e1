// Stand-in for the cashier SDK's TransResponse: the reply of a payment request (1 success, 0 not completed, -1 failure) (the real SDK can't be had here).
package com.fenvetix.cashier.net;

public class TransResponse {
    private final int resultCode;
    public String errMsg;
    public Object data;

    public TransResponse(int resultCode, String errMsg, Object data) {
        this.resultCode = resultCode;
        this.errMsg = errMsg;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }
}
