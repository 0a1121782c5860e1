/*
 * Wraps a list of DailyOtherListBean entries; null when never set.
 */
package com.calvitia.cardealer.model.daily.other.dailyCheck;

import java.util.List;

public class DailyOtherResultBean {

    private List<DailyOtherListBean> data;

    public List<DailyOtherListBean> getData() {
        return data;
    }
}
