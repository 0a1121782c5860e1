/*
 * Models a customer-details response: an integer code and a data object of personal, residence,
 * family and housing fields. Every field is a String, the numeric-looking ones included (age,
 * number of children, monthly amount, years lived), so callers parse them themselves and must
 * allow for null or non-numeric text.
 */
package com.calvitia.cardealer.activity.customer.bean;

public class CustomerInfoBean {

    private int code;
    private DataBean data;

    /**
     * A primitive int, so a code absent from the payload reads as 0.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A flat container; nothing is validated or required, so any field may be null.
     */
    public static class DataBean {

        private String realName;
        private String sex;
        private String idCard;
        /**
         * Age is stored as text; parse it before comparing or doing arithmetic.
         */
        private String age;
        private String education;
        private String mobile;
        private String houseNumber;
        private String registeredResidence;
        private String maritalStatus;
        private String life;
        private String localResidence;
        private String numberofChildren;
        private String childrenSituation;
        private String livingConditions;
        private String homeAddress;
        private String housingType;
        /**
         * Kept as text; convert it before any arithmetic.
         */
        private String monthlyAmount;
        private String livingYears;

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getAge() {
            return age;
        }

        public String getEducation() {
            return education;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getRegisteredResidence() {
            return registeredResidence;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public String getLife() {
            return life;
        }

        public String getLocalResidence() {
            return localResidence;
        }

        public String getNumberofChildren() {
            return numberofChildren;
        }

        public String getChildrenSituation() {
            return childrenSituation;
        }

        public String getLivingConditions() {
            return livingConditions;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public String getHousingType() {
            return housingType;
        }

        public String getMonthlyAmount() {
            return monthlyAmount;
        }

        public String getLivingYears() {
            return livingYears;
        }
    }
}
