/*
 * Read-only detail view of one vehicle: DataBean carries price strings, vin, name, first-up time,
 * mileage, sale days, browse and call counts, location, a description, a picture list and a nested
 * ProductScoreBean. Every scalar is a String, and nothing here sets a field, so a missing key
 * leaves null.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.ArrayList;

public class CarManagerDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when no score object was sent; callers must check it before reading any of its five
         * parts.
         */
        private ProductScoreBean productScore;
        private String price;
        private String vin;
        private String productName;
        private String firstUpTime;
        private String miles;
        private String miniprice;
        private String saledDays;
        private String browseNumTimes;
        private String telNumTimes;
        private String province;
        private String city;
        private String productDescr;
        /**
         * Declared as ArrayList rather than List, so callers get the concrete type; the getter
         * hands back this same list object, so changes by one caller are seen by every later
         * reader.
         */
        private ArrayList<String> primaryPicUrl;

        public ProductScoreBean getProductScore() {
            return productScore;
        }

        public String getPrice() {
            return price;
        }

        public String getVin() {
            return vin;
        }

        public String getProductName() {
            return productName;
        }

        public String getFirstUpTime() {
            return firstUpTime;
        }

        public String getMiles() {
            return miles;
        }

        public String getMiniprice() {
            return miniprice;
        }

        public String getSaledDays() {
            return saledDays;
        }

        public String getBrowseNumTimes() {
            return browseNumTimes;
        }

        public String getTelNumTimes() {
            return telNumTimes;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getProductDescr() {
            return productDescr;
        }

        public ArrayList<String> getPrimaryPicUrl() {
            return primaryPicUrl;
        }

        public static class ProductScoreBean {

            /**
             * Each of the five scores is a string; no range or format is enforced here.
             */
            private String interiorDecoration;
            private String appearance;
            private String chassis;
            private String engine;
            private String maintain;

            public String getInteriorDecoration() {
                return interiorDecoration;
            }

            public String getAppearance() {
                return appearance;
            }

            public String getChassis() {
                return chassis;
            }

            public String getEngine() {
                return engine;
            }

            public String getMaintain() {
                return maintain;
            }
        }
    }
}
