/*
 * Read-only tree for one task. DataBean holds the vin, task number and time, car name and number,
 * a PicMapBean of four path strings and a TaskInfoBean. TaskInfoBean carries zbMoney as a string,
 * a double closingPrice and a list of MlistBean entries, each a detail string and an amount
 * string. Callers walk it with chained getters, any of which may return null.
 */
package com.calvitia.cardealer.model.hostlingmanage.manager;

import java.util.List;

public class MangaerAddDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vin;
        private TaskInfoBean taskInfo;
        private String taskNum;
        private String taskTime;
        private String carName;
        private String carNum;
        private PicMapBean picMap;

        public String getVin() {
            return vin;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarNum() {
            return carNum;
        }

        public PicMapBean getPicMap() {
            return picMap;
        }

        public static class PicMapBean {

            private String arcPath;
            private String dlPath;
            private String policyPath;
            private String idcardPath;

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
        }

        public static class TaskInfoBean {

            private String zbMoney;
            private List<MlistBean> mlist;
            /**
             * A double, unlike zbMoney and the MlistBean amounts, which are strings. A missing
             * value reads as 0.0 and looks the same as a real zero.
             */
            private double closingPrice;

            public String getZbMoney() {
                return zbMoney;
            }

            public List<MlistBean> getMlist() {
                return mlist;
            }

            public double getClosingPrice() {
                return closingPrice;
            }

            public static class MlistBean {

                private String detail;
                /**
                 * A string here, whereas ManagerAlreadyBean.MlistBean keeps amount as a double;
                 * parse it before summing, so that "12.50" becomes 12.5.
                 */
                private String amount;

                public String getDetail() {
                    return detail;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }
}
