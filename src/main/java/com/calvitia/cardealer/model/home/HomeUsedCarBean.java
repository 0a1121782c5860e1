/*
 * The outer class has no members of its own; it only scopes DataBean, a read-only record of an int
 * type, a picture URL string, a title and a click URL.
 */
package com.calvitia.cardealer.model.home;

public class HomeUsedCarBean {


    public static class DataBean {

        private int type;
        private String picurl;
        private String title;
        private String clickUrl;

        public int getType() {
            return type;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getTitle() {
            return title;
        }

        public String getClickUrl() {
            return clickUrl;
        }
    }
}
