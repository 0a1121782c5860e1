// Stand-in for the cashier SDK's RecordDetail: one transaction record of the records query (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.recordsquery;

import java.io.Serializable;

public class RecordDetail implements Serializable {

    public enum EPosStatus {
        RECEIVE_SUCCESS, RECEIVE_FAILURE, REVOCATION_SUCCESS, REVOCATION_FAILURE
    }

    private String dealTypeName = "";
    private String busname = "";
    private String status = "";
    private String merchantName = "";
    private String merChantCode = "";
    private String pasm = "";
    private String posOGName = "";
    private String sysSeq = "";
    private String authCode = "";
    private String batchNo = "";
    private String voucherCode = "";
    private String paymentAccount = "";
    private String collectionAccount = "";
    private String dealDateTime = "";
    private String dealAmount = "";
    private String handlingCharge = "";
    private String tips = "";
    private EPosStatus posStatus;

    public String getDealTypeName() {
        return dealTypeName;
    }

    public String getBusname() {
        return busname;
    }

    public String getStatus() {
        return status;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerChantCode() {
        return merChantCode;
    }

    public String getPasm() {
        return pasm;
    }

    public String getPosOGName() {
        return posOGName;
    }

    public String getSysSeq() {
        return sysSeq;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public String getCollectionAccount() {
        return collectionAccount;
    }

    public String getDealDateTime() {
        return dealDateTime;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getHandlingCharge() {
        return handlingCharge;
    }

    public String getTips() {
        return tips;
    }

    public EPosStatus getPosStatus() {
        return posStatus;
    }
}
