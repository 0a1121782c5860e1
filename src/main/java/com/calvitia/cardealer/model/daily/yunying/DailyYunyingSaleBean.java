/*
 * Wraps a list of DailyYunyingSaleListBean under data; getData returns that list itself, or null
 * when it was never filled.
 */
package com.calvitia.cardealer.model.daily.yunying;

import java.util.List;

public class DailyYunyingSaleBean {

    private List<DailyYunyingSaleListBean> data;

    public List<DailyYunyingSaleListBean> getData() {
        return data;
    }
}
