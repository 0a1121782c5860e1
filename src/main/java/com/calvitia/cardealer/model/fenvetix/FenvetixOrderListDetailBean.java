/*
 * One order in a list, with type, order number, account id, description, creation time and status
 * as strings and restMoney and totalMoney as doubles. The two amounts are stored separately;
 * nothing here derives one from the other or relates them.
 */
package com.calvitia.cardealer.model.fenvetix;

public class FenvetixOrderListDetailBean {

    private String type;
    private String orderNo;
    private String accountId;
    private double restMoney;
    private double totalMoney;
    private String description;
    private String gmtCreate;
    private String orderStatus;

    public String getType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAccountId() {
        return accountId;
    }

    public double getRestMoney() {
        return restMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getDescription() {
        return description;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
