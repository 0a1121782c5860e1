/*
 * Wraps a list of FenvetixOrderListDetailBean orders two levels down, under data and then list, so
 * both levels need null checks.
 */
package com.calvitia.cardealer.model.fenvetix;

import java.util.List;

public class FenvetixOrderListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FenvetixOrderListDetailBean> list;

        public List<FenvetixOrderListDetailBean> getList() {
            return list;
        }
    }
}
