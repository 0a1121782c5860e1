/*
 * Mirrors a car's record in a data object with three parts: carDetails of string fields, carFile
 * with seven ArrayList<String> picture groups, and carPicture, a list of entries that each hold
 * one picPath. Pictures thus arrive in two shapes, grouped strings in carFile and a flat list of
 * objects in carPicture, and nothing here links the two. Any part absent from the input stays
 * null.
 */
package com.calvitia.cardealer.activity.carloan.bean.schedule;

import java.util.ArrayList;
import java.util.List;

public class CsryCarInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CarDetailsBean carDetails;
        private CarFileBean carFile;
        /**
         * A List of objects rather than strings; read each path through getPicPath, and check the
         * list for null first.
         */
        private List<CarPictureBean> carPicture;

        public CarDetailsBean getCarDetails() {
            return carDetails;
        }

        public CarFileBean getCarFile() {
            return carFile;
        }

        public List<CarPictureBean> getCarPicture() {
            return carPicture;
        }

        public static class CarDetailsBean {

            private String c_model;
            private String c_brand;
            private String c_type;
            private String first_up_time;
            private String miles;
            /**
             * price and miniprice are text; compare them only after parsing, since string
             * comparison puts "9000" above "10000".
             */
            private String price;
            private String miniprice;
            /**
             * province is in this detail set but not in CapitalDetailsBean.CarCapitalBean, which
             * carries loan terms instead.
             */
            private String province;
            private String systemAssess;
            private String buyprice;
            private String hostlingCost;

            public String getC_model() {
                return c_model;
            }

            public String getC_brand() {
                return c_brand;
            }

            public String getC_type() {
                return c_type;
            }

            public String getFirst_up_time() {
                return first_up_time;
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

            public String getProvince() {
                return province;
            }

            public String getSystemAssess() {
                return systemAssess;
            }

            public String getBuyprice() {
                return buyprice;
            }

            public String getHostlingCost() {
                return hostlingCost;
            }
        }

        /**
         * Same shape as CapitalDataBean.DataBean.PicturesBean, a single picPath, but a separate
         * type, so the two are not interchangeable.
         */
        public static class CarPictureBean {

            private String picPath;

            public String getPicPath() {
                return picPath;
            }
        }

        public static class CarFileBean {

            /**
             * Getters return the stored lists themselves, so a caller's changes show up in this
             * bean; the lists are ArrayList, so they can go directly to APIs requiring that type.
             */
            private ArrayList<String> picture;
            private ArrayList<String> drivingLicense;
            private ArrayList<String> identityCard;
            private ArrayList<String> insurance;
            private ArrayList<String> primaryPicUrl;
            private ArrayList<String> maintenance;
            private ArrayList<String> collectContract;

            public ArrayList<String> getPicture() {
                return picture;
            }

            public ArrayList<String> getDrivingLicense() {
                return drivingLicense;
            }

            public ArrayList<String> getIdentityCard() {
                return identityCard;
            }

            public ArrayList<String> getInsurance() {
                return insurance;
            }

            public ArrayList<String> getPrimaryPicUrl() {
                return primaryPicUrl;
            }

            public ArrayList<String> getMaintenance() {
                return maintenance;
            }

            public ArrayList<String> getCollectContract() {
                return collectContract;
            }
        }
    }
}
