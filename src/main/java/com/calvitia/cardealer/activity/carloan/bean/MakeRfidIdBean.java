/*
 * Carries an RFID label id and serial number as strings inside data; data is null when absent, so
 * check it before reading either value.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class MakeRfidIdBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rfidLabelId;
        private String rfidSerialNumber;

        public String getRfidLabelId() {
            return rfidLabelId;
        }

        public String getRfidSerialNumber() {
            return rfidSerialNumber;
        }
    }
}
