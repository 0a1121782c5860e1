package com.calvitia.cardealer.model.message.messageDayShare;

import java.util.List;

public class MessageWeekShareBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dayCounts;
        private List<InfoBean> info;
        private String week;

        public String getDayCounts() {
            return dayCounts;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public String getWeek() {
            return week;
        }

        public static class InfoBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
