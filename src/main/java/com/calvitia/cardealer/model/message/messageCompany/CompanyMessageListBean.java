/*
 * One entry with a createTime string, a remindTitle and a list of RemindInfoArrayBean items, each
 * holding a single remindContent string. The list is null when absent.
 */
package com.calvitia.cardealer.model.message.messageCompany;

import java.util.List;

public class CompanyMessageListBean {

    private String createTime;
    private List<RemindInfoArrayBean> remindInfoArray;
    private String remindTitle;

    public String getCreateTime() {
        return createTime;
    }

    public List<RemindInfoArrayBean> getRemindInfoArray() {
        return remindInfoArray;
    }

    public String getRemindTitle() {
        return remindTitle;
    }

    public static class RemindInfoArrayBean {

        private String remindContent;

        public String getRemindContent() {
            return remindContent;
        }

    }
}
