/*
 * Groups a duration count with a nested LoanRepaymentPlanDetailBean whose five figures are kept as
 * Strings rather than numbers. Accessors only store and return fields, so no parsing or formatting
 * happens here. Any numeric work must convert the strings first and handle null or non-numeric
 * text.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class CustomerUpdateLoanBean {

    /**
     * 期数
     */
    private int duration;
    /**
     * Null until set, unlike duration, which defaults to 0.
     */
    private LoanRepaymentPlanDetailBean loanRepaymentPlanDetail;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public LoanRepaymentPlanDetailBean getLoanRepaymentPlanDetail() {
        return loanRepaymentPlanDetail;
    }

    public void setLoanRepaymentPlanDetail(LoanRepaymentPlanDetailBean loanRepaymentPlanDetail) {
        this.loanRepaymentPlanDetail = loanRepaymentPlanDetail;
    }

    public static class LoanRepaymentPlanDetailBean {

        /**
         * Held as text, so a value such as 1000.00 comes back exactly as it was set, with its
         * formatting kept.
         */
        private String firstRepay;
        private String loanMoney;
        private String loanRate;
        private String repayCapital;
        private String repayTotal;

        public String getFirstRepay() {
            return firstRepay;
        }

        public void setFirstRepay(String firstRepay) {
            this.firstRepay = firstRepay;
        }

        public String getLoanMoney() {
            return loanMoney;
        }

        public void setLoanMoney(String loanMoney) {
            this.loanMoney = loanMoney;
        }

        public String getLoanRate() {
            return loanRate;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
        }

        public String getRepayCapital() {
            return repayCapital;
        }

        public void setRepayCapital(String repayCapital) {
            this.repayCapital = repayCapital;
        }

        public String getRepayTotal() {
            return repayTotal;
        }

        public void setRepayTotal(String repayTotal) {
            this.repayTotal = repayTotal;
        }
    }
}
