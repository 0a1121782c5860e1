/*
 * Describes one car under check: a retCode plus a data block with three parts. carInfo holds the
 * car's attributes, picList holds image paths, and check holds a result string. Every value is a
 * string read through a getter, including price, miniprice and miles, so numeric comparisons need
 * parsing first. Each nested part can be null on its own, so a chain like
 * data.getCarInfo().getVin() needs a check at every level.
 */
package com.calvitia.cardealer.model.dayscheck;

import java.util.List;

public class CheckCarInfoBean {

    private String retCode;
    private DataBean data;

    public String getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CarInfoBean carInfo;
        private List<PicListBean> picList;
        private CheckBean check;

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public CheckBean getCheck() {
            return check;
        }

        public static class CarInfoBean {

            private String productName;
            private String firstUpTime;
            private String miles;
            private String price;
            private String miniprice;
            private String vin;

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

            public String getVin() {
                return vin;
            }
        }

        /**
         * Each picture entry holds only a path string; list order is whatever order the list was
         * filled in.
         */
        public static class PicListBean {

            private String picPath;

            public String getPicPath() {
                return picPath;
            }
        }

        public static class CheckBean {

            private String result;

            public String getResult() {
                return result;
            }
        }
    }
}
