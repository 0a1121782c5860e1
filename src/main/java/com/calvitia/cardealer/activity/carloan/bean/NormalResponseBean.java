/*
 * Flat response of data, retMsg and retCode, all strings; data here is plain text, not a nested
 * object.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class NormalResponseBean {

    private String data;
    private String retMsg;
    private String retCode;

    public String getData() {
        return data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getRetCode() {
        return retCode;
    }
}
