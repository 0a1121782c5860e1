/*
 * Pairs retCode and retMsg strings with one data object of nine strings: child account name, head
 * picture, mobile and role name, plus merchant name, description, province, city and address.
 */
package com.calvitia.cardealer.model.mybean;

public class MySonDataBean {

    private DataBean data;
    /**
     * retCode and retMsg sit beside data under the same keys NewNetTool's send reads to judge
     * success, where only retCode 0000 counts as success.
     */
    private String retCode;
    private String retMsg;

    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public static class DataBean {

        private String childAccountName;
        private String childHeadPic;
        private String merchantName;
        private String childAccountMobile;
        private String roleName;
        private String merchantDescr;
        private String province;
        private String city;
        private String merchantAddress;

        public String getChildAccountName() {
            return childAccountName;
        }

        public String getChildHeadPic() {
            return childHeadPic;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getChildAccountMobile() {
            return childAccountMobile;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getMerchantDescr() {
            return merchantDescr;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMerchantAddress() {
            return merchantAddress;
        }
    }
}
