/*
 * A list of DataBean entries, each with a contract name, a contract string and an int id that
 * reads 0 when absent; the list itself is null when never set.
 */
package com.calvitia.cardealer.model.contract.outline;

import java.util.List;

public class ContractListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contractName;
        private String contract;
        private int id;

        public String getContractName() {
            return contractName;
        }

        public String getContract() {
            return contract;
        }

        public int getId() {
            return id;
        }
    }
}
