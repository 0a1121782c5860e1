/*
 * Reports an application's state: a success flag plus, under data, an image string, an apply
 * status and an open status. The two statuses are separate strings, so each needs its own check.
 */
package com.calvitia.cardealer.model.fenvetix;

public class checkLalaBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String applyImage;
        private String applyStatus;
        private String openStatus;

        public String getApplyImage() {
            return applyImage;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getOpenStatus() {
            return openStatus;
        }
    }
}
