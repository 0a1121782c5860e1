/*
 * Holds employment and company details as String fields with plain getters and setters. Dates,
 * salary, share proportion and yes-no answers such as haveBusinessLicense are all text. Nothing
 * here parses, validates or formats them, and each reads as null until set.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class WorkInfoBean {

    /**
     * 入职时间
     */
    private String entryTime;
    /**
     * 公司联系电话
     */
    private String companyTel;
    /**
     * 经营主营业务
     */
    private String mainBusiness;
    /**
     * 月工资
     */
    private String monthSalary;
    /**
     * 部门
     */
    private String department;
    /**
     * 工资说明
     */
    private String salaryExplain;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 生产企业
     */
    private String productionEnterprise;
    /**
     * organizationType carries no rule here and is independent of companyType and companyNature,
     * so the three can be set separately and need not agree.
     */
    private String organizationType;
    /**
     * 持股比例
     */
    private String hodeSharesProportion;
    /**
     * 是否有营业执照
     */
    private String haveBusinessLicense;
    /**
     * 公司性质
     */
    private String companyNature;
    /**
     * 公司注册时间
     */
    private String registerTime;
    /**
     * 公司类型
     */
    private String companyType;
    /**
     * 生产规模
     */
    private String productionScale;
    /**
     * 是否有社保卡
     */
    private String havaSocialSecurityCard;
    /**
     * 公司营业时间
     */
    private String BusinessTime;
    /**
     * 公司地址
     */
    private String companyAdress;

    /**
     * getPosition and setPosition appear ahead of the position field they use. Java allows this,
     * and it behaves the same as if the field came first.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 职位
     */
    private String position;


    public String getBusinessTime() {
        return BusinessTime;
    }

    /**
     * The field is BusinessTime with a capital B, and the setter parameter has the same name, so
     * this.BusinessTime is needed to reach the field instead of the parameter.
     */
    public void setBusinessTime(String BusinessTime) {
        this.BusinessTime = BusinessTime;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    /**
     * The answer is text, so any yes-no value must be compared as a String, and null means it was
     * never set.
     */
    public String getHavaSocialSecurityCard() {
        return havaSocialSecurityCard;
    }

    public void setHavaSocialSecurityCard(String havaSocialSecurityCard) {
        this.havaSocialSecurityCard = havaSocialSecurityCard;
    }

    public String getSalaryExplain() {
        return salaryExplain;
    }

    public void setSalaryExplain(String salaryExplain) {
        this.salaryExplain = salaryExplain;
    }

    public String getCompanyAdress() {
        return companyAdress;
    }

    public void setCompanyAdress(String companyAdress) {
        this.companyAdress = companyAdress;
    }

    public String getHaveBusinessLicense() {
        return haveBusinessLicense;
    }

    public void setHaveBusinessLicense(String haveBusinessLicense) {
        this.haveBusinessLicense = haveBusinessLicense;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getProductionScale() {
        return productionScale;
    }

    public void setProductionScale(String productionScale) {
        this.productionScale = productionScale;
    }

    /**
     * entryTime, like registerTime, is a String with no date format enforced, so ordering these
     * dates or measuring length of employment needs parsing first.
     */
    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * monthSalary is text, so a figure such as 8000 needs parsing before arithmetic, and the
     * caller must handle null or non-numeric input.
     */
    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProductionEnterprise() {
        return productionEnterprise;
    }

    public void setProductionEnterprise(String productionEnterprise) {
        this.productionEnterprise = productionEnterprise;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * hodeSharesProportion is stored as given, so a value written as 30% or 0.3 comes back
     * unchanged, and no scale is enforced here.
     */
    public String getHodeSharesProportion() {
        return hodeSharesProportion;
    }

    public void setHodeSharesProportion(String hodeSharesProportion) {
        this.hodeSharesProportion = hodeSharesProportion;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }
}
