/*
 * Holds four counts, listing1 to listing4, as strings inside one data object; a value such as "3"
 * must be parsed, and a missing one stays null.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class CapitalTaskCountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String listing1;
        private String listing2;
        private String listing3;
        private String listing4;

        public String getListing1() {
            return listing1;
        }

        public String getListing2() {
            return listing2;
        }

        public String getListing3() {
            return listing3;
        }

        public String getListing4() {
            return listing4;
        }
    }
}
