/*
 * Only CarStockListBean carries data: the outer class and DataBean declare no fields and serve
 * only as enclosing types, so the entry type is named
 * CarManagerListNewBean.DataBean.CarStockListBean. Each stock entry holds strings for price,
 * picPath, carBrand, carSeries, configuration, instoreDate, vin, displacement, seatNumber,
 * ariableBox, exhaust and productDescr, an int id, and a picList of PicListBean items that each
 * hold one picPath.
 */
package com.calvitia.cardealer.model.qianke.qianke;

import java.util.List;

public class CarManagerListNewBean {


    public static class DataBean {


        public static class CarStockListBean {

            /**
             * price is a String, so comparing or summing prices needs parsing first.
             */
            private String price;
            private List<PicListBean> picList;
            /**
             * This lone picPath sits beside picList, whose items carry their own picPath, so one
             * entry can expose both a single path and a list.
             */
            private String picPath;
            private String carBrand;
            private String carSeries;
            private String configuration;
            private String instoreDate;
            private String vin;
            private int id;
            private String displacement;
            private String seatNumber;
            private String ariableBox;
            private String exhaust;
            private String productDescr;

            public String getPrice() {
                return price;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getCarBrand() {
                return carBrand;
            }

            public String getCarSeries() {
                return carSeries;
            }

            public String getConfiguration() {
                return configuration;
            }

            public String getInstoreDate() {
                return instoreDate;
            }

            public String getVin() {
                return vin;
            }

            public int getId() {
                return id;
            }

            public String getDisplacement() {
                return displacement;
            }

            public String getSeatNumber() {
                return seatNumber;
            }

            public String getAriableBox() {
                return ariableBox;
            }

            public String getExhaust() {
                return exhaust;
            }

            public String getProductDescr() {
                return productDescr;
            }

            public static class PicListBean {

                private String picPath;

                public String getPicPath() {
                    return picPath;
                }
            }
        }
    }
}
