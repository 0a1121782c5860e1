/*
 * Wraps one DataBean with price, miniprice, productName and id, all strings. The prices must be
 * parsed before comparing, since "9" sorts after "10" as text.
 */
package com.calvitia.cardealer.model.hostlingmanage.yyzy;

public class YunYingVinBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String price;
        private String miniprice;
        private String productName;
        private String id;

        public String getPrice() {
            return price;
        }

        public String getMiniprice() {
            return miniprice;
        }

        public String getProductName() {
            return productName;
        }

        public String getId() {
            return id;
        }
    }
}
