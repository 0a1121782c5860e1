/*
 * Response wrapper: a retCode and retMsg pair of strings plus one nested DataBean record. Nothing
 * in the class reads retCode, so callers must check it themselves before using data. The data
 * field is null until setData is called, so a caller reading it before that gets null. DataBean
 * mixes String, int and loosely typed Object fields, and every accessor passes values through
 * unchanged, so any conversion or type check happens in calling code.
 */
package com.calvitia.cardealer.model.marketExpard;

//搜索客户
public class MarketSearchBean {

    /**
     * Starts as null and is replaced wholesale by setData. The nested record is not copied, so
     * changes made through the returned reference show up here.
     */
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
     * Static nested, so it can be created without an outer MarketSearchBean instance. Its members
     * are plain accessors except for region, which has no setter.
     */
    public static class DataBean {

        /**
         * Typed Object, like chilAcountId, childId, createTime and firstVisittime. The getter
         * returns whatever was stored, so callers need an instanceof check before casting, or the
         * cast fails at runtime.
         */
        private Object acountId;
        private String address;
        private String carIndustry;
        private String carsokApiFunction;
        private Object chilAcountId;
        private Object childId;
        /**
         * Object here, while updateTime below is a String. The two time fields therefore cannot be
         * read the same way without checking the runtime type of this one.
         */
        private Object createTime;
        private String empnumber;
        private Object firstVisittime;
        /**
         * The only primitive field in DataBean, so it reads 0 when never set, whereas every other
         * field reads null.
         */
        private int id;
        private String interestLevel;
        /**
         * This and the following is-prefixed fields are Strings, not booleans, and nothing here
         * converts them. Tests on them must compare text, and a null value means never set rather
         * than false.
         */
        private String isAddChild;
        private String isCommercialMsg;
        private String isPos;
        private String isTps;
        private String isdealok;
        private String personInCharge;
        /**
         * Stored independently of telephone, and neither is derived from or checked against the
         * other.
         */
        private String phoe;
        private String remarks;
        private String revisit;
        private String saas;
        private String shopboorPicture;
        private String telephone;
        private String updateTime;
        private String vehicleScale;
        /**
         * Declared after the main block of fields, but creater's accessors come first in the
         * class. Accessor order does not follow field order, so search by name when editing.
         */
        private String creater;
        private String purchaseBudget;
        /**
         * Has a getter but no setter, so outside code cannot assign it through this class's
         * methods. It stays null unless the field is written directly.
         */
        private String region;
        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getAcountId() {
            return acountId;
        }

        public void setAcountId(Object acountId) {
            this.acountId = acountId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCarIndustry() {
            return carIndustry;
        }

        public void setCarIndustry(String carIndustry) {
            this.carIndustry = carIndustry;
        }

        public String getCarsokApiFunction() {
            return carsokApiFunction;
        }

        public void setCarsokApiFunction(String carsokApiFunction) {
            this.carsokApiFunction = carsokApiFunction;
        }

        public Object getChilAcountId() {
            return chilAcountId;
        }

        public void setChilAcountId(Object chilAcountId) {
            this.chilAcountId = chilAcountId;
        }

        public Object getChildId() {
            return childId;
        }

        public void setChildId(Object childId) {
            this.childId = childId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getEmpnumber() {
            return empnumber;
        }

        public void setEmpnumber(String empnumber) {
            this.empnumber = empnumber;
        }

        public Object getFirstVisittime() {
            return firstVisittime;
        }

        public void setFirstVisittime(Object firstVisittime) {
            this.firstVisittime = firstVisittime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInterestLevel() {
            return interestLevel;
        }

        public void setInterestLevel(String interestLevel) {
            this.interestLevel = interestLevel;
        }

        public String getIsAddChild() {
            return isAddChild;
        }

        public void setIsAddChild(String isAddChild) {
            this.isAddChild = isAddChild;
        }

        public String getIsCommercialMsg() {
            return isCommercialMsg;
        }

        public void setIsCommercialMsg(String isCommercialMsg) {
            this.isCommercialMsg = isCommercialMsg;
        }

        public String getIsPos() {
            return isPos;
        }

        public void setIsPos(String isPos) {
            this.isPos = isPos;
        }

        public String getIsTps() {
            return isTps;
        }

        public void setIsTps(String isTps) {
            this.isTps = isTps;
        }

        public String getIsdealok() {
            return isdealok;
        }

        public void setIsdealok(String isdealok) {
            this.isdealok = isdealok;
        }

        public String getPersonInCharge() {
            return personInCharge;
        }

        public void setPersonInCharge(String personInCharge) {
            this.personInCharge = personInCharge;
        }

        public String getPhoe() {
            return phoe;
        }

        public void setPhoe(String phoe) {
            this.phoe = phoe;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * The matching setRevisit appears further down, after the telephone accessors, but both
         * use this same field.
         */
        public String getRevisit() {
            return revisit;
        }

        public String getSaas() {
            return saas;
        }

        public void setSaas(String saas) {
            this.saas = saas;
        }

        public String getShopboorPicture() {
            return shopboorPicture;
        }

        public void setShopboorPicture(String shopboorPicture) {
            this.shopboorPicture = shopboorPicture;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Separated from getRevisit above, but it writes the field that getter returns.
         */
        public void setRevisit(String revisit) {
            this.revisit = revisit;
        }

        public String getPurchaseBudget() {
            return purchaseBudget;
        }

        public void setPurchaseBudget(String purchaseBudget) {
            this.purchaseBudget = purchaseBudget;
        }

        /**
         * With no setRegion in the class, this returns null unless the field was filled without
         * going through a method.
         */
        public String getRegion() {
            return region;
        }

        public String getVehicleScale() {
            return vehicleScale;
        }

        public void setVehicleScale(String vehicleScale) {
            this.vehicleScale = vehicleScale;
        }
    }
}
