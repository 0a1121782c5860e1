/*
 * Holds a list of entries, each with an approvallevel and an approvaltime as strings; the list is
 * null when absent and nothing here sorts it.
 */
package com.calvitia.cardealer.activity.carloan.bean;

import java.util.List;

public class AuditStateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String approvallevel;
        private String approvaltime;

        public String getApprovallevel() {
            return approvallevel;
        }

        public String getApprovaltime() {
            return approvaltime;
        }
    }
}
