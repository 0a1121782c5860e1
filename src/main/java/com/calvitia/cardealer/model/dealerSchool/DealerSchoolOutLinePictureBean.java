/*
 * Carries one activity poster URL nested under data; both data and the URL can be null, so check
 * each level.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class DealerSchoolOutLinePictureBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String activityPosterUrl;

        public String getActivityPosterUrl() {
            return activityPosterUrl;
        }
    }
}
