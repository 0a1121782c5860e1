/*
 * Wraps a list of DataBean entries, each with realName, account and createTime strings. createTime
 * is not parsed here, so any date handling needs separate parsing.
 */
package com.calvitia.cardealer.model.message.messagepushother;

import java.util.List;

public class PushHistoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String realName;
        private String account;
        private String createTime;

        public String getRealName() {
            return realName;
        }

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
