package com.calvitia.cardealer.activity.customer.bean;

public class StatusInfoBean {

    private int code;
    private CharSequence msg;

    public int getCode() {
        return code;
    }

    public CharSequence getMsg() {
        return msg;
    }
}
