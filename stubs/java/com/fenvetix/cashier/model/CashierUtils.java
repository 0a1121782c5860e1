// Stand-in for the cashier SDK's CashierUtils: the merchant registration data filled in by the register screen (the real SDK can't be had here).
package com.fenvetix.cashier.model;

import java.util.ArrayList;
import java.util.List;

public class CashierUtils {
    private String accountName;
    private String accountNo;
    private String accountType;
    private String bankBranchCode;
    private String bankBranchName;
    private String bankCode;
    private String bankName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String email;
    private String idCardNo;
    private String idCardType;
    private String merchantAddress;
    private String merchantName;
    private String provinceCode;
    private String provinceName;
    private String realName;
    private String securityParam;
    private String idPhotoFrontPath;
    private String idPhotoBackPath;
    private List<String> uneditableFields = new ArrayList<String>();
    private List<String> rejectedFields = new ArrayList<String>();

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankBranchCode() {
        return bankBranchCode;
    }

    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSecurityParam(String securityParam) {
        this.securityParam = securityParam;
    }

    public String getIdPhotoFrontPath() {
        return idPhotoFrontPath;
    }

    public String getIdPhotoBackPath() {
        return idPhotoBackPath;
    }

    /**
     * The most specific area code picked (district, city, then province), or "" when none is.
     */
    public String getArea() {
        for (String code : new String[]{districtCode, cityCode, provinceCode}) {
            if (code != null && code.length() > 0) {
                return code;
            }
        }
        return "";
    }

    public String getAreaText() {
        StringBuilder sb = new StringBuilder();
        for (String name : new String[]{provinceName, cityName, districtName}) {
            if (name != null) {
                sb.append(name);
            }
        }
        return sb.toString();
    }

    public List<String> getUneditableFields() {
        return uneditableFields;
    }

    public boolean isRejectedField(String field) {
        return rejectedFields.contains(field);
    }
}
