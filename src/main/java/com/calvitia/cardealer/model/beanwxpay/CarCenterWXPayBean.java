/*
 * Same five payment parameters as BeanWXPay's nested data, plus a top-level success flag; the two
 * DataBean classes are separate types and not interchangeable.
 */
package com.calvitia.cardealer.model.beanwxpay;

public class CarCenterWXPayBean {

    /**
     * Primitive boolean, so an absent flag reads as false and looks the same as an explicit
     * failure.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
