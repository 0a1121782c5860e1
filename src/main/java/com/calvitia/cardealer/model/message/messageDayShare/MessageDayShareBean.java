/*
 * Wraps a list of DataBean groups, each with dayCounts and days strings and an info list of
 * MessageDetailBean name and count pairs. The counts are strings and need parsing.
 */
package com.calvitia.cardealer.model.message.messageDayShare;

import java.util.List;

public class MessageDayShareBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dayCounts;
        private String days;
        private List<MessageDetailBean> info;

        public String getDayCounts() {
            return dayCounts;
        }

        public String getDays() {
            return days;
        }

        public List<MessageDetailBean> getInfo() {
            return info;
        }
    }
}
