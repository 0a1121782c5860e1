/*
 * Two read-only strings, a url and a price; price stays text, so arithmetic needs parsing first.
 */
package com.calvitia.cardealer.model;

public class ManagerVinBean {

    private String url;
    private String price;

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }
}
