/*
 * Wraps a single merchantName string under data, which is null when the key is absent.
 */
package com.calvitia.cardealer.model.xibao;

public class GetStoreInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String merchantName;

        public String getMerchantName() {
            return merchantName;
        }
    }
}
