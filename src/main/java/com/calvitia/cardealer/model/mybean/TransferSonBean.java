/*
 * Holds a bare int under data; a null or missing value reads as 0.
 */
package com.calvitia.cardealer.model.mybean;

public class TransferSonBean {

    private int data;

    public int getData() {
        return data;
    }
}
