/*
 * Wraps a list of DataBean entries, each a name and code string pair; duplicate entries are not
 * filtered here.
 */
package com.calvitia.cardealer.model.login;

import java.util.List;

public class YaoqingmaBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
