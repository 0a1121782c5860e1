/*
 * Models a response with a result code, a message and one nested DataBean payload of figures for a
 * merchant. Every figure in DataBean is a String, so any sum or comparison needs parsing first. A
 * field absent from the source stays null. Neither class checks retCode before data is read, so
 * callers decide how to treat a failed or empty payload.
 */
package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingBean {

    /**
     * Null until set, so check it before calling DataBean getters; a response without this object
     * leaves it null.
     */
    private DataBean data;
    /**
     * Kept as a String, so success checks need a string comparison rather than a numeric one.
     */
    private String retCode;
    private String retMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested, so it can be constructed on its own without an enclosing DailyYunyingBean
     * instance.
     */
    public static class DataBean {

        /**
         * Amounts and counts alike are Strings. Integer.parseInt or Double.parseDouble throws on a
         * null or non-numeric value, so parsing code must guard against both.
         */
        private String acqDayAmount;
        private String acqDayCount;
        private String acqMonCount;
        private String dayProfit;
        private String merchantName;
        private String orderAmount;
        private String orderedCount;
        private String receptionCount;
        private String selledDayAmount;
        private String selledDayCount;
        private String selledMonCount;
        /**
         * The zb, acq and selled groups each have a day amount, a day count and a mon count. All
         * of these fields are independent, and none is derived from another.
         */
        private String zbDayAmount;
        private String zbDayCount;
        private String zbMonCount;

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getAcqDayAmount() {
            return acqDayAmount;
        }

        public void setAcqDayAmount(String acqDayAmount) {
            this.acqDayAmount = acqDayAmount;
        }

        public String getAcqDayCount() {
            return acqDayCount;
        }

        public void setAcqDayCount(String acqDayCount) {
            this.acqDayCount = acqDayCount;
        }

        public String getAcqMonCount() {
            return acqMonCount;
        }

        public void setAcqMonCount(String acqMonCount) {
            this.acqMonCount = acqMonCount;
        }

        public String getDayProfit() {
            return dayProfit;
        }

        public void setDayProfit(String dayProfit) {
            this.dayProfit = dayProfit;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderedCount() {
            return orderedCount;
        }

        public void setOrderedCount(String orderedCount) {
            this.orderedCount = orderedCount;
        }

        public String getReceptionCount() {
            return receptionCount;
        }

        public void setReceptionCount(String receptionCount) {
            this.receptionCount = receptionCount;
        }

        public String getSelledDayAmount() {
            return selledDayAmount;
        }

        public void setSelledDayAmount(String selledDayAmount) {
            this.selledDayAmount = selledDayAmount;
        }

        public String getSelledDayCount() {
            return selledDayCount;
        }

        public void setSelledDayCount(String selledDayCount) {
            this.selledDayCount = selledDayCount;
        }

        public String getSelledMonCount() {
            return selledMonCount;
        }

        public void setSelledMonCount(String selledMonCount) {
            this.selledMonCount = selledMonCount;
        }

        public String getZbDayAmount() {
            return zbDayAmount;
        }

        public void setZbDayAmount(String zbDayAmount) {
            this.zbDayAmount = zbDayAmount;
        }

        public String getZbDayCount() {
            return zbDayCount;
        }

        public void setZbDayCount(String zbDayCount) {
            this.zbDayCount = zbDayCount;
        }

        public String getZbMonCount() {
            return zbMonCount;
        }

        public void setZbMonCount(String zbMonCount) {
            this.zbMonCount = zbMonCount;
        }
    }
}
