/*
 * An application's details tied to an order number, with name, mobile and address as read-only
 * strings, each null when never assigned.
 */
package com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder;

public class ApplyInfoBean {

    private String orderNo;
    private String name;
    private String mobile;
    private String address;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
