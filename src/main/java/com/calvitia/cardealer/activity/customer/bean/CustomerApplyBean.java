/*
 * Models a response made of a status code, a message and a data object that holds a list of
 * vehicle application entries, each carrying car details, prices and picture paths. There are only
 * getters, so values are set by reflection during deserialization, and any field the payload
 * leaves out stays at its default.
 */
package com.calvitia.cardealer.activity.customer.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerApplyBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The list stays null if the payload omits it, so callers check before iterating.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only this entry type is Serializable; DataBean and the outer class are not, so single
         * entries can be serialized but the whole response cannot.
         */
        public static class ListBean implements Serializable {

            private String id;
            private List<String> path;
            private String c_model;
            private String c_brand;
            private String c_type;
            private String first_up_time;
            /**
             * Boxed Double: a missing miles or price stays null, and unboxing it into a double
             * throws NullPointerException.
             */
            private Double miles;
            private Double price;
            /**
             * Primitive, so an absent value reads as 0.0, unlike miles and price.
             */
            private double judgeMoney;
            private String carId;
            private String period;
            private String pic_path;
            /**
             * May be null when not supplied.
             */
            private List<String> durationList;

            public String getId() {
                return id;
            }

            public List<String> getPath() {
                return path;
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

            public Double getMiles() {
                return miles;
            }

            public Double getPrice() {
                return price;
            }

            public double getJudgeMoney() {
                return judgeMoney;
            }

            public String getCarId() {
                return carId;
            }

            public String getPeriod() {
                return period;
            }

            public String getPic_path() {
                return pic_path;
            }

            public List<String> getDurationList() {
                return durationList;
            }
        }
    }
}
