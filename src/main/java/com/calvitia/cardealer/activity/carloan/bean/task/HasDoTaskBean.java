/*
 * Wraps a list of DataBean task records under data, each a flat set of string fields with one
 * getter apiece. No code here assigns a field, so all getters return null until the object is
 * filled from outside. getData returns the stored ArrayList itself, not a copy.
 */
package com.calvitia.cardealer.activity.carloan.bean.task;

import java.util.ArrayList;

public class HasDoTaskBean {

    /**
     * This is declared as ArrayList rather than List, so whatever fills it must supply that
     * concrete type. It is null when absent, so callers check it before iterating.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String merchantName;
        private String province;
        private String city;
        private String merchant_address;
        private String currentDate;
        private String apply_date;
        private String roleId;
        /**
         * total is text like every other field here, so counting with it needs parsing first.
         */
        private String total;
        private String mobile;
        private String task_key;
        private String accountId;
        private String indentId;
        private String taskId;
        private String task_name;
        private String review_conclusion;

        public String getMerchantName() {
            return merchantName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public String getCurrentDate() {
            return currentDate;
        }

        public String getApply_date() {
            return apply_date;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getTotal() {
            return total;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTask_key() {
            return task_key;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getIndentId() {
            return indentId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getReview_conclusion() {
            return review_conclusion;
        }
    }
}
