/*
 * Reports an application's status: a success flag plus, under data, an apply status, an int id,
 * and two strings, applyInfo and reviewInfo. Those two are plain strings, not ApplyInfoBean or
 * ReviewInfoBean objects, so any structured content in them has to be converted separately.
 */
package com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder;

public class FenvetixApplyStatusBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String applyStatus;
        private String applyInfo;
        private String reviewInfo;
        private int id;

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getApplyInfo() {
            return applyInfo;
        }

        public String getReviewInfo() {
            return reviewInfo;
        }

        public int getId() {
            return id;
        }
    }
}
