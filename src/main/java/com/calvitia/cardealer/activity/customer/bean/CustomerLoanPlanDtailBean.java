/*
 * Holds a loan plan result as an int code plus a nested DataBean of amounts, rates and durations.
 * Each field is reached only through its own getter and setter, with no checks, conversions or
 * derived values. Money and rate figures are doubles, duration is an int and carId is an untyped
 * Object.
 */
package com.calvitia.cardealer.activity.customer.bean;

import java.util.List;

public class CustomerLoanPlanDtailBean {

    /**
     * Starts at 0 and is never interpreted here, so callers decide what a given code means.
     */
    private int code;
    /**
     * Null until set, and getData returns the stored object itself, so callers should check it
     * before reading any amount.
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

        private double transactionMoney;
        /**
         * carId is typed Object, so whatever value is set comes back unchanged and any cast is the
         * caller's job; it stays null until set.
         */
        private Object carId;
        private double firstRepay;
        private double loanMoney;
        /**
         * The single chosen duration is kept apart from durationList, and nothing here checks that
         * it is one of the listed values.
         */
        private int duration;
        private double loanRate;
        private double repayCapital;
        private double loanInterest;
        private double repayTotal;
        private double repayRate;
        /**
         * The list is stored and returned by reference, not copied, so edits a caller makes
         * through getDurationList change this bean's list too; it stays null until set.
         */
        private List<Integer> durationList;

        public double getTransactionMoney() {
            return transactionMoney;
        }

        public void setTransactionMoney(double transactionMoney) {
            this.transactionMoney = transactionMoney;
        }

        public Object getCarId() {
            return carId;
        }

        public void setCarId(Object carId) {
            this.carId = carId;
        }

        public double getFirstRepay() {
            return firstRepay;
        }

        public void setFirstRepay(double firstRepay) {
            this.firstRepay = firstRepay;
        }

        public double getLoanMoney() {
            return loanMoney;
        }

        public void setLoanMoney(double loanMoney) {
            this.loanMoney = loanMoney;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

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

        public double getRepayRate() {
            return repayRate;
        }

        public void setRepayRate(double repayRate) {
            this.repayRate = repayRate;
        }

        public List<Integer> getDurationList() {
            return durationList;
        }

        public void setDurationList(List<Integer> durationList) {
            this.durationList = durationList;
        }
    }
}
