/*
 * Read-only listing result: DataBean pairs two count strings with a list of CarListBean rows, each
 * describing one vehicle with price, mileage, merchant, shelf time and view and call counts. Types
 * are mixed, ints and a double for some numbers and strings for others, so callers convert text
 * fields before comparing them. Unset ints read as 0 and unset strings or lists as null.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class QkLmListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts arrive as strings; for example "12" must be parsed before it can be added to the
         * other count.
         */
        private String kcCount;
        private String lmCount;
        private List<CarListBean> carList;

        public String getKcCount() {
            return kcCount;
        }

        public String getLmCount() {
            return lmCount;
        }

        public List<CarListBean> getCarList() {
            return carList;
        }

        public static class CarListBean {

            /**
             * An int price and a String miniprice sit side by side, so the two cannot be compared
             * without first parsing miniprice.
             */
            private int price;
            /**
             * Audit flag stored as int; 0 is also what an absent value produces.
             */
            private int isMerchantAudit;
            private String picPath;
            private String productionDate;
            /**
             * The only double here, so fractional mileage such as 3.5 survives; an unset value
             * reads as 0.0.
             */
            private double miles;
            private String brand;
            private String series;
            private String model;
            private String merchantName;
            private String onShelfTime;
            private String id;
            private String accountId;
            private String miniprice;
            private String vinSub;
            private String browseNumTimes;
            private String telNumTimes;
            private String onShelfDays;

            public int getPrice() {
                return price;
            }

            public int getIsMerchantAudit() {
                return isMerchantAudit;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getProductionDate() {
                return productionDate;
            }

            public double getMiles() {
                return miles;
            }

            public String getBrand() {
                return brand;
            }

            public String getSeries() {
                return series;
            }

            public String getModel() {
                return model;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getOnShelfTime() {
                return onShelfTime;
            }

            public String getId() {
                return id;
            }

            public String getAccountId() {
                return accountId;
            }

            public String getMiniprice() {
                return miniprice;
            }

            public String getVinSub() {
                return vinSub;
            }

            public String getBrowseNumTimes() {
                return browseNumTimes;
            }

            public String getTelNumTimes() {
                return telNumTimes;
            }

            public String getOnShelfDays() {
                return onShelfDays;
            }
        }
    }
}
