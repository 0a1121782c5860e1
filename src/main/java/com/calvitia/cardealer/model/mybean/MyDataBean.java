/*
 * Holds one data object of nineteen account and merchant fields: thirteen strings, four ints and
 * two doubles. No setter or constructor writes them, so values arrive only by reflection, as
 * Gson's fromJson in NewNetTool does for any class it is given, matching each JSON key to a field
 * name exactly.
 */
package com.calvitia.cardealer.model.mybean;

public class MyDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * accountApproveStatus is text while isMerchantAudit, accountType and isBk are ints; a
         * missing String stays null and a missing int stays 0.
         */
        private String accountApproveStatus;
        private int isMerchantAudit;
        private String merchantName;
        private String headPortraitPath;
        private String idcard;
        private String realName;
        /**
         * avail and frozen are doubles, so a JSON number such as 12.5, or the same value in
         * quotes, converts, while non-numeric text fails the whole parse.
         */
        private double avail;
        private String merchantAddress;
        private String city;
        private String province;
        private String nick;
        private String mobile;
        private String merchantDescr;
        private String merchantImagePath;
        /**
         * The underscore is part of the binding, so this field matches only a JSON key spelled
         * account_key; renaming it to camel case would leave it null.
         */
        private String account_key;
        private int accountType;
        private int id;
        private double frozen;
        private int isBk;

        public String getAccountApproveStatus() {
            return accountApproveStatus;
        }

        public int getIsMerchantAudit() {
            return isMerchantAudit;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getHeadPortraitPath() {
            return headPortraitPath;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getRealName() {
            return realName;
        }

        public double getAvail() {
            return avail;
        }

        public String getMerchantAddress() {
            return merchantAddress;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getNick() {
            return nick;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMerchantDescr() {
            return merchantDescr;
        }

        public String getMerchantImagePath() {
            return merchantImagePath;
        }

        public String getAccount_key() {
            return account_key;
        }

        public int getAccountType() {
            return accountType;
        }

        public int getId() {
            return id;
        }

        public double getFrozen() {
            return frozen;
        }

        public int getIsBk() {
            return isBk;
        }
    }
}
