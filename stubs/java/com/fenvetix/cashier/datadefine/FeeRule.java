// Stand-in for the cashier SDK's FeeRule: one fee rule of a transfer channel (the real SDK can't be had here).
package com.fenvetix.cashier.datadefine;

public class FeeRule {
    public String feeId;
    public String realName;
    public String chargeRate;
    public String minFee;
    public String maxFee;
}
