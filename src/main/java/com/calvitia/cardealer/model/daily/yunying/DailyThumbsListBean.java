/*
 * Holds a list of entries, each carrying zanList, a list of plain strings; either level can be
 * null when unassigned.
 */
package com.calvitia.cardealer.model.daily.yunying;

import java.util.List;

public class DailyThumbsListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<String> zanList;

        public List<String> getZanList() {
            return zanList;
        }
    }
}
