/*
 * Holds a list of DailySonListBean checked rows and a checkedCount string. The count is stored
 * apart from the list, so nothing here keeps it equal to the list size.
 */
package com.calvitia.cardealer.model.dayscheck.son;

import java.util.List;

public class DailyCheckSonListResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DailySonListBean> checkedList;
        private String checkedCount;

        public List<DailySonListBean> getCheckedList() {
            return checkedList;
        }

        public String getCheckedCount() {
            return checkedCount;
        }
    }
}
