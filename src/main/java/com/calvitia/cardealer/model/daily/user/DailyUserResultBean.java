/*
 * Response shape with a retMsg string and a data block holding beanlist, a list of report rows.
 * Each row carries id, reporter name, result text, an int isRead, zanId, a boolean accountZanIf,
 * phone and creation time, all read-only.
 */
package com.calvitia.cardealer.model.daily.user;

import java.util.List;

public class DailyUserResultBean {

    private DataBean data;
    private String retMsg;

    public DataBean getData() {
        return data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public static class DataBean {

        private List<BeanlistBean> beanlist;

        public List<BeanlistBean> getBeanlist() {
            return beanlist;
        }

        public static class BeanlistBean {

            private String id;
            private String reporterName;
            private String result;
            /**
             * Primitive int, so an absent value reads as 0.
             */
            private int isRead;
            private String zanId;
            /**
             * Read through getAccountZanIf rather than isAccountZanIf; false when never assigned.
             */
            private boolean accountZanIf;
            private String childPhone;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getReporterName() {
                return reporterName;
            }

            public String getResult() {
                return result;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getZanId() {
                return zanId;
            }

            public boolean getAccountZanIf() {
                return accountZanIf;
            }

            public String getChildPhone() {
                return childPhone;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
