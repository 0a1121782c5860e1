// Stand-in for the cashier SDK's ResultData: the reply of the login request (the real SDK can't be had here).
package com.fenvetix.cashier.model;

public class ResultData {
    public String code;
    public String message;
    public Object data;

    public ResultData(String code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
