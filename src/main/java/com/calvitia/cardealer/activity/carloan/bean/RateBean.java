/*
 * A list of entries with index, indentState and date as strings; index is text, so sorting by it
 * compares characters and puts "10" before "9".
 */
package com.calvitia.cardealer.activity.carloan.bean;

import java.util.List;

public class RateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String index;
        private String indentState;
        private String date;

        public String getIndex() {
            return index;
        }

        public String getIndentState() {
            return indentState;
        }

        public String getDate() {
            return date;
        }
    }
}
