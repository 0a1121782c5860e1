/*
 * A list of DataBean entries, each holding one powerName string; the explicit no-argument
 * constructor leaves the list null.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class MyRoleHomeBean {

    private List<DataBean> data;

    public MyRoleHomeBean() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String powerName;

        public String getPowerName() {
            return powerName;
        }
    }
}
