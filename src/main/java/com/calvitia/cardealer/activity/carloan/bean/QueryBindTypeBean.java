/*
 * Reads bindingType as an int plus the strings rfidOrObd and rfidSerialNumber; bindingType
 * defaults to 0 when absent, so a 0 cannot be told apart from a missing value.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class QueryBindTypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int bindingType;
        private String rfidOrObd;
        private String rfidSerialNumber;

        public int getBindingType() {
            return bindingType;
        }

        public String getRfidOrObd() {
            return rfidOrObd;
        }

        public String getRfidSerialNumber() {
            return rfidSerialNumber;
        }
    }
}
