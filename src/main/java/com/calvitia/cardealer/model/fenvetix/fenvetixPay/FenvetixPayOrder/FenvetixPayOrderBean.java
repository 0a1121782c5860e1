/*
 * Carries a payment order: a success flag plus, under data, a body, a bill number and billMoney.
 * billMoney is a string here while BillListBean stores its amount as a double, so the two need
 * conversion before they can be compared.
 */
package com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder;

public class FenvetixPayOrderBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String body;
        private String billMoney;
        private String billNo;

        public String getBody() {
            return body;
        }

        public String getBillMoney() {
            return billMoney;
        }

        public String getBillNo() {
            return billNo;
        }
    }
}
