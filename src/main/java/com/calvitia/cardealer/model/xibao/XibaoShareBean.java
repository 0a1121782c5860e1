/*
 * Holds one data object with four strings: onSaleCount, saledCount, saledPrice and wechatUrl.
 */
package com.calvitia.cardealer.model.xibao;

public class XibaoShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts and price are Strings, so a JSON number like 3 is kept as text and must be parsed
         * before arithmetic.
         */
        private String onSaleCount;
        private String saledCount;
        private String saledPrice;
        private String wechatUrl;

        public String getOnSaleCount() {
            return onSaleCount;
        }

        public String getSaledCount() {
            return saledCount;
        }

        public String getSaledPrice() {
            return saledPrice;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }
    }
}
