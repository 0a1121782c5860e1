/*
 * A list of bank card entries, each with state, bank name, card type and card number as strings;
 * banknumber holds whatever text the input gave, and the list is null when absent.
 */
package com.calvitia.cardealer.activity.carloan.bean.bank_card;

import java.util.List;

public class QueryBankCardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cardstate;
        private String bankname;
        private String cardtype;
        private String banknumber;

        public String getCardstate() {
            return cardstate;
        }

        public String getBankname() {
            return bankname;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getBanknumber() {
            return banknumber;
        }
    }
}
