/*
 * Read-only model of a nested response: the outer object holds a DataBean, which holds an apply
 * status code and an ApplyMsgBean of contact and merchant strings. No setters exist, so fields
 * change only through reflection, and any absent level reads as null.
 */
package com.calvitia.cardealer.model;

public class MajorStateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ApplyMsgBean applyMsg;
        /**
         * Defaults to 0 when absent, so a missing status cannot be told apart from a sent 0.
         */
        private int applyStatus;

        public ApplyMsgBean getApplyMsg() {
            return applyMsg;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public static class ApplyMsgBean {

            private String contactName;
            private String contactMobile;
            private String merchantAddress;
            private String merchantSize;
            private String employeeNum;

            public String getContactName() {
                return contactName;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public String getMerchantAddress() {
                return merchantAddress;
            }

            public String getMerchantSize() {
                return merchantSize;
            }

            public String getEmployeeNum() {
                return employeeNum;
            }
        }
    }
}
