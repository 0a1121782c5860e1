/*
 * Wraps a list of DataBean groups, each with a dayCounts string, a date string and an info list of
 * MessageDetailBean pairs. It has the same shape as the day variant but is keyed by date.
 */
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
        private List<MessageDetailBean> info;

        public String getDayCounts() {
            return dayCounts;
        }

        public String getDate() {
            return date;
        }

        public List<MessageDetailBean> getInfo() {
            return info;
        }
    }
}
