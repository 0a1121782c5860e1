/*
 * Wraps one DataBean with two int counts, qiankeCount and baoyouCount. An absent count reads as 0,
 * and getData returns null if data was never set.
 */
package com.calvitia.cardealer.model.message.messagebacklog;

public class MessageBackLogNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int qiankeCount;
        private int baoyouCount;

        public int getQiankeCount() {
            return qiankeCount;
        }

        public int getBaoyouCount() {
            return baoyouCount;
        }
    }
}
