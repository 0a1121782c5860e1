/*
 * Read-only result: DataBean holds a list of CarOnSellChildListBean entries and an
 * AccountObjectBean with one account string. The list is null rather than empty when none were
 * sent, so check it before iterating.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class CarOnSellBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CarOnSellChildListBean> childList;
        private AccountObjectBean accountObject;

        public List<CarOnSellChildListBean> getChildList() {
            return childList;
        }

        public AccountObjectBean getAccountObject() {
            return accountObject;
        }

        public static class AccountObjectBean {

            private String account;

            public String getAccount() {
                return account;
            }
        }
    }
}
