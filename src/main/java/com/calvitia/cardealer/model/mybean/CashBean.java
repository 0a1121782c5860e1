/*
 * Holds a list under data whose entries give createTime, withdrawNum and amount as strings and
 * status as an int.
 */
package com.calvitia.cardealer.model.mybean;

import java.util.List;

public class CashBean {

    private List<DataBean> data;

    public CashBean() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        private String withdrawNum;
        private String amount;
        /**
         * A null or missing status leaves 0, so it cannot be told apart from a real 0.
         */
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public String getWithdrawNum() {
            return withdrawNum;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
