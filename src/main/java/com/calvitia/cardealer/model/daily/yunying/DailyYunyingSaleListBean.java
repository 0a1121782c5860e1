/*
 * Holds one sale entry: names, an id, a product name and a picture path as Strings, plus four
 * double figures. It also has the same accountZanIf, zanId and zjlZanIf trio as the other list
 * beans. The class only stores values and computes nothing, so no figure is derived from the
 * others.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingSaleListBean {

    private String accountZanIf;
    private String zanId;
    private String zjlZanIf;
    /**
     * salePeopleName and saledPeople are separate fields, and setting one does not change the
     * other.
     */
    private String salePeopleName;
    /**
     * The double fields default to 0.0, so a missing value reads the same as a real zero. Summing
     * them can show binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double closeingPrice;
    private String id;
    private double oneProfit;
    private String productName;
    private double salePrice;
    private String saledPeople;
    private double zbMoney;
    private String picPath;

    public String getAccountZanIf() {
        return accountZanIf;
    }

    public void setAccountZanIf(String accountZanIf) {
        this.accountZanIf = accountZanIf;
    }

    public String getZjlZanIf() {
        return zjlZanIf;
    }

    public void setZjlZanIf(String zjlZanIf) {
        this.zjlZanIf = zjlZanIf;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public String getSalePeopleName() {
        return salePeopleName;
    }

    public void setSalePeopleName(String salePeopleName) {
        this.salePeopleName = salePeopleName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public double getCloseingPrice() {
        return closeingPrice;
    }

    public void setCloseingPrice(double closeingPrice) {
        this.closeingPrice = closeingPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getOneProfit() {
        return oneProfit;
    }

    public void setOneProfit(double oneProfit) {
        this.oneProfit = oneProfit;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getSaledPeople() {
        return saledPeople;
    }

    public void setSaledPeople(String saledPeople) {
        this.saledPeople = saledPeople;
    }

    public double getZbMoney() {
        return zbMoney;
    }

    public void setZbMoney(double zbMoney) {
        this.zbMoney = zbMoney;
    }
}
