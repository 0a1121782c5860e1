/*
 * Wraps a list of SxyToListBean rows returned by getData.
 */
package com.calvitia.cardealer.model.hostlingmanage.sxy;

import java.util.List;

public class SxyToListResultBean {

    private List<SxyToListBean> data;

    public List<SxyToListBean> getData() {
        return data;
    }
}
