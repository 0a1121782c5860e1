/*
 * Wraps a list of XibaoShowBean items under data.
 */
package com.calvitia.cardealer.model.xibao;

import java.util.List;

public class XibaoShowResultBean {

    private List<XibaoShowBean> data;

    public List<XibaoShowBean> getData() {
        return data;
    }
}
