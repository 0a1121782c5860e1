/*
 * Models a to-do list response: data holds a list of task entries, each with a merchant block, a
 * name, a creation time, a customer's real name and three identifier strings, taskDefKey,
 * businessKey and taskId.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

import java.util.ArrayList;

public class CustomerOutLineTodoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Declared as ArrayList rather than List; it stays null if the payload omits it, so check
         * before iterating.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private MerchantDTOBean merchantDTO;
            private String name;
            /**
             * Raw text; no date parsing happens here.
             */
            private String createTime;
            private String realName;
            private String taskDefKey;
            private String businessKey;
            private String taskId;

            public MerchantDTOBean getMerchantDTO() {
                return merchantDTO;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRealName() {
                return realName;
            }

            public String getTaskDefKey() {
                return taskDefKey;
            }

            public String getBusinessKey() {
                return businessKey;
            }

            public String getTaskId() {
                return taskId;
            }

            /**
             * A smaller merchant block than the one in CustomerTaskCustomerInfobean, holding only
             * name, address and account.
             */
            public static class MerchantDTOBean {

                private String merchantName;
                private String merchantAdress;
                private String account;

                public String getMerchantName() {
                    return merchantName;
                }

                public String getMerchantAdress() {
                    return merchantAdress;
                }

                public String getAccount() {
                    return account;
                }
            }
        }
    }
}
