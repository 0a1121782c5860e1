/*
 * Carries a single reviewRemark string through a plain getter and setter, and it reads as null
 * until set.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class CustomerMustKnowUpdateLoanBean {

    private String reviewRemark;

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }
}
