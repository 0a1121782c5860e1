/*
 * Lists entries under data with the same three fields as SonAccountBean's entries,
 * childAccountName, childAccountMobile and int id, but in its own nested type, so the two are not
 * interchangeable.
 */
package com.calvitia.cardealer.model.mybean;

import java.util.List;

public class TransferRoleListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String childAccountName;
        private String childAccountMobile;
        private int id;

        public String getChildAccountName() {
            return childAccountName;
        }

        public String getChildAccountMobile() {
            return childAccountMobile;
        }

        public int getId() {
            return id;
        }
    }
}
