/*
 * Holds one result made of a return code, a return message and a single DataBean record, with that
 * record's own fields nested inside. Data moves only through getters and setters, with no logic
 * between them. A setter stores its argument as given, and the matching getter returns that same
 * value or reference. Callers can therefore build the object field by field in any order and read
 * it back. Nothing is validated, so a bean can hold any mix of set and unset fields.
 */
package com.calvitia.cardealer.model.dayscheck.son;

/**
 * The outer level carries retCode and retMsg beside data, and all three are null until set. A
 * reader must handle a null data even when retCode is present.
 */
public class DailyCheckSonResultBean {

    private DataBean data;
    /**
     * retCode is kept as a String, so comparing it with a code needs equals. The == operator
     * compares references and can report false for equal text.
     */
    private String retCode;
    private String retMsg;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object
     * show up in this result.
     */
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
     * Static nested, so a DataBean can be created and used without any outer result and keeps no
     * reference back to one. Its int fields default to 0 and its String and Object fields to null
     * when no setter runs. An id or price of 0 therefore cannot be told apart from a value that
     * was never set.
     */
    public static class DataBean {

        private int accountId;
        /**
         * The Object-typed fields accept a value of any type, so readers must check the runtime
         * type before casting. A cast to the wrong type throws ClassCastException.
         */
        private Object businessIf;
        private int category;
        private Object closeingPrice;
        private int consignment;
        /**
         * Times are kept as Strings, except offShelfTime, which is an Object. No parsing or format
         * check happens, so the text is stored exactly as given.
         */
        private String createTime;
        private int id;
        /**
         * isDel, like category, onShelfStatus and saleStatus, is a plain int with no range check,
         * so any int value is accepted and stored.
         */
        private int isDel;
        private String maintainInfo;
        private int miniprice;
        private Object offShelfTime;
        private int onShelfStatus;
        private String onShelfTime;
        /**
         * price and miniprice are ints here, so only whole numbers fit. A caller holding 12.5 must
         * convert it first, and the cast (int) 12.5 stores 12.
         */
        private int price;
        private Object primaryPicId;
        private String productDescr;
        private String productName;
        private String productNo;
        private String productShortName;
        private Object reserveIf;
        private int saleStatus;
        private String saledPeople;
        private Object saledPrice;
        private Object saledType;
        private String searchKeyWords;
        private String updateTime;
        private String vin;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public Object getBusinessIf() {
            return businessIf;
        }

        public void setBusinessIf(Object businessIf) {
            this.businessIf = businessIf;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public Object getCloseingPrice() {
            return closeingPrice;
        }

        public void setCloseingPrice(Object closeingPrice) {
            this.closeingPrice = closeingPrice;
        }

        public int getConsignment() {
            return consignment;
        }

        public void setConsignment(int consignment) {
            this.consignment = consignment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getMaintainInfo() {
            return maintainInfo;
        }

        public void setMaintainInfo(String maintainInfo) {
            this.maintainInfo = maintainInfo;
        }

        public int getMiniprice() {
            return miniprice;
        }

        public void setMiniprice(int miniprice) {
            this.miniprice = miniprice;
        }

        public Object getOffShelfTime() {
            return offShelfTime;
        }

        public void setOffShelfTime(Object offShelfTime) {
            this.offShelfTime = offShelfTime;
        }

        public int getOnShelfStatus() {
            return onShelfStatus;
        }

        public void setOnShelfStatus(int onShelfStatus) {
            this.onShelfStatus = onShelfStatus;
        }

        public String getOnShelfTime() {
            return onShelfTime;
        }

        public void setOnShelfTime(String onShelfTime) {
            this.onShelfTime = onShelfTime;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public Object getPrimaryPicId() {
            return primaryPicId;
        }

        public void setPrimaryPicId(Object primaryPicId) {
            this.primaryPicId = primaryPicId;
        }

        public String getProductDescr() {
            return productDescr;
        }

        public void setProductDescr(String productDescr) {
            this.productDescr = productDescr;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getProductShortName() {
            return productShortName;
        }

        public void setProductShortName(String productShortName) {
            this.productShortName = productShortName;
        }

        public Object getReserveIf() {
            return reserveIf;
        }

        public void setReserveIf(Object reserveIf) {
            this.reserveIf = reserveIf;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getSaledPeople() {
            return saledPeople;
        }

        public void setSaledPeople(String saledPeople) {
            this.saledPeople = saledPeople;
        }

        public Object getSaledPrice() {
            return saledPrice;
        }

        public void setSaledPrice(Object saledPrice) {
            this.saledPrice = saledPrice;
        }

        public Object getSaledType() {
            return saledType;
        }

        public void setSaledType(Object saledType) {
            this.saledType = saledType;
        }

        public String getSearchKeyWords() {
            return searchKeyWords;
        }

        public void setSearchKeyWords(String searchKeyWords) {
            this.searchKeyWords = searchKeyWords;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVin() {
            return vin;
        }

        /**
         * Like every setter in this class, stores the argument without trimming or checking, so
         * null or any text is kept as is.
         */
        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
