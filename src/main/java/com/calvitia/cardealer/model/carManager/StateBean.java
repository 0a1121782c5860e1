/*
 * Three read-only strings: retMsg, data and retCode; the code stays text rather than a number.
 */
package com.calvitia.cardealer.model.carManager;

public class StateBean {

    private String retMsg;
    private String data;
    private String retCode;

    public String getRetMsg() {
        return retMsg;
    }

    public String getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }
}
