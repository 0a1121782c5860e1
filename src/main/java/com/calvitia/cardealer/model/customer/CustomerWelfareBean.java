/*
 * Read-only response with a return code, a message and one DataBean holding an int id and four
 * strings for buyback, referral, replacement and remark. The code and message sit beside data, so
 * a reader can check retCode before touching data, which may be null.
 */
package com.calvitia.cardealer.model.customer;

public class CustomerWelfareBean {

    private String retCode;
    private DataBean data;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public static class DataBean {

        private int id;
        private String buybackVehicle;
        private String referral;
        private String replacementVehicle;
        private String remark;

        public int getId() {
            return id;
        }

        public String getBuybackVehicle() {
            return buybackVehicle;
        }

        public String getReferral() {
            return referral;
        }

        public String getReplacementVehicle() {
            return replacementVehicle;
        }

        public String getRemark() {
            return remark;
        }
    }
}
