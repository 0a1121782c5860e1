/*
 * Holds a task status response whose data has an id and five further Strings whose names end in
 * Ver.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerTaskStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All five Ver values are Strings; any may be null if absent, and no comparison logic
         * lives here.
         */
        private String customerInforVer;
        private String id;
        private String bankInforVer;
        private String creditInforVer;
        private String addressBookVer;
        private String homevisitInforVer;

        public String getCustomerInforVer() {
            return customerInforVer;
        }

        public String getId() {
            return id;
        }

        public String getBankInforVer() {
            return bankInforVer;
        }

        public String getCreditInforVer() {
            return creditInforVer;
        }

        public String getAddressBookVer() {
            return addressBookVer;
        }

        public String getHomevisitInforVer() {
            return homevisitInforVer;
        }
    }
}
