/*
 * Wraps one DataBean holding four int counters, shouche, mendian, baoyou and rijian. A counter
 * absent from the data reads as 0, and getData returns null if data was never set.
 */
package com.calvitia.cardealer.model.home;

public class MendianNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int shouche;
        private int mendian;
        private int baoyou;
        private int rijian;

        public int getShouche() {
            return shouche;
        }

        public int getMendian() {
            return mendian;
        }

        public int getBaoyou() {
            return baoyou;
        }

        public int getRijian() {
            return rijian;
        }
    }
}
