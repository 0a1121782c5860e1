/*
 * Read-only record for one vehicle entry with price strings, a picture URL list, name, first-up
 * time, mileage, vin, shelf time, order number, id and pay status. BeanCarAlreadySellSearch's
 * ResListBean extends it without adding anything, so changes here reach that type too.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class BeanAlreadyCheckBeanNew {

    private String price;
    private List<String> primaryPicUrl;
    /**
     * The only int field; an absent consignment value reads as 0.
     */
    private int consignment;
    private String productName;
    private String firstUpTime;
    private String miles;
    private String miniprice;
    private String vin;
    private String onShelfTime;
    private String orderNo;
    private String id;
    private String payStatus;

    public String getPrice() {
        return price;
    }

    public List<String> getPrimaryPicUrl() {
        return primaryPicUrl;
    }

    public int getConsignment() {
        return consignment;
    }

    public String getProductName() {
        return productName;
    }

    public String getFirstUpTime() {
        return firstUpTime;
    }

    public String getMiles() {
        return miles;
    }

    public String getMiniprice() {
        return miniprice;
    }

    public String getVin() {
        return vin;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getId() {
        return id;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
