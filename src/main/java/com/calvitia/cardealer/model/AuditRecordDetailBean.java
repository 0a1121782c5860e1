/*
 * Holds a list of review steps, each with a task name, a review time, a remark and an int type.
 * type is the only field with a setter, so it alone can be changed after the object is filled; an
 * unset type reads as 0.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class AuditRecordDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taskName;
        private String gmtReview;
        private String reviewRemark;
        private int type;

        public String getTaskName() {
            return taskName;
        }

        public String getGmtReview() {
            return gmtReview;
        }

        public String getReviewRemark() {
            return reviewRemark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
