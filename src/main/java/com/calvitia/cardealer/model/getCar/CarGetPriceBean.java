/*
 * Holds a result with a return code, a message and a DataBean that wraps one AcquisitionCarBean.
 * That car bean carries ConsultListBean and PricingListBean lists and a carPic list of Strings. A
 * caller sets the car bean on DataBean and DataBean on the result, then reads back along the same
 * path, getData().getAcquisitionCar(). Every getter returns the stored reference, so lists and
 * nested beans are shared with whoever set them. Edits made through either side are visible to the
 * other.
 */
package com.calvitia.cardealer.model.getCar;

import java.util.List;

/**
 * data, retCode and retMsg all start null. A reader walking getData().getAcquisitionCar() must
 * check each step, because a missing level throws NullPointerException on the next call.
 */
public class CarGetPriceBean {

    private DataBean data;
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
     * Static nested with a single field, so it adds one level between the result and the car bean.
     * It keeps no link back to its outer result.
     */
    public static class DataBean {

        private AcquisitionCarBean acquisitionCar;

        public AcquisitionCarBean getAcquisitionCar() {
            return acquisitionCar;
        }

        public void setAcquisitionCar(AcquisitionCarBean acquisitionCar) {
            this.acquisitionCar = acquisitionCar;
        }

        /**
         * The primitive fields accountId, childId, id, isDeal, closeingPrice and preferPrice
         * default to 0 or 0.0 when unset, so a reader cannot tell a zero from a missing value. The
         * Object fields createTime, enable and productId default to null and accept a value of any
         * type.
         */
        public static class AcquisitionCarBean {
            private int accountId;
            private String brand;
            private String carInspectionTime;
            /**
             * carPic is null until set. The getter and setter share the list by reference, so
             * adding to the list after setCarPic changes what getCarPic returns.
             */
            private List<String> carPic;
            private String cardTime;
            private int childId;
            /**
             * closeingPrice and preferPrice are doubles, while consultPrice and evaluatePrice are
             * Strings. Comparing them requires parsing the String side first.
             * Double.parseDouble("12.5") gives 12.5, and text that is not a number throws
             * NumberFormatException.
             */
            private double closeingPrice;
            private String collectionArea;
            private String collectionType;
            private String color;
            private List<ConsultListBean> consultList;
            private String consultPrice;
            private String contentNum;
            private Object createTime;
            private String customerName;
            private Object enable;
            private String firstUpTime;
            private int id;
            private String infoRecourse;
            /**
             * isDeal is an int with no range check. Any int value is stored, and 0 is also what an
             * unset bean reports.
             */
            private int isDeal;
            /**
             * mobile is a String, so leading zeros or a plus sign are kept exactly as given. An
             * int field would drop them.
             */
            private String mobile;
            private double preferPrice;
            private List<PricingListBean> pricingList;
            private Object productId;
            private String remark;
            private String vin;
            /**
             * These four Strings start as empty strings rather than null, so methods can be called
             * on them before any setter runs. Passing null to their setters still stores null.
             */
            private String closedcarcontract = "";// 合同编号
            private String evaluate = "";// 评估
            private String maintenance = "";// 是否免费维护
            private String evaluatePrice = "";// 提货价格

            public String getClosedcarcontract() {
                return closedcarcontract;
            }

            public void setClosedcarcontract(String closedcarcontract) {
                this.closedcarcontract = closedcarcontract;
            }

            public String getEvaluatePrice() {
                return evaluatePrice;
            }

            public void setEvaluatePrice(String evaluatePrice) {
                this.evaluatePrice = evaluatePrice;
            }

            public String getMaintenance() {
                return maintenance;
            }

            public void setMaintenance(String maintenance) {
                this.maintenance = maintenance;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public List<String> getCarPic() {
                return carPic;
            }

            public void setCarPic(List<String> carPic) {
                this.carPic = carPic;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getFirstUpTime() {
                return firstUpTime;
            }

            public void setFirstUpTime(String firstUpTime) {
                this.firstUpTime = firstUpTime;
            }

            /**
             * Returns the stored pricing list itself. The result is null if setPricingList was
             * never called, and an empty list is returned as it is, not replaced.
             */
            public List<PricingListBean> getPricingList() {
                return pricingList;
            }

            public void setPricingList(List<PricingListBean> pricingList) {
                this.pricingList = pricingList;
            }

            public int getAccountId() {
                return accountId;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCarInspectionTime() {
                return carInspectionTime;
            }

            public void setCarInspectionTime(String carInspectionTime) {
                this.carInspectionTime = carInspectionTime;
            }

            public String getCardTime() {
                return cardTime;
            }

            public void setCardTime(String cardTime) {
                this.cardTime = cardTime;
            }

            public int getChildId() {
                return childId;
            }

            public void setChildId(int childId) {
                this.childId = childId;
            }

            public double getCloseingPrice() {
                return closeingPrice;
            }

            public void setCloseingPrice(double closeingPrice) {
                this.closeingPrice = closeingPrice;
            }

            public String getCollectionArea() {
                return collectionArea;
            }

            public void setCollectionArea(String collectionArea) {
                this.collectionArea = collectionArea;
            }

            public String getCollectionType() {
                return collectionType;
            }

            public void setCollectionType(String collectionType) {
                this.collectionType = collectionType;
            }

            public String getConsultPrice() {
                return consultPrice;
            }

            public void setConsultPrice(String consultPrice) {
                this.consultPrice = consultPrice;
            }

            public String getContentNum() {
                return contentNum;
            }

            public void setContentNum(String contentNum) {
                this.contentNum = contentNum;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public Object getEnable() {
                return enable;
            }

            public void setEnable(Object enable) {
                this.enable = enable;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInfoRecourse() {
                return infoRecourse;
            }

            public void setInfoRecourse(String infoRecourse) {
                this.infoRecourse = infoRecourse;
            }

            public int getIsDeal() {
                return isDeal;
            }

            public void setIsDeal(int isDeal) {
                this.isDeal = isDeal;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public double getPreferPrice() {
                return preferPrice;
            }

            public void setPreferPrice(double preferPrice) {
                this.preferPrice = preferPrice;
            }

            public Object getProductId() {
                return productId;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            /**
             * Shares the list the same way as carPic: the list given to setConsultList is the one
             * returned here, with no copy or null check.
             */
            public List<ConsultListBean> getConsultList() {
                return consultList;
            }

            public void setConsultList(List<ConsultListBean> consultList) {
                this.consultList = consultList;
            }

            /**
             * Static nested, so entries can be built without an AcquisitionCarBean instance.
             * acquisitionId is stored on its own, and nothing here compares it with the id of any
             * enclosing bean.
             */
            public static class ConsultListBean {

                private int acquisitionId;
                /**
                 * consultPrice is text here as on the enclosing bean, so turning it into a number
                 * is left to the reader.
                 */
                private String consultPrice;
                private String createTime;
                private int id;

                public int getAcquisitionId() {
                    return acquisitionId;
                }

                public void setAcquisitionId(int acquisitionId) {
                    this.acquisitionId = acquisitionId;
                }

                public String getConsultPrice() {
                    return consultPrice;
                }

                public void setConsultPrice(String consultPrice) {
                    this.consultPrice = consultPrice;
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
            }

            /**
             * Holds two Strings, createTime and pricingInfo, both null until set, with no format
             * imposed on either. The order of entries in pricingList comes only from the list the
             * caller supplied, not from createTime.
             */
            public static class PricingListBean {
                private String createTime;
                private String pricingInfo;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getPricingInfo() {
                    return pricingInfo;
                }

                public void setPricingInfo(String pricingInfo) {
                    this.pricingInfo = pricingInfo;
                }
            }
        }
    }
}
