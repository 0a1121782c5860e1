// Stand-in for the cashier SDK's MerchantInfo: the logged-in merchant and its settlement account (the real SDK can't be had here).
package com.fenvetix.cashier.model;

import java.util.ArrayList;
import java.util.List;

public class MerchantInfo {
    private String merchantId = "";
    private String merchantNo = "";
    private String merchantName = "";
    private String terminalNo = "";
    private String accountName = "";
    private String accountNo = "";
    private String accountType = "";
    private List<String> tradeList = new ArrayList<String>();

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<String> getTradeList() {
        return tradeList;
    }
}
