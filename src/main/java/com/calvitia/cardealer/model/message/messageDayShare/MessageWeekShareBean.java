/*
 * Wraps a list of DataBean groups, each with a dayCounts string, a week string and an info list of
 * MessageDetailBean pairs. It has the same shape as the day variant but is keyed by week.
 */
package com.calvitia.cardealer.model.message.messageDayShare;

import java.util.List;

public class MessageWeekShareBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dayCounts;
        private List<MessageDetailBean> info;
        private String week;

        public String getDayCounts() {
            return dayCounts;
        }

        public List<MessageDetailBean> getInfo() {
            return info;
        }

        public String getWeek() {
            return week;
        }
    }
}
