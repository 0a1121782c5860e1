/*
 * Mirrors one capital record in a data object with two parts. carCapital is a flat set of loan and
 * car fields, all held as strings, and carPicture holds seven lists of picture strings grouped by
 * document kind. The lists are declared as ArrayList rather than List, so a caller can pass them
 * straight to APIs that need an ArrayList, such as Intent.putStringArrayListExtra. Any part or
 * list absent from the input stays null.
 */
package com.calvitia.cardealer.activity.carloan.bean.schedule;

import java.util.ArrayList;

public class CapitalDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CarCapitalBean carCapital;
        private CarPictureBean carPicture;

        public CarCapitalBean getCarCapital() {
            return carCapital;
        }

        public CarPictureBean getCarPicture() {
            return carPicture;
        }

        public static class CarCapitalBean {

            /**
             * Amounts and rates in this class are Strings; Double.parseDouble on an empty value
             * throws NumberFormatException, so validate first.
             */
            private String limitPercentage;
            private String monthlyInterest;
            private String systemAssess;
            private String buyprice;
            private String hostlingCost;
            private String deadlineTime;
            private String applyMoney;
            /**
             * indentNumber is text, so any leading zeros in the input are kept.
             */
            private String indentNumber;
            /**
             * The names from c_model to miniprice, plus systemAssess, buyprice and hostlingCost,
             * match CsryCarInfoBean.CarDetailsBean, yet the classes share no type, so values must
             * be copied between them field by field.
             */
            private String c_model;
            private String c_brand;
            private String c_type;
            private String first_up_time;
            private String miles;
            private String price;
            private String miniprice;

            public String getLimitPercentage() {
                return limitPercentage;
            }

            public String getMonthlyInterest() {
                return monthlyInterest;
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

            public String getDeadlineTime() {
                return deadlineTime;
            }

            public String getApplyMoney() {
                return applyMoney;
            }

            public String getIndentNumber() {
                return indentNumber;
            }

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
        }

        public static class CarPictureBean {

            /**
             * Getters return the stored list itself, so a caller that adds or removes items
             * changes this bean.
             */
            private ArrayList<String> picture;
            private ArrayList<String> drivingLicense;
            private ArrayList<String> identityCard;
            private ArrayList<String> insurance;
            /**
             * The same seven names as CsryCarInfoBean.CarFileBean, declared in a different order;
             * order has no effect on reading them.
             */
            private ArrayList<String> primaryPicUrl;
            private ArrayList<String> collectContract;
            private ArrayList<String> maintenance;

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

            public ArrayList<String> getCollectContract() {
                return collectContract;
            }

            public ArrayList<String> getMaintenance() {
                return maintenance;
            }
        }
    }
}
