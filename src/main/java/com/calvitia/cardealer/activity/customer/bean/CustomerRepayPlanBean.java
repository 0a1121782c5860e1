/*
 * Wraps an int code and a nested DataBean holding five double figures for a repayment plan:
 * loanRate, repayCapital, loanInterest, repayTotal and loanMoney. Every accessor only reads or
 * writes its own field, and nothing computes one figure from another. Whatever values are set come
 * back unchanged, and unset doubles read as 0.0.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class CustomerRepayPlanBean {

    private int code;
    /**
     * Null until setData is called, so callers must check it before reading the figures.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private double loanRate;
        private double repayCapital;
        private double loanInterest;
        private double repayTotal;
        private double loanMoney;

        public double getLoanRate() {
            return loanRate;
        }

        public void setLoanRate(double loanRate) {
            this.loanRate = loanRate;
        }

        public double getRepayCapital() {
            return repayCapital;
        }

        public void setRepayCapital(double repayCapital) {
            this.repayCapital = repayCapital;
        }

        public double getLoanInterest() {
            return loanInterest;
        }

        public void setLoanInterest(double loanInterest) {
            this.loanInterest = loanInterest;
        }

        public double getRepayTotal() {
            return repayTotal;
        }

        public void setRepayTotal(double repayTotal) {
            this.repayTotal = repayTotal;
        }

        public double getLoanMoney() {
            return loanMoney;
        }

        public void setLoanMoney(double loanMoney) {
            this.loanMoney = loanMoney;
        }
    }
}
