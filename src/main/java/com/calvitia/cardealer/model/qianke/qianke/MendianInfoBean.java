/*
 * Holds one data object of twenty fields: eighteen strings plus markerCar, a list of plain
 * strings, and carName, a list of CarNameBean entries. The outer types expose getters only, while
 * CarNameBean has a public constructor and setters, so it is the one part code can build and fill
 * by hand.
 */
package com.calvitia.cardealer.model.qianke.qianke;

import java.util.List;

public class MendianInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String childAccountName;
        private String name;
        private String mobile;
        private String level;
        private String power;
        private String sex;
        /**
         * Numeric-looking values such as age, inNumber and budget are Strings; a JSON number like
         * 25 is stored as the text 25, so any arithmetic needs explicit parsing.
         */
        private String age;
        /**
         * Each markerCar element must be a JSON string or number and each carName element a JSON
         * object; anything else fails the whole parse.
         */
        private List<String> markerCar;
        private List<CarNameBean> carName;
        private String inTime;
        private String outTime;
        private String inNumber;
        private String remark;
        private String budget;
        private String province;
        private String city;
        private String district;
        /**
         * isDrivingTest is a String, so checks compare text; a JSON true arrives as the text true.
         */
        private String isDrivingTest;
        private String source;
        private String job;

        public String getChildAccountName() {
            return childAccountName;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLevel() {
            return level;
        }

        public String getPower() {
            return power;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public List<String> getMarkerCar() {
            return markerCar;
        }

        public List<CarNameBean> getCarName() {
            return carName;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getBudget() {
            return budget;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getIsDrivingTest() {
            return isDrivingTest;
        }

        public String getSource() {
            return source;
        }

        public String getJob() {
            return job;
        }

        /**
         * brand, model and series have getters and setters, while productId, merchantId,
         * productType and productStatus can only be written.
         */
        public static class CarNameBean {

            private String brand;
            private String model;
            private String series;
            private String productId;
            private String merchantId;
            private String productType;
            private String productStatus;

            public CarNameBean() {
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getSeries() {
                return series;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            /**
             * No getter reads these four fields, so once set they surface only through reflective
             * serialization such as Gson's toJson, which NewNetTool's post applies to non-String
             * parameter values.
             */
            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setProductStatus(String productStatus) {
                this.productStatus = productStatus;
            }
        }
    }
}
