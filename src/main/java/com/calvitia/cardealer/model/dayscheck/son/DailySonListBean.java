/*
 * Holds one flat record with price figures, checker fields, a picPath string, miles text and
 * several status values, and it has no nested types. Each field is reached only through its own
 * getter and setter pair, which store and return values unchanged. Callers can fill the bean in
 * any order, and nothing ties one field to another. No equals or hashCode is defined, so two beans
 * with the same contents are still unequal under equals.
 */
package com.calvitia.cardealer.model.dayscheck.son;

/**
 * Compared with the nested DataBean of the daily check result, several fields here are Object
 * rather than int or String: accountId, isDel, onShelfStatus, saleStatus, createTime, updateTime
 * and onShelfTime. These can hold null or a value of any type. Only category, consignment and id
 * stay int, and they default to 0 when unset.
 */
public class DailySonListBean {

    private Object accountId;
    private Object businessIf;
    private int category;
    private String checker;
    /**
     * checker and checkerName are two independent Strings. Nothing here keeps them consistent, so
     * setting one leaves the other as it was.
     */
    private String checkerName;
    private Object closeingPrice;
    private int consignment;
    private Object createTime;
    private String firstUpTime;
    private int id;
    private Object isDel;
    private String maintainInfo;
    /**
     * miles is text, not a number, so any arithmetic needs the caller to parse it first. Parsing
     * throws NumberFormatException on text that is not a number.
     */
    private String miles;
    /**
     * miniprice and price are doubles, so fractions are kept: 12.5 stays 12.5, whereas the int
     * price of the daily check result would need truncation. A double cannot hold every decimal
     * exactly, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double miniprice;
    private Object offShelfTime;
    private Object onShelfStatus;
    private Object onShelfTime;
    /**
     * picPath is stored as given, with no check on its content.
     */
    private String picPath;
    private double price;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns isDel as an Object, so a reader must check for null and for the runtime type before
     * treating it as a number.
     */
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

    public double getMiniprice() {
        return miniprice;
    }

    public void setMiniprice(double miniprice) {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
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

    /**
     * saleStatus is an Object here, so comparing it with an int needs a type check first. Casting
     * it to Integer and unboxing a null throws NullPointerException.
     */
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
