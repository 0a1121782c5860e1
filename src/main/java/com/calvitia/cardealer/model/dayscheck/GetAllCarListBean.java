/*
 * Wraps a flat list of GetAllCarBean.DataBean.CheckedBean entries under data, read-only.
 */
package com.calvitia.cardealer.model.dayscheck;

import java.util.List;

public class GetAllCarListBean {

    private List<GetAllCarBean.DataBean.CheckedBean> data;

    public List<GetAllCarBean.DataBean.CheckedBean> getData() {
        return data;
    }
}
