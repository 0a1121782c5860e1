/*
 * Read-only wrapper whose DataBean holds a merchant image path and merchant name; both read null
 * if the DataBean or the field is absent.
 */
package com.calvitia.cardealer.model.carSource;

public class CarSourceWdShariInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String merchantImagePath;
        private String merchantName;

        public String getMerchantImagePath() {
            return merchantImagePath;
        }

        public String getMerchantName() {
            return merchantName;
        }
    }
}
