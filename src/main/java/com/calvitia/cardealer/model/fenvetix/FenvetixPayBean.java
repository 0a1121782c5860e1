/*
 * Carries a single read-only sign string nested under data, the same shape as FenvetixPayTestBean.
 */
package com.calvitia.cardealer.model.fenvetix;

public class FenvetixPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
