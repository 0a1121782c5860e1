/*
 * Holds a result made of a string code, a string message and a DataBean payload, all set and read
 * through plain accessors with no checks or logic. The payload pairs two string counts with two
 * lists: a flat list of UncheckBean records, and a list of CheckedBean groups that each carry a
 * key, a name and their own list of ValueBean records. CountBean repeats the two counts as ints,
 * but no field in this file refers to it. No method here derives, validates or links one value to
 * another, so whoever fills the objects must keep the counts and lists consistent.
 */
package com.calvitia.cardealer.model.dayscheck;

import java.util.List;


public class GetAllCarBean {

    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading counts or lists.
     */
    private DataBean data;
    /**
     * retCode and retMsg are free strings; no code in this class compares retCode against any
     * value, so deciding success from it is left to callers.
     */
    private String retCode;
    private String retMsg;

    /**
     * Returns the same DataBean instance that was stored, so changes made through it are seen by
     * every holder of this object.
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
     * Static nested class, so it can be built as new GetAllCarBean.DataBean() without an outer
     * instance; it keeps the two counts and the two lists side by side with no link between them.
     */
    public static class DataBean {

        /**
         * Both counts are strings, so callers must parse them: Integer.parseInt("3") gives 3,
         * while a null or non-numeric value throws NumberFormatException. Nothing ties
         * uncheckCount to uncheckList.size(), so a count of "3" stored with a two-item list stays
         * as given.
         */
        private String uncheckCount;
        private String checkedCount;
        /**
         * The lists default to null rather than empty, so a caller looping over them must handle
         * null separately from an empty list.
         */
        private List<UncheckBean> uncheckList;
        private List<CheckedBean> checkedList;

        /**
         * Hands back the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean's list.
         */
        public List<UncheckBean> getUncheckList() {
            return uncheckList;
        }

        /**
         * Stores the caller's list reference directly, so later edits the caller makes to that
         * list show up here too.
         */
        public void setUncheckList(List<UncheckBean> uncheckList) {
            this.uncheckList = uncheckList;
        }

        /**
         * Each element is a group holding its own list, so the number of checked records is the
         * sum of the group sizes: groups with 2 and 3 values hold 5 records, not 2.
         */
        public List<CheckedBean> getCheckedList() {
            return checkedList;
        }

        public void setCheckedList(List<CheckedBean> checkedList) {
            this.checkedList = checkedList;
        }

        public String getCheckedCount() {
            return checkedCount;
        }

        /**
         * Accepts any string, including null or empty, with no check that it parses as a number.
         */
        public void setCheckedCount(String checkedCount) {
            this.checkedCount = checkedCount;
        }

        public String getUncheckCount() {
            return uncheckCount;
        }

        public void setUncheckCount(String uncheckCount) {
            this.uncheckCount = uncheckCount;
        }

        /**
         * One flat record for each item in uncheckList. Fields typed Object accept a value of any
         * type, so reading them needs an instanceof check or a cast, and a wrong cast throws
         * ClassCastException where the value is read, not here.
         */
        public static class UncheckBean {

            private Object accountId;
            private Object businessIf;
            /**
             * The int fields read as 0 when never set, so a 0 cannot be told apart from a missing
             * value; the Object and String fields read as null instead.
             */
            private int category;
            private String checker;
            private String checkerName;
            /**
             * closeingPrice keeps the spelling shown, and its accessors follow it, so renaming the
             * field means renaming getCloseingPrice and setCloseingPrice at every call site.
             */
            private Object closeingPrice;
            private int consignment;
            private Object createTime;
            private String firstUpTime;
            private int id;
            private Object isDel;
            private String maintainInfo;
            /**
             * miles is a String while price and miniprice are ints, so arithmetic across them
             * needs parsing first.
             */
            private String miles;
            private int miniprice;
            private Object offShelfTime;
            private Object onShelfStatus;
            private Object onShelfTime;
            private String picPath;
            /**
             * price and miniprice are int, so a running sum of many prices can pass
             * Integer.MAX_VALUE (2147483647) and wrap negative unless it is widened to long before
             * adding.
             */
            private int price;
            private Object primaryPicId;
            private String productDescr;
            private String productName;
            private String productNo;
            private String productShortName;
            private Object reserveIf;
            private Object saleStatus;
            private String saledPeople;
            private Object saledPrice;
            private Object saledType;
            private String searchKeyWords;
            private Object updateTime;
            private String vin;

            /**
             * Returns whatever object was stored, possibly null; this class does not fix its
             * concrete type.
             */
            public Object getAccountId() {
                return accountId;
            }

            public void setAccountId(Object accountId) {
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

            public String getChecker() {
                return checker;
            }

            public void setChecker(String checker) {
                this.checker = checker;
            }

            public String getCheckerName() {
                return checkerName;
            }

            public void setCheckerName(String checkerName) {
                this.checkerName = checkerName;
            }

            /**
             * Returns null unless setCloseingPrice has been called.
             */
            public Object getCloseingPrice() {
                return closeingPrice;
            }

            public void setCloseingPrice(Object closeingPrice) {
                this.closeingPrice = closeingPrice;
            }

            /**
             * Returns 0 when setConsignment was never called.
             */
            public int getConsignment() {
                return consignment;
            }

            public void setConsignment(int consignment) {
                this.consignment = consignment;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getFirstUpTime() {
                return firstUpTime;
            }

            public void setFirstUpTime(String firstUpTime) {
                this.firstUpTime = firstUpTime;
            }

            /**
             * id is a primitive, so an unset record reports id 0 rather than null.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIsDel() {
                return isDel;
            }

            public void setIsDel(Object isDel) {
                this.isDel = isDel;
            }

            public String getMaintainInfo() {
                return maintainInfo;
            }

            public void setMaintainInfo(String maintainInfo) {
                this.maintainInfo = maintainInfo;
            }

            public String getMiles() {
                return miles;
            }

            public void setMiles(String miles) {
                this.miles = miles;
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

            public Object getOnShelfStatus() {
                return onShelfStatus;
            }

            public void setOnShelfStatus(Object onShelfStatus) {
                this.onShelfStatus = onShelfStatus;
            }

            public Object getOnShelfTime() {
                return onShelfTime;
            }

            public void setOnShelfTime(Object onShelfTime) {
                this.onShelfTime = onShelfTime;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            /**
             * Returns the stored int with no conversion or check; negative values pass through
             * unchanged.
             */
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

            public Object getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(Object saleStatus) {
                this.saleStatus = saleStatus;
            }

            public String getSaledPeople() {
                return saledPeople;
            }

            public void setSaledPeople(String saledPeople) {
                this.saledPeople = saledPeople;
            }

            /**
             * saledPrice is an Object, unlike the int price, so comparing the two needs a type
             * check and conversion by the caller.
             */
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

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns the stored string unchanged; no length or format rule is applied to vin
             * here.
             */
            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }

        /**
         * Groups ValueBean records under one key and name. The group carries no count of its own,
         * so its size comes from value.size(), and only when value is not null.
         */
        public static class CheckedBean {

            private String key;
            private String name;
            /**
             * Defaults to null, so an unset group and a group with an empty list read differently.
             */
            private List<ValueBean> value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored list, not a copy, so edits through the result change this group.
             */
            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            /**
             * One record inside a CheckedBean group. Compared with UncheckBean, it adds productId
             * and isCheck, lacks businessIf, closeingPrice, consignment and reserveIf, and types
             * accountId as int instead of Object, so code that handles both kinds of record cannot
             * share one type or treat accountId the same way.
             */
            public static class ValueBean {

                private int id;
                /**
                 * accountId is a primitive int here, so an unset value reads as 0, while the
                 * Object accountId in UncheckBean reads as null.
                 */
                private int accountId;
                private int category;
                private String checker;
                private String checkerName;
                private Object createTime;
                private String firstUpTime;
                /**
                 * isCheck is a String, not a boolean, so any test of it is a string comparison
                 * done by the caller, and null is possible.
                 */
                private String isCheck;
                private Object isDel;
                private String maintainInfo;
                private String miles;
                private int miniprice;
                private Object offShelfTime;
                private Object onShelfStatus;
                private Object onShelfTime;
                private String picPath;
                private int price;
                private Object primaryPicId;
                private String productDescr;
                /**
                 * productId is a String, unlike the int id field, so the two cannot be compared
                 * without a conversion.
                 */
                private String productId;
                private String productName;
                private String productNo;
                private String productShortName;
                private Object saleStatus;
                private String saledPeople;
                private Object saledPrice;
                private Object saledType;
                private String searchKeyWords;
                private Object updateTime;
                private String vin;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Returns 0 when setAccountId was never called.
                 */
                public int getAccountId() {
                    return accountId;
                }

                public void setAccountId(int accountId) {
                    this.accountId = accountId;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getChecker() {
                    return checker;
                }

                public void setChecker(String checker) {
                    this.checker = checker;
                }

                public String getCheckerName() {
                    return checkerName;
                }

                public void setCheckerName(String checkerName) {
                    this.checkerName = checkerName;
                }

                public Object getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public String getFirstUpTime() {
                    return firstUpTime;
                }

                public void setFirstUpTime(String firstUpTime) {
                    this.firstUpTime = firstUpTime;
                }

                /**
                 * Returns the stored string as is, null included, with no mapping to true or
                 * false.
                 */
                public String getIsCheck() {
                    return isCheck;
                }

                public void setIsCheck(String isCheck) {
                    this.isCheck = isCheck;
                }

                public Object getIsDel() {
                    return isDel;
                }

                public void setIsDel(Object isDel) {
                    this.isDel = isDel;
                }

                public String getMaintainInfo() {
                    return maintainInfo;
                }

                public void setMaintainInfo(String maintainInfo) {
                    this.maintainInfo = maintainInfo;
                }

                public String getMiles() {
                    return miles;
                }

                public void setMiles(String miles) {
                    this.miles = miles;
                }

                /**
                 * Returns 0 when setMiniprice was never called; nothing checks miniprice against
                 * price.
                 */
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

                public Object getOnShelfStatus() {
                    return onShelfStatus;
                }

                public void setOnShelfStatus(Object onShelfStatus) {
                    this.onShelfStatus = onShelfStatus;
                }

                public Object getOnShelfTime() {
                    return onShelfTime;
                }

                public void setOnShelfTime(Object onShelfTime) {
                    this.onShelfTime = onShelfTime;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }

                public int getPrice() {
                    return price;
                }

                /**
                 * Accepts any int, including negatives or a value below miniprice, with no check.
                 */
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

                /**
                 * Returns null unless setProductId has been called.
                 */
                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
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

                public Object getSaleStatus() {
                    return saleStatus;
                }

                public void setSaleStatus(Object saleStatus) {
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

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Returns the stored string unchanged, like the matching getter in UncheckBean.
                 */
                public String getVin() {
                    return vin;
                }

                public void setVin(String vin) {
                    this.vin = vin;
                }
            }
        }

        /**
         * Holds the same two counts as DataBean, but as ints that default to 0. No field in this
         * file has the CountBean type, and nothing here creates or fills one.
         */
        public static class CountBean {

            private int checkedCount;

            private int uncheckCount;

            /**
             * Returns 0 when never set, whereas DataBean.getCheckedCount returns null in the same
             * case.
             */
            public int getCheckedCount() {
                return checkedCount;
            }

            public void setCheckedCount(int checkedCount) {
                this.checkedCount = checkedCount;
            }

            public int getUncheckCount() {
                return uncheckCount;
            }

            /**
             * Accepts any int, negatives included, and does not check it against any list size.
             */
            public void setUncheckCount(int uncheckCount) {
                this.uncheckCount = uncheckCount;
            }
        }
    }
}
