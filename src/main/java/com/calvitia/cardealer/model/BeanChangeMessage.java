/*
 * Carries the retCode string of a server reply; it stays null unless filled.
 */
package com.calvitia.cardealer.model;

public class BeanChangeMessage {

    private String retCode;

    public String getRetCode() {
        return retCode;
    }
}
