/*
 * Holds an express company and a tracking number, both read-only strings that are null until
 * assigned.
 */
package com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder;

public class ReviewInfoBean {

    private String expressCompany;
    private String trackingNumber;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }
}
