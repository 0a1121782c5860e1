/*
 * Wraps a list of CompanyMessageListBean entries, which getData returns by reference.
 */
package com.calvitia.cardealer.model.message.messageCompany;

import java.util.List;

public class CompanyMessageBean {

    private List<CompanyMessageListBean> data;

    public List<CompanyMessageListBean> getData() {
        return data;
    }
}
