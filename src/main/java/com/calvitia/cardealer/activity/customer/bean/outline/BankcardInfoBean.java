/*
 * Holds credit card details as five String fields with plain getters and setters. Quota and card
 * number alike are kept as text, so leading zeros and any formatting survive unchanged. Nothing
 * here masks, validates or parses these values, and unset fields read as null.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class BankcardInfoBean {
    /**
     * The quota is text, so comparing it or doing arithmetic on it needs a conversion that copes
     * with null and non-numeric values.
     */
    private String creditCardQuota;
    private String creditCardBankName;
    private String creditCardNumber;
    private String creditCardIdentification;
    private String remarks;

    public String getCreditCardQuota() {
        return creditCardQuota;
    }

    public void setCreditCardQuota(String creditCardQuota) {
        this.creditCardQuota = creditCardQuota;
    }

    public String getCreditCardBankName() {
        return creditCardBankName;
    }

    public void setCreditCardBankName(String creditCardBankName) {
        this.creditCardBankName = creditCardBankName;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditCardIdentification() {
        return creditCardIdentification;
    }

    public void setCreditCardIdentification(String creditCardIdentification) {
        this.creditCardIdentification = creditCardIdentification;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
