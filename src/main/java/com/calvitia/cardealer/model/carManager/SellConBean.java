/*
 * Read-only summary of one vehicle under DataBean: a picture URL list, name, first-up time, price
 * and miniprice. Both prices stay strings, so comparing "98000" with "120000" needs numeric
 * parsing, since as text the first sorts after the second.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class SellConBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> primaryPicUrl;
        private String productName;
        private String firstUpTime;
        private String price;
        private String miniprice;

        public List<String> getPrimaryPicUrl() {
            return primaryPicUrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getFirstUpTime() {
            return firstUpTime;
        }

        public String getPrice() {
            return price;
        }

        public String getMiniprice() {
            return miniprice;
        }
    }
}
