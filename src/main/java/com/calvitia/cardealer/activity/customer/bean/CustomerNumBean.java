/*
 * Holds an int code and a data object with three String values, listing1 to listing3.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class CustomerNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * These are Strings, not numbers, and any of them may be null if missing.
         */
        private String listing1;
        private String listing2;
        private String listing3;

        public String getListing1() {
            return listing1;
        }

        public String getListing2() {
            return listing2;
        }

        public String getListing3() {
            return listing3;
        }
    }
}
