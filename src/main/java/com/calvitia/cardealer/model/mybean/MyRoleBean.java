/*
 * Holds a list under data; each entry carries only a childPowerList of MyRoleListBean items.
 */
package com.calvitia.cardealer.model.mybean;

import java.util.List;

public class MyRoleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<MyRoleListBean> childPowerList;

        public List<MyRoleListBean> getChildPowerList() {
            return childPowerList;
        }
    }
}
