/*
 * Models a response whose data groups a customer summary, a car summary and a notice message. The
 * nested CustomerInfoBean here is a different type from the top-level CustomerInfoBean in the bean
 * package and holds only six fields, so imports must name the right one.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerApplySuccessBean {

    /**
     * There is no code or message field; only data is held.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CustomerInfoBean customerInfo;
        private CarInfoBean carInfo;
        private String noticeMessage;

        public CustomerInfoBean getCustomerInfo() {
            return customerInfo;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public String getNoticeMessage() {
            return noticeMessage;
        }

        public static class CustomerInfoBean {

            private String realName;
            private String sex;
            private String education;
            private String mobile;
            private String homeAddress;
            private String age;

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

            public String getAge() {
                return age;
            }
        }

        /**
         * Here miles is a String, while CustomerApplyBean keeps miles as a Double, so the values
         * cannot be swapped without parsing.
         */
        public static class CarInfoBean {

            private String c_brand;
            private String c_model;
            private String plateNumber;
            private String miles;
            /**
             * Kept as raw text; no date format is enforced.
             */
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
