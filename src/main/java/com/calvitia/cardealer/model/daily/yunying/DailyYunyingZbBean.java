/*
 * Wraps a list of DailyYunyingZbListBean under data; getData returns that list itself, or null
 * when it was never filled.
 */
package com.calvitia.cardealer.model.daily.yunying;

import java.util.List;

public class DailyYunyingZbBean {

    private List<DailyYunyingZbListBean> data;

    public List<DailyYunyingZbListBean> getData() {
        return data;
    }
}
