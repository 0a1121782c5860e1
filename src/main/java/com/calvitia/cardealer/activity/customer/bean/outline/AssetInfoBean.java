/*
 * Holds housing-related asset details as plain String fields with matching getters and setters.
 * Every field is text, including amounts such as payForMonth and purchasePrice, so nothing here
 * parses, validates or formats a value, and each reads as null until set.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class AssetInfoBean {
    /**
     * 房产归属人
     */
    private String houseOwner;
    /**
     * 房产地址
     */
    private String houseAdress;
    /**
     * 月供（万）
     */
    private String payForMonth;
    /**
     * houseNumber has no unit or format rule here, and any string is accepted as given.
     */
    private String houseNumber;
    /**
     * 拥有房产
     */
    private String haveHouse;
    /**
     * 付款方式
     */
    private String paymentWay;
    /**
     * 购买价格
     */
    private String purchasePrice;
    /**
     * 购买年份
     */
    private String bugTime;
    /**
     * otherOwner and houseOwner are independent fields, so setting one never changes the other.
     */
    private String otherOwner;

    public String getOtherOwner() {
        return otherOwner;
    }

    public void setOtherOwner(String otherOwner) {
        this.otherOwner = otherOwner;
    }

    public String getHouseOwner() {
        return houseOwner;
    }

    public void setHouseOwner(String houseOwner) {
        this.houseOwner = houseOwner;
    }

    public String getHouseAdress() {
        return houseAdress;
    }

    public void setHouseAdress(String houseAdress) {
        this.houseAdress = houseAdress;
    }

    public String getPayForMonth() {
        return payForMonth;
    }

    /**
     * payForMonth stays a String, so a caller adding it to other amounts must convert it first and
     * handle null.
     */
    public void setPayForMonth(String payForMonth) {
        this.payForMonth = payForMonth;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHaveHouse() {
        return haveHouse;
    }

    public void setHaveHouse(String haveHouse) {
        this.haveHouse = haveHouse;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getBugTime() {
        return bugTime;
    }

    public void setBugTime(String bugTime) {
        this.bugTime = bugTime;
    }
}
