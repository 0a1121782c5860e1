/*
 * Holds a bare int under data that reads as 0 when null or missing.
 */
package com.calvitia.cardealer.model.xibao;

public class XibaoCountBean {

    private int data;

    public int getData() {
        return data;
    }
}
