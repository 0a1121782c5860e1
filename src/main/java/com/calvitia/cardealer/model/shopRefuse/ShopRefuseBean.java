/*
 * Holds one data object with two strings, businessLicencePathRefuse and refuseReason, each null
 * when its key is absent.
 */
package com.calvitia.cardealer.model.shopRefuse;

public class ShopRefuseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String businessLicencePathRefuse;
        private String refuseReason;

        public String getBusinessLicencePathRefuse() {
            return businessLicencePathRefuse;
        }

        public String getRefuseReason() {
            return refuseReason;
        }
    }
}
