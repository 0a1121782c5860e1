/*
 * Pairs a retCode with a plain string data payload; both are read-only and null until assigned.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyThumbsBean {

    private String retCode;
    private String data;

    public String getRetCode() {
        return retCode;
    }

    public String getData() {
        return data;
    }
}
