/*
 * DataBean describes a car record with lastCarNum and carNum, the vin, an int againTimes with a
 * string againTime, task time, a remark and a TaskInfoBean. TaskInfoBean holds zbMoney as a
 * string, an ArrayList of MlistBean amount and detail pairs, and a list of BillListBean entries,
 * each with one billUrl.
 */
package com.calvitia.cardealer.model.hostlingmanage.zby;

import java.util.ArrayList;
import java.util.List;

public class ZhengbeiyuanRightBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String lastCarNum;
        private String carNum;
        private String vin;
        /**
         * An int count, so an absent value reads as 0; nothing here keeps it consistent with the
         * againTime string.
         */
        private int againTimes;
        private String againTime;
        private String taskTime;
        private TaskInfoBean taskInfo;
        private String remark;

        public String getLastCarNum() {
            return lastCarNum;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getVin() {
            return vin;
        }

        public int getAgainTimes() {
            return againTimes;
        }

        public String getAgainTime() {
            return againTime;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public String getRemark() {
            return remark;
        }

        public static class TaskInfoBean {

            /**
             * Declared as ArrayList rather than List, so getMlist hands out the concrete type and
             * callers can pass it where an ArrayList is required.
             */
            private ArrayList<MlistBean> mlist;
            private String zbMoney;
            private List<BillListBean> billList;

            public ArrayList<MlistBean> getMlist() {
                return mlist;
            }

            public String getZbMoney() {
                return zbMoney;
            }

            public List<BillListBean> getBillList() {
                return billList;
            }

            public static class BillListBean {

                private String billUrl;

                public String getBillUrl() {
                    return billUrl;
                }

            }

            public static class MlistBean {

                /**
                 * The amount is a string, so totals need parsing: for example, "100" and "50.5"
                 * give 150.5 as doubles.
                 */
                private String amount;
                private String detail;

                public String getAmount() {
                    return amount;
                }

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
