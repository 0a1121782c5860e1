/*
 * Holds one list of DailyOtherXibaoListBean items; getData returns null until data is assigned.
 */
package com.calvitia.cardealer.model.daily.other.dailyCheck;

import java.util.List;

public class DailyOtherXibaoBean {

    private List<DailyOtherXibaoListBean> data;

    public List<DailyOtherXibaoListBean> getData() {
        return data;
    }
}
