/*
 * Pairs a success flag with a plain string data payload; success reads as false when unset.
 */
package com.calvitia.cardealer.model.fenvetix;

public class FenvetixUserRegister {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
