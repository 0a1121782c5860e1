/*
 * Wraps a list of DailyYunyingReceptionDetailListBean rows, each holding a customer name, phone
 * and time.
 */
package com.calvitia.cardealer.model.daily.yunying;

import java.util.List;

public class DailyYunyingReceptionDetailBean {

    private List<DailyYunyingReceptionDetailListBean> data;

    public List<DailyYunyingReceptionDetailListBean> getData() {
        return data;
    }
}
