/*
 * Read-only tree in which DataBean holds a vin, a TaskInfoBean and a PicMapBean. TaskInfoBean
 * pairs a ManagerInfoBean, which has three price strings and a remark, with a list of MlistBean
 * amounts. PicMapBean holds four path strings. Callers reach each level through chained getters,
 * and any of them may return null when its part was absent.
 */
package com.calvitia.cardealer.model.hostlingmanage.manager;

import java.util.List;

public class ManagerAlreadyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vin;
        private TaskInfoBean taskInfo;
        private PicMapBean picMap;

        public String getVin() {
            return vin;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public PicMapBean getPicMap() {
            return picMap;
        }

        public static class TaskInfoBean {

            private ManagerInfoBean managerInfo;
            private List<MlistBean> mlist;

            public ManagerInfoBean getManagerInfo() {
                return managerInfo;
            }

            public List<MlistBean> getMlist() {
                return mlist;
            }

            public static class ManagerInfoBean {

                /**
                 * The three prices are strings, while MlistBean.amount is a double, so summing or
                 * comparing them needs parsing first.
                 */
                private String buyprice;
                private String selfprice;
                private String overprice;
                private String remark;

                public String getBuyprice() {
                    return buyprice;
                }

                public String getSelfprice() {
                    return selfprice;
                }

                public String getOverprice() {
                    return overprice;
                }

                public String getRemark() {
                    return remark;
                }
            }

            public static class MlistBean {

                /**
                 * Because this is a double, a missing amount reads as 0.0. Adding many amounts can
                 * also pick up binary rounding error: for example, 0.1 + 0.2 gives
                 * 0.30000000000000004.
                 */
                private double amount;

                public double getAmount() {
                    return amount;
                }
            }
        }

        /**
         * Has the same four path fields as MangaerAddDetailBean.PicMapBean but is a separate type,
         * so values must be copied field by field between them.
         */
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
    }
}
