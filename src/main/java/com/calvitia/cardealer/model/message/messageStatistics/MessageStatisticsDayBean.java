package com.calvitia.cardealer.model.message.messageStatistics;

import java.util.List;

public class MessageStatisticsDayBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;

        public String getDate() {
            return date;
        }
    }
}
