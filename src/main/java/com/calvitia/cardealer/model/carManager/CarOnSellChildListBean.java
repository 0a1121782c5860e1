/*
 * Holds a child account's mobile, name and phone; mobile and name have setters, while the phone is
 * read-only.
 */
package com.calvitia.cardealer.model.carManager;

public class CarOnSellChildListBean {

    private String childAccountMobile;
    private String childAccountName;
    private String accountPhone;

    public CarOnSellChildListBean() {
    }

    /**
     * Returns childAccountName, the sole getter for that field, so the display text is whatever
     * setChildAccountName last stored, or null.
     */
    public String getPickerViewText() {
        return childAccountName;
    }

    public String getChildAccountMobile() {
        return childAccountMobile;
    }

    public void setChildAccountMobile(String childAccountMobile) {
        this.childAccountMobile = childAccountMobile;
    }

    public void setChildAccountName(String childAccountName) {
        this.childAccountName = childAccountName;
    }

    public String getAccountPhone() {
        return accountPhone;
    }
}
