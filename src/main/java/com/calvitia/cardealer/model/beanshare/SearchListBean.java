/*
 * Flat read-only record for one vehicle listing: picture URL lists, name, product link, mileage,
 * price, contact mobile, shelf time and vin, all stored as received. Every scalar is a String, so
 * numeric or date values need parsing before use.
 */
package com.calvitia.cardealer.model.beanshare;

import java.util.List;

public class SearchListBean {

    /**
     * Both picture fields are lists that stay null, not empty, when absent.
     */
    private List<String> primaryPicUrl;
    private String firstUpTime;
    private String productName;
    private String producturl;
    private String miles;
    private String price;
    private String mobile;
    private List<String> sharePics;
    private String onShelfTime;
    private String vin;
    private String miniprice;

    public List<String> getPrimaryPicUrl() {
        return primaryPicUrl;
    }

    public String getFirstUpTime() {
        return firstUpTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProducturl() {
        return producturl;
    }

    public String getMiles() {
        return miles;
    }

    public String getPrice() {
        return price;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getSharePics() {
        return sharePics;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public String getVin() {
        return vin;
    }

    public String getMiniprice() {
        return miniprice;
    }
}
