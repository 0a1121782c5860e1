/*
 * The outer class has no fields; it only scopes DataBean, which pairs a followupType string with a
 * list of ListBean entries. Each ListBean carries message, followupPerson, integrationPerson,
 * updateTime and address strings.
 */
package com.calvitia.cardealer.model.market;

import java.util.List;

public class MarketFollowInfoBean {


    public static class DataBean {

        private List<ListBean> list;
        private String followupType;

        public List<ListBean> getList() {
            return list;
        }

        public String getFollowupType() {
            return followupType;
        }

        public static class ListBean {

            private String message;
            private String followupPerson;
            private String integrationPerson;
            /**
             * updateTime is kept as unparsed text, so sorting entries by it is only chronological
             * if the text format happens to sort that way.
             */
            private String updateTime;
            private String address;

            public String getMessage() {
                return message;
            }

            public String getFollowupPerson() {
                return followupPerson;
            }

            public String getIntegrationPerson() {
                return integrationPerson;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
