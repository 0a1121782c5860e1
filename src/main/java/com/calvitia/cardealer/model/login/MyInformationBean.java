/*
 * Wraps one DataBean with an int accountType, an account string and headPortraitPath. An absent
 * accountType reads as 0, which callers cannot tell apart from an explicit 0.
 */
package com.calvitia.cardealer.model.login;

public class MyInformationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int accountType;
        private String account;
        private String headPortraitPath;

        public int getAccountType() {
            return accountType;
        }

        public String getAccount() {
            return account;
        }

        public String getHeadPortraitPath() {
            return headPortraitPath;
        }
    }
}
