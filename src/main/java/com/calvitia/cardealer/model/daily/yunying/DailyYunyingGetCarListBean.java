/*
 * Holds one car entry of a list: names, a phone, a price, mileage and a first-up time as Strings,
 * plus an int id and three zan-related String fields. There are only getters and setters, so the
 * bean does no conversion or checking.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingGetCarListBean {

    private String accountZanIf;
    private String acqer;
    private String acqerPhone;
    private String carName;
    /**
     * A String here, while DailyYunyingSaleListBean keeps a field of the same name as a double, so
     * moving a value between them needs parsing or formatting.
     */
    private String closeingPrice;
    private String firstUpTime;
    /**
     * Primitive int, so an unset id reads as 0. DailyYunyingReceptionListBean and
     * DailyYunyingSaleListBean keep id as a String instead.
     */
    private int id;
    private String miles;
    private String zanId;
    private String zjlZanIf;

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

    public String getAcqerPhone() {
        return acqerPhone;
    }

    public void setAcqerPhone(String acqerPhone) {
        this.acqerPhone = acqerPhone;
    }

    public String getAcqer() {
        return acqer;
    }

    public void setAcqer(String acqer) {
        this.acqer = acqer;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCloseingPrice() {
        return closeingPrice;
    }

    public void setCloseingPrice(String closeingPrice) {
        this.closeingPrice = closeingPrice;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getFirstUpTime() {
        return firstUpTime;
    }

    public void setFirstUpTime(String firstUpTime) {
        this.firstUpTime = firstUpTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
