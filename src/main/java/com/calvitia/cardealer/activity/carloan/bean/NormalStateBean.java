/*
 * Holds only retCode and retMsg as strings, with no data field.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class NormalStateBean {

    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
