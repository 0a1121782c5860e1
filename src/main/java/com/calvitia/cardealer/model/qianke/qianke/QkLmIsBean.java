/*
 * Holds a bare int under data; a null or missing value reads as 0.
 */
package com.calvitia.cardealer.model.qianke.qianke;

public class QkLmIsBean {

    private int data;

    public int getData() {
        return data;
    }
}
