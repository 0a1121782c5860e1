/*
 * Wraps one data object of sixteen String fields describing a repayment. They cover the method,
 * overdue and fine values, merchant and real names, loan, deadline, repayment and end times, and
 * amounts and interest values. Nothing is computed here; amount, interest and the other figures
 * arrive as text and must be parsed before use.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class ShowRepayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String way;
        private String overdue;
        private String fine;
        private String merchantName;
        private String realName;
        private String loan_time;
        private String judgeMoney;
        private String deadlineTime;
        private String interestRate;
        /**
         * repaymen_time and repaymen_amt keep this spelling, with matching getters; renaming a
         * field changes which input key fills it.
         */
        private String repaymen_time;
        private String repaymen_amt;
        private String amount;
        /**
         * actualLoan, interest and deductionInterest are separate inputs; nothing here relates
         * them to amount.
         */
        private String actualLoan;
        private String interest;
        private String deductionInterest;
        private String endTime;

        public String getWay() {
            return way;
        }

        public String getOverdue() {
            return overdue;
        }

        public String getFine() {
            return fine;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getRealName() {
            return realName;
        }

        public String getLoan_time() {
            return loan_time;
        }

        public String getJudgeMoney() {
            return judgeMoney;
        }

        public String getDeadlineTime() {
            return deadlineTime;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getRepaymen_time() {
            return repaymen_time;
        }

        public String getRepaymen_amt() {
            return repaymen_amt;
        }

        public String getAmount() {
            return amount;
        }

        public String getActualLoan() {
            return actualLoan;
        }

        public String getInterest() {
            return interest;
        }

        public String getDeductionInterest() {
            return deductionInterest;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
