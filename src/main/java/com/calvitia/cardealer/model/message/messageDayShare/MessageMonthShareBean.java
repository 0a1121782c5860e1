package com.calvitia.cardealer.model.message.messageDayShare;

import java.util.List;

public class MessageMonthShareBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dayCounts;
        private String date;
        private List<InfoBean> info;

        public String getDayCounts() {
            return dayCounts;
        }

        public String getDate() {
            return date;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
