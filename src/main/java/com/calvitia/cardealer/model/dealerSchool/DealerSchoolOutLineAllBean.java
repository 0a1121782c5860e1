/*
 * Wraps a full list of DealerSchoolOutLineListBean activities under data, read-only.
 */
package com.calvitia.cardealer.model.dealerSchool;

import java.util.List;

public class DealerSchoolOutLineAllBean {

    private List<DealerSchoolOutLineListBean> data;

    public List<DealerSchoolOutLineListBean> getData() {
        return data;
    }
}
