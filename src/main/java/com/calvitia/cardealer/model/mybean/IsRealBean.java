/*
 * Pairs a retCode string with a data object holding one int, isVerify, which stays 0 if that key
 * is missing.
 */
package com.calvitia.cardealer.model.mybean;

public class IsRealBean {

    private DataBean data;
    private String retCode;

    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public static class DataBean {

        private int isVerify;

        public int getIsVerify() {
            return isVerify;
        }
    }
}
