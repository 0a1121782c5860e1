package com.calvitia.cardealer.model.hostlingmanage.zby;

public class ZhengbeiyuanAddBean {


    public static class MinfosBean {

        private String amount;
        private String detail;
        private String classification;

        public MinfosBean() {
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }
    }
}
