/*
 * Wraps a list of DailyYunyingReceptionListBean items under data; getData returns that list as
 * held.
 */
package com.calvitia.cardealer.model.daily.yunying;

import java.util.List;

public class DailyYunyingReceptionBean {

    private List<DailyYunyingReceptionListBean> data;

    public List<DailyYunyingReceptionListBean> getData() {
        return data;
    }
}
