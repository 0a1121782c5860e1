/*
 * Wraps one int that stays 0 unless set reflectively, since nothing else assigns it.
 */
package com.calvitia.cardealer.model;

public class HongdianBean {

    private int data;

    public int getData() {
        return data;
    }
}
