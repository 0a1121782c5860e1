/*
 * Carries one detail record nested under data: creation time, reporter name and result text, all
 * as strings. Nothing here assigns the fields, so every getter returns null until they are filled.
 */
package com.calvitia.cardealer.model.daily.user;

public class DailyDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        private String reporterName;
        private String result;

        public String getCreateTime() {
            return createTime;
        }

        public String getReporterName() {
            return reporterName;
        }

        public String getResult() {
            return result;
        }
    }
}
