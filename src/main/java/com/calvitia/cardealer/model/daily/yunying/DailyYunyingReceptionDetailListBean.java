/*
 * One reception detail row of customer name, customer phone and creation time, all strings that
 * are null until assigned.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingReceptionDetailListBean {

    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    private String customerPhone;

    public String getCustomerPhone() {
        return customerPhone;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

}
