/*
 * Wraps a list of DailyYunyingGetCarListBean items under data, exposed read-only.
 */
package com.calvitia.cardealer.model.daily.yunying;

import java.util.List;

public class DailyYunyingGetBean {

    private List<DailyYunyingGetCarListBean> data;

    public List<DailyYunyingGetCarListBean> getData() {
        return data;
    }
}
