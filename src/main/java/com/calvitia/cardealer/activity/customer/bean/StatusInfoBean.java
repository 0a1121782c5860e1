/*
 * A minimal response holding only an int code and a message, with no data payload.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class StatusInfoBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
