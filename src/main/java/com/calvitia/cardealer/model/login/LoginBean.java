/*
 * Holds retMsg and retCode strings alongside a DataBean that carries a token string. Because
 * retCode is text, compare it with equals, not ==.
 */
package com.calvitia.cardealer.model.login;

public class LoginBean {

    private String retMsg;
    private DataBean data;
    private String retCode;

    public String getRetMsg() {
        return retMsg;
    }

    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
