package com.calvitia.cardealer.model.fenvetix;

public class BillListBean {

    private String billNo;
    private String gmtModify;
    private String billStatus;
    private int billMoney;

    public String getBillNo() {
        return billNo;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public int getBillMoney() {
        return billMoney;
    }
}
