/*
 * Wraps a list of DealerSchoolSpecialListBean entries under data, read-only.
 */
package com.calvitia.cardealer.model.dealerSchool;

import java.util.List;

public class DealerSchoolSpecialResultBean {

    private List<DealerSchoolSpecialListBean> data;

    public List<DealerSchoolSpecialListBean> getData() {
        return data;
    }
}
