/*
 * Read-only status holder: a result code and message around a data object with four step flags and
 * the name of the next step. There are no setters or constructors here, so every value stays at
 * its Java default until the fields are filled from outside this class.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class CustomerApplyStatusBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        /**
         * Each flag reads false unless the source sets it, so a missing field counts as a step not
         * done.
         */
        private boolean loanApply;
        private boolean downPayment;
        private boolean signReceipt;
        private boolean basicInfor;
        /**
         * This is null when the source gives no next step.
         */
        private String nextNode;

        public boolean isLoanApply() {
            return loanApply;
        }

        public boolean isDownPayment() {
            return downPayment;
        }

        public boolean isSignReceipt() {
            return signReceipt;
        }

        public boolean isBasicInfor() {
            return basicInfor;
        }

        public String getNextNode() {
            return nextNode;
        }
    }
}
