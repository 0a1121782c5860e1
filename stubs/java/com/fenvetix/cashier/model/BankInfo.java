// Stand-in for the cashier SDK's BankInfo: a bank (and account) as the bank-list service returns it (the real SDK can't be had here).
package com.fenvetix.cashier.model;

import org.json.JSONObject;

public class BankInfo implements java.io.Serializable {
    public String bankId;
    public String bankCode;
    public String bankName;
    public String bankAliasB;
    public String bankAliasP;
    public String logoFileName;
    public String logoUrl;
    public String paymentFlag;
    public String batchFlag;
    public String commonFlag;
    public String accountNo;
    public String accountName;

    public static BankInfo fromJson(JSONObject json) {
        BankInfo info = new BankInfo();
        info.bankId = json.optString("bankId");
        info.bankCode = json.optString("bankCode");
        info.bankName = json.optString("bankName");
        info.bankAliasB = json.optString("bankAliasB");
        info.bankAliasP = json.optString("bankAliasP");
        info.logoFileName = json.optString("logoFileName");
        info.logoUrl = json.optString("logoUrl");
        info.paymentFlag = json.optString("paymentFlag");
        info.batchFlag = json.optString("batchFlag");
        info.commonFlag = json.optString("commonFlag");
        info.accountNo = json.optString("accountNo");
        info.accountName = json.optString("accountName");
        return info;
    }
}
