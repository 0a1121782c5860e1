/*
 * Wraps a list of DataBean task rows under data, each a flat record of strings for a vehicle, its
 * order and the task handling it. taskassigee is the only field with a setter. Every other field
 * has a getter only and reads null until filled from outside.
 */
package com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs;

import java.util.ArrayList;

public class TaskDetailListBean {

    /**
     * getData returns this ArrayList itself, so adding or removing rows through it changes the
     * bean.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String product_name;
        private String on_shelf_time;
        private String miles;
        private String price;
        private String miniprice;
        private String pic_path;
        private String indentState;
        /**
         * currentTime and evaluationTime are both strings.
         * GlobalBankingDispatcher.convertCurrentTime takes two millisecond strings and returns the
         * elapsed time as text, or empty text when either one fails to parse.
         */
        private String currentTime;
        private String evaluationTime;
        private String productId;
        private String indentId;
        private String indentNumber;
        private String applyMoney;
        private String auditTime;
        private String taskassigee;
        private String taskId;
        private String vin;
        /**
         * taskKey is plain text. GlobalBankingDispatcher.convertState maps known flow node keys to
         * display text and otherwise falls back to a default or the raw key.
         */
        private String taskKey;
        private String plateNumber;
        private String equipment;

        public String getProduct_name() {
            return product_name;
        }

        public String getOn_shelf_time() {
            return on_shelf_time;
        }

        public String getMiles() {
            return miles;
        }

        public String getPrice() {
            return price;
        }

        public String getMiniprice() {
            return miniprice;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getIndentState() {
            return indentState;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getEvaluationTime() {
            return evaluationTime;
        }

        public String getProductId() {
            return productId;
        }

        public String getIndentId() {
            return indentId;
        }

        public String getIndentNumber() {
            return indentNumber;
        }

        public String getApplyMoney() {
            return applyMoney;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getTaskassigee() {
            return taskassigee;
        }

        /**
         * Overwrites the stored assignee text. Passing null clears it, and getTaskassigee then
         * returns null.
         */
        public void setTaskassigee(String taskassigee) {
            this.taskassigee = taskassigee;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getVin() {
            return vin;
        }

        public String getTaskKey() {
            return taskKey;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getEquipment() {
            return equipment;
        }
    }
}
