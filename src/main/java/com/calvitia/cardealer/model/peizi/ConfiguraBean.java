/*
 * Nests a list of ConfiguraListBean items under data.applylist, reached through getData and then
 * getApplylist.
 */
package com.calvitia.cardealer.model.peizi;

import java.util.List;

public class ConfiguraBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ConfiguraListBean> applylist;

        public List<ConfiguraListBean> getApplylist() {
            return applylist;
        }
    }
}
