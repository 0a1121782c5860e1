/*
 * Three count strings under DataBean: unSaleCount, saleCount and unOnSelfCount. Each stays text,
 * so a total such as "3" plus "5" needs parsing first or it concatenates to "35".
 */
package com.calvitia.cardealer.model.carManager;

public class BeanCarNum {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String unSaleCount;
        private String saleCount;
        private String unOnSelfCount;

        public String getUnSaleCount() {
            return unSaleCount;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public String getUnOnSelfCount() {
            return unOnSelfCount;
        }
    }
}
