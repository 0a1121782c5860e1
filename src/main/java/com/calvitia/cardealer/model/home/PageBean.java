/*
 * Wraps one DataBean describing one car: the vin, brand, model and type strings, city and
 * province, first-up time, mileage, prices, a description, a list of picture URLs and an int
 * consignment value. Most numeric values, including miles and the prices, are held as strings, so
 * callers must parse them before doing arithmetic.
 */
package com.calvitia.cardealer.model.home;

import java.util.List;

public class PageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vin;
        private String cbrand;
        private String cmodel;
        private String ctype;
        private String city;
        /**
         * Kept as raw text, and no date format is enforced here.
         */
        private String firstUpTime;
        private String miles;
        private String province;
        private String price;
        private String miniprice;
        private String productDescr;
        /**
         * Holds null rather than an empty list when no pictures were supplied, so check it before
         * reading the first URL.
         */
        private List<String> primaryPicUrl;
        /**
         * Because this is an int, a missing value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int consignment;
        private String closeingPrice;
        private String oldCarId;

        public String getVin() {
            return vin;
        }

        public String getCbrand() {
            return cbrand;
        }

        public String getCmodel() {
            return cmodel;
        }

        public String getCtype() {
            return ctype;
        }

        public String getCity() {
            return city;
        }

        public String getFirstUpTime() {
            return firstUpTime;
        }

        public String getMiles() {
            return miles;
        }

        public String getProvince() {
            return province;
        }

        public String getPrice() {
            return price;
        }

        public String getMiniprice() {
            return miniprice;
        }

        public String getProductDescr() {
            return productDescr;
        }

        public List<String> getPrimaryPicUrl() {
            return primaryPicUrl;
        }

        public int getConsignment() {
            return consignment;
        }

        public String getCloseingPrice() {
            return closeingPrice;
        }

        public String getOldCarId() {
            return oldCarId;
        }

        /**
         * This nested type has no fields and only a no-argument constructor, so it carries no
         * data.
         */
        public static class ProductScoreBean {


            public ProductScoreBean() {
            }
        }
    }
}
