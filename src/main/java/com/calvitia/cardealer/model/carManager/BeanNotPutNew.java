/*
 * Record for one vehicle entry: status, price strings, a picture URL list, consignment, name,
 * first-up time, mileage and id. Only status has a setter, so it can be changed in place after the
 * object is built; every other field is read-only.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class BeanNotPutNew {

    private int status;
    private String price;
    private List<String> primaryPicUrl;
    private int consignment;
    private String productName;
    private String firstUpTime;
    private String miles;
    private String miniprice;
    private String id;

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites status with no range check; any int is accepted.
     */
    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getId() {
        return id;
    }
}
