/*
 * One item with image URL, amount and name as strings and an int status; amount stays text, so any
 * arithmetic needs parsing first.
 */
package com.calvitia.cardealer.model.peizi;

public class ConfiguraListBean {

    private String productImgUrl;
    private String amount;
    private String productName;
    private int status;

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }
}
