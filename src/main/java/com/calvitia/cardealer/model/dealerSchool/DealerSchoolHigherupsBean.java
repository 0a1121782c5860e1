/*
 * Holds a list of profile entries, each with an id, name, introduction, rank and head portrait
 * URL, all strings with getters only. Because magnateRank is a string, ordering by rank needs
 * parsing, and list order is whatever order the list was filled in.
 */
package com.calvitia.cardealer.model.dealerSchool;

import java.util.List;

public class DealerSchoolHigherupsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String collegeMagnateId;
        private String magnateName;
        private String magnateIntroduce;
        private String magnateRank;
        private String magnateHeadPortraitUrl;

        public String getCollegeMagnateId() {
            return collegeMagnateId;
        }

        public String getMagnateName() {
            return magnateName;
        }

        public String getMagnateIntroduce() {
            return magnateIntroduce;
        }

        public String getMagnateRank() {
            return magnateRank;
        }

        public String getMagnateHeadPortraitUrl() {
            return magnateHeadPortraitUrl;
        }
    }
}
