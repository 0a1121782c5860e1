/*
 * Wraps a monthly interest and a plate number as strings, one carContract with a path, number and
 * id, and a list of picture entries that each hold a single picPath. Any part missing from the
 * input stays null.
 */
package com.calvitia.cardealer.activity.carloan.bean;

import java.util.List;

public class CapitalDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String monthlyInterest;
        private String plateNumber;
        private CarContractBean carContract;
        /**
         * Entries are objects, not strings; collect the paths by calling getPicPath on each, and
         * check the list for null first.
         */
        private List<PicturesBean> pictures;

        public String getMonthlyInterest() {
            return monthlyInterest;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public CarContractBean getCarContract() {
            return carContract;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public static class CarContractBean {

            /**
             * Uses all-lowercase contractpath and contractnum, unlike the camelCase names in
             * AddSingleCarContractBean.
             */
            private String contractpath;
            private String contractnum;
            private String id;

            public String getContractpath() {
                return contractpath;
            }

            public String getContractnum() {
                return contractnum;
            }

            public String getId() {
                return id;
            }
        }

        public static class PicturesBean {

            private String picPath;

            public String getPicPath() {
                return picPath;
            }
        }
    }
}
