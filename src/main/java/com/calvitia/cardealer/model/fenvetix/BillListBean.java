/*
 * One bill with its number, modification time and status as strings and billMoney as a double.
 * billMoney reads as 0.0 when unset and is subject to binary floating-point rounding.
 */
package com.calvitia.cardealer.model.fenvetix;

public class BillListBean {

    private String billNo;
    private String gmtModify;
    private String billStatus;
    private double billMoney;

    public String getBillNo() {
        return billNo;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public double getBillMoney() {
        return billMoney;
    }
}
