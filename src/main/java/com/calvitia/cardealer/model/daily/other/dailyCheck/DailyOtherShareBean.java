/*
 * Holds a list of lists, so data.get(0).get(0) reaches one DailyOtherShareListBean entry.
 */
package com.calvitia.cardealer.model.daily.other.dailyCheck;

import java.util.List;

public class DailyOtherShareBean {

    private List<List<DailyOtherShareListBean>> data;

    public List<List<DailyOtherShareListBean>> getData() {
        return data;
    }
}
