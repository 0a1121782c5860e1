/*
 * One row of car and account details, with every value stored as a String, including zbMoney,
 * miles and zbDay. Any arithmetic or date handling therefore needs the caller to parse them first.
 * Only accountZanIf, zjlZanIf and zanId have setters, so those three can change in place on an
 * existing row while the rest keep their first values.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingZbListBean {

    private String carName;
    private String zber;
    private String accountPhone;
    private String zbDay;
    /**
     * Both ZanIf flags are strings, not booleans; whatever text is set is kept as is.
     */
    private String accountZanIf;
    private String zjlZanIf;
    private String zbMoney;
    private String miles;
    private String id;
    private String zanId;

    public String getCarName() {
        return carName;
    }

    public String getZber() {
        return zber;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public String getZbDay() {
        return zbDay;
    }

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

    public String getZbMoney() {
        return zbMoney;
    }

    public String getMiles() {
        return miles;
    }

    public String getId() {
        return id;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }
}
