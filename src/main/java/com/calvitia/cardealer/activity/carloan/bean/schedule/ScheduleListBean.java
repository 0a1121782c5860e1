/*
 * Holds a schedule-list result as read-only data: two lists of DataBean records, data and list,
 * plus maximumLoan and balance kept as text. No code in the class assigns a field, so every value
 * is filled from outside it. Until then each getter returns null, or 0 for product_id. Getters
 * return the stored references themselves, so a caller that changes a returned list changes the
 * list held here.
 */
package com.calvitia.cardealer.activity.carloan.bean.schedule;

import java.util.List;

public class ScheduleListBean {

    /**
     * data and list share the DataBean element type, so one record layout serves both. Either can
     * be null independently of the other, so callers check each one before iterating.
     */
    private List<DataBean> data;
    private List<DataBean> list;
    /**
     * The amounts are kept as String, not numbers. Any arithmetic or comparison needs parsing by
     * the caller, which must handle null and non-numeric text.
     */
    private String maximumLoan;
    private String balance;

    public List<DataBean> getData() {
        return data;
    }

    public List<DataBean> getList() {
        return list;
    }

    public String getMaximumLoan() {
        return maximumLoan;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * One record of the list. Every field except product_id is a string, so the numbers and times
     * here get no type checking.
     */
    public static class DataBean {

        private String c_model;
        private String c_brand;
        private String c_type;
        private String first_up_time;
        private String miles;
        private String price;
        private String miniprice;
        private String judgeMoney;
        private String loanDays;
        private String status;
        private String pic_path;
        private String id;
        /**
         * product_id is the only primitive field. It can never be null and reads 0 when unset,
         * which a caller cannot tell apart from a real 0.
         */
        private int product_id;
        private String browse_num_times;
        private String tel_num_times;
        private String sale_days;
        private String vin;
        private String closeingPrice;
        private String zbMoney;
        private String arcPath;
        private String dlPath;
        private String policyPath;
        private String idcardPath;
        private String whetherPass;
        private String indentState;

        public String getC_model() {
            return c_model;
        }

        public String getC_brand() {
            return c_brand;
        }

        public String getC_type() {
            return c_type;
        }

        public String getFirst_up_time() {
            return first_up_time;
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

        public String getJudgeMoney() {
            return judgeMoney;
        }

        public String getLoanDays() {
            return loanDays;
        }

        public String getStatus() {
            return status;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getId() {
            return id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getBrowse_num_times() {
            return browse_num_times;
        }

        public String getTel_num_times() {
            return tel_num_times;
        }

        public String getSale_days() {
            return sale_days;
        }

        public String getVin() {
            return vin;
        }

        public String getCloseingPrice() {
            return closeingPrice;
        }

        public String getZbMoney() {
            return zbMoney;
        }

        public String getArcPath() {
            return arcPath;
        }

        public String getDlPath() {
            return dlPath;
        }

        public String getPolicyPath() {
            return policyPath;
        }

        public String getIdcardPath() {
            return idcardPath;
        }

        public String getWhetherPass() {
            return whetherPass;
        }

        public String getIndentState() {
            return indentState;
        }
    }
}
