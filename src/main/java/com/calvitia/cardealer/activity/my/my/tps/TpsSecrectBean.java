/*
 * Read-only model holding a list of DataBean entries, each with one contract_url string; getData
 * returns null until data is populated.
 */
package com.calvitia.cardealer.activity.my.my.tps;

import java.util.List;

public class TpsSecrectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contract_url;

        public String getContract_url() {
            return contract_url;
        }
    }
}
