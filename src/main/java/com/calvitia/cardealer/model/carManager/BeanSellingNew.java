/*
 * Record for one vehicle being sold: price strings, pictures, name, first-up time, mileage, browse
 * and call counts, days on sale, vin, shelf time, id, a product link, a mobile number and share
 * pictures. It also nests a DataBean with most of the same fields; the outer fields are what
 * BeanCarSellingSearch's rows inherit, while DataBean is a separate type. Nothing has a setter, so
 * values stay as received or at their defaults.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class BeanSellingNew {

    private String price;
    private List<String> primaryPicUrl;
    private int consignment;
    private String productName;
    private String firstUpTime;
    private String miles;
    private String miniprice;
    /**
     * View and call counts are strings; sorting them as text puts "9" after "10", so parse them
     * before comparing.
     */
    private String browseNumTimes;
    private String telNumTimes;
    private String saledDays;
    private String vin;
    private String onShelfTime;
    /**
     * An int here, while the nested DataBean keeps id as a String, so the two do not convert into
     * each other by plain assignment.
     */
    private int id;
    private String producturl;
    private String mobile;
    private List<String> sharePics;

    public String getPrice() {
        return price;
    }

    public List<String> getPrimaryPicUrl() {
        return primaryPicUrl;
    }

    public int getConsignment() {
        return consignment;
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

    public String getBrowseNumTimes() {
        return browseNumTimes;
    }

    public String getTelNumTimes() {
        return telNumTimes;
    }

    public String getSaledDays() {
        return saledDays;
    }

    public String getVin() {
        return vin;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public int getId() {
        return id;
    }

    public String getProducturl() {
        return producturl;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getSharePics() {
        return sharePics;
    }

    /**
     * Lacks producturl, mobile and sharePics, so code that needs those must read the outer class
     * instead.
     */
    public static class DataBean {

        private String vin;
        private String onShelfTime;
        private List<String> primaryPicUrl;
        private String productName;
        private String firstUpTime;
        private String miles;
        private String price;
        private String miniprice;
        private String id;
        /**
         * Consignment is an int in both classes and reads 0 when absent.
         */
        private int consignment;
        private String browseNumTimes;
        private String telNumTimes;
        private String saledDays;

        public String getVin() {
            return vin;
        }

        public String getOnShelfTime() {
            return onShelfTime;
        }

        public List<String> getPrimaryPicUrl() {
            return primaryPicUrl;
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

        public String getPrice() {
            return price;
        }

        public String getMiniprice() {
            return miniprice;
        }

        public String getId() {
            return id;
        }

        public int getConsignment() {
            return consignment;
        }

        public String getBrowseNumTimes() {
            return browseNumTimes;
        }

        public String getTelNumTimes() {
            return telNumTimes;
        }

        public String getSaledDays() {
            return saledDays;
        }
    }
}
