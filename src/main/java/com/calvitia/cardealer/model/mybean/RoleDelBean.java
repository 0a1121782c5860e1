/*
 * Has the same two-level shape as RoleBean without any names: data holds DataBeanX groups whose
 * inner data list carries only int ids.
 */
package com.calvitia.cardealer.model.mybean;

import java.util.List;

public class RoleDelBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
