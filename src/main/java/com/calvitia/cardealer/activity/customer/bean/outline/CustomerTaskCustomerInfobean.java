/*
 * Models a task-detail response whose data combines three blocks: merchant and salesperson
 * contacts, basic customer info, and car data. Every field is a String read only through getters,
 * so values come in by reflection during deserialization, and any block or field may be null if
 * the payload leaves it out. The customer and car blocks match those in CustomerApplySuccessBean
 * field for field, but they are separate types, so one cannot be passed where the other is
 * expected.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerTaskCustomerInfobean {

    /**
     * There is no code or message field to check; only data is held.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A missing block leaves its reference null, so check each of these three before reading
         * inside it.
         */
        private MerchantDTOBean merchantDTO;
        private CustomerBasicInfoBean customerBasicInfo;
        private SuccessCarDataDTOBean successCarDataDTO;

        public MerchantDTOBean getMerchantDTO() {
            return merchantDTO;
        }

        public CustomerBasicInfoBean getCustomerBasicInfo() {
            return customerBasicInfo;
        }

        public SuccessCarDataDTOBean getSuccessCarDataDTO() {
            return successCarDataDTO;
        }

        /**
         * Holds two sets of contact details: a person name with a phone number, and a salesperson
         * name with a phone number.
         */
        public static class MerchantDTOBean {

            private String merchantName;
            private String merchantAdress;
            private String personName;
            private String phoneNumber;
            private String salespersonName;
            private String salespersonTel;

            public String getMerchantName() {
                return merchantName;
            }

            public String getMerchantAdress() {
                return merchantAdress;
            }

            public String getPersonName() {
                return personName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getSalespersonName() {
                return salespersonName;
            }

            public String getSalespersonTel() {
                return salespersonTel;
            }
        }

        public static class CustomerBasicInfoBean {

            private String age;
            private String realName;
            private String sex;
            private String education;
            private String mobile;
            private String homeAddress;

            public String getAge() {
                return age;
            }

            public String getRealName() {
                return realName;
            }

            public String getSex() {
                return sex;
            }

            public String getEducation() {
                return education;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHomeAddress() {
                return homeAddress;
            }
        }

        public static class SuccessCarDataDTOBean {

            private String c_brand;
            private String c_model;
            private String plateNumber;
            /**
             * Miles is text here, not a number; parse it before doing arithmetic.
             */
            private String miles;
            private String first_up_time;

            public String getC_brand() {
                return c_brand;
            }

            public String getC_model() {
                return c_model;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getMiles() {
                return miles;
            }

            public String getFirst_up_time() {
                return first_up_time;
            }
        }
    }
}
