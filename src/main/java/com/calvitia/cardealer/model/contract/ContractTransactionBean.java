package com.calvitia.cardealer.model.contract;

import java.util.List;

/**
 * A list of DataBean entries, each with a contract number string, an int id and a contract URL.
 * The underscored field names are kept as they are; renaming them changes the names reflection
 * sees.
 */
public class ContractTransactionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contract_num;
        private int id;
        private String contract_url;

        public String getContract_num() {
            return contract_num;
        }

        public int getId() {
            return id;
        }

        public String getContract_url() {
            return contract_url;
        }
    }
}
