/*
 * Reports order counts under data as strings: a total and three per-status counts. The getters are
 * written by hand, such as getALREADY_CONFIRM for aLREADY_CONFIRM, so renaming a field without its
 * getter breaks the read. Nothing here checks that the status counts add up to totalCounts.
 */
package com.calvitia.cardealer.model.fenvetix;

public class OrderNumModel {

    private boolean success;
    private DataBean data;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private String totalCounts;
        private String aLREADY_CONFIRM;
        private String aLREADY_CANCLE;
        private String aLREDAY_OVER;

        public String getTotalCounts() {
            return totalCounts;
        }

        public String getALREADY_CONFIRM() {
            return aLREADY_CONFIRM;
        }

        public String getALREADY_CANCLE() {
            return aLREADY_CANCLE;
        }

        public String getALREDAY_OVER() {
            return aLREDAY_OVER;
        }
    }
}
