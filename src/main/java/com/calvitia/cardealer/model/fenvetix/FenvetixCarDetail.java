/*
 * One car's display details, with image, product name, date, miles and salesman name as strings
 * and price as a double. Because miles is a string while price is numeric, only price can be used
 * directly in arithmetic.
 */
package com.calvitia.cardealer.model.fenvetix;

public class FenvetixCarDetail {

    private String img;
    private String productName;
    private double price;
    private String carDate;
    private String miles;
    private String salesmanName;

    public String getImg() {
        return img;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public String getCarDate() {
        return carDate;
    }

    public String getMiles() {
        return miles;
    }

    public String getSalesmanName() {
        return salesmanName;
    }
}
