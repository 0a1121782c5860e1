/*
 * Carries one data object with three strings, bankNum, openedBank and realName, which have no
 * setters, so their values arrive only by reflective filling such as Gson's.
 */
package com.calvitia.cardealer.model.mybean;

public class BankCardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bankNum;
        private String openedBank;
        private String realName;

        public String getBankNum() {
            return bankNum;
        }

        public String getOpenedBank() {
            return openedBank;
        }

        public String getRealName() {
            return realName;
        }
    }
}
