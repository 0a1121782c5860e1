/*
 * Groups entries on two levels: data holds DataBeanX groups, each with roleName, roleKey and an
 * inner data list of DataBean entries giving an int id, child_account_name and
 * child_account_mobile.
 */
package com.calvitia.cardealer.model.mybean;

import java.util.List;

public class RoleBean {

    private List<DataBeanX> data;

    public RoleBean() {
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * This inner field is also named data, so the JSON nests a data array inside each element
         * of the outer data array.
         */
        private List<DataBean> data;
        private String roleName;
        private String roleKey;

        public List<DataBean> getData() {
            return data;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleKey() {
            return roleKey;
        }

        public static class DataBean {

            private int id;
            private String child_account_name;
            private String child_account_mobile;

            public int getId() {
                return id;
            }

            public String getChild_account_name() {
                return child_account_name;
            }

            public String getChild_account_mobile() {
                return child_account_mobile;
            }
        }
    }
}
