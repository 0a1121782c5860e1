/*
 * Holds a data block with a content string and two lists: child accounts (id, mobile, name) and
 * roles (id, name, value). The nested classes only expose getters, and no setter or constructor
 * fills them. Values therefore arrive only through direct field writes, and an unset list reads as
 * null rather than empty.
 */
package com.calvitia.cardealer.model.daily.user;

import java.util.List;

public class DailyUserChooseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private List<ChildListBean> childList;
        private List<RoleListBean> roleList;

        public String getContent() {
            return content;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        /**
         * One child account entry; id is a primitive int, so a missing value reads as 0, not null.
         */
        public static class ChildListBean {

            private int id;
            private String childAccountMobile;
            private String childAccountName;

            public int getId() {
                return id;
            }

            public String getChildAccountMobile() {
                return childAccountMobile;
            }

            public String getChildAccountName() {
                return childAccountName;
            }
        }

        /**
         * Role entry pairing a display name with a value string; id reads as 0 when never
         * assigned.
         */
        public static class RoleListBean {

            private int id;
            private String name;
            private String value;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
