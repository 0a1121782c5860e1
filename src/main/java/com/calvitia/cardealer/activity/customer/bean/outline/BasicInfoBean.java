/*
 * Holds a person's basic profile as String fields with matching getters and setters. Values that
 * look numeric, such as age, numberofChildren, monthlyAmount and livingYears, are still text.
 * Nothing here parses them, checks a range or validates them, and each reads as null until set.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class BasicInfoBean {
    private String realName;
    /**
     * Age is text, so a caller comparing it with 18 must parse it first and handle null or
     * non-numeric input.
     */
    private String age;
    private String sex;
    private String maritalStatus;
    private String education;
    /**
     * numberofChildren and childrenSituation are separate fields, and setting one never updates
     * the other, so the two can disagree.
     */
    private String numberofChildren;
    /**
     * idCard is stored exactly as given, with no masking or format check.
     */
    private String idCard;
    private String registeredResidence;
    private String housingType;
    /**
     * This houseNumber is independent of the field of the same name in AssetInfoBean, and the two
     * beans share no state.
     */
    private String houseNumber;
    /**
     * homeAddress and localResidence are independent fields, and nothing keeps them consistent.
     */
    private String homeAddress;
    /**
     * 家庭月收入
     */
    private String monthlyAmount;
    /**
     * life has no rule or format attached here, so any string is accepted as given.
     */
    private String life;
    /**
     * 居住城市
     */
    private String localResidence;
    /**
     * 居家情况
     */
    private String livingConditions;
    /**
     * 在现居住地居住年限
     */
    private String livingYears;
    /**
     * 小孩情况
     */
    private String childrenSituation;
    /**
     * mobile is stored as given, with no digit or length check, so leading zeros and separators
     * are kept.
     */
    private String mobile;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getNumberofChildren() {
        return numberofChildren;
    }

    public void setNumberofChildren(String numberofChildren) {
        this.numberofChildren = numberofChildren;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getRegisteredResidence() {
        return registeredResidence;
    }

    public void setRegisteredResidence(String registeredResidence) {
        this.registeredResidence = registeredResidence;
    }

    public String getLivingYears() {
        return livingYears;
    }

    public void setLivingYears(String livingYears) {
        this.livingYears = livingYears;
    }

    public String getLife() {
        return life;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public String getLivingConditions() {
        return livingConditions;
    }

    public void setLivingConditions(String livingConditions) {
        this.livingConditions = livingConditions;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHousingType() {
        return housingType;
    }

    public void setHousingType(String housingType) {
        this.housingType = housingType;
    }

    public String getChildrenSituation() {
        return childrenSituation;
    }

    public void setChildrenSituation(String childrenSituation) {
        this.childrenSituation = childrenSituation;
    }

    public String getLocalResidence() {
        return localResidence;
    }

    public void setLocalResidence(String localResidence) {
        this.localResidence = localResidence;
    }

    public String getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(String monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }
}
