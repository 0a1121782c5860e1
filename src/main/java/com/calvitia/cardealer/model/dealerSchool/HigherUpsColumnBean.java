/*
 * Holds one profile nested under data, with name, rank, introduction and cover URL as strings. It
 * shares name, rank and introduction with DealerSchoolHigherupsBean's entries but carries a cover
 * URL in place of an id and head portrait URL.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class HigherUpsColumnBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String magnateName;
        private String magnateRank;
        private String magnateIntroduce;
        private String magnateCoverUrl;

        public String getMagnateName() {
            return magnateName;
        }

        public String getMagnateRank() {
            return magnateRank;
        }

        public String getMagnateIntroduce() {
            return magnateIntroduce;
        }

        public String getMagnateCoverUrl() {
            return magnateCoverUrl;
        }
    }
}
